/*
 * Wraps an inflated search field with a clear icon and a search button, and turns typing, the
 * keyboard's search action and the two clicks into calls on one SearchCallback. Typing reaches
 * afterTextChanged, which toggles the clear icon and passes the text to onQueryChanged; searching
 * and clearing call onSearch instead. A one-shot flag lets setTextInternal change the text without
 * an onQueryChanged call.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

import app.toast.ClickUtils;

public class ProductSearchEditTextView extends LinearLayout implements TextWatcher, View.OnClickListener {

	private EditText editText;
	private ImageView clearView;
	private SearchCallback callback;
	/**
	 * One-shot switch read by afterTextChanged: false skips exactly one onQueryChanged and is then
	 * set back to true, but only on a pass where a callback is set.
	 */
	private boolean notifyCallback = true;

	public ProductSearchEditTextView(Context context) {
		this(context, null);
	}

	public ProductSearchEditTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductSearchEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public ProductSearchEditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_product_search_edit_text, this);
		editText = view.findViewById(R.id.et_search);
		ImageView searchView = view.findViewById(R.id.iv_search);
		clearView = view.findViewById(R.id.iv_clear);
		TextView searchButton = view.findViewById(R.id.tv_search);
		editText.addTextChangedListener(this);
		searchButton.setOnClickListener(this);
		clearView.setOnClickListener(this);
		// The lambda forwards to onEditorAction, whose true result consumes the search key so the
		// default editor handling does not run.
		editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
	}

	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH && callback != null) {
			String s = editText.getText().toString().trim();
			// Fires even for an empty query, so the callback decides what an empty search means;
			// the keyboard stays open in that case.
			callback.onSearch(s);
			if (!TextUtils.isEmpty(s)) {
				hideKeyboard();
			}
			return true;
		}
		return false;
	}

	public void hideKeyboard() {
		ClickUtils.hideSoftInput(editText);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear icon shows only while there is text, and GONE also frees its space.
		if (TextUtils.isEmpty(s.toString())) {
			clearView.setVisibility(GONE);

		} else {
			clearView.setVisibility(VISIBLE);
		}
		if (callback != null) {
			if (notifyCallback) {
				callback.onQueryChanged(s.toString());
			} else {
				notifyCallback = true;
			}
		}
	}

	/**
	 * 设置搜索框显示的字，notify 为 false 时不通知onQueryChanged
	 */
	public void setTextInternal(String text, boolean notify) {
		// Set before setText, because setText runs afterTextChanged at once and that pass reads
		// and resets the flag.
		notifyCallback = notify;
		if (text == null) {
			editText.setText("");
		} else {
			editText.setText(text);
		}
	}

	public void focusAndShowKeyboard() {
		String s = editText.getText().toString();
		if (!TextUtils.isEmpty(s)) {
			// Moves the cursor to the end, e.g. "shoes" puts it at 5, so typing continues after
			// the existing text.
			editText.setSelection(s.length());
		}

		ClickUtils.showSoftInput(editText);
	}

	public String getText() {
		// Empty text gives "", otherwise the trimmed text, e.g. "  red shoes " gives "red shoes".
		if (TextUtils.isEmpty(editText.getText().toString())) {
			return "";
		} else {
			return editText.getText().toString().trim();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear: {
			// setText notifies, so the callback sees onQueryChanged("") before onSearch("").
			setText("");
			if (callback != null) {
				callback.onSearch("");
			}
			break;
		}
		case R.id.tv_search: {
			if (!TextUtils.isEmpty(editText.getText().toString())) {
				if (callback != null) {
					// Unlike the keyboard action, this path sends the untrimmed text and does
					// nothing on empty input.
					callback.onSearch(editText.getText().toString());
				}
				hideKeyboard();
			}
			break;
		}
		default:
			break;
		}
	}

	public void setCallback(SearchCallback callback) {
		this.callback = callback;
	}

	public void setText(String text) {
		setTextInternal(text, true);
	}

	public interface SearchCallback {
		void onSearch(String searchString);

		void onQueryChanged(String search);
	}

}
