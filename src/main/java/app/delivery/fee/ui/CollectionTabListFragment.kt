/*
 * Shows a paged list of payment or refund records for a chosen date range, with the range total
 * shown above the list. `initView` reads the fragment arguments, creates the presenters and sets
 * up the list. Refresh, load-more and each new date range all go through `getData`, which sends
 * the adapter's paging values and the current range to `PayAtStorePresenter`. Results come back
 * through `onRemoteDataCallBack`, and `showCollectListData` updates the total, the list background
 * and the adapter's page. `initView` must run before any load, because `getData` dereferences
 * `adapter` with `!!`.
 */
package app.delivery.fee.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.BaseDBFragment
import app.dialog2.DateRangeDialog
import app.guide.DividerItemDecoration
import com.google.gson.JsonObject
import app.toast.DateUtils2
import app.util.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.belbeto.store.R
import com.belbeto.store.databinding.FragTabListBinding
import com.belbeto.store.home.view.OrderPresent
import com.belbeto.store.manage.adapter.TabListAdapter
import com.belbeto.store.manage.entity.PayOrderBean
import com.belbeto.store.manage.entity.PayResultBean
import com.belbeto.store.manage.view.activity.BillDetailActivity
import com.belbeto.store.manage.view.presenter.PayAtStorePresenter
import com.belbeto.store.network.IPresenterListener
import java.util.Date

