/*
 * A centered dialog fragment that shows a title and an HTML-formatted remark passed in through its
 * arguments. newInstance stores both strings, onCreate copies them into fields, and initViews puts
 * them into the views and makes the confirm button dismiss. Taps outside the dialog also close it.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallevan.baselib.R;

import app.toast.BaseDialog;

public class RemarkDialog extends BaseDialog implements View.OnClickListener {

    private String remark;
    private String title;

    /**
     * Create the dialog through this factory, because onCreate reads both values from the
     * arguments bundle and expects it to be present.
     */
    public static RemarkDialog newInstance(String title, String remark) {
        RemarkDialog remarkDialog = new RemarkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("remark", remark);
        remarkDialog.setArguments(bundle);
        return remarkDialog;
    }

    @Override
    public int getLayoutRes() {
        return com.belbeto.store.R.layout.dialog_category_manage_intro;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.title = arguments.getString("title");
        this.remark = arguments.getString("remark");
    }

    @Override
    public void initViews(View view) {
        // tv_title resolves through the imported library R class, while the other ids spell out
        // the app's R class in full.
        TextView titleText = view.findViewById(R.id.tv_title);
        TextView remarkText = view.findViewById(com.belbeto.store.R.id.tv_remark);
        titleText.setText(this.title);
        // The remark is parsed as HTML.
        remarkText.setText(Html.fromHtml(this.remark));
        // The button gets its own listener here that only dismisses; the class's onClick does the
        // same for that id.
        view.findViewById(com.belbeto.store.R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.belbeto.store.R.id.btn_sure) {
            dismiss();
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }
}
