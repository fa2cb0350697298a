/*
 * Lets the user add a product SKU by picking a spec, an optional sales channel, a retail price and
 * a stock count, then sends them through ManagePresenter.addProductSku. newInstance packs the
 * product and spec list into arguments, onCreate unpacks them into product and specs, and
 * initViews builds the views, channel grid and spec dropdown and preselects the product's current
 * spec. Confirm validates the inputs, scales the price by 100 and posts a JSON body. The
 * presenter's callback for request id 6 calls onSpecSaved and closes the dialog. The add-spec
 * button instead hands product and spec ids to onSpecChosen and dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.dialog.PutAdapter;
import com.belbeto.store.dialog.adapter.SpecAdapter;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.SpecDetailEty;
import com.belbeto.store.manage.entity.ChannelBean;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PriceEditText;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.toast.NumberUtils;
import app.toast.ImageLoader;
import com.google.gson.JsonObject;
import app.util.AppUtils;
import app.account.AppSession;

import java.util.ArrayList;
import java.util.List;

public class PutSpecDialog extends BaseDialog implements View.OnClickListener, OnItemClickListener, IPresenterListener {
    // 候选渠道列表
    private PutAdapter productAdapter;
    // 传入的商品信息
    private DetailProduct product;
    // 候选规格列表
    private ArrayList<SpecDetailEty> specs;
    // 网络请求
    private ManagePresenter presenter;
    // 回调
    private SpecSelectListener listener;
    // 选用的规格ID
    private String specId;
    // 规格列表
    private RecyclerView specRecycler;
    // 规格
    private SpecAdapter specAdapter;
    // 规格列表容器
    private CardView specCard;
    // 规格文本
    private TextView specText;
    // 规格箭头
    private ImageView specArrow;
    // 规格展开标记
    private boolean specExpanded;
    // 零售价
    private PriceEditText priceInput;
    // 库存
    private EditText stockInput;

    // 初始化规格列表
    private void initSpecRecycler(View view) {
        // The spec list lives in a card that acts as a dropdown under the spec text; the
        // put_edt_spec click shows and hides it.
        specCard = view.findViewById(R.id.spec_recycler_ly);
        specRecycler = view.findViewById(R.id.spec_recycler);
        specRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        specAdapter = new SpecAdapter(R.layout.item_recycler_spc2);
        specAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Choosing a spec hides the card, stores its id for submission and shows its name
                // in the spec text.
                PutSpecDialog.getSpecCard(PutSpecDialog.this).setVisibility(View.GONE);
                SpecDetailEty spece = PutSpecDialog.getSpecAdapter(PutSpecDialog.this).getItem(position);
                PutSpecDialog.setSpecId(PutSpecDialog.this, spece.getSpecId());
                PutSpecDialog.getSpecText(PutSpecDialog.this).setText(spece.getSpec());
            }
        });
        specRecycler.setAdapter(specAdapter);
    }

    // 构造
    public static PutSpecDialog newInstance(DetailProduct product, List<SpecDetailEty> list) {
        Bundle args = new Bundle();
        args.putSerializable("data", product);
        // The cast requires callers to pass an ArrayList of Parcelable specs; any other List type
        // throws ClassCastException here.
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        PutSpecDialog dialog = new PutSpecDialog();
        dialog.setArguments(args);
        return dialog;
    }

    // 初始化渠道选择列表
    private void initRecycler(View view) {
        RecyclerView recycler = view.findViewById(R.id.put_recycler);
        // Channels are shown in a three-column grid.
        recycler.setLayoutManager(new GridLayoutManager(context, 3));
        productAdapter = new PutAdapter(R.layout.item_put_product);
        productAdapter.setOnItemClickListener(this);
        recycler.setAdapter(productAdapter);
        // Channels come from the app-wide cache. When there are none, the grid is hidden and
        // confirm sends no productChannelId.
        List<ChannelBean> list = AppUtils.getCachedChannels();
        if (list == null || list.size() == 0) {
            recycler.setVisibility(View.GONE);
        } else {
            productAdapter.addData(0, list);
        }
        productAdapter.notifyDataSetChanged();
    }

    // 规格列表面板
    public static CardView getSpecCard(PutSpecDialog dialog) {
        return dialog.specCard;
    }

    // 设置回调
    public void setListener(SpecSelectListener specSelectListener) {
        this.listener = specSelectListener;
    }

    // 初始化视图
    @Override
    public void initViews(View view) {
        // The presenter reports back to this dialog through onRemoteDataCallBack.
        if (product != null) {
            presenter = new ManagePresenter(context, getLifecycle(), this);
        }
        TextView cancelText = view.findViewById(R.id.btn1);
        TextView confirmText = view.findViewById(R.id.btn2);
        view.findViewById(R.id.btn_add_spec).setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        ImageView productImg = view.findViewById(R.id.put_img);
        TextView productName = view.findViewById(R.id.put_content);
        specText = view.findViewById(R.id.put_edt_spec);
        specArrow = view.findViewById(R.id.put_img_spec);
        stockInput = view.findViewById(R.id.put_edt_stock);
        priceInput = view.findViewById(R.id.put_edt_price);
        // Stock starts at 999, so the user only has to change it when needed.
        stockInput.setText("999");
        productName.setText(product.getProductName());
        specText.setOnClickListener(this);
        // The image URL is the session's AliOss prefix joined directly to the product's picture
        // path.
        ImageLoader.loadUrlWithPlaceholder(getContext(), productImg, AppSession.getInstance().getAliOss() + product.getPicUrl());
        initRecycler(view);
        initSpecRecycler(view);
        // Has to run after initSpecRecycler, because it fills specAdapter and writes to specText.
        selectCurrentSpec();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn1) {
            dismiss();
        } else if (id == R.id.btn2) {
            if (listener != null) {
                String channelId = "";
                // Takes the first checked channel; onItemClick keeps at most one checked.
                for (ChannelBean bean : productAdapter.getData()) {
                    if (bean.isCheck()) {
                        channelId = bean.getId();
                        break;
                    }
                }
                String priceText = priceInput.getText().toString();
                String stockText = stockInput.getText().toString();

                // Checks run in order and the first failure shows a toast and leaves the dialog
                // open. For example, price 0.005 fails the 0.01 minimum and 100000 fails the
                // 99999.99 maximum. Stock must be between 1 and 99999 as a decimal value and is
                // sent as the typed text.
                if (TextUtils.isEmpty(specId)) {
                    ToastUtils2.show(context, "请选择规格", 2);
                } else if (TextUtils.isEmpty(priceText) || Double.parseDouble(priceText) < 0.01) {
                    ToastUtils2.show(context, "价格不能为0", 2);
                } else if (Double.parseDouble(priceText) > 99999.99) {
                    ToastUtils2.show(context, "销售价格最大值不能超过99999.99", 2);
                } else if (TextUtils.isEmpty(stockText) || Double.parseDouble(stockText) < 1) {
                    ToastUtils2.show(context, "库存不能为0", 2);
                } else if (Double.parseDouble(stockText) > 99999.0d) {
                    ToastUtils2.show(context, "库存最大值不能超过99999", 2);
                } else {
                    // The price is multiplied by 100 through NumberUtils, so 12.34 becomes 1234,
                    // then sent as a string.
                    String formattedPrice = NumberUtils.toPlainString(NumberUtils.multiply(Double.parseDouble(priceText), 100.0d));
                    JsonObject params = new JsonObject();
                    // productChannelId is added only when a channel is checked.
                    if (!TextUtils.isEmpty(channelId)) {
                        params.addProperty("productChannelId", channelId);
                    }
                    params.addProperty("retailPrice", formattedPrice);
                    params.addProperty("stockNumber", stockText);
                    params.addProperty("productId", product.getProductId());
                    params.addProperty("productSpecId", specId);
                    // The dialog stays open until the presenter's callback for request id 6 closes
                    // it.
                    presenter.addProductSku(params);
                }
            }
        } else if (id == R.id.put_edt_spec) {
            // Each tap flips specExpanded and sets the arrow icon and card visibility to match.
            specExpanded = !specExpanded;
            if (specExpanded) {
                specArrow.setImageResource(R.drawable.img_more_spc_up);
                specCard.setVisibility(View.VISIBLE);
            } else {
                specArrow.setImageResource(R.drawable.img_more_spc_down);
                specCard.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_add_spec) {
            if (listener != null) {
                // Uses productSpecId when present and falls back to specId. The dialog dismisses
                // whether or not a listener is set.
                String specId = product.getProductSpecId();
                if (TextUtils.isEmpty(specId)) {
                    specId = product.getSpecId();
                }
                listener.onSpecChosen(product.getProductId(), specId);
            }
            dismiss();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are read without checks, so the dialog has to be created through newInstance.
        this.product = (DetailProduct) args.getSerializable("data");
        this.specs = args.getParcelableArrayList("list");
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Tapping a checked channel unchecks it. Any other tap clears every channel and then
        // checks the tapped one, so zero or one channel is ever checked.
        if (productAdapter.getItem(position).isCheck()) {
            productAdapter.getItem(position).setCheck(false);
        } else {
            for (ChannelBean bean : productAdapter.getData()) {
                bean.setCheck(false);
            }
            ChannelBean item = productAdapter.getItem(position);
            item.setCheck(!item.isCheck());
        }
        // A full refresh is used because clearing can change several rows at once.
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoteDataCallBack(int requestId, Object data) {
        // Only request id 6 is acted on, and only with a listener set; any other id leaves the
        // dialog open.
        if (requestId == 6 && this.listener != null) {
            this.listener.onSpecSaved();
            dismiss();
        }
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_put_spec_product;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    public interface SpecSelectListener {
        void onSpecSaved();

        void onSpecChosen(String productId, String specId);
    }

    /**
     * Static accessors that let the anonymous spec-click listener read and write this dialog's
     * private fields. setSpecId returns the value it stored.
     */
    public static SpecAdapter getSpecAdapter(PutSpecDialog dialog) {
        return dialog.specAdapter;
    }

    public static String setSpecId(PutSpecDialog dialog, String value) {
        dialog.specId = value;
        return value;
    }

    public static TextView getSpecText(PutSpecDialog dialog) {
        return dialog.specText;
    }

    private void selectCurrentSpec() {
        specAdapter.setList(specs);
        // The loop does not break, so the last matching spec wins. With no match, specId stays
        // unset and confirm asks the user to choose a spec.
        for (SpecDetailEty spec : specs) {
            if (TextUtils.equals(spec.getSpecId(), product.getSpecId())) {
                specId = spec.getSpecId();
                specText.setText(spec.getSpec());
            }
        }
    }
}
