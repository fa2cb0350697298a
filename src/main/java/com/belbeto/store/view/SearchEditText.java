/*
 * An EditText that drives an optional clear view and two listeners from its own text changes, and
 * keeps the keyboard's action key. Nothing reacts to text until setClearView runs, since that call
 * registers the watcher, and afterTextChanged does its work only while a clear view is set.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class SearchEditText extends AppCompatEditText implements TextWatcher {
	private View clearView;
	public EmptyListener emptyListener;
	public TextChangeListener textListener;


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		if (clearView != null) {
			String content = s.toString();
			// INVISIBLE keeps the clear view's space, so the field does not shift when it appears.
			clearView.setVisibility(TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);
			if (TextUtils.isEmpty(content) && emptyListener != null) {
				// Called on every change that leaves the text empty, including a tap on the clear
				// view.
				emptyListener.isEmpty();
			}
			if (textListener != null) {
				textListener.onSearchTextChanged(content);
			}
		}

	}


	public interface TextChangeListener {
		 void onSearchTextChanged(String msg);
	}
	public interface EmptyListener {
		void isEmpty();
	}

	public void setTextListener(TextChangeListener listener){
		textListener = listener;
	}
	public void setEmptyListener(EmptyListener listener){
		emptyListener = listener;
	}
	public SearchEditText(@NonNull Context context) {
		super(context);
	}

	public SearchEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		if (connection == null) {
			return null;
		}

		// Clearing this flag lets the keyboard show the configured action, such as search, on its
		// enter key instead of a new line.
		outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		return connection;
	}

	public void setClearView(View v) {
		clearView = v;
		addTextChangedListener(this);
		if (v == null) {
			return;
		}

		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the text, which runs afterTextChanged and so the empty listener.
				setText("");
			}
		});
	}
}
