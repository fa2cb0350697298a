/*
 * Edits a product's retail price and its price-change step in a centred dialog. onCreate reads the
 * product from the arguments, then initViews prefills both fields. A watcher keeps changePriceText
 * and the two step labels matched to the change field and caps it at 99.99. The minus and plus
 * buttons move the retail price by that step through adjustPrice and refuse results of zero or
 * below. The confirm button checks both fields and hands the product ids and both prices in cents
 * to the listener, while cancel dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.view.PriceEditText;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.BaseDialog;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.util.NumberFormatter2;

public class PriceEditDialog extends BaseDialog implements View.OnClickListener {

    //调价幅度
    private String changePriceText;
    private PriceEditText changePriceEdit;
    private PriceEditText retailPriceEdit;
    private DetailProduct product;

    private PriceConfirmListener listener;

    /**
     * Applies the step to the current retail price, up for isAdd and down otherwise, at two
     * decimals, and writes the result back through formatFloor2. Nothing changes when the price
     * field is empty or either value is zero or below. A step of 5 on a price of 3 gives -2, which
     * is refused with a toast, and the price stays as it was.
     */
    private void adjustPrice(boolean isAdd) {
        changePriceEdit.clearFocus();
        retailPriceEdit.clearFocus();
        // changePriceText is filled by the watcher rather than read from the field here, so it
        // holds the text of the last edit.
        if (TextUtils.isEmpty(changePriceText)) {
            Toast.makeText(context, "价格不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Editable editable = retailPriceEdit.getText();
        if (null != editable) {
            String priceStr = editable.toString();
            if (!TextUtils.isEmpty(priceStr)) {
                double price = Double.parseDouble(priceStr);
                double changePrice = Double.parseDouble(changePriceText);
                if (price > 0 && changePrice > 0) {
                    double adjustPrice;
                    if (isAdd) {
                        adjustPrice = NumberUtils.addWithScale(price, changePrice,  2);
                    } else {
                        adjustPrice = NumberUtils.subtract2(price, changePrice);
                    }
                    if (adjustPrice <= 0) {
                        Toast.makeText(context, "调价后商品价格必须大于0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    retailPriceEdit.setText(NumberFormatter2.formatFloor2(adjustPrice));
                }
            }
        }
    }

    public static PriceEditDialog newInstance(DetailProduct product) {
        Bundle args = new Bundle();
        args.putSerializable("data", product);
        PriceEditDialog dialog = new PriceEditDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_price_edit;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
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
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public float getWidthRatio() {
        return 0.84f;
    }

    @Override
    public void initViews(View view) {

        view.findViewById(R.id.btn1).setOnClickListener(this);
        view.findViewById(R.id.btn2).setOnClickListener(this);
        view.findViewById(R.id.sub_bg).setOnClickListener(this);
        view.findViewById(R.id.add_bg).setOnClickListener(this);
        DrawableTextView subEdit = view.findViewById(R.id.sub_tv);
        DrawableTextView addEdit = view.findViewById(R.id.add_tv);
        changePriceEdit = view.findViewById(R.id.edt_change_price);
        // Registered before the prefill below, so setting the change field there also fills
        // changePriceText, which adjustPrice depends on.
        changePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changePriceText = editable.toString();
                // Input over the limit is cut to its first two characters, e.g. "100" becomes
                // "10". That setText re-enters this watcher with "10", which passes the check and
                // then updates both labels.
                if(!TextUtils.isEmpty(changePriceText) && Double.parseDouble(changePriceText) > 99.99){
                    changePriceEdit.setText(changePriceText.substring(0, 2));
                    ToastUtils2.show(context,"调价幅度不可大于99.99", 2);
                }else {
                    subEdit.setText(editable.toString());
                    addEdit.setText(editable.toString());
                }
            }
        });

        retailPriceEdit = view.findViewById(R.id.edt_price);

        if (null != product) {
            subEdit.setText(product.getChangePrice());
            addEdit.setText(product.getChangePrice());
            changePriceEdit.setText(product.getChangePrice());
            retailPriceEdit.setText(product.getRetailPrice2());
        }
    }

    public void addOnListener(PriceConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // btn1 closes without reporting anything.
        if (id == R.id.btn1) {
            dismiss();
        } else if (id == R.id.btn2) {
            // Confirm needs a listener; without one the press has no effect. Empty and
            // non-positive values show the same toast, and a missing product returns without a
            // message.
            if (null != listener) {
                Editable priceEdit = retailPriceEdit.getText();
                Editable changePriceEdit = this.changePriceEdit.getText();
                if (null != priceEdit && null != changePriceEdit) {
                    String price = priceEdit.toString();
                    String changePrice = changePriceEdit.toString();
                    if (TextUtils.isEmpty(price) || TextUtils.isEmpty(changePrice)) {
                        Toast.makeText(context, "价格不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    double newPrice = Double.parseDouble(price);
                    double newChangePrice = Double.parseDouble(changePrice);
                    if (!(newPrice > 0 && newChangePrice > 0)) {
                        Toast.makeText(context, "价格不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (null == product) return;
                    // Prices go to the listener in cents, e.g. 12.34 becomes 1234. The long cast
                    // drops any fraction left after multiply.
                    listener.onConfirm(product.getId(), product.getChangePriceId(), (long) NumberUtils.multiply(newPrice,100.0), (long) NumberUtils.multiply(newChangePrice,100.0));
                }
            }
        }else if(id == R.id.sub_bg){
            adjustPrice(false);
        }else if(id == R.id.add_bg){
            adjustPrice(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment's onCreate runs before its view is created, so product is set by the time
        // initViews prefills the fields.
        Bundle bundle = getArguments();
        if (null != bundle) {
            product = (DetailProduct) bundle.getSerializable("data");
        }
    }

    public interface PriceConfirmListener {
        void onConfirm(String productId, String id, long retailPrice, long changePrice);
    }
}
