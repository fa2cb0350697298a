/*
 * Drop-down popup for choosing a two-level category. A single RecyclerView and CategoryAdapter
 * serve both levels, and chooseOne tells which level is shown. A first-level tap swaps in that
 * item's children and highlights the second tab; a second-level tap moves the check mark. The
 * chosen IDs and names stay in fields until confirm passes them to the ISelectedListener given to
 * the constructor, and tapping the first tab goes back and re-marks the earlier pick.
 */
package com.belbeto.store.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.CategoryAdapter;
import com.belbeto.store.manage.entity.CategoryData;
import com.belbeto.store.manage.entity.ClassifyItem;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class CategoryWindow extends PopupWindow implements OnItemClickListener, View.OnClickListener {
    private Context activity;
    View contentView;
    /**
     * initView applies this height, so it must be assigned before initView runs, as the
     * constructor does.
     */
    private final int height;
    List<ClassifyItem> data;
    /**
     * One list is reused for every second-level level: it is cleared and refilled, and the adapter
     * is handed this same instance each time.
     */
    List<ClassifyItem> secondData = new ArrayList<>();
    private boolean chooseOne = true;
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    private String oneCategoryId, twoCategoryId;
    private String oneCategory, twoCategory;
    /**
     * Position of the checked second-level row, used to clear its mark on the next pick. It is 0
     * before any pick.
     */
    private int twoCategoryPosition;
    private ISelectedListener listener;

    public CategoryWindow(Context context, List<ClassifyItem> list, int height, ISelectedListener iSelectedListener) {
        super();
        this.activity = context;
        this.data = list;
        this.height = height;
        this.listener = iSelectedListener;
        initView();
    }

    private ConstraintLayout content;

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.category_popup_layout, null);
        content = contentView.findViewById(R.id.content);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_sure).setOnClickListener(this);
        line_one = contentView.findViewById(R.id.line_one);
        line_two = contentView.findViewById(R.id.line_two);
        tv_one = contentView.findViewById(R.id.tv_one);
        tv_two = contentView.findViewById(R.id.tv_two);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        //设置窗口的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置窗口的高度
        this.setHeight(height);

        // initRecycler loads the first-level list at once, so the popup opens on level one.
        initRecycler();
        //设置窗口的内容页面
        this.setContentView(contentView);
        //设置窗口的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外部是否可关闭
        this.setOutsideTouchable(true);
        //设置窗口是否可以获取焦点
        this.setFocusable(true);
        // A tap on the root view that no child handles closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // setColor touches all four tab views, so they must be looked up before this call.
        setColor(tv_one, line_one);
    }

    private void initRecycler() {
        recyclerView = contentView.findViewById(R.id.recycleView);
        LinearLayoutManager mgr = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mgr);
        adapter = new CategoryAdapter(R.layout.item_category);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setList(data);
    }

    public void showPopupWindow(View parent) {
        // Acts as a toggle: calling it again while the popup is showing closes it. The entry
        // animation runs on the inner content after the window is shown.
        if (!this.isShowing()) {
            showAsDropDown(parent);
            AnimationUtil.createAnimation(true, contentView, content, null, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ClassifyItem item = this.adapter.getItem(position);
        if (chooseOne) {
            chooseOne = false;
            oneCategoryId = item.getId();
            oneCategory = item.getCategoryName();
            // a new second-level list starts without a selection
            twoCategoryPosition = 0;
            twoCategoryId = null;
            twoCategory = null;
            secondData.clear();
            // getSecondaryVolist must not return null, or the loop throws. Each child becomes a
            // new, unchecked ClassifyItem.
            List<CategoryData> secondaryVolist = item.getSecondaryVolist();
            for (CategoryData categoryData : secondaryVolist) {
                secondData.add(new ClassifyItem(categoryData.getId(), categoryData.getCategoryName(), false));
            }
            this.adapter.setList(secondData);
            // The new list starts at the top instead of keeping the first level's scroll offset.
            recyclerView.scrollToPosition(0);
            setColor(tv_two, line_two);
        } else {
            // The old mark is cleared first so that only one row stays checked. On the first pick
            // in a new list this clears row 0, which is already unchecked.
            this.adapter.getItem(twoCategoryPosition).setChecked(false);
            item.setChecked(true);
            // Only the two rows whose state changed are rebound, not the whole list.
            this.adapter.notifyItemChanged(twoCategoryPosition);
            this.adapter.notifyItemChanged(position);
            twoCategoryId = item.getId();
            twoCategory = item.getCategoryName();
            twoCategoryPosition = position;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            // With no listener, the confirm button does nothing and does not close the popup.
            if (listener != null) {
                // A second-level pick is required. twoCategoryId is reset on every first-level
                // tap, so changing the first level forces a new second-level choice.
                if (TextUtils.isEmpty(twoCategoryId)) {
                    ToastUtils2.show(activity, "请选择分类", 2);
                    return;
                }
                listener.select(oneCategory, oneCategoryId, twoCategory, twoCategoryId);
                dismiss();
            }
        } else if (v.getId() == R.id.tv_one) {
            chooseOne = true;
            setColor(tv_one, line_one);
            // Re-marks the first-level row whose ID matches the earlier pick and scrolls to it.
            // With no earlier pick, no row is checked and the list scrolls to 0. Because chooseOne
            // is now true, the next row tap counts as a first-level pick again.
            int index = 0;
            for (int i = 0; i < data.size(); i++) {
                ClassifyItem classifyItem = data.get(i);
                classifyItem.setChecked(false);
                if (TextUtils.equals(classifyItem.getId(), oneCategoryId)) {
                    classifyItem.setChecked(true);
                    index = i;
                }
            }
            adapter.setList(data);
            recyclerView.scrollToPosition(index);
        }
    }

    public interface ISelectedListener {
        void select(String oneCategory, String oneCategoryId, String twoCategory, String twoCategoryId);
    }

    private TextView line_one, line_two;
    private TextView tv_one, tv_two;

    /**
     * Resets both tabs to gray with hidden underlines, then highlights only the given pair, so
     * exactly one tab looks active.
     */
    private void setColor(TextView tv, TextView line) {
        tv_one.setTextColor(ContextCompat.getColor(activity, R.color.gray3));
        tv_two.setTextColor(ContextCompat.getColor(activity, R.color.gray3));
        line_one.setVisibility(View.INVISIBLE);
        line_two.setVisibility(View.INVISIBLE);
        tv.setTextColor(ContextCompat.getColor(activity, R.color.red));
        line.setVisibility(View.VISIBLE);
    }
}
