/*
 * Shows an in-store collection summary with three totals (trade amount, collected amount and
 * refunded amount) above a two-tab ViewPager2 linked to a TabLayout. initDBView creates the
 * presenter and reads the title from the intent extras, closing the screen if there are none. It
 * then wires the question labels to explanation dialogs, builds the pager and finally requests the
 * offline summary. The presenter answers through onRemoteDataCallBack, and code 51 carries a
 * PayOrderSummary whose amounts fill the three text views.
 */
package com.belbeto.store.manage.view.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.belbeto.store.R
import com.belbeto.store.base.BaseDBActivity
import com.belbeto.store.databinding.ActCollectionHistoryBinding
import com.belbeto.store.manage.adapter.CollectionTabAdapter
import com.belbeto.store.manage.entity.CollectionTabVpBean
import com.belbeto.store.manage.entity.PayOrderSummary
import com.belbeto.store.manage.view.presenter.PayAtStorePresenter
import com.belbeto.store.network.IPresenterListener
import com.belbeto.store.view.dialog.CommonDialog

class CollectionHistoryActivity : BaseDBActivity<ActCollectionHistoryBinding>(), IPresenterListener {


    private var payAtStorePresenter: PayAtStorePresenter? = null
    private var tipsDialog: CommonDialog? = null
    var title: String = "收款记录"
    override fun initDBView() {
        // The presenter is created before the extras check, so it exists even when the screen
        // closes straight away.
        payAtStorePresenter = PayAtStorePresenter(this, lifecycle, this)
        val binding = binding ?: return
        val bundle = intent.extras
        // Without extras the screen closes before any views are wired or data is requested.
        if (bundle == null) {
            finish()
            return
        }
        // The default title is used when the "title" key is absent or maps to null.
        title = bundle.getString("title", "收款记录")
        //设置标题
        setToolbarTitle(title)

        // The activity itself is the listener, and onClick routes each label by its view id.
        binding.tvDealMoneyQuestion.setOnClickListener(this)
        binding.tvCollectedQuestion.setOnClickListener(this)
        binding.tvRefundedQuestion.setOnClickListener(this)

        initTvData()
        initVp(binding)
        initAppBarView()

        adjustViewPager2SlideSensity()

        // The summary request is issued last, after the views it fills are ready.
        payAtStorePresenter?.fetchOfflineSummary()
    }

    /**
     * Uses reflection to multiply the touch slop of ViewPager2's inner RecyclerView by 7, so a
     * drag must travel seven times farther before a page swipe starts; for example, a slop of 8 px
     * becomes 56. Any reflection failure is swallowed and the default sensitivity is kept.
     */
    private fun adjustViewPager2SlideSensity() {
        try {
            val recyclerView =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerView.isAccessible = true
            val v = recyclerView[binding.viewPager2] as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            var touchSlop = touchSlopField[v] as Int
            touchSlop *= 7 //更改敏感度
            touchSlopField[v] = touchSlop
        } catch (e: Exception) {
            //do nothing
        }
    }

    private fun initTvData() {
        val tvData = binding
        tvData.tvDealMoneyQuestion.text = "交易金额(元)"
        tvData.tvCollectedQuestion.text = "实收金额(元)"
        tvData.tvRefundedQuestion.text = "已退款(元)"
    }


    private fun initVp(binding: ActCollectionHistoryBinding?) {
        //设置viewpage2
        if (binding != null) {
            //构建tab集合
            val tabList = ArrayList<CollectionTabVpBean>()
            // List order fixes pager positions: position 0 is the trade records tab and position 1
            // the refund records tab.
            tabList.add(CollectionTabVpBean(1, 1, "交易记录"))
            tabList.add(CollectionTabVpBean(2, 1, "退款记录"))

            val adapter = CollectionTabAdapter(this, tabList)
            binding.viewPager2.adapter = adapter

            binding.viewPager2.isUserInputEnabled = true
            // Each tab takes its label from the tabList entry at the same position; attach needs
            // the adapter set beforehand.
            val tabLayoutMediator = TabLayoutMediator(
                binding.tabLayout, binding.viewPager2
            ) { tab, position ->
                tab.text = tabList[position].title.toString()
            }
            tabLayoutMediator.attach()
        }
    }

    /**
     * 展示指示性dialog
     *
     * @param type
     */
    private fun showTypeDialog(type: Int) {
        // Types 0 to 2 come from the three label clicks; any other type leaves the title null, so
        // no dialog is shown.
        val title: String?
        val tip: Int
        when (type) {
            0 -> {
                title = "交易金额统计说明"
                tip = R.string.collect_deal_money_dialog_tip
            }
            1 -> {
                title = "实收金额统计说明"
                tip = R.string.collect_receipts_money_dialog_tip
            }
            2 -> {
                title = "已退款统计说明"
                tip = R.string.collect_refunded_money_dialog_tip
            }
            else -> {
                title = null
                tip = R.string.collect_deal_money_dialog_tip
            }
        }
        if (title != null) {
            showCommonDialog(title, tip)
        }
    }

    private fun updateOrderSummary(summary: PayOrderSummary) {
        // The amounts are shown through plain toString with no currency formatting.
        binding.tvDealMoney.text = summary.transAmount.toString()
        binding.tvCollectedMoney.text = summary.actualAmount.toString()
        binding.tvRefundedMoney.text = summary.refundAmount.toString()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_collection_history
    }

    override fun initData() {}

    private fun initAppBarView() {}

    //UI数据回调
    override fun onRemoteDataCallBack(what: Int, t: Any?) {
        when (what) {
            // Other codes are ignored; for code 51 the payload must be a non-null PayOrderSummary,
            // or the cast throws.
            51 -> updateOrderSummary(t as PayOrderSummary)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_deal_money_question -> showTypeDialog(0)
            R.id.tv_collected_question -> showTypeDialog(1)
            R.id.tv_refunded_question -> showTypeDialog(2)
        }
    }
}
