/*
 * Centered dialog that lets the user pick a whole-star rating, showing a word for the chosen value
 * and sending that value back through a callback on save. The rating field starts from the
 * caller's value and is overwritten by the bar's change listener, which also enables or disables
 * save. Cancel closes without a callback. show builds the dialog so it closes only through its own
 * buttons and is destroyed once dismissed.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.belbeto.store.R;
import com.ruffian.library.widget.RTextView;

import com.lxj.xpopup.XPopup;
import lib.store.app.listener.ValueCallback;

public class RatingBarPopup extends CenterPopupView {
    /**
     * Last whole-star value: the starting rating, then each value the bar reports, truncated by
     * the int cast (3.5 becomes 3).
     */
    private int rating;
    private ValueCallback<Integer> listener;

    public RatingBarPopup(@NonNull Context context, int rating, ValueCallback<Integer> listener) {
        super(context);
        this.rating = rating;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.rating_bar_pop;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RTextView saveButton = findViewById(R.id.btn_save);
        RatingBar ratingBar = findViewById(R.id.ratingBar);
        TextView ratingBarText = findViewById(R.id.tv_ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float r, boolean fromUser) {
                rating = (int) r;
                // Zero stars disables save and clears the label, so a zero rating cannot be saved
                // after the user clears the bar; values 1 to 5 each get their own word.
                if (r == 0) {
                    saveButton.setEnabled(false);
                    ratingBarText.setText("");
                } else saveButton.setEnabled(true);
                if (r == 1) {
                    ratingBarText.setText("差");
                }
                if (r == 2) {
                    ratingBarText.setText("较差");
                }
                if (r == 3) {
                    ratingBarText.setText("一般");
                }
                if (r == 4) {
                    ratingBarText.setText("好");
                }
                if (r == 5) {
                    ratingBarText.setText("很好");
                }
            }
        });
        // Set after the listener is attached, so a starting value that changes the bar also
        // updates the label and the save button through it.
        ratingBar.setRating(this.rating);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        saveButton.setOnClickListener(v -> {
            // Sends the field and not a value read from the bar; the listener must be non-null.
            listener.onCallback(this.rating);
            dismiss();
        });
    }


    /**
     * Back press and outside taps are turned off, so only cancel or save close the dialog.
     */
    public static void show(Context context, int rating, ValueCallback<Integer> listener) {
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new RatingBarPopup(context, rating, listener)).show();
    }
}
