/*
 * Drop-down popup for a two-level category choice: the primary list is filled from the categories
 * given to the constructor, and picking a primary item rebuilds the secondary list from that
 * item's getSecondaryVolist entries. The click handlers and selectCategory write the same shared
 * state: the checked index, id and name for each level, and the secondaryItems list handed to the
 * secondary adapter. The confirm button passes both chosen names and ids to the listener and
 * closes the popup, but refuses with a toast while no secondary id is set. show toggles, so
 * calling it on an open popup closes it.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.belbeto.store.view.ColorTextView;

import app.toast.ToastUtils2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopup2 extends PopupWindow implements OnItemClickListener, View.OnClickListener {
    /**
     * Fixed at construction and applied in initView; showWithHeight can change the window height
     * later, but this field keeps the constructor value.
     */
    private final int popupHeight;
    private ConstraintLayout contentLayout;
    private Context context;
    /**
     * Rebuilt in place (cleared, then refilled) on each primary selection and by selectCategory,
     * then handed to the secondary adapter each time.
     */
    public  List<ClassifyItem> secondaryItems = new ArrayList<>();
    public List<ClassifyItem> categories;
    private RecyclerView primaryList, secondaryList;
    private CategoryAdapter primaryAdapter;
    private CategoryAdapter secondaryAdapter;
    private CategorySelectListener listener;
    private String primaryId, primaryName, secondaryId, secondaryName;
    /**
     * Positions of the currently checked rows; both start at 0, so before any selection the first
     * row of each list is the one unchecked on the next tap.
     */
    private int primaryIndex, secondaryIndex;
    private TextView tvOne, tvTwo, lineOne, lineTwo;

    /**
     * Fields are assigned before initView because it reads popupHeight and categories while
     * building the window.
     */
    public CategoryPopup2(Context context, List<ClassifyItem> classifyItemList, int popupHeight, CategorySelectListener listener) {
        this.context = context;
        this.categories = classifyItemList;
        this.popupHeight = popupHeight;
        this.listener = listener;
        initView();
    }

    public View rootView;

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.category_popup_layout, null);
        contentLayout = rootView.findViewById(R.id.content);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_sure).setOnClickListener(this);
        lineOne = rootView.findViewById(R.id.line_one);
        lineTwo = rootView.findViewById(R.id.line_two);
        tvOne = rootView.findViewById(R.id.tv_one);
        tvTwo = rootView.findViewById(R.id.tv_two);
        ColorTextView colorTextView = rootView.findViewById(R.id.ly);
        colorTextView.applyColorById("找不到分类？联系客服400-0000-000", "400-0000-000", R.color.red);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        colorTextView.setOnClickListener(this);
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(popupHeight);
        // The lists are set up before setContentView, so the content is attached with its adapters
        // already in place.
        initLists();
        setContentView(rootView);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the window or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // Any tap that reaches the root view itself closes the popup.
        rootView.setOnClickListener(this::onRootClick);
    }


    private void initLists() {
        // 一级
        primaryList = rootView.findViewById(R.id.recycleView);
        primaryList.setLayoutManager(new LinearLayoutManager(context));
        primaryAdapter = new CategoryAdapter(R.layout.item_category);
        primaryAdapter.setOnItemClickListener(this);
        primaryList.setAdapter(primaryAdapter);

        // 二级
        secondaryList = rootView.findViewById(R.id.recycleView_1);
        secondaryList.setLayoutManager(new LinearLayoutManager(context));
        secondaryAdapter = new CategoryAdapter(R.layout.item_category);
        // Secondary rows get their own handler, so onItemClick only ever serves the primary list.
        secondaryAdapter.setOnItemClickListener(this::onSecondaryItemClick);
        secondaryList.setAdapter(secondaryAdapter);

        // Only the primary list is filled here; the secondary list stays empty until a primary
        // item is picked or selectCategory runs.
        primaryAdapter.setList(categories);
    }

    /**
     * Moves the check mark from the row at the stored secondaryIndex to the tapped row, refreshes
     * both, and records the tapped item's id and name. Tapping the row that is already checked
     * unchecks and rechecks the same item, so it stays checked.
     */
    private void onSecondaryItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ClassifyItem item = secondaryAdapter.getItem(position);
        secondaryAdapter.getItem(secondaryIndex).setChecked(false);
        item.setChecked(true);
        secondaryAdapter.notifyItemChanged(secondaryIndex);
        secondaryAdapter.notifyItemChanged(position);
        secondaryId = item.getId();
        secondaryName = item.getCategoryName();
        secondaryIndex = position;
    }

    private void onRootClick(View view) {
        dismiss();
    }

    private void selectTab(TextView unselected, TextView selected) {
        tvOne.setTextColor(ContextCompat.getColor(context, R.color.gray3));
        tvTwo.setTextColor(ContextCompat.getColor(context, R.color.gray3));
        lineOne.setVisibility(View.INVISIBLE);
        lineTwo.setVisibility(View.INVISIBLE);
        unselected.setTextColor(ContextCompat.getColor(context, R.color.red));
        selected.setVisibility(View.VISIBLE);
    }

    /**
     * Preselects the primary item whose id is pid and, among its sub-categories, the one whose id
     * is cid. For example, with sub-items a, b, c and cid equal to b's id, secondaryIndex becomes
     * 1, only b is checked, and secondaryId and secondaryName come from b. When cid matches none,
     * secondaryIndex stays 0, so the first sub-item's id and name are recorded while no row is
     * marked checked.
     */
    public void selectCategory(String pid, String cid) {
        // Both ids are required; an empty or null one leaves the current selection untouched.
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(cid)) return;
        // Skips the rebuild when the same pair is already selected.
        if (TextUtils.equals(pid, primaryId) && TextUtils.equals(cid, secondaryId)) return;

        for (ClassifyItem item : primaryAdapter.getData()) {
            if (TextUtils.equals(pid, item.getId())) {
                int index = primaryAdapter.getData().indexOf(item);
                primaryId = item.getId();
                primaryName = item.getCategoryName();

                secondaryItems.clear();
                secondaryIndex = 0;
                List<CategoryData> subList = item.getSecondaryVolist();

                if (subList != null) {
                    for (int i = 0; i < subList.size(); i++) {
                        CategoryData sub = subList.get(i);
                        if (TextUtils.equals(sub.getId(), cid)) {
                            secondaryIndex = i;
                            secondaryItems.add(new ClassifyItem(sub.getId(), sub.getCategoryName(), true));
                        } else {
                            secondaryItems.add(new ClassifyItem(sub.getId(), sub.getCategoryName(), false));
                        }
                    }
                }

                if (!secondaryItems.isEmpty()) {
                    secondaryId = secondaryItems.get(secondaryIndex).getId();
                    secondaryName = secondaryItems.get(secondaryIndex).getCategoryName();
                } else {
                    secondaryId = "";
                    secondaryName = "";
                }

                secondaryAdapter.setList(secondaryItems);
                secondaryList.scrollToPosition(secondaryIndex);

                // The stored index is checked against the current primary data before it is used
                // to uncheck the old row.
                if (primaryIndex >= 0 && primaryIndex < primaryAdapter.getData().size()) {
                    primaryAdapter.getData().get(primaryIndex).setChecked(false);
                    primaryAdapter.notifyItemChanged(primaryIndex);
                }
                item.setChecked(true);
                primaryAdapter.notifyItemChanged(index);
                primaryIndex = index;
            }
        }
    }

    /**
     * Opens below the anchor and runs the slide-in animation, or closes the popup when it is
     * already showing.
     */
    public void show(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
            DialogSlideAnim.animateSlide(true, rootView, contentLayout, null, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Width and height are reset before show, so on a popup that is already open this call closes
     * it.
     */
    public void showWithHeight(View anchor, int height) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        show(anchor);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            // With no listener set, the confirm button does nothing and the popup stays open.
            if (listener != null) {
                // An empty secondaryId means no selection has been made yet or the chosen primary
                // item has no sub-categories; confirm is refused and the popup stays open.
                if (TextUtils.isEmpty(secondaryId)) {
                    ToastUtils2.show(context, "请选择分类", 2);
                    return;
                }
                listener.onCategorySelected(primaryName, primaryId, secondaryName, secondaryId);
                dismiss();
            }
        } else if (v.getId() == R.id.tv_one) {
            // 一级标签点击不做处理
        } else if (v.getId() == R.id.ly) {
            // Dials the same number shown in the text set in initView.
            AppUtils.dialPhone(context, "400-0000-000");
        }
    }

    /**
     * Primary row tap: rebuilds secondaryItems from the tapped item's sub-categories, checks the
     * first one and records its id and name; with no sub-categories both are set to empty strings,
     * which makes confirm refuse. The old primary row is unchecked and both rows are refreshed.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // 一级列表点击
        ClassifyItem item = primaryAdapter.getItem(position);
        primaryId = item.getId();
        primaryName = item.getCategoryName();

        secondaryItems.clear();
        List<CategoryData> subList = item.getSecondaryVolist();
        if (subList != null) {
            for (CategoryData sub : subList) {
                secondaryItems.add(new ClassifyItem(sub.getId(), sub.getCategoryName(), false));
            }
        }

        secondaryIndex = 0;
        if (!secondaryItems.isEmpty()) {
            secondaryItems.get(secondaryIndex).setChecked(true);
            secondaryId = secondaryItems.get(secondaryIndex).getId();
            secondaryName = secondaryItems.get(secondaryIndex).getCategoryName();
        } else {
            secondaryId = "";
            secondaryName = "";
        }

        secondaryAdapter.setList(secondaryItems);
        secondaryList.scrollToPosition(0);

        // primaryIndex still points at the previous row here, so it is updated only after that row
        // has been unchecked and refreshed.
        primaryAdapter.getData().get(primaryIndex).setChecked(false);
        item.setChecked(true);
        primaryAdapter.notifyItemChanged(primaryIndex);
        primaryAdapter.notifyItemChanged(position);
        primaryIndex = position;
    }

    /**
     * Receives the chosen primary name and id, followed by the secondary name and id.
     */
    public interface CategorySelectListener {
        void onCategorySelected(String pName, String pid, String cName, String cid);
    }
}
