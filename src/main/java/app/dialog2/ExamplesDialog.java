/*
 * Shows a bottom sheet with a heading and example image, chosen by the int passed to newInstance.
 * The value 1 selects the shop avatar guidance and 2 selects the business licence sample. Any
 * other value leaves the layout's own texts and image. It takes the full width and 80% of the
 * screen height, animates with DialogAnimations, and closes on outside touch or the close button.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;

import app.toast.BaseDialog;
import app.util.DensityUtils;

public class ExamplesDialog extends BaseDialog implements View.OnClickListener {


    private int imageType;
    private OnProductSelectListener productListener;

    public static ExamplesDialog newInstance(int data) {
        Bundle args = new Bundle();
        args.putInt("data", data);
        ExamplesDialog fragment = new ExamplesDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value read here is what initViews switches on.
        imageType = getArguments().getInt("data");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        }

    }


    public void setProductListener(OnProductSelectListener listener) {
        productListener = listener;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_examples_show;
    }


    @Override
    public void initViews(View view) {
        TextView tv = view.findViewById(R.id.tv);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        ImageView imageView = view.findViewById(R.id.image_view);
        // Two separate ifs rather than else-if, but the values are exclusive, so at most one
        // branch runs.
        if (imageType == 1) {
            tv.setText("店铺头像上传建议");
            imageView.setImageResource(R.drawable.iv_dialog_examples_01);
        }
        if (imageType == 2) {
            tv.setText("经营证件上传示例图");
            imageView.setImageResource(R.drawable.iv_dialog_examples_02);

        }

    }


    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        // Example: on a 2000 px tall screen the sheet is 1600 px tall. The float product is
        // truncated.
        return (int) (DensityUtils.getScreenHeight(context) * .8f);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }


    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    public interface OnProductSelectListener {
        void onProductSelected(DetailProduct eventCenter);
    }

}
