/*
 * The same empty-state view as PublicEmptyView, inflated from a second layout chosen by overriding
 * getLayoutId.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belbeto.store.R;

public class PublicEmptyView2 extends PublicEmptyView {

	public PublicEmptyView2(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public int getLayoutId() {
		return R.layout.public_common_empty_layout2;
	}
}
