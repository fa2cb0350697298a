/*
 * Dialog for shelving or saving a product with a chosen shop category, spec, price and stock.
 * initViews finds the views and creates the category and spec adapters; fillData then loads the
 * lists and product details, and setType picks the mode, so both must be called after initViews.
 * Tapping the spec or category text opens its dropdown list, and tapping a row stores categoryId
 * or specId. The second button validates the inputs and calls onShelve or onSave on the listener,
 * while the add-spec button forwards the product's ids and closes the dialog.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.dialog.adapter.SpecAdapter;
import com.belbeto.store.dialog.adapter.VendorCategoryAdapter;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.SpecDetailEty;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.view.PriceEditText;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.dialog.BaseDialog;
import app.account.AppSession;

import java.util.List;

/**
 * 商品上架
 */
public class ProductPutDialog extends BaseDialog {

    public static final int TYPE_SHELF_UP = 1;//上架
    public static final int TYPE_DONE = 0;


    private ProductPutListener listener;
    /**
     * Decides on submit whether onShelve or onSave is called; the layout changes for done mode
     * only happen through setType.
     */
    private int type = TYPE_DONE;
    private DetailProduct product;
    /**
     * Set only by tapping a category row; submit stops with a message while it is empty.
     */
    private String categoryId;
    /**
     * Set by fillData when a spec matches the product, or by tapping a spec row; submit requires
     * it.
     */
    private String specId;
    private TextView btn2;
    private Group addSpec;
    private ImageView img;
    private TextView name;
    private TextView spec;
    private TextView classify;
    private ImageView classify_img;
    private ImageView spec_img;
    private EditText stock_number;
    private PriceEditText price_number;
    private CardView spec_recycler_ly;
    private CardView classify_recycler_ly;
    private SpecAdapter specAdapter;
    private VendorCategoryAdapter categoryAdapter;

    public ProductPutDialog(@NonNull Context context) {
        super(context);
    }

