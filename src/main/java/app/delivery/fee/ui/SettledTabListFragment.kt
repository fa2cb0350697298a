/*
 * Shows a paged, pull-to-refresh list of offline settlement orders for a chosen day range or month
 * range. Pages are requested through PayAtStorePresenter.settleOffline, and results come back to
 * onRemoteDataCallBack under code 80. The arguments set by newInstance decide two things: the list
 * styling (type) and which settleStatus is queried (orderListType). The query range starts as
 * today and is replaced whenever the date-range dialog returns a result. A new range, a refresh or
 * the first resume restarts at page 1, while load-more requests the adapter's current pageIndex.
 */
package app.delivery.fee.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belbeto.store.R
import com.belbeto.store.databinding.FragTabSettleListBinding
import com.belbeto.store.home.view.OrderPresent
import com.belbeto.store.manage.adapter.SettleTabListAdapter
import com.belbeto.store.manage.entity.SettleOrderBean
import com.belbeto.store.manage.entity.SettleResultBean
import com.belbeto.store.manage.view.presenter.PayAtStorePresenter
import com.belbeto.store.network.IPresenterListener
import app.account.BaseDBFragment
import app.dialog2.DateRangeDialog
import app.dialog2.SettledDetailDialog
import app.guide.DividerItemDecoration
import app.toast.DateUtils2
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonObject
import java.util.Date

