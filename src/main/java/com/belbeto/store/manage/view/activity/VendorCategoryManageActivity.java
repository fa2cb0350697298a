/*
 * Lets a shop manage its own product categories. It shows a list of the shop's categories, where
 * each row can be deleted, edited or moved to the top. It also has an add button and a row of
 * recommended tags that add a category in one tap. All requests go through the
 * VendorCategoryManagePresenter created in initListeners, and the results come back through the
 * VendorCategoryView callbacks and onRemoteDataCallBack. A successful add, edit or move reloads
 * the list from the presenter, while a deletion removes the row in place.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.VendorCategoryManageAdapter;
import com.belbeto.store.manage.entity.DataByDictValue;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.entity.dto.AddCategoryDto;
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity;
import com.belbeto.store.manage.view.presenter.VendorCategoryManagePresenter;
import com.belbeto.store.network.ListEty;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.account.AppSession;
import app.dialog2.AddEditCategoryDialog;
import app.dialog2.CommonTipDialog;
import app.dialog2.InputDialog;
import app.dialog2.MessageDialog;
import app.dialog2.RemarkDialog;
import store.manage.view.VendorCategoryView;
import app.util.AppUtils;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class VendorCategoryManageActivity extends StatusBarAct implements VendorCategoryView, OnItemChildClickListener {
    private VendorCategoryManagePresenter presenter;
    private VendorCategoryManageAdapter adapter;
    /**
     * Label of the first loaded category whose labelCategory is 1, or empty when there is none; it
     * is recomputed on every list load, cleared when that category is deleted, and passed to the
     * add/edit dialog.
     */
    private String primaryCategoryName;
    private TagFlowLayout tagFlowLayout;
    private RecyclerView recyclerView;
    private NestedScrollView nestedScrollView;
    /**
     * The last add/edit dialog shown, kept so onEmptyState can dismiss it once the save succeeds.
     */
    private AddEditCategoryDialog categoryDialog;
    /**
     * Stays null until the dictionary request answers, and until then the intro button shows
     * nothing.
     */
    private DataByDictValue dictValue;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("分类管理");
        initCategoryList();
        tagFlowLayout = findViewById(R.id.tfl_category_intro);
        nestedScrollView = findViewById(R.id.nsv_content);
    }


    private void initCategoryList() {
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VendorCategoryManageAdapter(100);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // Sets the count before any data has arrived; every later list change rewrites this text
        // from adapter.getItemCount().
        setViewText(R.id.tv_cate_count, getString(R.string.vendor_category_count, adapter.getItemCount() + ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_vendor_category_manage;
    }


    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        switch (what) {
            case 2004:
                // dictionary entry shown by the category intro dialog
                List list = ((ListEty) t).getData();
                // A null or empty result leaves any earlier dictValue in place.
                if (list != null && !list.isEmpty()) {
                    dictValue = (DataByDictValue) list.get(0);
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        // The presenter is assigned only here, and the click handlers and callbacks below all rely
        // on it being set.
        presenter = new VendorCategoryManagePresenter(this, lifecycle, this);
        presenter.loadVendorCategory();
        presenter.loadRecommendCategory();
        presenter.loadDataByDictValue("category_Description");
        AppUtils.setDebouncedClick(findViewById(R.id.tv_category_intro), this::onIntroClick);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.btn_add_cateory),this::onAddClick);
    }

    private void onIntroClick(View view) {
        showIntroDialog();
    }

    private void onAddClick(View view) {
        // A null bean and position -1 open the dialog empty, with category 0, in add mode.
        showCategoryDialog(null, -1, "add");
    }

    /**
     * Builds the request from the given values plus the session's shop id; the id argument is not
     * copied into the request.
     */
    private void addCategory(String label, String id, int clickSystem, int category) {
        AddCategoryDto categoryDto = new AddCategoryDto();
        categoryDto.setIsClickSystem(clickSystem);
        categoryDto.setLabelName(label);
        categoryDto.setShopId(AppSession.getInstance().getShopId());
        categoryDto.setLabelCategory(category);
        presenter.addCategory(categoryDto);
    }

    /**
     * Same request as addCategory, but it carries the id of the category being changed.
     */
    private void updateCategory(String label, String id, int clickSystem, int category) {
        AddCategoryDto categoryDto = new AddCategoryDto();
        categoryDto.setId(id);
        categoryDto.setIsClickSystem(clickSystem);
        categoryDto.setLabelName(label);
        categoryDto.setShopId(AppSession.getInstance().getShopId());
        categoryDto.setLabelCategory(category);
        presenter.updateCategory(categoryDto);
    }

    private void showRecommendTags(TagFlowLayout flowLayout, ArrayList<VendorCategoryBean> tags) {
        // The intro title is hidden when there are no tags, for example after showCategoryError
        // passes null.
        setViewVisibility(R.id.tv_cate_intro, tags == null || tags.size() == 0 ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<VendorCategoryBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, VendorCategoryBean bean) {
                View layout = getLayoutInflater().inflate(R.layout.item_category_recommend, flowLayout, false);
                TextView tvName = layout.findViewById(R.id.tv_name);
                tvName.setText(bean.getLabelName());
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tag adds it as a new category with clickSystem 1 and the tag's
                        // own labelCategory, then scrolls the page back to the top.
                        callAddCategory(VendorCategoryManageActivity.this, bean.getLabelName(), null, 1, bean.getLabelCategory());
                        getContentScroll(VendorCategoryManageActivity.this).smoothScrollTo(0, 0);
                    }
                });
                return layout;
            }
        });
    }

    private void showCategoryDialog(VendorCategoryBean bean, int position, String action) {
        String label = bean != null ? bean.getLabelName() : "";
        int category = bean != null ? bean.getLabelCategory() : 0;
        categoryDialog = AddEditCategoryDialog.newInstance(label, category, position, action, primaryCategoryName);
        categoryDialog.setListener(new AddEditCategoryDialog.OnCategoryListener() {
            @Override
            public void onAdd(String label, int category) {
                // Adds from this dialog are sent with clickSystem 1 and edits with 0.
                callAddCategory(VendorCategoryManageActivity.this, label, null, 1, category);
            }

            @Override
            public void onEdit(String label, int category) {
                // Edit mode is opened only from a list row, so bean is non-null here and supplies
                // the id.
                callUpdateCategory(VendorCategoryManageActivity.this, label, bean.getId(),0,category);
            }
        });
        categoryDialog.showAllowingStateLoss(getSupportFragmentManager());
    }

    private void showIntroDialog() {
        if (dictValue != null) {
            RemarkDialog.newInstance(dictValue.getDictLabel(), dictValue.getRemark()).show(getSupportFragmentManager());
        }
    }


    @Override
    public void showCategories(ArrayList<VendorCategoryBean> categories) {
        // Recommended categories fill the tag layout, not the shop list.
        showRecommendTags(tagFlowLayout, categories);
    }

    @Override
    public void showCategoryError(String msg) {
        // On failure the tags are cleared and their title hidden.
        showRecommendTags(tagFlowLayout, null);
    }



    /**
     * Removes the row at position instead of reloading the list, updates the count, swaps in the
     * empty view when the last row is gone, and then reloads the recommended tags.
     */
    @Override
    public void onCategorySelected(int position) {
        // This static flag is set after every successful delete, save and move-to-top on this
        // screen.
        JoinProductManagerActivity.needRefreshProduct = true;
        VendorCategoryBean itemBean = adapter.getItem(position);
        // Removing the category with labelCategory 1 leaves no such name to pass to the dialog.
        if (itemBean.getLabelCategory() == 1) {
            primaryCategoryName = "";
        }
        adapter.removeAt(position);
        setViewText(R.id.tv_cate_count, getString(R.string.vendor_category_count, adapter.getItemCount() + ""));
        showToast("删除分类成功");
        if (adapter.getItemCount() == 0) {
            setViewVisibility(R.id.tv_cate_empty, View.VISIBLE);
            setViewVisibility(R.id.recycleView, View.INVISIBLE);
            setViewVisibility(R.id.cate_manage_divider2, View.INVISIBLE);
        }
        presenter.loadRecommendCategory();
    }

    @Override
    public void showCategoryLoadError(String msg) {
        // Shows the message in a tip dialog with a single acknowledge button.
        CommonTipDialog.newInstance(msg, "删除失败", "", "我知道了").show(getSupportFragmentManager());
    }


    /**
     * A second add/edit flow using plain text input: position -1 means add and sets the matching
     * title, and any other position edits bean.
     */
    public void showEditCategoryDialog(VendorCategoryBean bean, int position) {
        InputDialog dialog = InputDialog.newInstanceWithHint(bean == null ? "" : bean.getLabelName(),
                position == -1 ? "添加分类" : "编辑分类", 10, "", "请输入10字以内的分类名称");
        dialog.setListener(new InputDialog.InputListener() {
            @Override
            public void onInput(String info) {
                if (position == -1) {
                    // Categories added here go out with clickSystem 0 and category 0, and the
                    // count text is refreshed from the adapter right after the request is issued.
                    callAddCategory(VendorCategoryManageActivity.this, info, "", 0, 0);
                    setViewText(R.id.tv_cate_count, getString(R.string.vendor_category_count, getAdapter(VendorCategoryManageActivity.this).getItemCount() + ""));
                    getContentScroll(VendorCategoryManageActivity.this).smoothScrollTo(0, 0);
                } else {
                    callUpdateCategory(VendorCategoryManageActivity.this, info, bean.getId(), 0,bean.getLabelCategory());
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void showCategorySaveError(String msg) {
        // Treats the failure as an empty shop list by clearing the rows, showing the empty view
        // and setting the count to 0.
        adapter.setNewInstance(null);
        setViewVisibility(R.id.tv_cate_empty, View.VISIBLE);
        setViewVisibility(R.id.recycleView, View.INVISIBLE);
        setViewVisibility(R.id.cate_manage_divider2, View.INVISIBLE);
        setViewText(R.id.tv_cate_count, getString(R.string.vendor_category_count, "0"));
    }

    @Override
    public void showCategoryDeleteError(String msg) {
        CommonTipDialog.newInstance(msg, "温馨提示", "", "我知道了").show(getSupportFragmentManager());
    }

    @Override
    public void onEmptyState(boolean save) {
        // save is true after an add and false after an edit; either way both lists are reloaded
        // and any open dialog is closed.
        showToast(save ? "添加分类成功" : "修改分类成功");
        presenter.loadVendorCategory();
        presenter.loadRecommendCategory();
        JoinProductManagerActivity.needRefreshProduct = true;
        if (categoryDialog != null) {
            categoryDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCategoryChanged() {
        JoinProductManagerActivity.needRefreshProduct = true;
        showToast("分类置顶成功");
        // Only the shop list is reloaded after moving a row to the top.
        presenter.loadVendorCategory();
    }

    @Override
    public void showCategoryTree(ArrayList<VendorCategoryBean> categories) {
        adapter.setNewInstance(categories);
        primaryCategoryName = "";
        // Takes the first match: for labels A(0), B(1), C(1) the name becomes B, and with no match
        // it stays empty.
        for (VendorCategoryBean category : categories) {
            if (category.getLabelCategory() == 1) {
                primaryCategoryName = category.getLabelName();
                break;
            }
        }
        setViewText(R.id.tv_cate_count, getString(R.string.vendor_category_count, adapter.getItemCount() + ""));
        // A successful load restores the list views even when categories is empty.
        setViewVisibility(R.id.tv_cate_empty, View.GONE);
        setViewVisibility(R.id.recycleView, View.VISIBLE);
        setViewVisibility(R.id.cate_manage_divider2, View.VISIBLE);
    }

    public void showDeleteCategoryDialog(VendorCategoryBean bean, int position) {
        // The right button confirms the delete; the left one only closes the dialog.
        MessageDialog dialog = MessageDialog.createWithButtons("该分类下商品会同时删除。", "确认删除 " + bean.getLabelName() + " 分类吗？", "取消", "确认");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                // The row position is passed to the presenter along with the category id.
                getPresenter(VendorCategoryManageActivity.this).deleteCategory(bean.getId(), position);
                dialog.dismiss();
            }
        });
        dialog.setLeftTextColor(ContextCompat.getColor(this, R.color.main));
        dialog.setRightTextColor(ContextCompat.getColor(this, R.color.gray3));
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Asks for confirmation before deleting. The adapter parameter shadows the
                // field, so this.adapter is used.
                showDeleteCategoryDialog(this.adapter.getItem(position), position);
                break;
            case R.id.tv_edit:
                showCategoryDialog(this.adapter.getItem(position), position, "edit");
                break;
            case R.id.tv_top:
                // Only the row's category id is sent for a move to the top.
                presenter.stickCategoryToTop(this.adapter.getItem(position).getId());
                break;
        }
    }

    /**
     * These static accessors let the anonymous listeners above reach private members through an
     * explicit activity reference.
     */
    public static void callAddCategory(VendorCategoryManageActivity activity, String name, String id, int clickSystem, int category) {
        activity.addCategory(name, id, clickSystem, category);
    }

    public static void callUpdateCategory(VendorCategoryManageActivity activity, String name, String id, int clickSystem, int category) {
        activity.updateCategory(name, id, clickSystem, category);
    }

    public static VendorCategoryManagePresenter getPresenter(VendorCategoryManageActivity activity) {
        return activity.presenter;
    }

    public static VendorCategoryManageAdapter getAdapter(VendorCategoryManageActivity activity) {
        return activity.adapter;
    }

    public static NestedScrollView getContentScroll(VendorCategoryManageActivity activity) {
        return activity.nestedScrollView;
    }
}
