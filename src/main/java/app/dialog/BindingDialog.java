/*
 * Dialog base that also creates a data binding for the subclass layout. In onCreate it inflates
 * the layout again, binds it to binding, makes it the content view and runs initViews and initData
 * a second time; the first run, from the BaseDialog constructor, sees binding still null.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

public abstract class BindingDialog<DB extends ViewDataBinding> extends BaseDialog {

    public DB binding;

    public BindingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View parent = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        binding = DataBindingUtil.bind(parent);
        String message = "onCreate: -----binding=" + binding;
        setContentView(parent);
        initViews();
        initData();
    }

    public BindingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
