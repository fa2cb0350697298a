/*
 * Lists partner signings, each row showing shop, year and month, income and cooperation days. When
 * the role is not "提供" and the record has service entries, the row also holds a nested list bound
 * through PartnerServiceLongChildAdapter. Button taps in a nested row call the presenter to
 * confirm or evaluate that entry, then update the bean's status and refresh only that child row.
 * Any row tap, on the parent or on a nested entry, opens PartnerLongDetailActivity for the parent
 * record.
 */
package com.belbeto.store.partner.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.belbeto.store.partner.view.PartnerLongDetailActivity;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.DensityUtils;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.util.ListUtils;

import java.util.List;

public class PartnerServiceLongAdapter extends LoadMoreAdapter<PartnerServiceBean> implements OnItemClickListener {

    private PartnerPresenter presenter;
    /**
     * Role string from the caller: "提供" hides the nested list and shows the visit count and update
     * time, and "得到" selects detail mode 1.
     */
    private String role;

    public PartnerServiceLongAdapter(String mParam1, PartnerPresenter presenter) {
        super(R.layout.item_partner_service_long, 10);
        this.role = mParam1;
        this.presenter = presenter;
        // The adapter acts as its own item click listener; see onItemClick.
        setOnItemClickListener(this);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, PartnerServiceBean item) {

        // The nested list is hidden both when there are no records and for role "提供", whatever the
        // records hold.
        if (ListUtils.isEmpty(item.getServiceRecordList()) || TextUtils.equals(role, "提供")) {
            holder.setGone(R.id.layout_child, true);
        } else {
            holder.setGone(R.id.layout_child, false);
            RecyclerView recyclerView = holder.getView(R.id.recycler);
            // Passes the parent position so that taps on nested rows can open the parent's detail.
            bindChildRecycler(recyclerView, item, holder.getBindingAdapterPosition());
        }

        holder.setText(R.id.tv_year, item.getYeah());
        holder.setText(R.id.tv_month, item.getMonth());
        holder.setText(R.id.tv_shop, item.getShopName());
        holder.setText(R.id.tv_tag, item.getIsNowSign() == 1 ? "当前签约" : "历史签约");

        // The amount goes through NumberUtils.fenToYuanNonNegative before it gets the "￥" prefix.
        holder.setText(R.id.tv_amount, "￥" + NumberUtils.fenToYuanNonNegative(item.getIncomeAmount()));
        holder.setText(R.id.tv_day, "合作" + item.getCooperationDays() + "天");

        // The visit count and update time are filled and revealed only for role "提供".
        if (TextUtils.equals(role, "提供")) {
            holder.setGone(R.id.tv_number, false);
            holder.setGone(R.id.tv_time, false);
            holder.setText(R.id.tv_number, "累计上门服务" + item.getSize() + "次");
            holder.setText(R.id.tv_time, item.getUpdateTime());
        }
    }

    /**
     * 孩子列表
     */
    private void bindChildRecycler(RecyclerView recyclerView, PartnerServiceBean item, int pos) {
        List<PartnerServiceBean> list = item.getServiceRecordList();
        // A new layout manager and child adapter are created on every bind, so the nested list
        // always shows the records of the item now bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The record count is passed so the child adapter can number its rows from the count
        // downward.
        PartnerServiceLongChildAdapter adapter = new PartnerServiceLongChildAdapter(list.size());

        // A recycled RecyclerView keeps its decorations, so without this check each rebind would
        // add another divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new HLineItemDecoration(DensityUtils.dp2px(getContext(), 0.5f),
                    Color.parseColor("#E4E4E4"), HLineItemDecoration.LineType.Center));
        }
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onChildButtonClick(adapter1,view,position);
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onChildItemClick(pos, adapter1, view, position);
        });

        recyclerView.setAdapter(adapter);

        adapter.setList(list);
    }

    /**
     * Picks the presenter call from the button's current text, which
     * PartnerServiceLongChildAdapter sets from the record's status: "确认" for status 1 and "评价" for
     * status 2.
     */
    private void onChildButtonClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int positionChild) {
        PartnerServiceBean bean = (PartnerServiceBean) adapter.getItem(positionChild);
        if (view.getId() == R.id.button) {
            RTextView textView = (RTextView) view;
            if (TextUtils.equals(textView.getText(), "确认")) {// 1.待确认
                presenter.confirmCompleteService(false, bean.getServiceId(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        // On success the local bean moves to status 2 and only this child row is
                        // rebound, so its button then reads "评价" without reloading the parent
                        // list.
                        ToastUtils2.show(getContext(), "您已确认上门服务", 2);
                        //更改数据
                        bean.setServiceStatus(2);
                        //刷新下级
                        adapter.notifyItemChanged(positionChild);
                    }
                });
            }

            if (TextUtils.equals(textView.getText(), "评价")) {// 2.已完成未评价
                presenter.chooseRatingAndEvaluate(false, bean.getServiceId(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        // The callback value is cast to Integer and stored as the evaluation.
                        // Status 3 makes the child row show the rating instead of the button.
                        bean.setServiceStatus(3);
                        bean.setEvaluate((Integer) t);
                        //刷新下级
                        adapter.notifyItemChanged(positionChild);
                    }
                });
            }

        }
    }

    /**
     * Drops the child position and forwards the parent position, so tapping any nested entry opens
     * the same detail as tapping the parent row.
     */
    private void onChildItemClick(int positionParent , @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int positionChild) {
        onItemClick(adapter,view,positionParent);
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        PartnerServiceBean item = getItem(position);
        // Opens the detail with the record id, passing mode 1 for role "得到" and 2 for any other
        // role.
        PartnerLongDetailActivity.start(getContext(), item.getId(), TextUtils.equals(role, "得到") ? 1 : 2);
    }
}
