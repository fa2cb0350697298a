/*
 * Builds an in-store collection screen that shows today's offline takings, the pending-settlement
 * total and a warning about the receipt code, plus a fixed menu and two help dialogs. Both
 * presenters get this activity as their listener. Each onResume asks PayAtStorePresenter for
 * today's summary, and the reply comes back through onRemoteDataCallBack with id 1, which
 * updateDataView renders. The collection-account menu item instead gives WalletPresenter its own
 * one-off listener. Taps on header views go through onClick, and taps on list rows go through
 * onListItemClick.
 */
package com.belbeto.store.manage.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belbeto.store.R
import com.belbeto.store.base.BaseDBActivity
import com.belbeto.store.databinding.ActPayAtStoreBinding
import com.belbeto.store.manage.adapter.PayAtStoreAdapter
import com.belbeto.store.manage.entity.OrderOfflineBean
import com.belbeto.store.manage.entity.PayAtStoreBean
import com.belbeto.store.manage.entity.ShopBankBean
import com.belbeto.store.manage.view.presenter.PayAtStorePresenter
import com.belbeto.store.network.IPresenterListener
import com.belbeto.store.wallet.presenter.WalletPresenter
import app.util.ClickThrottle
import app.util.DensityUtils
import app.guide.DividerItemDecoration
import com.belbeto.store.view.dialog.CommonDialog
import app.dialog2.CollectAccountDialog
import app.dialog2.ContactUsDialog
import com.blankj.utilcode.util.SizeUtils

/**
 * Implements IPresenterListener so presenters can report results straight back to this activity.
 * It also overrides onClick, so it is passed as the click listener for the header views.
 */
class PayAtStoreActivity : BaseDBActivity<ActPayAtStoreBinding>(), IPresenterListener {

    private var presenter: PayAtStorePresenter? = null
    private var walletPresenter: WalletPresenter? = null

    private var tipsDialog: CommonDialog? = null
    private var shopBankBean: ShopBankBean? = null

    override fun getLayoutId(): Int {
        return R.layout.act_pay_at_store
    }

    override fun initDBView() {
        // Both presenters get the activity lifecycle and this activity as the callback target. Any
        // result they send to their default listener lands in onRemoteDataCallBack below.
        presenter = PayAtStorePresenter(this, lifecycle, this)
        walletPresenter = WalletPresenter(this, lifecycle, this)
        setToolbarTitle("到店收款")
        initListner()
        initRecycleView()
    }

    override fun initData() {
    }

    private fun initListner() {
        binding?.run{
            tvTodayTip.setOnClickListener(this@PayAtStoreActivity)
            tvUnsettledTip.setOnClickListener(this@PayAtStoreActivity)
            clCollectionHistory.setOnClickListener(this@PayAtStoreActivity)
            clMyCashCode.setOnClickListener(this@PayAtStoreActivity)
            tvCheckHistory.setOnClickListener(this@PayAtStoreActivity)

        }
    }

