/*
 * Compound view that inflates a fixed layout into a CoordinatorLayout holding a logo, a title, a
 * description, a tag flow and an action button. When the view is built from XML, styled attributes
 * fill these children after inflation; at runtime, setters change the title, the button visibility
 * and the tags. Button clicks are forwarded to the OperationListener with this view as argument,
 * and nothing happens until one is set.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.AppUtils;

import com.belbeto.store.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class OperationView extends CoordinatorLayout {

    private ImageView logoView;
    private TextView titleView;
    private TextView descView;
    private TextView setButton;
    private Context context;
    private OperationListener listener;

    /**
     * Kept as a field so the tag adapter can inflate items long after construction.
     */
    private LayoutInflater inflater;
    private TagFlowLayout tagLayout;


    public OperationView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only the one-argument constructor uses this; the XML constructor repeats the inflation
     * itself and then applies the attributes.
     */
    private void init(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly to the view, so
        // the findViewById calls that follow can see them.
        inflater.inflate(R.layout.public_operation_layout, this);
        initViews();
    }

    private void initViews() {
        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        tagLayout = findViewById(R.id.tfl_tags);
        titleView = findViewById(R.id.tv_title);
        setButton = findViewById(R.id.tv_set);
        // Clicks always pass through onSetButtonClick, so a listener set after construction is
        // still picked up.
        setButton.setOnClickListener(this::onSetButtonClick);
    }

    /**
     * Must run after initViews, because each branch writes into an inflated view. The button is
     * visible by default. Only attributes present in the XML are
     * visited.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        // Attributes left unset keep whatever the inflated layout already defines.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.OperationView);
        int count = a.getIndexCount();
        for (int index = 0; index < count; index++) {
            int attr = a.getIndex(index);
            if (attr == R.styleable.OperationView_ov_logo) {
                // A missing resource id yields 0, and passing 0 to setBackgroundResource removes
                // the background.
                logoView.setBackgroundResource(a.getResourceId(attr, 0));
            } else if (attr == R.styleable.OperationView_ov_title) {
                titleView.setText(a.getText(attr));
            } else if (attr == R.styleable.OperationView_ov_desc) {
                descView.setText(a.getText(attr));
            } else if (attr == R.styleable.OperationView_ov_buttonText) {
                setButton.setText(a.getText(attr));
            } else if (attr == R.styleable.OperationView_ov_buttonVisible) {
                setButton.setVisibility(a.getBoolean(attr, true) ? VISIBLE : GONE);
            }
        }
    }

    public OperationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.public_operation_layout, this);
        initViews();
        applyAttributes(context, attributeSet);
    }

    private void onSetButtonClick(View view) {
        if (listener != null) listener.onButtonClick(this);
    }

    public void setButtonVisible(boolean visible) {
        setButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole adapter on each call, so earlier tags are dropped and the list given
     * becomes the new content.
     */
    public void setTagFlowLayout(ArrayList<String> list) {
        tagLayout.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout flowLayout, int i, String data) {
                // Reaches the outer view's inflater and tag layout through the static accessors.
                // Passing the tag layout as parent with attachToRoot false resolves the item's
                // layout params, while the adapter does the actual attaching.
                View view = OperationView.getInflater(OperationView.this).inflate(R.layout.item_operation_tag, OperationView.getTagLayout(OperationView.this), false);
                TextView textView = view.findViewById(R.id.tv_name);
                textView.setText(AppUtils.orDash(data));
                return view;
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface OperationListener {
        void onButtonClick(OperationView view);
    }

    /**
     * Static accessors that the anonymous TagAdapter uses to reach this instance's fields.
     */
    public static TagFlowLayout getTagLayout(OperationView manageOperationView) {
        return manageOperationView.tagLayout;
    }

    public static LayoutInflater getInflater(OperationView manageOperationView) {
        return manageOperationView.inflater;
    }
}
