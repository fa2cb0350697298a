/*
 * Shows a product image in a centered dialog whose single button closes it. Views are looked up
 * through two resource classes. loadImage fetches the picture through ImageLoader with a
 * placeholder, building the address from the session's base string plus the given path.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallevan.baselib.R;

import app.toast.ImageLoader;
import app.dialog.BaseDialog;
import app.account.AppSession;

public class ProductShowDialog extends BaseDialog {

    private ImageView imageView;

    public ProductShowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_product_show;
    }

    @Override
    public void initViews() {
        imageView = findViewById(R.id.img);
        findViewById(com.belbeto.store.R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        setGravity(Gravity.CENTER);
    }

    /**
     * The url is appended to AppSession's getAliOss value, so callers pass a relative path.
     * imageView is assigned in initViews, which must have run first.
     */
    public void loadImage(String url) {
        ImageLoader.loadUrlWithPlaceholder(getContext(), imageView, AppSession.getInstance().getAliOss() + url);
    }

}
