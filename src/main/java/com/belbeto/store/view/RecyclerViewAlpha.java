/*
 * Lets a RecyclerView fade only the edges switched on in XML. Each edge flag is read once at
 * construction and defaults to false. Each strength override returns the normal RecyclerView
 * strength for an enabled edge and 0, meaning no fade, for a disabled one.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;

public class RecyclerViewAlpha extends RecyclerView {
	private boolean leftFadingEdge;
	private boolean rightFadingEdge;
	private boolean topFadingEdge;
	private boolean bottomFadingEdge;

	public RecyclerViewAlpha(@NonNull Context context) {
		this(context, null);
	}

	public RecyclerViewAlpha(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerViewAlpha(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attributes come from the RecycleViewAlpha styleable; with a null AttributeSet every flag
		// takes its false default.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecycleViewAlpha);
		leftFadingEdge = typedArray.getBoolean(R.styleable.RecycleViewAlpha_rv_alpha_leftFading, false);
		rightFadingEdge = typedArray.getBoolean(R.styleable.RecycleViewAlpha_rv_alpha_rightFading, false);
		topFadingEdge = typedArray.getBoolean(R.styleable.RecycleViewAlpha_rv_alpha_topFading, false);
		bottomFadingEdge = typedArray.getBoolean(R.styleable.RecycleViewAlpha_rv_alpha_bottomFading, false);
	}

	@Override
	public float getBottomFadingEdgeStrength() {
		// E.g. with only rv_alpha_bottomFading true, this edge fades while the other three return
		// 0.
		return bottomFadingEdge ? super.getBottomFadingEdgeStrength() : 0;
	}

	@Override
	public float getLeftFadingEdgeStrength() {
		return leftFadingEdge ? super.getLeftFadingEdgeStrength() : 0;
	}

	@Override
	public float getRightFadingEdgeStrength() {
		return rightFadingEdge ? super.getRightFadingEdgeStrength() : 0;
	}

	@Override
	public float getTopFadingEdgeStrength() {
		return topFadingEdge ? super.getTopFadingEdgeStrength() : 0;
	}

}
