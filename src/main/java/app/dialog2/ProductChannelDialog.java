/*
 * Lets the user edit a product's price and stock and pick at most one sales channel before
 * confirming. newInstance puts the product and the confirm button's text in the arguments;
 * onCreate reads them back. initViews fills the product views and builds the channel grid from the
 * cached channel list. The confirm button validates price and stock, then passes the checked
 * channel id, the product, the price times 100 and the stock text to the listener and dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.dialog.PutAdapter;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.manage.entity.ChannelBean;
import com.belbeto.store.view.PriceEditText;

import app.account.AppSession;
import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;

import java.math.BigInteger;
import java.util.List;

public class ProductChannelDialog extends BaseDialog implements View.OnClickListener, OnItemClickListener {
    private ChannelSelectListener listener;
    private PutAdapter adapter;
    private DetailProduct product;
    private PriceEditText priceEdit;
    private EditText stockEdit;
    private TextView specView;

    public interface ChannelSelectListener {
        void onConfirm(String channelId, DetailProduct product, String price, String stock);
    }

    /**
     * Text for the confirm button, read from the arguments in onCreate.
     */
    private String btn2Text;

    /**
     * The product is stored as a Serializable under "data" and read back in onCreate.
     */
    public static ProductChannelDialog newInstance(DetailProduct product, String btn2Text) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", product);
        bundle.putString("btn2", btn2Text);
        ProductChannelDialog dialog = new ProductChannelDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.put_recycler);
        // Three channels per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PutAdapter(R.layout.item_put_product);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        List<ChannelBean> cachedChannel = AppUtils.getCachedChannels();
        // With no cached channels the grid is hidden and the adapter stays empty, so the loop
        // below finds nothing.
        if (cachedChannel == null || cachedChannel.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.addData(0, cachedChannel);
        }

        // Pre-checks the first channel whose id equals the product's current channel id.
        for (ChannelBean data : adapter.getData()) {
            if (data.getId().equals(product.getProductChannelId())) {
                data.setCheck(true);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews(View view) {
        TextView btn1 = view.findViewById(R.id.btn1);
        TextView btn2 = view.findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn2.setText(btn2Text);

        ImageView imgView = view.findViewById(R.id.put_img);
        TextView nameView = view.findViewById(R.id.put_content);
        priceEdit = view.findViewById(R.id.put_edt_price);
        stockEdit = view.findViewById(R.id.put_edt_stock);
        specView = view.findViewById(R.id.put_edt_spec);
        nameView.setText(product.getSkuName());
        // Falls back to the product title when the SKU name is empty.
        if (TextUtils.isEmpty(product.getSkuName())) {
            nameView.setText(product.getProductTitle());
        }
        specView.setText(product.getSpec());
        priceEdit.setText(product.getRetailPrice2());
        stockEdit.setText(product.getStockNumber());

        // The image URL is the session's OSS prefix joined with the product's picUrl.
        ImageLoader.loadUrlWithPlaceholder(getContext(), imgView, AppSession.getInstance().getAliOss() + product.getPicUrl());
        initRecycler(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                dismiss();
                break;
            case R.id.btn2:
                if (listener != null) {
                    // Stays empty when no channel is checked, and the listener then gets an empty
                    // id.
                    String channelId = "";
                    for (ChannelBean datum : adapter.getData()) {
                        if (datum.isCheck()) {
                            channelId = datum.getId();
                            break;
                        }
                    }
                    String priceStr = priceEdit.getText().toString();
                    String stockStr = stockEdit.getText().toString();
                    // The price must be at least 0.01 and at most 99999.99; Double.parseDouble
                    // throws on text that is not a number.
                    if (TextUtils.isEmpty(priceStr) || Double.parseDouble(priceStr) < 0.01) {
                        ToastUtils2.show(context, "价格不能为0", 2);
                        return;
                    }
                    if (Double.parseDouble(priceStr) > 99999.99) {
                        ToastUtils2.show(context, "销售价格最大值不能超过99999.99", 2);
                        return;
                    }
                    // Stock is parsed as a BigInteger, so a long run of digits is compared without
                    // overflow; it must be at least 1, and the double comparison below then caps
                    // it at 99999.
                    if (TextUtils.isEmpty(stockStr) || new BigInteger(stockStr).compareTo(BigInteger.ONE) < 0) {
                        ToastUtils2.show(context, "库存不能为0", 2);
                        return;
                    }
                    if (Double.parseDouble(stockStr) > 99999) {
                        ToastUtils2.show(context, "库存最大值不能超过99999", 2);
                        return;
                    }


                    // Scales the price by 100 and turns the result into text with
                    // NumberUtils.toPlainString.
                    String amount_price = NumberUtils.toPlainString(NumberUtils.multiply(Double.parseDouble(priceStr), 100.0));
                    listener.onConfirm(channelId, product, amount_price, stockStr);
                }
                // A failed check returns before this line, so the dialog stays open for
                // correction; without a listener it closes at once.
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        btn2Text = args.getString("btn2");
        product = (DetailProduct) args.getSerializable("data");
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (this.adapter.getItem(position).isCheck()) {
            this.adapter.getItem(position).setCheck(false);
        } else {
            for (ChannelBean data : this.adapter.getData()) {
                data.setCheck(false);
            }
            // The loop has just unchecked this item, so this always sets it to checked.
            this.adapter.getItem(position).setCheck(!this.adapter.getItem(position).isCheck());
        }
        // The whole list is redrawn because any row's check state may have changed.
        this.adapter.notifyDataSetChanged();
    }

    public void setListener(ChannelSelectListener listener) {
        this.listener = listener;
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
    public int getLayoutRes() {
        return R.layout.dialog_put_product;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }
}
