/*
 * Two-level category picker shown at the bottom of the screen. Tapping a primary row rebuilds the
 * secondary list from that item's sub-categories and checks its first entry. Tapping a secondary
 * row moves the check mark, and selectCategory preselects both levels by id. primaryIndex and
 * secondaryIndex remember which rows are checked so the old row can be unchecked and redrawn.
 * oneId, oneName, twoId and twoName hold the current pick, which the confirm button passes to
 * CategoryListener.onConfirm. setPrimaryData and selectCategory use adapters created in
 * setupRecyclers, so initViews must have run before either is called.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.CategoryAdapter;
import com.belbeto.store.manage.entity.CategoryData;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.view.ColorTextView;

import app.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryDialog2 extends BaseDialog implements OnItemClickListener {
    // 二级分类数据
    private List<ClassifyItem> secondaryList = new ArrayList<>();
    // 一级分类列表
    private CategoryAdapter primaryAdapter;
    // 二级分类列表
    private CategoryAdapter secondaryAdapter;
    // 回调接口
    private CategoryListener callback;
    // 选中的一级分类位置
    private int primaryIndex;
    // 选中的二级分类位置
    private int secondaryIndex;
    // 一级分类 ID
    private String oneId;
    // 二级分类 ID
    private String twoId;
    // 一级分类名称
    private String oneName;
    // 二级分类名称
    private String twoName;
    // 二级分类列表视图
    private RecyclerView secondaryRecycler;

    /**
     * Builds both vertical lists with their own CategoryAdapter. Primary taps go to this dialog's
     * onItemClick, and secondary taps are handled inline below.
     */
    private void setupRecyclers() {
        // The primary RecyclerView is kept only as a local, since later updates go through
        // primaryAdapter alone.
        RecyclerView primaryRecycler = this.findViewById(R.id.recycleView);
        primaryRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.primaryAdapter = new CategoryAdapter(R.layout.item_category);
        this.primaryAdapter.setOnItemClickListener(this);
        primaryRecycler.setAdapter(this.primaryAdapter);
        this.secondaryRecycler = this.findViewById(R.id.recycleView_1);
        this.secondaryRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.secondaryAdapter = new CategoryAdapter(R.layout.item_category);
        this.secondaryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row at the old secondaryIndex is unchecked before the tapped row is checked, and
            // both rows are redrawn. Tapping the row that is already checked sets it false and
            // then true again, so it stays checked.
            ClassifyItem selectedItem = (ClassifyItem) CategoryDialog2.this.secondaryAdapter.getItem(position);
            CategoryDialog2.this.secondaryAdapter.getItem(CategoryDialog2.this.secondaryIndex).setChecked(false);
            selectedItem.setChecked(true);
            CategoryDialog2.this.secondaryAdapter.notifyItemChanged(CategoryDialog2.this.secondaryIndex);
            CategoryDialog2.this.secondaryAdapter.notifyItemChanged(position);
            // Only the secondary id and name change here; the primary pick made earlier is kept.
            CategoryDialog2.this.twoId = selectedItem.getId();
            CategoryDialog2.this.twoName = selectedItem.getCategoryName();
            CategoryDialog2.this.secondaryIndex = position;
        });
        this.secondaryRecycler.setAdapter(this.secondaryAdapter);
    }

    public void setCallback(CategoryListener callback) {
        this.callback = callback;
    }

    /**
     * Replaces the primary rows without touching the secondary list or the stored selection.
     */
    public void setPrimaryData(List<ClassifyItem> data) {
        this.primaryAdapter.setList(data);
    }

    // 构造
    public CategoryDialog2(@NonNull Context context) {
        this(context, R.style.CommonDialog1);
    }

    public CategoryDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    // 选中商品分类
    public void selectCategory(String primaryId, String secondaryId) {
        // If either id is empty, the current selection is left exactly as it is.
        if (TextUtils.isEmpty(primaryId) || TextUtils.isEmpty(secondaryId)) {
            return;
        }

        // If this pair is already selected, the method returns early, so the list is not rebuilt
        // and its scroll position is kept.
        if (TextUtils.equals(primaryId, oneId) && TextUtils.equals(secondaryId, twoId)) {
            return;
        }

        // The loop does not stop at a match. If several primary items share the id, each one
        // re-runs the block and the last one wins.
        for (ClassifyItem item : primaryAdapter.getData()) {
            if (TextUtils.equals(primaryId, item.getId())) {
                int index = primaryAdapter.getData().indexOf(item);
                oneId = item.getId();
                oneName = item.getCategoryName();
                secondaryList.clear();
                // If no sub-item matches secondaryId, the index stays 0. twoId then takes the
                // first entry's id, while no row carries the checked flag.
                secondaryIndex = 0;
                List<CategoryData> categoryData = item.getSecondaryVolist();
                if (categoryData != null) {
                    for (int i = 0; i < categoryData.size(); i++) {
                        CategoryData subItem = categoryData.get(i);
                        if (TextUtils.equals(subItem.getId(), secondaryId)) {
                            secondaryIndex = i;
                            // Sub-items are copied into fresh ClassifyItem rows, and only the row
                            // matching secondaryId starts checked.
                            secondaryList.add(new ClassifyItem(subItem.getId(), subItem.getCategoryName(), true));
                        } else {
                            secondaryList.add(new ClassifyItem(subItem.getId(), subItem.getCategoryName(), false));
                        }
                    }
                }

                if (!secondaryList.isEmpty()) {
                    twoId = secondaryList.get(secondaryIndex).getId();
                    twoName = secondaryList.get(secondaryIndex).getCategoryName();
                } else {
                    // Empty strings mark "no secondary pick", which the confirm branch turns into
                    // an onEmpty call.
                    twoId = "";
                    twoName = "";
                }

                // The adapter is handed the shared secondaryList field, which is cleared and
                // refilled on every rebuild.
                secondaryAdapter.setList(secondaryList);
                secondaryRecycler.scrollToPosition(0);

                // Bounds check, because primaryIndex starts at 0 and may not point at a row of the
                // current data.
                if (primaryIndex >= 0 && primaryIndex < primaryAdapter.getData().size()) {
                    ClassifyItem checkedItem = primaryAdapter.getData().get(primaryIndex);
                    checkedItem.setChecked(false);
                    primaryAdapter.notifyItemChanged(primaryIndex);
                }

                item.setChecked(true);
                primaryAdapter.notifyItemChanged(index);

                // Stored last so the next selection change can uncheck this row.
                primaryIndex = index;
            }
        }
    }

    // 初始化数据
    @Override
    public void initData() {
        super.initData();
        // Anchors the dialog to the bottom of the screen.
        this.setGravity(Gravity.BOTTOM);
        this.findViewById(R.id.iv_close).setOnClickListener(this);
        this.findViewById(R.id.fl_parent).setOnClickListener(this);
        this.findViewById(R.id.tv_sure).setOnClickListener(this);
        this.findViewById(R.id.ly_call).setOnClickListener(this);
        // 消费底部区域的点击
        this.findViewById(R.id.bottomParent).setOnClickListener(view -> {
        });
    }

    // 初始化视图
    @Override
    public void initViews() {
        super.initViews();
        ColorTextView helpTextView = this.findViewById(R.id.ly_call);
        // Shows the help text and colors its matching substring with R.color.red.
        helpTextView.applyColorById("找不到分类？联系客服400-000-0000", "400-000-0000", R.color.red);
        this.setupRecyclers();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewClick(int viewId) {
        if (viewId == R.id.iv_close) {
            dismiss();
        } else if (viewId == R.id.ly_call) {
            if (this.callback != null) {
                this.callback.onCallService();
            }
        } else if (viewId == R.id.tv_sure) {
            if (this.callback != null) {
                // With no secondary id, onEmpty is called and the early return keeps the dialog
                // open. With no callback at all, the dialog simply dismisses.
                if (TextUtils.isEmpty(twoId)) {
                    callback.onEmpty("请选择分类");
                    return;
                }
                // Argument order is primary name, primary id, secondary name, secondary id.
                this.callback.onConfirm(oneName, oneId, twoName, twoId);
            }
            this.dismiss();
        }
    }

    public int getLayoutId() {
        return R.layout.dialog_trade_category;
    }

    /**
     * Unlike selectCategory, a primary tap always checks the first secondary entry and resets
     * secondaryIndex to 0.
     */
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ClassifyItem item = primaryAdapter.getItem(position);
        oneId = item.getId();
        oneName = item.getCategoryName();
        secondaryList.clear();
        List<CategoryData> categoryData = item.getSecondaryVolist();

        if (categoryData != null) {
            for (CategoryData subItem : categoryData) {
                secondaryList.add(new ClassifyItem(subItem.getId(), subItem.getCategoryName(), false));
            }
        }
        secondaryIndex = 0;
        if (!secondaryList.isEmpty()) {
            secondaryList.get(secondaryIndex).setChecked(true);
            twoId = secondaryList.get(secondaryIndex).getId();
            twoName = secondaryList.get(secondaryIndex).getCategoryName();
        } else {
            twoId = "";
            twoName = "";
        }

        secondaryAdapter.setList(secondaryList);
        // Scrolls the new secondary list back to its top.
        secondaryRecycler.scrollToPosition(0);
        ((ClassifyItem) primaryAdapter.getData().get(primaryIndex)).setChecked(false);
        item.setChecked(true);
        // Both the old and the new primary rows are redrawn; when they are the same row, it is
        // unchecked and then checked again.
        primaryAdapter.notifyItemChanged(primaryIndex);
        primaryAdapter.notifyItemChanged(position);
        primaryIndex = position;
    }

    public interface CategoryListener {
        void onEmpty(String message);

        void onConfirm(String primaryName, String primaryId, String secondaryName, String secondaryId);

        void onCallService();
    }
}
