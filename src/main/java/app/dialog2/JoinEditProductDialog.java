/*
 * Dialog for putting a product on the store's shelf or editing its listing. The caller fills it
 * with setProductData (or setProductDataWithoutIds), picks the button mode with setMode, and gets
 * results through EditProductListener. Two collapsible lists, store categories and specifications,
 * are open one at a time; tapping a row stores its id in categoryId or specId and collapses the
 * list. Confirm validates category, spec, price and stock, converts the price to hundredths and
 * calls onUpdate or onSubmit. initViews must run before setProductData or setMode, because both
 * touch the views it looks up.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.dialog.adapter.SpecAdapter;
import com.belbeto.store.dialog.adapter.VendorCategoryAdapter;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.SpecDetailEty;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.view.PriceEditText;

import app.account.AppSession;
import app.dialog.BaseDialog;
import app.toast.ImageLoader;
import app.toast.NumberUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JoinEditProductDialog extends BaseDialog {

    private TextView tvBtnAdd;
    private CardView categoryLayout, specLayout;
    private ImageView productImage, categoryArrow, specArrow;
    private TextView contentText, specText, categoryText;
    private PriceEditText priceEdit;
    private EditText stockEdit;
    private TextView specLabel;
    private EditProductListener listener;
    private VendorCategoryAdapter categoryAdapter;
    public static final int TYPE_ON_SHELF = 0;//上架
    public static final int TYPE_OFF_SHELF = 1;//下架
    /**
     * Decides the confirm button's text, whether the spec field can be opened, and whether confirm
     * calls onUpdate or onSubmit.
     */
    private int type = TYPE_ON_SHELF;
    /**
     * A null or empty id means nothing is chosen, and confirm then stops with an error.
     */
    private String categoryId, specId;
    private SpecAdapter specAdapter;
    private DetailProduct product;
    private Group addSpecGroup;

    /**
     * Collapses the spec list, resets its arrow to point down, and takes the tapped row's spec id
     * and label.
     */
    private void onSpecItemClick(BaseQuickAdapter adapter, View view, int position) {
        specArrow.setImageResource(R.drawable.img_more_spc_down);
        specLayout.setVisibility(View.GONE);
        SpecDetailEty item = specAdapter.getItem(position);
        specId = item.getSpecId();
        specText.setText(item.getSpec());
    }

    /**
     * Wires the category list so that a tap goes to onCategoryItemClick, which records the
     * category and collapses the list.
     */
    private void initCategoryList() {
        categoryLayout = findViewById(R.id.classify_recycler_ly);
        RecyclerView rv = findViewById(R.id.classify_recycler);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new VendorCategoryAdapter();
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryItemClick(adapter, view, position));
        rv.setAdapter(categoryAdapter);
    }


    /**
     * Also looks up the add-spec group and the spec arrow, which setProductData and setMode show
     * or hide together with the spec field.
     */
    private void initSpecList() {
        addSpecGroup = findViewById(R.id.add_spec);
        specArrow = findViewById(R.id.put_img_spec);
        specLayout = findViewById(R.id.spec_recycler_ly);
        RecyclerView rv = findViewById(R.id.spec_recycler);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        specAdapter = new SpecAdapter(R.layout.item_recycler_spc2);
        specAdapter.setOnItemClickListener((adapter, view, position) -> onSpecItemClick(adapter, view, position));
        rv.setAdapter(specAdapter);
    }

    /**
     * Collapses the category list, resets its arrow to point down, and takes the tapped row's id
     * and label name.
     */
    private void onCategoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        categoryArrow.setImageResource(R.drawable.img_more_spc_down);
        categoryLayout.setVisibility(View.GONE);
        VendorCategoryBean item = categoryAdapter.getItem(position);
        categoryId = item.getId();
        categoryText.setText(item.getLabelName());
    }

    public JoinEditProductDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public JoinEditProductDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(EditProductListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public JoinEditProductDialog setProductData(String categoryLabelId
            , String categoryLabelName, boolean isFirst
            , DetailProduct product, List<VendorCategoryBean> categoryData
            , List<SpecDetailEty> specList) {
        // Both selections are cleared and both lists collapsed first, so calling this again on the
        // same dialog does not keep the previous product's choices.
        this.product = product;
        specAdapter.setList(specList);
        categoryAdapter.setList(categoryData);
        specId = null;
        specText.setText("");
        categoryId = null;
        categoryText.setText("");
        specLayout.setVisibility(View.GONE);
        specArrow.setImageResource(R.drawable.img_more_spc_down);
        categoryLayout.setVisibility(View.GONE);
        categoryArrow.setImageResource(R.drawable.img_more_spc_down);
        // With no spec list the spec field is read-only, and stock, price and spec are prefilled
        // from the product itself.
        if (specList == null || specList.isEmpty()) {  //没有返回规格
            specText.setEnabled(false);
            specText.setBackground(null);
            specArrow.setVisibility(View.GONE);
            addSpecGroup.setVisibility(View.GONE);
            specLabel.setText("规格名称：");
            if (product != null) {
                stockEdit.setText(product.getStockNumber());
                priceEdit.setText(product.getRetailPrice2());
                // specId was cleared above, so this branch always runs. The second check falls
                // back to getSpecId when the product has no productSpecId; either way the label
                // shows getSpec.
                if (TextUtils.isEmpty(specId)) {
                    specId = product.getProductSpecId();
                    specText.setText(product.getSpec());
                }
                if (TextUtils.isEmpty(specId)) {
                    specId = product.getSpecId();
                    specText.setText(product.getSpec());
                }
            }
        } else {  //这个商品定的有规格
            specText.setEnabled(true);
            specText.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_2dp);
            specArrow.setVisibility(View.VISIBLE);
            addSpecGroup.setVisibility(View.VISIBLE);
            specLabel.setText("选择规格：");
            // A product that has specs starts with stock 999 and a blank price for the user to
            // fill in.
            stockEdit.setText("999");
            priceEdit.setText("");
            // Only on the first setup is the product's own spec preselected; otherwise the user
            // must pick one from the list.
            if (isFirst) {
                if (TextUtils.isEmpty(specId)) {
                    specId = product.getProductSpecId();
                    specText.setText(product.getSpec());
                }
                if (TextUtils.isEmpty(specId)) {
                    specId = product.getSpecId();
                    specText.setText(product.getSpec());
                }
            }
        }
        //分类
        if (categoryData != null && !categoryData.isEmpty()) {
            // Both the id and the name must match. For example, a passed id "5" named "Drinks"
            // against a list entry with id "5" named "Beverages" finds nothing, so the first entry
            // is selected. When ids are passed, the product's own category id is not tried.
            if (!TextUtils.isEmpty(categoryLabelId)
                    && !TextUtils.isEmpty(categoryLabelName)) {
                //找有没有对应的
                for (VendorCategoryBean bean : categoryData) {
                    String id = bean.getId();
                    String labelName = bean.getLabelName();
                    if (TextUtils.equals(id, categoryLabelId) && TextUtils.equals(labelName, categoryLabelName)) {
                        categoryId = id;
                        categoryText.setText(bean.getLabelName());
                        break;
                    }
                }
            } else if (product != null) {
                for (VendorCategoryBean bean : categoryData) {
                    String id = bean.getId();
                    if (TextUtils.equals(id, product.getCategoryLabelId())) {
                        categoryId = id;
                        categoryText.setText(bean.getLabelName());
                        break;
                    }
                }
            }
            // If nothing matched, or the matched id is empty, the first category becomes the
            // default.
            if (TextUtils.isEmpty(categoryId)) {  //默认选择第一个
                categoryId = categoryData.get(0).getId();
                categoryText.setText(categoryData.get(0).getLabelName());
            }
        }
        if (product != null) {
            // The image URL is the session's object storage prefix joined with the product's
            // relative picture path.
            ImageLoader.loadUrlWithPlaceholder(getContext(), productImage, AppSession.getInstance().getAliOss() + product.getPicUrl());
            contentText.setText(String.format("%s", product.getSkuName()));
            // Mostly reached when no categories were passed. The product's category id is then
            // kept without any label being shown.
            if (TextUtils.isEmpty(categoryId)) {
                categoryId = product.getCategoryLabelId();
            }
        }
        return this;
    }

    public JoinEditProductDialog setProductDataWithoutIds(boolean isFirst
            , DetailProduct product, List<VendorCategoryBean> categoryData
            , List<SpecDetailEty> specList) {
        // The empty strings fail the emptiness check in setProductData, so the category is matched
        // only by the product's own category id.
        return setProductData("", ""
                , isFirst, product, categoryData, specList);
    }

    /**
     * setMode rewrites the spec field state that setProductData set, so whichever is called last
     * decides whether the spec can be chosen.
     */
    public JoinEditProductDialog setMode(int type) {
        this.type = type;
        if (type == TYPE_OFF_SHELF) {
            tvBtnAdd.setText("上架");
            specText.setEnabled(true);
            specText.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_2dp);
            specArrow.setVisibility(View.VISIBLE);
            addSpecGroup.setVisibility(View.VISIBLE);
        } else {
            tvBtnAdd.setText("完成");
            specText.setEnabled(false);
            specText.setBackground(null);
            specArrow.setVisibility(View.GONE);
            addSpecGroup.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        TextView btn1 = findViewById(R.id.btn1);
        tvBtnAdd = findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        tvBtnAdd.setOnClickListener(this);
        productImage = findViewById(R.id.put_img);
        contentText = findViewById(R.id.put_content);
        specText = findViewById(R.id.put_edt_spec);
        categoryText = findViewById(R.id.tv_classify);
        categoryArrow = findViewById(R.id.iv_classify);
        stockEdit = findViewById(R.id.put_edt_stock);
        priceEdit = findViewById(R.id.put_edt_price);
        specLabel = findViewById(R.id.put_spec);
        specText.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        findViewById(R.id.btn_add_spec).setOnClickListener(this);
        initCategoryList();
        initSpecList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_join_edit_product;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewClick(int id) {
        switch (id) {
            case R.id.btn_add_spec:
                if (listener != null) {
                    // Uses the product's own spec id, preferring productSpecId over specId, not
                    // the spec chosen in the dialog. The dialog closes whether or not a listener
                    // is set.
                    String productSpecId = product.getProductSpecId();
                    String specId = TextUtils.isEmpty(productSpecId) ? product.getSpecId() : productSpecId;
                    listener.onAddSpec(product.getProductId(), specId);
                }
                dismiss();
                break;
            case R.id.btn1:
                dismiss();
                break;
            case R.id.btn2:
                if (listener != null) {
                    String price = priceEdit.getText().toString();
                    String stock = stockEdit.getText().toString();
                    // Checks run in order: category, spec, price, stock. The first failure goes to
                    // onError with button index 2 and leaves the dialog open.
                    if (TextUtils.isEmpty(categoryId)) {
                        listener.onError("请选择店内分类", 2);
                        return;
                    }
                    if (TextUtils.isEmpty(specId)) {
                        listener.onError("请选择规格", 2);
                        return;
                    }
                    // The price must be from 0.01 to 99999.99. For example, "0.001" and "100000"
                    // are both rejected.
                    if (TextUtils.isEmpty(price) || Double.parseDouble(price) < 0.01) {
                        listener.onError("价格不能为0", 2);
                        return;
                    }
                    if (Double.parseDouble(price) > 99999.99) {
                        listener.onError("销售价格最大值不能超过99999.99", 2);
                        return;
                    }
                    // The stock must be from 1 to 99999, compared as a double, so "0.5" is
                    // rejected.
                    if (TextUtils.isEmpty(stock) || Double.parseDouble(stock) < 1) {
                        listener.onError("库存不能为0", 2);
                        return;
                    }
                    if (Double.parseDouble(stock) > 99999) {
                        listener.onError("库存最大值不能超过99999", 2);
                        return;
                    }
                    // The price is multiplied by 100, so 12.5 becomes 1250 in hundredths. The
                    // stock is passed on as typed.
                    price = NumberUtils.toPlainString(NumberUtils.multiply(Double.parseDouble(price), 100));
                    // onUpdate is used only in off-shelf mode when the product has specs; every
                    // other case submits. In both cases the dialog stays open.
                    if (type == TYPE_OFF_SHELF && !specAdapter.getData().isEmpty()) {
                        listener.onUpdate(product, categoryId, specId, price, stock);
                    } else {
                        listener.onSubmit(product, categoryId, specId, price, stock);
                    }
                }
                break;
            case R.id.tv_classify:
                // Opening one list always collapses the other, and each tap toggles its list and
                // flips its arrow.
                specLayout.setVisibility(View.GONE);
                if (categoryLayout.getVisibility() == View.GONE) {
                    categoryArrow.setImageResource(R.drawable.img_more_spc_up);
                    categoryLayout.setVisibility(View.VISIBLE);
                } else {
                    categoryArrow.setImageResource(R.drawable.img_more_spc_down);
                    categoryLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.put_edt_spec:
                categoryLayout.setVisibility(View.GONE);
                if (specLayout.getVisibility() == View.GONE) {
                    specArrow.setImageResource(R.drawable.img_more_spc_up);
                    specLayout.setVisibility(View.VISIBLE);
                } else {
                    specArrow.setImageResource(R.drawable.img_more_spc_down);
                    specLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Results of the dialog. This dialog always passes 2 as btnIndex to onError.
     */
    public interface EditProductListener {
        void onUpdate(DetailProduct product, String categoryId, String specId, String price, String stock);

        void onSubmit(DetailProduct product, String categoryId, String specId, String price, String stock);

        void onError(String msg, int btnIndex);

        void onAddSpec(String productId, String productSpecId);
    }
}