    private fun initRecycleView() {
        binding?.run{
            recyclerView.layoutManager = LinearLayoutManager(this@PayAtStoreActivity)
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    this@PayAtStoreActivity,
                    1,
                    R.drawable.shape_pure_f5f5f5_1dp,
                    R.color.color_f5f5f5,
                    SizeUtils.dp2px(48f)
                )
            )
            // The adapter is filled once from the fixed list built by createListDatas. Row taps go
            // to onListItemClick, which reads the tapped bean's type.
            recyclerView.adapter = PayAtStoreAdapter(createListDatas()).apply {
                setOnItemClickListener(this@PayAtStoreActivity::onListItemClick)
            }
        }
    }

    /**
     * Each type value here must have a matching branch in onListItemClick, or tapping that row
     * does nothing. Types 0, 1, 2 and 4 are used here; there is no 3.
     */
    private fun createListDatas():List<PayAtStoreBean>{
        val list = mutableListOf<PayAtStoreBean>()
        list.add(PayAtStoreBean(0,R.drawable.ic_check_collection_account,"查看收款账户"))
        list.add(PayAtStoreBean(1,R.drawable.ic_check_order,"查看订单"))
        list.add(PayAtStoreBean(2,R.drawable.ic_rule_explain,"规则说明"))
        list.add(PayAtStoreBean(4,R.drawable.ic_contact_customer,"联系客服"))
        return list
    }

    private fun onListItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Repeated taps that arrive too fast are dropped, so a double tap cannot open a screen or
        // dialog twice.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Finds the bean by position and casts it, so the adapter data must hold only
        // PayAtStoreBean items.
        val itemData: PayAtStoreBean = adapter.data[i] as PayAtStoreBean
        when (itemData.type) {
            0 -> showCollectAccountDialog()   //查看收款账户
            1 -> startActivity(                         //查看订单
                Intent(
                    this@PayAtStoreActivity,
                    ReceivableOrderManageActivity::class.java
                )
            )
            2 ->{           //规则说明
                val bundle = Bundle()
                bundle.putString("title","规则说明")
                bundle.putInt("type", 0)
                navigateTo(LongImgShowActivity::class.java, bundle)
            }
            4 -> ContactUsDialog.newInstance().show(supportFragmentManager)    //联系客服
        }
    }

    private  fun  showCollectAccountDialog(){
        // Passes an anonymous listener rather than the activity, so the bank result skips the
        // activity's requestId switch. A null result shows nothing. Otherwise a new
        // CollectAccountDialog is created and shown on each tap.
        walletPresenter?.loadBankReceipt(object : IPresenterListener {
            override fun onRemoteDataCallBack(what: Int, obj: Any?) {
                if (null == obj) {
                    return
                }
                val bankBean = obj as ShopBankBean
                CollectAccountDialog().run {
                    setBankBean(bankBean)
                    show(supportFragmentManager, CollectAccountDialog::class.java.simpleName)
                }
            }
        })
    }

    //显示说明文字
    private fun showQestionDialog(type: Int,res: String) {
        // The dialog is created on first use and then reused. Every call runs the whole builder
        // chain again, so the title and content always match the latest type and text.
        if (null == tipsDialog) {
            tipsDialog = CommonDialog(context)
        }
        tipsDialog!!
            .initView()
            .setDialogGravity(Gravity.TOP)
            .setTitleText(
                if (type == 0) "今日收款统计说明" else "待结算统计说明",
                Color.parseColor("#333333"),
                17f, 17, true
            )
            .setTitleMargin(0,DensityUtils.dp2px(context,20),0,0)
            .setContentMargin(DensityUtils.dp2px(context,20),DensityUtils.dp2px(context,4),DensityUtils.dp2px(context,20),DensityUtils.dp2px(context,20))
            .setContentText(res, resources.getColor(R.color.gray6), 15f, Gravity.START, false)
            .setContentMinHeight(50)
            .setOutsideCancelable(true)
            .setButtonsVisible(false,true)
            .setupContent()
            .setupButtons()
            .setConfirmButton("我知道了", resources.getColor(R.color.ff00c54b), 17) {
                true
            }
        // Skips show() while the reused dialog is already on screen.
        if (!tipsDialog!!.isShowing){
            tipsDialog!!.show()
        }
    }

    override fun onClick(v: View?) {
        // Runs the base class handling first, then routes by view id. Ids not listed here only get
        // the base handling.
        super.onClick(v)
        when(v?.id){
            R.id.tv_today_tip -> showQestionDialog(0,resources.getString(R.string.today_collection_money_explain))
            R.id.tv_unsettled_tip -> showQestionDialog(1,resources.getString(R.string.today_unsettled_money_explain))
            R.id.cl_my_cash_code ->{
                val bundle = Bundle()
                bundle.putInt("type", 0)
                navigateTo(MyCashCodeActivity::class.java,bundle)
            }
            R.id.cl_collection_history ->{
                val bundle = Bundle()
                bundle.putString("title","收款记录")
                bundle.putInt("type", 0)
                navigateTo(CollectionHistoryActivity::class.java,bundle)
            }
            // Unlike the other destinations, this bundle carries only a title and no "type" extra.
            R.id.tv_check_history -> {
                val bundle = Bundle()
                bundle.putString("title","结算记录")
                navigateTo(SettledHistoryActivity::class.java,bundle)
            }
        }
    }

    override fun onRemoteDataCallBack(requestId: Int, extra: Any?) {
        when(requestId){
            // Only request id 1 (today's summary) is handled. Other ids and a null extra are
            // ignored. The extra is cast to OrderOfflineBean, so any other type would throw here.
            1 ->{
                extra?.run {
                    updateDataView(this as OrderOfflineBean)
                }

            }
        }
    }

    private fun updateDataView(offlineTodaySummaryBean: OrderOfflineBean) {
        binding!!.run {
            // Builds the labels by joining strings. For example, actualCount 3 shows "共3笔", and
            // actualSum 12.5 shows "￥12.5".
            tvTodayMoney.text = "￥"+offlineTodaySummaryBean.actualSum
            tvCollectionMoney.text = "￥"+offlineTodaySummaryBean.waitSettleSum
            tvPayNum.text = "共"+offlineTodaySummaryBean.actualCount+"笔"
            offlineTodaySummaryBean.run {
                // For shopStatus 0 or 1, the warning shows only when receiptCodeStatus is 2 or 3,
                // and then uses the code-disabled text. Status 2 always shows the shop-closed
                // text. Any other status hides the warning.
                when(shopStatus){
                    0,1 ->{
                        if (receiptCodeStatus == 2 || receiptCodeStatus == 3 )  {
                            tvCashCodeCloseWarm.visibility = View.VISIBLE
                            tvCashCodeCloseWarm.text = "温馨提示：收款码已停用，您可前往“我的收款码”重新开通。"

                        } else{
                            tvCashCodeCloseWarm.visibility = View.GONE
                        }
                    }
                    2 ->{
                        tvCashCodeCloseWarm.text = "温馨提示：当前店铺已终止营业，无法再使用收款码功能。"
                        tvCashCodeCloseWarm.visibility = View.VISIBLE
                    }
                    else ->{
                        tvCashCodeCloseWarm.visibility = View.GONE
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so the figures update after returning from a sub-screen
        // such as My Cash Code.
        presenter?.fetchOfflineTodaySummary()
    }

}
