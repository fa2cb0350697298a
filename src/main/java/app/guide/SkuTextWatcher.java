/*
 * Copies an EditText's trimmed text into one field of a SkuData after each edit. The field is
 * picked by type: 1 for name, 2 for price, 3 for num; any other type is ignored. Only
 * afterTextChanged does work.
 */
package app.guide;

import android.text.Editable;
import android.text.TextWatcher;

import com.belbeto.store.manage.entity.SkuData;

public class SkuTextWatcher implements TextWatcher {
    public SkuData skuData;
    public int type;

    public SkuTextWatcher(SkuData skuData, int type) {
        this.skuData = skuData;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming means leading and trailing spaces are never stored. The price and num values
        // are stored as strings, with no parsing.
        String s = editable.toString().trim();
        if (type == 1) {
            skuData.setSkuName(s);
        } else if (type == 2) {
            skuData.setSkuPrice(s);
        } else if (type == 3) {
            skuData.setSkuNum(s);
        }
    }
}
