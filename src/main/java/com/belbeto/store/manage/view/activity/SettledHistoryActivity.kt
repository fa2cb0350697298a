/*
 * Shows a settlement history screen with three summary amounts above a two-tab pager whose pages
 * come from CollectionTabVpAdapter. initDBView sets up the question-label listeners, labels, pager
 * and tab titles, then raises the pager's swipe threshold and subscribes to the
 * "updateSettleTopData" bus event. Each event carries a SettleResultBean that refreshes the
 * amounts and the warning banner. Taps on the three question labels go through onClick to
 * showTypeDialog, which picks a dialog title and string resource by type code.
 */
package com.belbeto.store.manage.view.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belbeto.store.R
import com.belbeto.store.base.BaseDBActivity
import com.belbeto.store.databinding.ActCollectionHistoryBinding
import com.belbeto.store.manage.adapter.CollectionTabVpAdapter
import com.belbeto.store.manage.entity.CollectionTabVpBean
import com.belbeto.store.manage.entity.SettleResultBean
import com.belbeto.store.manage.view.presenter.PayAtStorePresenter
import com.belbeto.store.network.IPresenterListener
import java.lang.reflect.Field

class SettledHistoryActivity : BaseDBActivity<ActCollectionHistoryBinding>(), IPresenterListener {

    private var titleText : String = "结算记录"

    var title: String
        get()= titleText
        set(value) {
            titleText = value
        }

    /**
     * Created in initDBView with this activity as both context and listener, bound to its
     * lifecycle.
     */
    private var payAtStorePresenter: PayAtStorePresenter? = null

    override fun getLayoutId(): Int = R.layout.act_collection_history

    /**
     * Raises the distance a finger must move before ViewPager2 starts a page swipe, reaching into
     * the private fields mRecyclerView and mTouchSlop by reflection. If either field is missing,
     * the exception is swallowed and the default slop stays.
     */
    private fun adjustViewPager2SlideSensity() {
        //通过反射获取到内部的RecyclerView
        try {
            val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.setAccessible(true)
            val recyclerView = recyclerViewField[binding.viewPager2] as RecyclerView
            //获取到内部的一个最小滑动距离的字段值
            val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.setAccessible(true)
            // Read as Any and cast to Int when multiplied, so a slop of 8 becomes 56. Each call
            // multiplies again.
            val touchSlop = touchSlopField.get(recyclerView)
            //增大这个最小滑动距离
            touchSlopField.set(recyclerView, touchSlop as Int * 7)
        } catch (e: Exception) {
        }
    }

    private fun initObserver() {
        // The observer follows this activity's lifecycle. Null values are skipped, and any
        // non-null value is cast to SettleResultBean, so a value of another type throws
        // ClassCastException.
        LiveEventBus.get<Any>("updateSettleTopData").observe(this) {
            if (it != null) {
                updateSettleDataView(it as SettleResultBean)
            }
        }
    }

    private fun initTvData() {
        binding.tvDealMoneyQuestion.text = "实收金额(元)"
        binding.tvCollectedQuestion.text = "已结算(元)"
        binding.tvRefundedQuestion.text = "待结算(元)"
    }

    private fun initVp(binding: ActCollectionHistoryBinding?) {
        //此处在我们初始化VP的方法内 创建 我们的适配器
        binding?.let {
            // This list sets both the page count and the tab titles. The mediator reads
            // list[position], so the adapter and the mediator must share this list in the same
            // order.
            val list = ArrayList<CollectionTabVpBean>()
            list.add(CollectionTabVpBean(3, 2, "已结算"))
            list.add(CollectionTabVpBean(4, 2, "待结算"))
            val q = CollectionTabVpAdapter(this@SettledHistoryActivity, list)
            //给VP添加适配器
            it.viewPager2.adapter = q
            //用户是否可以滑动切换页卡 此处我们设置为true
            it.viewPager2.isUserInputEnabled = true
            //关联TabLayout和ViewPager2  第三个参数为设置每个tab标题的回调
            TabLayoutMediator(it.tabLayout, it.viewPager2) { tab, position ->
                tab.setText(list[position].title.toString())
            }.attach()
        }
    }


    /**
     * onClick maps 3, 4 and 5 to the three question labels. Any other value leaves title null, so
     * no dialog is shown and the default tipResId is never used.
     */
    private fun showTypeDialog(type: Int) {
        var title: String? = null
        var tipResId = R.string.collect_deal_money_dialog_tip
        when (type) {
            3 -> {
                title = "实收金额统计说明"
                tipResId = R.string.settlement_receipts_money_dialog_tip
            }
            4 -> {
                title = "已结算统计说明"
                tipResId = R.string.settlement_settled_money_dialog_tip
            }
            5 -> {
                title = "待结算统计说明"
                tipResId = R.string.settlement_refunded_money_dialog_tip
            }
        }
        title?.let { showCommonDialog(it, tipResId) }
    }


    private fun updateSettleDataView(bean: SettleResultBean) {
        // This local shadows the property. The amounts are shown through toString with no
        // formatting.
        var binding = binding
        binding.tvDealMoney.text = bean.actualPrice.toString()
        binding.tvCollectedMoney.text = bean.isSettlePrice.toString()
        binding.tvRefundedMoney.text = bean.waitSettlePrice.toString()

        // A null or empty message hides the banner. Otherwise its text is shown.
        if (bean.message == null || bean.message.isEmpty()) {
            binding.tvTopWarm.visibility = android.view.View.GONE
        } else {
            binding.tvTopWarm.text = bean.message.toString()
            binding.tvTopWarm.visibility = android.view.View.VISIBLE
        }
    }

    override fun onRemoteDataCallBack(what: Int, t: Any?) {
    }

    override fun initDBView() {
        // The presenter is built before the extras check, so it exists even when the activity
        // finishes at once.
        payAtStorePresenter = PayAtStorePresenter(this, lifecycle, this)
        var binding = binding
        if (binding != null) {
            // An intent without extras ends the screen before any view setup. The extras' contents
            // are not read here.
            if (intent.extras == null) {
                finish()
                return
            }
            setToolbarTitle("结算记录")
            binding.tvDealMoneyQuestion.setOnClickListener(this)
            binding.tvCollectedQuestion.setOnClickListener(this)
            binding.tvRefundedQuestion.setOnClickListener(this)
            initTvData()
            initVp(binding)
            initAppBarView()

            adjustViewPager2SlideSensity()
            initObserver()
        }
    }

    /**
     * super.onClick runs first. Then only the three question-label ids are dispatched, and other
     * ids do nothing here.
     */
    override fun onClick(view: android.view.View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tv_deal_money_question -> showTypeDialog(3)
            R.id.tv_collected_question -> showTypeDialog(4)
            R.id.tv_refunded_question -> showTypeDialog(5)
        }
    }

    private fun initAppBarView() {

    }

    override fun initData() {

    }



}
