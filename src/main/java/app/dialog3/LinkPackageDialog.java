/*
 * Bottom sheet that lists linkable packages with check boxes above a separate list of unlinked
 * packages, and hands the checked ones back through LinkPackageListener. newInstance packs the
 * three lists into the fragment arguments, onCreate copies them into the public fields, and
 * initViews builds one adapter for each list. The linked adapter is given checkedList as its
 * selection. On confirm, checkedList is rebuilt from the check flags of the linked adapter's
 * current items before the listener is called.
 */
package app.dialog3;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.lifecircle.adapter.AdapterThemeDetail;
import com.belbeto.store.lifecircle.entity.LifeCirclePackageBean;

import app.toast.BaseDialog;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LinkPackageDialog extends BaseDialog {
    /**
     * The three lists are refilled in place in onCreate with clear and addAll, so the same list
     * objects are the ones later given to the adapters.
     */
    public List<LifeCirclePackageBean> linkedList = new ArrayList<>();
    public List<LifeCirclePackageBean> unlinkedList = new ArrayList<>();
    public List<LifeCirclePackageBean> checkedList = new ArrayList<>();
    /**
     * Only the linked-list adapter is kept in a field, because onConfirmClick reads the check
     * state from it; the unlinked list uses a local adapter.
     */
    public AdapterThemeDetail adapter;
    private LinkPackageListener listener;

    @Override
    public void initViews(View view) {
        setupLinkedList(view);
        setupUnlinkedList(view);

        AppUtils.setDebouncedClick(view.findViewById(R.id.ivClose), this::onCloseClick);
        AppUtils.setDebouncedClick(view.findViewById(com.vallevan.baselib.R.id.tv_confirm), this::onConfirmClick);
    }

    private void setupLinkedList(View rootView) {
        TextView emptyView = rootView.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycleView_link);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AdapterThemeDetail(R.layout.item_package_list_check, 50);
        // The empty-state message says there is no package to link and asks the user to change the
        // activity time.
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无可关联套餐，请修改活动时间", "");
        adapter.setListType("check");
        recyclerView.setAdapter(adapter);
        adapter.setSelectedList(checkedList);
        adapter.setList(linkedList);
        // Besides the adapter's own empty content, the separate tv_empty view is visible only when
        // linkedList is empty.
        if (linkedList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public interface LinkPackageListener {
        void onConfirm(List<LifeCirclePackageBean> selectedList);
    }

    /**
     * The casts require the caller's lists to be ArrayLists, or a ClassCastException is thrown;
     * the keys agreeList, disagreeList and selectAgreeList must match the ones read in onCreate.
     */
    public static LinkPackageDialog newInstance(List<LifeCirclePackageBean> linkedList, List<LifeCirclePackageBean> unlinkedList, List<LifeCirclePackageBean> checkedList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("agreeList", (ArrayList<? extends Parcelable>) linkedList);
        args.putParcelableArrayList("disagreeList", (ArrayList<? extends Parcelable>) unlinkedList);
        args.putParcelableArrayList("selectAgreeList", (ArrayList<? extends Parcelable>) checkedList);
        LinkPackageDialog fragment = new LinkPackageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The result holds only the current ticks; e.g. three rows with only the second ticked
        // give a one-item list.
        checkedList.clear();
        List<LifeCirclePackageBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                checkedList.add(data.get(i));
            }
        }
        // The listener must be set before confirm is tapped; it receives the same checkedList
        // instance the dialog keeps.
        listener.onConfirm(checkedList);
        dismiss();
    }

    public void setListener(LinkPackageListener listener) {
        this.listener = listener;
    }

    private void setupUnlinkedList(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycleView_unlink);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AdapterThemeDetail adapter = new AdapterThemeDetail(R.layout.item_package_list_check, 50);
        adapter.setListType("uncheck");
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无套餐", "");
        recyclerView.setAdapter(adapter);
        adapter.setList(unlinkedList);
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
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
        // Height is 80% of the display height, e.g. a 2000-pixel display gives 1600 pixels.
        return (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.8d);
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override  //参数在此接收
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must come from newInstance; each list is copied into the existing field
        // list rather than replacing it.
        List<LifeCirclePackageBean> linkedList = bundle.getParcelableArrayList("agreeList");
        List<LifeCirclePackageBean> unlinkedList = bundle.getParcelableArrayList("disagreeList");
        List<LifeCirclePackageBean> checkedList = bundle.getParcelableArrayList("selectAgreeList");
        this.linkedList.clear();
        this.linkedList.addAll(linkedList);
        this.unlinkedList.clear();
        this.unlinkedList.addAll(unlinkedList);
        this.checkedList.clear();
        this.checkedList.addAll(checkedList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_link_package_list;
    }
}
