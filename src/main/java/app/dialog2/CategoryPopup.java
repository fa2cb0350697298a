/*
 * Drop-down popup that lists vendor categories and commits a choice only when the confirm button
 * is pressed. The adapter's action callback records a tentative index, id and name. setCategories
 * preselects the first entry, and selectCategory moves the highlight to a matching id. The sure
 * button copies pendingIndex into selectedIndex and passes the stored name and id to the listener.
 * toggle opens the popup under an anchor with a slide animation or closes it, and showAt resizes
 * the popup before toggling.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.JoinCategoryAdapter;
import com.belbeto.store.manage.entity.VendorCategoryBean;

import app.toast.ToastUtils2;

import java.util.List;

public class CategoryPopup extends PopupWindow implements View.OnClickListener {

    /**
     * This is only the initial height; showAt replaces it through setHeight without changing this
     * field.
     */
    private final int height;
    private Context context;
    public View contentView;
    private OnCategoryConfirmListener listener;
    /**
     * selectedIndex holds the committed choice and pendingIndex the tentative one. They differ
     * only between an adapter action and a confirm.
     */
    private int selectedIndex;
    private RecyclerView recyclerView;
    private String labelName;
    private String categoryId;
    private ConstraintLayout contentLayout;
    private JoinCategoryAdapter categoryAdapter;
    private int pendingIndex;

    public interface OnCategoryConfirmListener {
        void onConfirm(String name, String id);
    }

    /**
     * The views are built at construction time, so setCategories and selectCategory can be called
     * right away.
     */
    public CategoryPopup(Context context, int height, OnCategoryConfirmListener listener) {
        this.context = context;
        this.height = height;
        this.listener = listener;
        initView();
    }

    private void initRecyclerView() {
        recyclerView = contentView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        categoryAdapter = new JoinCategoryAdapter();
        categoryAdapter.setOnActionListener((action, bean) -> {
            this.onCategorySelected(action, bean);
        });
        recyclerView.setAdapter(categoryAdapter);
        // Starting at -1 means no row is highlighted until selectCategory sets a position.
        categoryAdapter.setSelectedPosition(-1);
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.self_category_popup_layout, null);
        // The panel looked up here is the view that toggle animates, apart from the root view.
        contentLayout = contentView.findViewById(com.lxj.xpopup.R.id.content);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_sure).setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        initRecyclerView();
        setContentView(contentView);
        // Color 0 gives a fully transparent background. Together with outside-touchable and
        // focusable, this lets touches outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        // A click on the root view dismisses the popup. Children with their own click listeners
        // consume their clicks, so those clicks do not reach this handler.
        contentView.setOnClickListener(this::onBackgroundClick);

    }

    /**
     * The adapter's action value is stored directly as pendingIndex, so it is treated as a row
     * position.
     */
    private void onCategorySelected(int action, VendorCategoryBean bean) {
        this.pendingIndex = action;
        this.categoryId = bean.getId();
        this.labelName = bean.getLabelName();
    }

    private void onBackgroundClick(View v) {
        dismiss();
    }

    private void setSelectedStyle(TextView itemView, TextView lineView) {
        itemView.setTextColor(ContextCompat.getColor(context, R.color.red));
        lineView.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty list makes its first entry both committed and pending, with its id and name
     * prefilled, so confirming without a tap returns that entry. A null or empty list sets both
     * indices to -1 but leaves categoryId and labelName as they were.
     */
    public void setCategories(List<VendorCategoryBean> categories) {

        if (categories != null && !categories.isEmpty()) {
            selectedIndex = 0;
            this.pendingIndex = 0;
            categoryId = categories.get(0).getId();
            labelName = categories.get(0).getLabelName();
        } else {
            selectedIndex = -1;
            pendingIndex = -1;
        }
        categoryAdapter.setList(categories);

    }

    /**
     * Linear search by id. For example, ids a, b, c with cid "b" set index 1. An empty or unknown
     * cid changes nothing and just re-applies the current selectedIndex to the adapter.
     */
    public void selectCategory(String cid) {
        List<VendorCategoryBean> categories = categoryAdapter.getData();
        if (!TextUtils.isEmpty(cid) && !categories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                if (TextUtils.equals(cid, categories.get(i).getId())) {
                    this.categoryId = cid;
                    this.labelName = categories.get(i).getLabelName();
                    selectedIndex = i;
                    this.pendingIndex = i;
                    break;
                }
            }
        }
        categoryAdapter.setSelectedPosition(selectedIndex);
    }


    public void toggle(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
            DialogSlideAnim.animateSlide(true, contentView, contentLayout, null, 0);
        } else {
            dismiss();
        }
    }

    public void showAt(View anchor, int menuHeight) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(menuHeight);
        toggle(anchor);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            // Without a listener the sure button does nothing. With one, an empty categoryId shows
            // a toast and keeps the popup open.
            if (listener != null) {
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtils2.show(context, "请选择店内分类", 2);
                    return;
                }
                selectedIndex = pendingIndex;
                listener.onConfirm(labelName, categoryId);
                dismiss();
            }
        } else {
            v.getId();
        }
    }
}
