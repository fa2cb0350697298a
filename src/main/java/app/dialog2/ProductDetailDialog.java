/*
 * Shows a product's review details in a bottom sheet: the title with its spec, a brief, a
 * spec-and-storage line, a list of images, and for rejected items the reason plus an edit button.
 * The product travels as a Serializable in the arguments, and onCreate restores it before
 * initViews fills the views from it. newInstanceFromDetail merges the product, spec and picture
 * parts of a DetailEty into one DetailProduct and then goes through newInstance. Every tap routed
 * to onClick dismisses, and the main button reports the product to OnProductConfirmListener only
 * when its audit status is 2.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.manage.adapter.ImageAdapter;
import com.belbeto.store.manage.entity.DetailEty;

import app.toast.BaseDialog;
import app.toast.DensityUtils;

import java.text.MessageFormat;

/**
 * 展示新商品审核信息
 */
public class ProductDetailDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Created in initViews with the per-image width; after filling, its first item is the primary
     * picture.
     */
    private ImageAdapter imageAdapter;
    private OnProductConfirmListener listener;
    /**
     * Read from the arguments in onCreate; initViews stops early if it is null, which leaves the
     * layout defaults.
     */
    private DetailProduct product;

    public static ProductDetailDialog newInstance(DetailProduct product) {
        ProductDetailDialog dlg = new ProductDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", product);
        dlg.setArguments(bundle);
        return dlg;
    }

    /**
     * All three parts must be non-null. Ids, name, brief and storage come from the product part;
     * spec, audit status and reason come from the spec part; and the primary and detail picture
     * URLs come from the picture part.
     */
    public static ProductDetailDialog newInstanceFromDetail(DetailEty detailEty) {
        DetailProduct result = new DetailProduct();
        DetailProduct product = detailEty.getProductDetail();
        DetailProduct spec = detailEty.getSpecDetail();
        DetailProduct image = detailEty.getSpecPicDetail();
        result.setId(product.getId());
        result.setProductId(product.getProductId());
        result.setProductTitle(product.getProductName());
        result.setProductBrief(product.getProductBrief());
        result.setStorageMethod(product.getStorageMethod());

        result.setSpec(spec.getSpec());
        result.setAuditStatus(spec.getAuditStatus());
        result.setReason(spec.getReason());

        result.setPicUrl(image.getPrimaryPicUrl());
        result.setDetailPicUrl(image.getDetailPicUrl());
        return ProductDetailDialog.newInstance(result);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_detail;
    }

    @Override
    public void initViews(View view) {
        TextView btn = view.findViewById(R.id.btn);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        btn.setOnClickListener(this);

        TextView remark = view.findViewById(R.id.tv_remark);
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.sub_title);
        TextView specDesc = view.findViewById(R.id.spec_title);
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        // Images get the screen width minus 60dp. For example, a 1080px screen where 60dp converts
        // to 180px leaves 900px for each image.
        imageAdapter = new ImageAdapter((getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(getContext(), 60.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(imageAdapter);
        // The adapter is attached before this check, so the list exists even without a product.
        if (product == null) return;
        // Status 2 is treated as rejected: the reason becomes visible and the main button is
        // relabelled as an edit action.
        if (product.getAuditStatus() == 2) {
            remark.setVisibility(View.VISIBLE);
            remark.setText(MessageFormat.format("驳回原因：{0}", product.getReason()));
            btn.setText("修改");
        }

        String name = product.getProductTitle();
        // The spec is appended only when both strings are non-empty and the title does not already
        // contain the spec. Title "Milk" with spec "1L" shows "Milk1L", while "Milk 1L" stays
        // unchanged.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(product.getSpec()) && !name.contains(product.getSpec())) {
            name += product.getSpec();
        }
        title.setText(name);
        if (!TextUtils.isEmpty(product.getProductBrief())) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(product.getProductBrief());
        }
        if (!TextUtils.isEmpty(product.getSpec())) {
            specDesc.setVisibility(View.VISIBLE);
            // Storage is joined with a full-width comma only when present. Spec "1L" with storage
            // "Chilled" gives "1L，Chilled"; with no storage the line is just "1L".
            String storage = "";
            if (!TextUtils.isEmpty(product.getStorageMethod())) {
                storage = "，" + product.getStorageMethod();
            }
            specDesc.setText(String.format("%s%s", product.getSpec(), storage));
        }
        // setList loads the detail pictures, then the primary picture is inserted at position 0 so
        // it shows first.
        imageAdapter.setList(product.getDetailPicUrl());
        imageAdapter.addData(0, product.getPicUrl());
    }

    public void setConfirmListener(OnProductConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        // Fixed 500dp tall sheet at full width, shown with the DialogAnimations style.
        return DensityUtils.dpToPx(context, 500.0F);
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public float getWidthRatio() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the main button can notify the listener; the close button just falls through to
        // dismiss.
        if (view.getId() == R.id.btn) {
            // audit status 2: rejected, the button lets the user edit the product
            if (listener != null && product.getAuditStatus() == 2) {
                listener.onConfirm(this.product);
            }
        }
        // Dismisses on every click routed here, including the main button for products that are
        // not rejected.
        dismiss();
    }

    public interface OnProductConfirmListener {
        void onConfirm(DetailProduct product);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored here, before the view is created, so initViews can read it.
        this.product = (DetailProduct) this.getArguments().getSerializable("data");
    }
}
