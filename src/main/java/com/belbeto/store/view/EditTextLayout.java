/*
 * A titled text field with a clear icon, inflated from a layout and configured from etl_* XML
 * attributes. The layout watches the inner SearchEditText: spaces are removed as they are typed,
 * and when the text becomes empty the OnTextClearListener receives this layout's id. Setters
 * forward to the inner field, and setText also strips spaces before setting.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;

public class EditTextLayout extends LinearLayout implements TextWatcher {
    private SearchEditText editText;
    private ImageView clearView;
    private TextView titleView;
    private int maxLength;
    private OnTextClearListener clearListener;
    /**
     * Allowed characters from etl_digits; when non-empty they become the field's key listener.
     */
    private CharSequence digitsFilter;

    public EditTextLayout(Context context) {
        this(context,null);
    }

    public EditTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EditTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_edt_layout,this);
        clearView = findViewById(R.id.edt_clear);
        titleView = findViewById(R.id.edt_title);
        editText = findViewById(R.id.edt_text);
        editText.setClearView(clearView);
        editText.addTextChangedListener(this);
        // Runs after the child lookups because it writes to titleView as well as to the field.
        applyAttributes(context,attrs,editText);
    }

    private void applyAttributes(Context context, AttributeSet attrs, EditText editText) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditTextLayout);
        // Each attribute falls back to the field's current input type, black text and hint colors,
        // or a size of 15.
        int inputType = array.getInt(R.styleable.EditTextLayout_etl_inputType, editText.getInputType());
        int textColor = array.getColor(R.styleable.EditTextLayout_etl_textColor, ContextCompat.getColor(context,R.color.black));
        int hintColor = array.getColor(R.styleable.EditTextLayout_etl_hintColor, ContextCompat.getColor(context,R.color.black));
        // The default 15 is in pixels, matching the COMPLEX_UNIT_PX call below, not sp.
        int textSize = array.getDimensionPixelSize(R.styleable.EditTextLayout_etl_textSize, 15);
        String hint = array.getString(R.styleable.EditTextLayout_etl_hint);

        String title = array.getString(R.styleable.EditTextLayout_etl_title);
        // The etl_maxLength value is used as the maximum text length when positive. The default -1
        // means no length filter.
        this.maxLength = array.getInt(R.styleable.EditTextLayout_etl_maxLength,-1);
        this.digitsFilter = array.getText(R.styleable.EditTextLayout_etl_digits);

        editText.setInputType(inputType);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        editText.setHint(hint);
        titleView.setText(title);
        if (this.maxLength >0){
            // Replaces any existing filters with this single length filter; with maxLength 10, an
            // eleventh character is refused.
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(this.maxLength)
            });
        }
        if (!TextUtils.isEmpty(digitsFilter)){
            editText.setKeyListener(DigitsKeyListener.getInstance(digitsFilter.toString()));
        }
        // Released after every value has been read.
        array.recycle();
    }

    public void setOnClearListener(OnTextClearListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        //能输入英文，屏蔽掉输入 空格
        if (text.contains(" ")) {
            // setText below fires this callback again, but the second pass finds no spaces and
            // stops. Example: typing into "ab c" gives "abc" with the cursor at 3.
            text = text.replaceAll(" ", "");
            editText.setText(text);
            //设置光标位置
            editText.setSelection(text.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires whenever a change leaves the field empty, by deleting or by setText with null or
        // empty text.
        if (TextUtils.isEmpty(s.toString())){
            if (clearListener!=null){
                // Sends the layout's own id, not the inner field's, so one listener can serve
                // several layouts.
                clearListener.onTextCleared(getId());
            }
        }
    }

    public void setTextWithEnabled(CharSequence text,boolean enabled){
        setText(text);
        setEnabled(enabled);
    }

    /**
     * 获取编辑框
     * @return View
     */
    public View getEditTextView(){
        return editText;
    }

    public String getText(){
        // Trims the ends; inner spaces are already removed by the watcher.
        return editText.getText().toString().trim();
    }

    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        // The clear icon is changed only when there is text; an empty field keeps its current icon
        // state.
        if (!TextUtils.isEmpty(editText.getText().toString())){
            clearView.setVisibility(enabled?VISIBLE:INVISIBLE);
        }
    }

    public interface OnTextClearListener{
        void onTextCleared(int edtId);
    }

    public void setFilters(InputFilter[] filters){
        // Replaces every filter, including the length filter from etl_maxLength.
        editText.setFilters(filters);
    }

    public void setHintText(CharSequence hintText){
        editText.setHint(hintText);
    }

    public void setText(CharSequence text){
        if (text!=null) {
            // Null becomes empty, and spaces are stripped first, so the watcher has nothing to
            // remove.
            editText.setText(text.toString().replaceAll(" ", ""));
        }else{
            editText.setText("");
        }
    }

    public void setTextAndEnabled(CharSequence text){
        // Sets the text directly on the field and then disables it; the watcher still strips any
        // spaces.
        editText.setText(text);
        setEnabled(false);
    }
}
