/*
 * Centered dialog for putting a product up with a chosen channel, price and stock. It reads the
 * DetailProduct and the second button's label from its arguments, fills the title, image, price
 * and stock fields from the product, and lists cached channels in a three-column single-choice
 * grid. On the second button it checks price and stock. It then passes the selected channel id,
 * the product, the scaled price and the stock text to IDialogClickListener.onBtnTwo and closes.
 */
package com.belbeto.store.dialog;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.manage.entity.ChannelBean;
import app.util.AppUtils;
import com.belbeto.store.view.PriceEditText;
import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.util.DecimalUtils;
import com.vallevan.baselib.tools.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PutDialog extends BaseDialog implements View.OnClickListener, OnItemClickListener {
    private String btnTwoContent;
    private IDialogClickListener mListener;
    private PutAdapter adapter;
    private DetailProduct product;
    private PriceEditText put_edt_price;
    private EditText put_edt_stock;

    public static PutDialog newInstance(DetailProduct product, String btnTwoContext) {
        Bundle args = new Bundle();
        args.putSerializable("data", product);
        args.putString("btn2", btnTwoContext);
        PutDialog fragment = new PutDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        btnTwoContent = arguments.getString("btn2");
        product = (DetailProduct) arguments.getSerializable("data");
    }


    @Override
    public void initViews(View v) {
        TextView btnOne = v.findViewById(R.id.btn1);
        TextView btnTwo = v.findViewById(R.id.btn2);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnTwo.setText(btnTwoContent);
        ImageView image = v.findViewById(R.id.put_img);
        TextView content = v.findViewById(R.id.put_content);
        put_edt_price = v.findViewById(R.id.put_edt_price);
        put_edt_stock = v.findViewById(R.id.put_edt_stock);
        content.setText(product.getSkuName());
        // Shows the SKU name when there is one; an empty SKU name falls back to the product title.
        if (TextUtils.isEmpty(product.getSkuName())) {
            content.setText(product.getProductTitle());
        }
        put_edt_price.setText(product.getRetailPrice2());

        put_edt_stock.setText(product.getStockNumber());
        // The picture URL is the prefix from CacheHelp.instance().getAliOss() followed by the
        // product's picture path.
        GlideUtil.load(getContext(), image, CacheHelp.instance().getAliOss() + product.getPicUrl());
        initRecycler(v);
    }

    private void initRecycler(View v) {
        RecyclerView putRecycler = v.findViewById(R.id.put_recycler);
        putRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PutAdapter(R.layout.item_put_product);
        adapter.setOnItemClickListener(this);
        putRecycler.setAdapter(adapter);
        List<ChannelBean> channelsFromSp = AppUtils.getCachedChannels();
        // With no cached channels the grid is hidden and stays empty, so nothing can be checked
        // and btn2 later sends an empty id.
        if (channelsFromSp == null || channelsFromSp.size() == 0) {
            putRecycler.setVisibility(View.GONE);
        } else {
            adapter.addData(0, channelsFromSp);
        }
        // Pre-selects the first channel whose id equals the product's current channel id; if none
        // matches, nothing starts checked.
        for (ChannelBean datum : adapter.getData()) {
            if (datum.getId().equals(product.getProductChannelId())) {
                datum.setCheck(true);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Single-choice toggle. Tapping the checked channel unchecks it and leaves no selection.
        // Tapping another clears every flag and then checks it, since the negation is true after
        // the clear. Example: with channel 1 checked, tapping 2 leaves only 2 checked; tapping 2
        // again leaves none.
        if (this.adapter.getItem(position).isCheck()) {
            this.adapter.getItem(position).setCheck(false);
        } else {
            for (ChannelBean datum : this.adapter.getData()) {
                datum.setCheck(false);
            }
            this.adapter.getItem(position).setCheck(!this.adapter.getItem(position).isCheck());
        }
        this.adapter.notifyDataSetChanged();
    }

    public interface IDialogClickListener {
        void onBtnTwo(String channelId, DetailProduct product, String price, String stock);
    }

    public void addOnDialogClickListener(IDialogClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                dismiss();
                break;
            case R.id.btn2:
                // Without a listener, btn2 skips the checks and just closes.
                if (mListener != null) {
                    // Stays empty unless a channel is checked. The loop takes the first checked
                    // entry, and the toggle keeps at most one.
                    String id = "";
                    for (ChannelBean datum : adapter.getData()) {
                        if (datum.isCheck()) {
                            id = datum.getId();
                            break;
                        }
                    }
                    String price = put_edt_price.getText().toString();
                    String stock = put_edt_stock.getText().toString();
                    // Both checks return before dismiss, so bad input shows a toast and keeps the
                    // dialog open. Price must be at least 0.01 (0.005 is rejected) and stock at
                    // least 1. The text is parsed directly, so it is expected to be numeric.
                    if (TextUtils.isEmpty(price) || Double.parseDouble(price) < 0.01) {
                        ToastUtils2.show(context, "价格不能为0", 2);
                        return;
                    }
                    if (TextUtils.isEmpty(stock) || Integer.parseInt(stock) < 1) {
                        ToastUtils2.show(context, "库存不能为0", 2);
                        return;
                    }
                    // The price text and "100" go to DecimalUtils.multiplyStripped, so an entry of
                    // 12.5 is sent scaled by 100 as 1250. Stock is passed as typed.
                    mListener.onBtnTwo(id, product, DecimalUtils.getInstance().multiplyStripped(price, "100", true), stock);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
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
    public int getLayoutRes() {
        return R.layout.dialog_put_product;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }
}
