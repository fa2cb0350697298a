/*
 * Shows an empty or error state as an icon, a message and an optional button, inflated from an
 * overridable layout. Inflated from XML, the view wires its button at once and then applies only
 * the PublicEmptyView attributes present in the tag; built in code, it goes through init, which
 * hides the button when no label is given and wires it only when one is. Both paths end in the
 * same listener call, and the setters afterwards change the inflated views in place.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.belbeto.store.R;

public class PublicEmptyView extends CoordinatorLayout {

	private Fragment fragment;
	private Context ownerContext;

	private TextView buttonView;
	private TextView tipsView;
	private ClickListener listener;
	private ImageView logoView;
	
	public PublicEmptyView(Context context,AttributeSet attributeSet){
		super(context, attributeSet);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getLayoutId is called during construction, so a subclass override picks the layout
		// before the subclass constructor body runs.
		inflater.inflate(getLayoutId(), this);
		logoView = findViewById(R.id.ivErrorImage);
		tipsView = findViewById(R.id.tvMessage);
		buttonView = findViewById(R.id.tvButton);
		// This path wires the click whether or not attributes later hide the button.
		buttonView.setOnClickListener((v)-> onInflatedButtonClick(v));
		initAttributes(context,attributeSet);
	}
	
	public PublicEmptyView(Context context,int logoDrawableId , String text) {
		super(context);
		init(context, logoDrawableId, text , "");
	}

	public PublicEmptyView(Context context,int logoDrawableId , String text, String buttonLabel) {
		super(context);
		init(context, logoDrawableId, text , buttonLabel);
	}
	
	public PublicEmptyView(Context context,int logoDrawableId , String text, String buttonLabel, ClickListener listener) {
		super(context);
		init(context, logoDrawableId, text , buttonLabel);
		// Assigned after init; the button reads listener only when clicked, so this order still
		// works.
		this.listener = listener;
		this.ownerContext = context;
	}

	public PublicEmptyView(Context context,int logoDrawableId , String text, Fragment fragment) {
		super(context);
		this.fragment = fragment;
		this.ownerContext = context;
		init(context, logoDrawableId, text , "");
	}
	
	private void initAttributes(Context context, AttributeSet attributeSet) {
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet,R.styleable.PublicEmptyView);
		// Loops only over attributes actually set in the tag, so anything absent keeps the
		// layout's defaults.
		int count = typedArray.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = typedArray.getIndex(i);
			if(attr == R.styleable.PublicEmptyView_emptyButton){
				buttonView.setText(typedArray.getText(attr));
				
			}else if (attr == R.styleable.PublicEmptyView_emptyButtonVisible) {
				// The attribute is present here, so its own value decides; true is only the
				// fallback.
				boolean isVisble = typedArray.getBoolean(attr, true);
				buttonView.setVisibility(isVisble?View.VISIBLE:View.GONE);
				
			}else if (attr == R.styleable.PublicEmptyView_emptyIcon) {
				int iconId = typedArray.getResourceId(attr, 0);
				logoView.setBackgroundResource(iconId);
				
			}else if (attr == R.styleable.PublicEmptyView_emptyText) {
				CharSequence emptyText = typedArray.getText(attr);
				tipsView.setText(emptyText);
			}
		}
	}
	
	
	private void init(Context context, int logoDrawableId , String text,String strButtonLabel){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(getLayoutId(), this);
		logoView = findViewById(R.id.ivErrorImage);
		tipsView = findViewById(R.id.tvMessage);
		buttonView = findViewById(R.id.tvButton);
		
		logoView.setBackgroundResource(logoDrawableId);
		tipsView.setText(text);
		// A null or empty label hides the button and leaves it without a click handler.
		if (TextUtils.isEmpty(strButtonLabel)) {
			buttonView.setVisibility(View.GONE);
		} else {
			buttonView.setText(strButtonLabel);
			buttonView.setVisibility(View.VISIBLE);
			buttonView.setOnClickListener((v)-> onButtonClick(v));
		}
	}
	
	
	public int getLayoutId() {
		return R.layout.public_common_empty_layout;
	}

	private void onButtonClick(View androidView){
		if(null != listener){
			listener.onEmptyButtonClick(this);
		}
	}
	
	private void onInflatedButtonClick(View androidView){
		if(null != listener){
			listener.onEmptyButtonClick(this);
		}
	}
	
	public String getTipsContent(){
		return tipsView.getText().toString();
	}
	
	public void setTipsAndLogo(String tips, int logo) {
		String content = tipsView.getText().toString();
		// Both are updated only when the tips text differs, so the same tips with a new logo keeps
		// the old logo, e.g. "No orders" passed twice leaves the first icon.
		if (!content.equals(tips)) {
			tipsView.setText(tips);
			logoView.setBackgroundResource(logo);
		}
	}
	
	public void setButtonEnable(boolean enable){
		buttonView.setEnabled(enable);
		if(enable){
			// Enabled and disabled differ only in text color here; the button's enabled flag is
			// what blocks clicks.
			buttonView.setTextColor(Color.parseColor("#f02819"));
		}else{
			buttonView.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	public void setButtonText(String text) {
		buttonView.setText(text);
	}

	public void setButtonVisible(boolean isVisible) {
		if (isVisible) {
			buttonView.setVisibility(VISIBLE);
		} else {
			buttonView.setVisibility(GONE);
		}
	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	public void setLogo(int logo) {
		logoView.setBackgroundResource(logo);
	}
	
	public void setTipsContent(String text){
		tipsView.setText(text);
	}
	
	public void setTipsText(String text){
		tipsView.setText(text);
	}
	
	public void setTipsTextColor(int color){
		// Takes a color resource id, not a color int, and resolves it through the resources.
		tipsView.setTextColor(getResources().getColor(color));
	}

	public interface ClickListener{

		void onEmptyButtonClick(PublicEmptyView view);

	}

}