class SettledTabListFragment : BaseDBFragment<FragTabSettleListBinding>(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener, IPresenterListener {

    /**
     * A value of 1 adds a divider decoration and switches the list background on each response;
     * any other value gives a flat grey background.
     */
    var type = 1
    /**
     * A value of 3 requests settleStatus 1; every other value requests settleStatus 0.
     */
    var orderListType = 1

    //  0、月 其他、日
    var timeSelectType = 1
    var adapter : SettleTabListAdapter? = null
    private var orderPresent: OrderPresent? = null
    private var payAtStorePresenter: PayAtStorePresenter? = null
    val timestamp: String = "yyyy-MM-dd HH:mm:ss"
    /**
     * Both bounds start at today's start and end from DateUtils2 and are sent as beginTime and
     * endTime; if either is null, that property is left out of the request.
     */
    private var queryStartTime: String? = DateUtils2.getInstance().todayStart
    private var queryEndTime: String? = DateUtils2.getInstance().todayEnd
    override fun getLayout(): Any {
        return R.layout.frag_tab_settle_list
    }

    /**
     * Both presenters take this fragment as their listener, so their responses arrive in
     * onRemoteDataCallBack; the filter label starts as today's date in the yyyy年MM月dd日 pattern.
     */
    override fun initViews(view: View?) {
        super.initViews(view)
        orderPresent = OrderPresent(context, lifecycle, this)
        payAtStorePresenter = PayAtStorePresenter(context, lifecycle, this)
        // Throws if the fragment was built without the arguments that newInstance puts in.
        type = arguments!!.getInt("type")
        orderListType = arguments!!.getInt("orderListType")
        if (binding != null) {
            binding?.tvFiltTime?.setOnClickListener(this)

            initRecycleView()

            val mills = Date().time
            val tf = DateUtils2.getInstance().formatMillis(mills, "yyyy年MM月dd日").toString()
            binding?.tvFiltTime?.setText(tf)
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tv_filt_time -> {
                // Passing false shows the up arrow while the dialog is open; onResult and onClose
                // both pass true to restore the down arrow.
                updateTvFiltTime(false)
                val dialog = DateRangeDialog(requireContext())
                // 是否是月模式
                dialog.applyMode(timeSelectType == 0)
                dialog.setResultListener(object : DateRangeDialog.OnDateRangeListener {
                    override fun onResult(s: String?, e: String?, mode: Int) {
                        timeSelectType = mode
                        updateTvFiltTime(true)
                        if (timeSelectType == 0) { //月模式
                            binding?.tvFiltTime?.text = s.toString()
                        } else { // 日模式
                            // In day mode, one date is shown when start equals end; otherwise both
                            // are joined with a dash, for example 2024年01月01日-2024年01月05日.
                            if (s == e) { // 同一开始结束时间
                                binding?.tvFiltTime?.text = s.toString()
                            } else {
                                binding?.tvFiltTime?.text = s.toString() + "-" + e.toString()
                            }
                        }
                        // Month mode runs from the first month through the end of month e, parsed
                        // with yyyy年MM月; day mode runs from the start of day s to the end of day
                        // e. getData(true) then reloads from page 1.
                        if (timeSelectType == 0) {
                            queryStartTime =
                                DateUtils2.getInstance().chineseMonthToDateTime(s)
                            queryEndTime =
                                DateUtils2.getInstance().getMonthEndDateTime(e, "yyyy年MM月")
                        } else {
                            queryStartTime = DateUtils2.getInstance().chineseDateToDateTime(s)
                            queryEndTime = DateUtils2.getInstance().getDayEndString(e, "yyyy年MM月dd日")
                        }
                        getData(true)
                    }

                    override fun onClose() {
                        updateTvFiltTime(true)
                    }
                })
                dialog.show()
            }

        }
    }

    /**
     * setCompoundDrawables draws using each drawable's bounds, so the bounds are set from the
     * intrinsic size first; true selects the down icon and false the up icon.
     */
    private fun updateTvFiltTime(isDown: Boolean) {
        val drawableOff: Drawable? =
            context?.getResources()?.getDrawable(R.drawable.icon_down_48)
        val drawable: Drawable? = if (isDown) {
            context?.getResources()?.getDrawable(R.drawable.icon_down_48)
        } else {
            context?.getResources()?.getDrawable(R.drawable.icon_up_48)
        }
        drawable?.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        binding?.tvFiltTime?.setCompoundDrawables(null, null, drawable, null)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a SettleOrderBean; the tapped order opens in a
        // detail dialog tagged with that dialog's class name.
        val data = adapter.data[position] as SettleOrderBean
        var dialog = SettledDetailDialog()
        dialog.setSettleOrder(data)
        dialog.show(childFragmentManager, SettledDetailDialog::class.java.simpleName)
    }

    /**
     * Child-view clicks are registered in initRecycleView but do nothing here.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    private fun initRecycleView() {
        if (binding == null) {
            return
        }
        // The adapter must exist before getData runs, because getData dereferences it with !!;
        // this method only runs when binding is non-null.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        if (type == 1){
            binding?.recyclerView?.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    1,
                    R.drawable.shape_pure_f5f5f5_1dp,
                    com.vallevan.baselib.R.color.color_f5f5f5,
                    SizeUtils.dp2px(72f)
                )
            )
        }else{
            binding?.recyclerView?.setBackgroundResource( com.vallevan.baselib.R.color.color_f5f5f5)
        }
        adapter = SettleTabListAdapter(10)
        binding?.recyclerView?.adapter = adapter
        adapter?.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据")
        adapter?.loadMoreHelper?.setOnLoadMoreListener(this)
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        //设置刷新
        binding?.swipe?.setOnRefreshListener(this)
    }

    override fun onFirstResume() {
        getData(true)
    }

    /**
     * With init true, pageIndex is reset to 1, so a refresh sends pageNum 1 together with the
     * adapter's pageSize; load-more sends whatever pageIndex the adapter currently holds.
     */
    private fun getData(init: Boolean) {
        if (init) {
            adapter?.pageIndex = 1
        }
        val params = JsonObject()
        params.addProperty("pageNum", adapter!!.pageIndex)
        params.addProperty("pageSize", adapter!!.pageSize)
        queryStartTime?.let {
            params.addProperty("beginTime", it)
        }
        queryEndTime?.let {
            params.addProperty("endTime", it)
        }

        if (orderListType == 3) {
            params.addProperty("settleStatus", 1)
        } else {
            params.addProperty("settleStatus", 0)
        }
        payAtStorePresenter?.settleOffline(params)
    }

    override fun onLoadMore() {
        getData(false)
    }

    override fun onRefresh() {
        getData(true)
    }

    override fun onRemoteDataCallBack(what: Int, t: Any?) {

        // Only code 80, the offline payment list, is handled; every other code is ignored.
        when (what) {
            //线下支付列表
            80 -> {
                updateSettleList(what, t)
            }
            else -> {
            }
        }
    }

    /**
     * description ：更新线下收款列表
     */
    private fun updateSettleList(what: Int, t: Any?) {
        if (adapter == null) {
            return
        }
        //通知数据加载完毕
        binding?.swipe?.isRefreshing = false
        if (t == null) {
            return
        }
        val resultBean = t as SettleResultBean
        // A response without a page returns here, before the total label is updated or anything is
        // posted on the bus.
        val page  = resultBean.page?: return
        updateActualSumView(resultBean.listPrice) // 更新累计金额
        // Other listeners receive the whole result on the updateSettleTopData channel.
        LiveEventBus.get<SettleResultBean>("updateSettleTopData").post(resultBean)
        val list: MutableList<SettleOrderBean> = page.list ?: ArrayList()
        if (type == 1) {
            // An empty first page makes the background transparent so the empty view shows; any
            // other page gets the white rounded shape.
            if ((page.getList() == null || page.getList().isEmpty()) && adapter!!.pageIndex == 1) {
                binding?.recyclerView?.setBackgroundResource( R.color.transparent)
            }else{
                binding?.recyclerView?.setBackgroundResource( R.drawable.shape_pure_ffffff_4dp)
            }
        }
        // Every order is tagged type 3, matching the 3 passed to setPageData.
        for (orderBean in list) {
            orderBean.type = 3
        }
        adapter?.setPageData(list, page.isHasNextPage, 3)
    }

    /**
     * description ：更新累计金额
     */
    private fun updateActualSumView(listPrice: String?) {
        binding?.tvTotalMoney?.text = "累计金额 ¥" + listPrice
    }

    companion object {
        /**
         * This is the factory that supplies the type and orderListType arguments that initViews
         * reads with !!.
         */
        fun newInstance(type: Int, orderListType: Int): SettledTabListFragment {
            val fragment = SettledTabListFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("orderListType", orderListType)
            fragment.setArguments(args)
            return fragment
        }
    }
}