    public ProductPutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_join_put_product;
    }

    public void setListener(ProductPutListener listener) {
        this.listener = listener;
    }

    /**
     * Relies on the adapters and views from initViews. The first spec whose id equals the
     * product's spec id is preselected; with no match the spec stays unset.
     */
    @SuppressLint("SetTextI18n")
    public ProductPutDialog fillData(DetailProduct product, List<SpecDetailEty> specEties, List<VendorCategoryBean> categoryBeans) {
        this.product = product;

        specAdapter.setList(specEties);
        categoryAdapter.setList(categoryBeans);

        if (product != null && specEties != null) {
            for (SpecDetailEty detailProduct : specEties) {
                if (TextUtils.equals(detailProduct.getSpecId(), product.getSpecId())) {
                    specId = detailProduct.getSpecId();
                    spec.setText(detailProduct.getSpec());
                    break;
                }
            }
        }

        // Only the first category's label is shown; categoryId is left unset, so a category row
        // still has to be tapped before submitting.
        if (categoryBeans != null && !categoryBeans.isEmpty()) {
            classify.setText(categoryBeans.get(0).getLabelName() + "");
        }
        if (product != null) {
            // The image address is the session's getAliOss() prefix followed by the product's
            // picture path; stock starts at "999".
            ImageLoader.loadUrlWithPlaceholder(getContext(), img, AppSession.getInstance().getAliOss() + product.getPicUrl());
            name.setText(String.format("%s", product.getProductName()));
            stock_number.setText("999");
        }
        return this;
    }


    /**
     * Any value other than TYPE_SHELF_UP is treated as done mode, which locks the spec choice: the
     * spec text is disabled, and its arrow and the add-spec group are hidden.
     */
    public ProductPutDialog setType(int type) {
        this.type = type;
        if (type == TYPE_SHELF_UP) {
            btn2.setText("上架");

        } else {
            btn2.setText("完成");

            spec.setEnabled(false);
            spec.setBackground(null);
            spec_img.setVisibility(View.GONE); //右侧箭头消失
            addSpec.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void initViews() {
        TextView btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        addSpec = findViewById(R.id.add_spec);

        // The click targets registered here are the cases handled in onViewClick.
        findViewById(R.id.btn_add_spec).setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        img = findViewById(R.id.put_img);
        name = findViewById(R.id.put_content);
        spec = findViewById(R.id.put_edt_spec);
        classify = findViewById(R.id.tv_classify);
        spec_img = findViewById(R.id.put_img_spec);
        classify_img = findViewById(R.id.iv_classify);
        stock_number = findViewById(R.id.put_edt_stock);
        price_number = findViewById(R.id.put_edt_price);
        spec.setOnClickListener(this);
        classify.setOnClickListener(this);

        // Both lists must exist before fillData, which fills their adapters.
        initCategoryList();
        initSpecList();

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewClick(int resourceId) {
        switch (resourceId) {
            case R.id.btn1://取消
                dismiss();
                break;
            case R.id.btn2://完成 //上架
                // All checks run only when a listener is set, since messages are shown through it;
                // they stop at the first failure, in the order category, spec, price, stock.
                if (listener != null) {
                    String inputPrice = price_number.getText().toString(), inputStock = stock_number.getText().toString();

                    if (TextUtils.isEmpty(categoryId)) {
                        listener.showMessage("请选择店内分类", 2);
                        return;
                    }
                    if (TextUtils.isEmpty(specId)) {
                        listener.showMessage("请选择规格", 2);
                        return;
                    }

                    // Prices below 0.01 are rejected, so "0" and "0.00" fail while "0.01" passes.
                    if (TextUtils.isEmpty(inputPrice) || Double.parseDouble(inputPrice) < 0.01) {
                        listener.showMessage("价格不能为0", 2);
                        return;
                    }

                    // The stock must be at least 1. Non-numeric text, or a value beyond int range,
                    // is rejected with the same message.
                    int stockValue;
                    try {
                        stockValue = TextUtils.isEmpty(inputStock) ? 0 : Integer.parseInt(inputStock);
                    } catch (NumberFormatException e) {
                        stockValue = 0;
                    }
                    if (stockValue < 1) {
                        listener.showMessage("库存不能为0", 2);
                        return;
                    }

                    // The price is sent in hundredths: "12.5" times 100 gives 1250.0 before
                    // NumberUtils.format. The stock is sent as the entered text, not the parsed
                    // value.
                    String price = NumberUtils.format(NumberUtils.multiply(Double.parseDouble(inputPrice), 100.0));
                    if (type == TYPE_SHELF_UP) {
                        listener.onShelve(product, categoryId, specId, price, inputStock);
                    } else {
                        listener.onSave(product, categoryId, specId, price, inputStock);
                    }
                }
                break;
            case R.id.btn_add_spec:
                if (listener != null) {
                    // Prefers the product's getProductSpecId and falls back to getSpecId when that
                    // is empty; this local shadows the specId field. The dialog closes even
                    // without a listener.
                    String specId = product.getProductSpecId();
                    if (TextUtils.isEmpty(specId)) {
                        specId = product.getSpecId();
                    }
                    listener.onAddSpec(product.getProductId(), specId);
                }
                dismiss();
                break;
            case R.id.put_edt_spec:
                // Opening one dropdown always hides the other, so at most one list is visible; the
                // arrow icon switches between up and down with the list's visibility.
                classify_recycler_ly.setVisibility(View.GONE);
                if (spec_recycler_ly.getVisibility() == View.GONE) {
                    spec_img.setImageResource(R.drawable.img_more_spc_up);
                    spec_recycler_ly.setVisibility(View.VISIBLE);
                } else {
                    spec_img.setImageResource(R.drawable.img_more_spc_down);
                    spec_recycler_ly.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_classify:
                spec_recycler_ly.setVisibility(View.GONE);
                if (classify_recycler_ly.getVisibility() == View.GONE) {
                    classify_img.setImageResource(R.drawable.img_more_spc_up);
                    classify_recycler_ly.setVisibility(View.VISIBLE);
                } else {
                    classify_img.setImageResource(R.drawable.img_more_spc_down);
                    classify_recycler_ly.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void initCategoryList() {
        classify_recycler_ly = findViewById(R.id.classify_recycler_ly);

        RecyclerView classifyRecycle = findViewById(R.id.classify_recycler);
        classifyRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new VendorCategoryAdapter();
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryItemClick(adapter, view, position));
        classifyRecycle.setAdapter(categoryAdapter);

    }

    private void initSpecList() {
        spec_recycler_ly = findViewById(R.id.spec_recycler_ly);
        RecyclerView specRecycler = findViewById(R.id.spec_recycler);
        specRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        specAdapter = new SpecAdapter(R.layout.item_recycler_spc2);
        specAdapter.setOnItemClickListener((adapter, view, position) -> onSpecItemClick(adapter, view, position));
        specRecycler.setAdapter(specAdapter);

    }

    /**
     * Collapses the category list, resets its arrow and records the tapped row's id and label.
     */
    private void onCategoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        classify_img.setImageResource(R.drawable.img_more_spc_down);
        classify_recycler_ly.setVisibility(View.GONE);

        VendorCategoryBean detail = categoryAdapter.getItem(position);
        categoryId = detail.getId();
        classify.setText(detail.getLabelName());
    }

    /**
     * Same as the category handler but for specs; the chosen spec replaces any spec preselected by
     * fillData.
     */
    private void onSpecItemClick(BaseQuickAdapter adapter, View view, int position) {
        spec_img.setImageResource(R.drawable.img_more_spc_down);
        spec_recycler_ly.setVisibility(View.GONE);

        SpecDetailEty detailProduct = specAdapter.getItem(position);
        specId = detailProduct.getSpecId();
        spec.setText(detailProduct.getSpec());
    }

    /**
     * Callbacks for the dialog's results; showMessage also carries every validation message, which
     * is why validation needs a listener.
     */
    public interface ProductPutListener {
        void onAddSpec(String productId, String sellProductSpecId);

        void onShelve(DetailProduct product, String classifyId, String specId, String price, String stock);

        void onSave(DetailProduct product, String classifyId, String specId, String price, String stock);

        void showMessage(String message, int duration);
    }
}