/**账单收款tab*/
class CollectionTabListFragment : BaseDBFragment<FragTabListBinding>(),
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener,
    OnItemChildClickListener, IPresenterListener {

    /**
     * Created in `initRecycleView`; its `pageIndex` and `pageSize` become the request's paging
     * fields.
     */
    var adapter: TabListAdapter? = null
    private var orderPresent: OrderPresent? = null
    /**
     * Read from the arguments; 1 selects the divider style and the white/transparent background
     * switching, and the value is forwarded to `BillDetailActivity`.
     */
    var type = 1
    private var payAtStorePresenter: PayAtStorePresenter? = null
    var orderListType = 1 //orderListType: {'1': '收款','2': '退款'}
    /**
     * First load always starts at page 1.
     */
    override fun normalLoad() {
        getData(true)
    }

    /**
     * Also picks the mode the dialog opens in: `applyMode` gets true when the last choice was 0.
     */
    var timeSelectType = 1 // 1 日 0 月

    override fun getContentLayout(): Any {
        return R.layout.frag_tab_list
    }

    /**
     * Defaults to today's start and end, so the first request matches the date label set in
     * `initView`.
     */
    private var queryStartTime: String? = DateUtils2.getInstance().getTodayStart()
    private var queryEndTime: String? = DateUtils2.getInstance().getTodayEnd()
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_filt_time -> {
                // Arrow points up while the dialog is open; both `onResult` and `onClose` set it
                // back down.
                updateTvFiltTime(false)
                val dlg = DateRangeDialog(requireContext())
                dlg.applyMode(timeSelectType == 0)
                dlg.setResultListener(object : DateRangeDialog.OnDateRangeListener {
                    override fun onResult(start: String?, end: String?, selectType: Int) {
                        timeSelectType = selectType
                        updateTvFiltTime(true)
                        // Label rule: month mode shows only `start`; day mode shows one date when
                        // `start == end`, otherwise "start-end".
                        if (selectType == 0) { //月
                            binding?.run {
                                tvFiltTime?.text = "${start}"
                            }
                        } else {//日
                            if (start == end) {
                                binding?.run {
                                    tvFiltTime?.setText("${start}")
                                }
                            } else {
                                binding?.run {
                                    tvFiltTime?.setText("${start}-${end}")
                                }
                            }
                        }

                        // Turns the display strings back into query times: month mode spans from
                        // the start of the `start` month to the end of the `end` month; day mode
                        // spans from the start of `start` to the end of `end`, parsed with the
                        // formats given.
                        if (selectType == 0) { //月
                            queryStartTime =
                                DateUtils2.getInstance().chineseMonthToDateTime(start)
                            queryEndTime =
                                DateUtils2.getInstance().getMonthEndDateTime(end, "yyyy年MM月")
                        } else {
                            queryStartTime =
                                DateUtils2.getInstance().chineseDateToDateTime(start)
                            queryEndTime =
                                DateUtils2.getInstance()
                                    .getDayEndString(end, "yyyy年MM月dd日")
                        }
                        // A new range always reloads from page 1.
                        getData(true)
                    }

                    override fun onClose() {
                        updateTvFiltTime(true)
                    }
                })
                dlg.show()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Cast assumes every adapter item is a `PayOrderBean`.
        val item = adapter.data[position] as PayOrderBean
        val intent = Intent(
            requireContext(),
            BillDetailActivity::class.java
        )
        intent.putExtra("orderId", item.orderId)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onLoadMore() {
        // Sends whatever `pageIndex` the adapter currently holds; this method does not change it.
        getData(false)
    }


    override fun onRefresh() {
        getData(true)
    }

    private fun getData(isRefresh: Boolean) {
        // Only a refresh resets paging; otherwise the adapter's current index is sent unchanged.
        if (isRefresh) {
            adapter?.pageIndex = 1
        }
        val requestParams = JsonObject()
        requestParams.addProperty("pageNum", adapter!!.pageIndex)
        requestParams.addProperty("pageSize", adapter!!.pageSize)

        // A null start or end time is left out of the request rather than sent empty.
        queryStartTime?.run {
            requestParams.addProperty("startTime", this)
        }

        queryEndTime?.run {
            requestParams.addProperty("endTime", this)
        }
        requestParams.addProperty("orderListType", orderListType)
        // Asynchronous; the page arrives later through `onRemoteDataCallBack`.
        payAtStorePresenter?.fetchOfflinePage(requestParams)
    }


    override fun onRemoteDataCallBack(what: Int, t: Any?) {
        when (what) {
            // Only result code 4 is handled; every other code is ignored.
            4 -> {
                showCollectListData(what, t)
            }

        }
    }

    private fun initRecycleView() {
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Type 1 gets a divider inset by 72dp; other types get a flat grey list background
            // instead.
            if (type == 1) {
                recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        1,
                        R.drawable.shape_pure_f5f5f5_1dp,
                        com.vallevan.baselib.R.color.color_f5f5f5,
                        DensityUtils.dpToPx(72f)
                    )
                )
            } else {
                // list background
                binding?.recyclerView?.let {
                    it.setBackgroundResource(com.vallevan.baselib.R.color.color_f5f5f5)
                }
            }
            adapter = TabListAdapter(10)
            recyclerView.adapter = adapter
            adapter?.setEmptyImageAndText(R.drawable.img_empty_order, "暂无数据")
            // Load-more, item clicks, child clicks and pull-to-refresh all call back into this
            // fragment.
            adapter?.getLoadMoreHelper()?.setOnLoadMoreListener(this@CollectionTabListFragment)
            adapter?.setOnItemClickListener(this@CollectionTabListFragment)
            adapter?.setOnItemChildClickListener(this@CollectionTabListFragment)
            swipe.setOnRefreshListener(this@CollectionTabListFragment)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        orderPresent = OrderPresent(mContext, mLifecycle, this)
        payAtStorePresenter = PayAtStorePresenter(mContext, mLifecycle, this)
        // The `!!` throws only when there is no arguments bundle; a missing key reads as 0.
        // `newInstance` always sets both keys.
        type = arguments?.getInt("type")!!
        orderListType = arguments?.getInt("orderListType")!!
        binding?.tvFiltTime?.setOnClickListener(this)
        initRecycleView()

        // Initial label is today's date, in the same format that day mode produces.
        val currentDay = DateUtils2.getInstance().formatMillis(Date().time, "yyyy年MM月dd日")
        binding?.tvFiltTime?.setText(currentDay.toString())
    }

    private fun showCollectListData(what: Int, t: Any?) {
        if (adapter == null) {
            return
        }
        // The spinner stops before the null check, so a null result still ends the refresh.
        binding?.swipe?.isRefreshing = false
        if (t == null) {
            return
        }
        // Unchecked cast; any other result type throws here.
        val payResultBean = t as PayResultBean
        //累计收入
        updateActualSumView(payResultBean.actualSum)

        val pageBean = payResultBean.page ?: return
        // For type 1, an empty first page makes the list transparent. Any other result gets the
        // white rounded card background.
        if (type == 1) {
            if ((pageBean.list == null || pageBean.list.isEmpty()) && adapter!!.pageIndex == 1) {
                binding?.recyclerView?.let {
                    it.setBackgroundResource(R.color.transparent)
                }
            } else {
                binding?.recyclerView?.let {
                    it.setBackgroundResource(R.drawable.shape_pure_ffffff_4dp)
                }
            }
        }
        // A missing list becomes an empty one, so the adapter still receives a page and the
        // next-page flag.
        val list = pageBean?.list ?: mutableListOf()
        list.map {
            // Stamps each record with this tab's `orderListType` before it reaches the adapter.
            it.type = orderListType
        }
        adapter?.setPageData(
            list,
            pageBean.isHasNextPage, 3
        )
    }

    private fun updateActualSumView(actualSum: String?) {
        // 1 labels the sum as income; any other value labels it as refunds. `actualSum` is
        // inserted as given.
        if (orderListType == 1) {
            binding?.run {
                tvTotalMoney?.setText("累计收入 ¥${actualSum}")
            }
        } else {
            binding?.run {
                tvTotalMoney?.setText("累计退款 ¥${actualSum}")
            }
        }
    }

    private fun updateTvFiltTime(isDown: Boolean) {
        context?.resources?.getDrawable(R.drawable.icon_down_48)
        // true shows the down arrow (dialog closed), false the up arrow (dialog open).
        val drawable = if (isDown) {
            context?.resources?.getDrawable(R.drawable.icon_down_48)
        } else {
            context?.resources?.getDrawable(R.drawable.icon_up_48)
        }
        drawable?.run {
            // `setCompoundDrawables` draws nothing unless bounds are set, so they are set to the
            // drawable's own size.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        binding?.run {
            tvFiltTime?.setCompoundDrawables(null, null, drawable, null)
        }
    }


    companion object {


        /**
         * Builds the bundle that `initView` requires; both keys must be present to avoid reading
         * 0.
         */
        fun newInstance(type: Int, orderListType: Int): CollectionTabListFragment {
            val fragment = CollectionTabListFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("orderListType", orderListType)
            fragment.setArguments(args)
            return fragment
        }
    }


}
