/*
 * Serves as a form row for picking a live task. Until a task is set it shows a hint row; once a
 * CanSelectLiveTaskBean is set, that row is hidden and the task's title, address, type label and
 * commission are shown. setYanYiObj is the editable form with a clear icon that resets the
 * selection, and setYanYiFixObj is the read-only form without one. setYanYiObjInDetail shows a
 * placeholder when nothing is selected. getLiveMerchantTaskId reads the id from selectedTask, and
 * when the arrow attribute is on, a text watcher shows the right arrow only while the content row
 * is empty.
 */
package com.belbeto.store.manage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CanSelectLiveTaskBean;

import com.jakewharton.rxbinding4.widget.RxTextView;
import app.util.DecimalUtils;

public class EntertainmentView extends FrameLayout {

    private String tagText;
    private String hint;
    private boolean arrowEnabled;
    private TextView tagView;
    private TextView contentView;
    private int maxLines;
    private TextView titleView;
    private TextView locationView;
    private TextView commissionView;
    private TextView commission2View;
    private Group detailGroup;
    private ImageView typeIcon;
    public CanSelectLiveTaskBean selectedTask;
    private ImageView clearIcon;

    public EntertainmentView(@NonNull Context context) {
        this(context, null);
    }

    public EntertainmentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EntertainmentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Without attrs, as with the one-argument constructor, the fields keep false, 0 and null,
        // so the arrow watcher is not wired and the hint and tag are null.
        if (attrs != null) {
            // The defaults are arrow on and one line.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActClearView);
            tagText = array.getString(R.styleable.ActClearView_acv_tagText);
            hint = array.getString(R.styleable.ActClearView_acv_hint);
            arrowEnabled = array.getBoolean(R.styleable.ActClearView_acv_arrowVisible, true);
            maxLines = array.getInt(R.styleable.ActClearView_acv_maxLines, 1);
            array.recycle();
        }

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_act_enterainment, null);
        detailGroup = inflate.findViewById(R.id.gDetail);
        titleView = inflate.findViewById(R.id.tvTitle);
        locationView = inflate.findViewById(R.id.tvLocation);
        commissionView = inflate.findViewById(R.id.tv_commission);
        commission2View = inflate.findViewById(R.id.tv_commission2);
        typeIcon = inflate.findViewById(R.id.ivType);
        clearIcon = inflate.findViewById(R.id.itemClear);
        clearIcon.setOnClickListener(this::onClearClick);

        tagView = inflate.findViewById(R.id.tvTag);
        contentView = inflate.findViewById(R.id.tvContent);
        contentView.setHint(hint);
        contentView.setMaxLines(maxLines);
        // A value of 1 also turns on single-line mode; any other value lets the text wrap up to
        // maxLines.
        if (maxLines == 1) {
            contentView.setSingleLine(true);
        } else {
            contentView.setSingleLine(false);
        }
        if (!arrowEnabled) {
            // With the arrow off, the text still gets a subscriber, but it does nothing, so text
            // changes never draw an arrow.
            RxTextView.textChanges(contentView).subscribe(sequence -> {

            });
        } else {
            // textChanges emits the current text on subscribe, so an empty row gets its arrow
            // straight away, and each later change adds or removes it.
            RxTextView.textChanges(contentView).subscribe(sequence -> {
                onContentChanged(sequence);
            });
        }
        tagView.setText(tagText);
        addView(inflate);
    }

    private void onClearClick(View view) {
        setYanYiObj(null);
    }

    /**
     * Declared to throw Throwable because it runs inside an RxJava Consumer, whose accept method
     * allows that.
     */
    private void onContentChanged(CharSequence sequence) throws Throwable {
        if (TextUtils.isEmpty(sequence)) {
            setArrowVisible(contentView, true);
        } else {
            setArrowVisible(contentView, false);
        }
    }

    private void setArrowVisible(TextView textView, boolean visible) {
        if (visible) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.img_arrow);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public String getLiveMerchantTaskId() {
        // Null when no task is selected.
        return selectedTask == null ? null : selectedTask.getId();
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // Only the content row gets the listener, so while the task details are shown and that row
        // is gone, taps reach no listener.
        contentView.setOnClickListener(clickListener);
    }

    /**
     * 不可以编辑的
     */
    public void setYanYiFixObj(CanSelectLiveTaskBean obj) {
        // The clear icon is hidden in every case, so the fixed task cannot be removed from this
        // row.
        clearIcon.setVisibility(View.GONE);
        selectedTask = obj;
        if (selectedTask == null) {
            // Unlike setYanYiObj, the null case here also removes the arrow.
            setArrowVisible(contentView, false);
            contentView.setVisibility(View.VISIBLE);
            detailGroup.setVisibility(View.GONE);
            commission2View.setVisibility(GONE);
        } else {
            contentView.setVisibility(View.GONE);
            detailGroup.setVisibility(View.VISIBLE);
            titleView.setText(selectedTask.getTitle());
            locationView.setText(selectedTask.getTaskPlaceAddr());
            // Task types 1 and 2 each get their own label drawable; any other value uses the
            // third.
            typeIcon.setImageResource(selectedTask.getTaskType() == 1 ? R.drawable.ic_anchor_task_label : (selectedTask.getTaskType() == 2? R.drawable.ic_anchor_invite_label: R.drawable.ic_anchor_order_label));
            // Formats with centsToYuanDouble, whereas setYanYiObj uses centsToYuanPlain; the
            // commission amount must be non-null, since longValue is called on it.
            commissionView.setText("佣金￥" + DecimalUtils.getInstance().centsToYuanDouble(selectedTask.getCommissionAmount().longValue()));
            // A positive rate shows a second line with the rate divided by 100 and a percent sign;
            // a rate of zero or less hides that line.
            if (selectedTask.getCommissionRate() > 0) {
                commission2View.setVisibility(VISIBLE);
                commission2View.setText("提成" + selectedTask.getCommissionRate() / 100 + "%");
            } else {
                commission2View.setVisibility(GONE);
            }
        }
    }

    public void setYanYiObj(CanSelectLiveTaskBean obj) {
        selectedTask = obj;
        if (selectedTask == null) {
            contentView.setVisibility(View.VISIBLE);
            detailGroup.setVisibility(View.GONE);
            // The clear icon shows only while a task is selected; tapping it calls this method
            // with null.
            clearIcon.setVisibility(View.GONE);
            commission2View.setVisibility(GONE);
        } else {
            contentView.setVisibility(View.GONE);
            detailGroup.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(View.VISIBLE);
            titleView.setText(selectedTask.getTitle());
            locationView.setText(selectedTask.getTaskPlaceAddr());
            typeIcon.setImageResource(selectedTask.getTaskType() == 1 ? R.drawable.ic_anchor_task_label : (selectedTask.getTaskType() == 2? R.drawable.ic_anchor_invite_label: R.drawable.ic_anchor_order_label));
            commissionView.setText("佣金￥" + DecimalUtils.getInstance().centsToYuanPlain(selectedTask.getCommissionAmount().longValue()));
            if (selectedTask.getCommissionRate() > 0) {
                commission2View.setVisibility(VISIBLE);
                commission2View.setText("提成" + selectedTask.getCommissionRate() / 100 + "%");
            } else {
                commission2View.setVisibility(GONE);
            }
        }
    }

    public void setYanYiObjInDetail(CanSelectLiveTaskBean obj) {
        setYanYiObj(obj);
        if (selectedTask == null) {
            // Only an empty selection gets the placeholder text; with a task, the content row is
            // already hidden.
            contentView.setText("未选择");
        }
        // Runs after setText, so the arrow stays removed even where the text watcher had drawn
        // one.
        setArrowVisible(contentView, false);
    }
}
