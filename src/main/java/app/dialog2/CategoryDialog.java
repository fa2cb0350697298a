/*
 * Shows a bottom sheet listing ClassifyItem categories with one checked row, and sends the chosen
 * row's id and name to a registered callback when the confirm button is tapped. The constructor
 * stores the list, the title and the starting index, and initViews binds them to the adapter once
 * the view exists. Row taps move the check mark and update selectedPosition. onClick later reads
 * that index to build the callback arguments, so the list must hold an entry at that index before
 * confirm is tapped.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.CategoryAdapter;
import com.belbeto.store.manage.entity.ClassifyItem;

import app.toast.BaseDialog;

import java.util.List;

public class CategoryDialog extends BaseDialog implements OnItemClickListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    private TextView titleView;
    /**
     * Index into the adapter's data of the row that carries the check mark. It starts at the
     * constructor argument and is never checked against the list size.
     */
    public int selectedPosition = 0;
    public List<ClassifyItem> categories;
    private OnCategoryChosenListener listener;
    private String title;

    public CategoryDialog(int firstCategoryPosition, List<ClassifyItem> data,String title){
        selectedPosition = firstCategoryPosition;
        categories = data;
        this.title = title;
    }
    /**
     * Moves the single check mark: it clears the flag on the row at the old index, sets it on the
     * tapped row, and redraws only those two rows. Tapping the row that is already selected clears
     * and then resets the same item, so it stays checked.
     */
    private void onCategoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClassifyItem categoryData = categoryAdapter.getItem(position);
        ClassifyItem selectedData = categoryAdapter.getData().get(selectedPosition);
        //勾选狀態變化
        selectedData.setChecked(false);
        categoryData.setChecked(true);
        categoryAdapter.notifyItemChanged(selectedPosition);
        categoryAdapter.notifyItemChanged(position);
        selectedPosition = position;
    }

    public static CategoryDialog newInstance(int firstCategoryPosition, List<ClassifyItem> data, String title) {
        CategoryDialog dialog = new CategoryDialog(firstCategoryPosition,data,title);
        return dialog;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycleView);
        titleView = view.findViewById(com.vallevan.baselib.R.id.tvTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new CategoryAdapter(R.layout.item_category);
        categoryAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setList(categories);
        // This lambda is registered after the earlier call, so row taps go to onCategoryItemClick
        // and not to the empty onItemClick below.
        categoryAdapter.setOnItemClickListener((adapter, view1, position) -> onCategoryItemClick(adapter,view1,position));
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
        titleView.setText(title);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            dismiss();
        }else if (id==R.id.btn_sure){
            // Without a listener the dialog still closes, but nothing is reported.
            if (null!=listener){
                // Both values are read from the row at selectedPosition, which is the last row
                // tapped or the starting index if no row was tapped.
                listener.onCategoryChosen(categoryAdapter.getData().get(selectedPosition).getId(),categoryAdapter.getData().get(selectedPosition).getCategoryName());
            }
            dismiss();
        }
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.limit_buy_num_dialog_layout;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    public void setListener(OnCategoryChosenListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the confirmed category's id and display name. It is called once per confirm tap,
     * just before the dialog is dismissed.
     */
    public  interface OnCategoryChosenListener {
        void onCategoryChosen(String categoryId, String categoryName);
    }


    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }
}
