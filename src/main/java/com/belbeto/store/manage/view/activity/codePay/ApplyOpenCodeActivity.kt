/*
 * Lets a shop apply to open in-store payment collection and turns the server's answer into a
 * dialog or toast. initData sets up the toolbar and a hint dialog, then initUIData gets
 * ApplyOpenViewModel, requests the current code status and observes two LiveData streams.
 * payCodeInfo supplies the rule image. loadState carries a result code that picks one of the
 * dialog methods. Tapping the apply button calls updateCodeStatus, and its outcome comes back
 * through the same loadState observer.
 */
package com.belbeto.store.manage.view.activity.codePay

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.belbeto.store.R
import com.belbeto.store.base.StatusBarAct
import com.belbeto.store.join.view.activity.JoinHallActivity
import com.belbeto.store.join.view.activity.SettledVerifyActivity
import com.belbeto.store.manage.entity.ShopInfo
import com.belbeto.store.manage.view.activity.MyCashCodeActivity
import com.belbeto.store.manage.view.activity.PayAtStoreActivity
import e.w.a.r.b.h.n6.viewmodel.ApplyOpenViewModel
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity
import com.ruffian.library.widget.RTextView
import app.toast.HintDialog
import app.toast.ImageLoader
import app.toast.StatusBarUtil
import app.account.AppSession
import app.dialog2.CustomDialog

class ApplyOpenCodeActivity : StatusBarAct() {

    private lateinit var viewModel: ApplyOpenViewModel
    /**
     * lateinit, so it must be built before loadState first delivers a value; initData creates it
     * just before calling initUIData, which registers that observer.
     */
    private lateinit var mHintDialog: Dialog

    fun initUIData() {
        viewModel = ViewModelProvider(this).get(ApplyOpenViewModel::class.java)
        // The request starts before the observers below are added; LiveData still hands an
        // observer its latest value once it becomes active.
        viewModel.getShopCodeStatus()
        viewModel.payCodeInfo.observe(this) {
            val ruleIV = findViewById<ImageView>(R.id.ruleIV)
            // The session's aliOss value is a prefix with explainUrl appended by plain
            // concatenation, with no separator added between them.
            ImageLoader.loadUrlWithPlaceholder(this, ruleIV, AppSession.getInstance().aliOss + it.explainUrl)
        }

        viewModel.loadState.observe(this) {
            // Every result closes the hint dialog first, including codes the when below does not
            // list, which then do nothing more.
            if (mHintDialog.isShowing) {
                mHintDialog.dismiss()
            }
            when (it) {
                // Unlike the other dialog methods, showBusinessDialog sets no text, so the texts
                // come from dialog_pay_code_a as inflated.
                115001 -> showBusinessDialog()
                115002 -> showAuthenticationDialog()//未入驻
                115003 -> showOverDialog()//关闭营业
                115004 -> showPutDialog()//0件商品
                115005 -> ToastUtils.showShort("已有收款码  开通失败")
                200 -> lookCodeDialog()//申请开通成功
                5104, 5106 -> {
                    ToastUtils.showShort("未获取到权限验证信息")
                }
            }
        }
        // The safe call means that if applyTV is missing from the layout, no listener is set and
        // no apply request can be sent.
        findViewById<RTextView>(R.id.applyTV)?.setOnClickListener { viewModel.updateCodeStatus() }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_open_code
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }

    // the root is not offset: the page runs under the status bar, and tool_bg is lengthened for it
    override fun isStatusBarTranslucent(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        setToolbarTitle("到店收款")
        // Pairs with isStatusBarTranslucent returning true, so the toolbar background is not
        // hidden under the status bar.
        StatusBarUtil.setStatusBarOffset(findView(R.id.tool_bg), this)

        mHintDialog = HintDialog.HintDialogBuilder(this).setMessage(" ").create()
        initUIData()

    }

    /**开通成功  查看收款码*/
    fun lookCodeDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_pay_code_b, null)
        CustomDialog.showDialog(this, view)
        // The non-null assertion throws at once if an id is missing from dialog_pay_code_b, rather
        // than failing later on a null view.
        val find = { id: Int -> view.findViewById<TextView>(id)!! }
        val dialogTitleTv = find(R.id.dialogTitleTv)
        val dialogWarnTv = find(R.id.dialogWarnTv)
        val dialogCancelTv = find(R.id.dialogCancelTv)
        val dialogDoTv = find(R.id.dialogDoTv)
        dialogDoTv.text = "查看收款码"

        dialogTitleTv.text = "恭喜您已成功开通到店收款功能，快去查看我的收款码体验更多功能吧！"
        // The warning line is only emptied here and keeps its place in the layout, whereas
        // showOverDialog removes it with GONE.
        dialogWarnTv.text = ""
        //取消
        (dialogCancelTv.setOnClickListener {
            CustomDialog.dismissCurrent()
            // Both buttons dismiss, open another page and finish, so after a successful opening
            // the apply page leaves the back stack. Cancel goes to PayAtStoreActivity.
            startActivity(Intent(this,PayAtStoreActivity::class.java))
            finish()
        })
        //执行
        dialogDoTv.setOnClickListener {
            CustomDialog.dismissCurrent()
            startActivity(Intent(this, MyCashCodeActivity::class.java))
            finish()
        }
    }

    /**未入驻*/
    fun showAuthenticationDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_pay_code_b, null)
        CustomDialog.showDialog(this, view)
        val dialogCancelTv = view.findViewById<TextView>(R.id.dialogCancelTv)!!
        val dialogDoTv = view.findViewById<TextView>(R.id.dialogDoTv)!!
        //取消
        (dialogCancelTv.setOnClickListener {
            CustomDialog.dismissCurrent()
        })
        //执行
        dialogDoTv.setOnClickListener {
            CustomDialog.dismissCurrent()

            // When the session has no shopInfo, the tap only closes the dialog. shopType 3 goes to
            // SettledVerifyActivity with auditStatus, and any other type goes to JoinHallActivity
            // with auditDeputy.
            val shopInfo = AppSession.getInstance().shopInfo
            if (shopInfo != null) {
                val bundle = Bundle()
                if (shopInfo.shopType == 3) {

                    bundle.putInt("auditStatus", shopInfo.auditStatus)
                    navigateTo(SettledVerifyActivity::class.java, bundle)
                } else {
                    bundle.putInt("auditDeputy", shopInfo.auditDeputy)
                    navigateTo(JoinHallActivity::class.java, bundle)
                }
            }
        }
    }

    fun showBusinessDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_pay_code_a, null)
        CustomDialog.showDialog(this, view)
        // dialog_pay_code_a has a single action button, so closing the dialog is the only choice
        // here.
        val doTV = view.findViewById<TextView>(R.id.doTV)!!
        //执行
        doTV.setOnClickListener { CustomDialog.dismissCurrent() }
    }

    /**关闭营业*/
    fun showOverDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_pay_code_a, null)
        CustomDialog.showDialog(this, view)
        val dialogTitleTv = view.findViewById<TextView>(R.id.dialogTitleTv)!!
        val dialogWarnTv = view.findViewById<TextView>(R.id.dialogWarnTv)!!
        val doTV = view.findViewById<TextView>(R.id.doTV)!!
        dialogTitleTv.text = "当前店铺已终止营业，无法开通收款码功能。"

        // GONE collapses the warning line, so only the title and the button remain visible.
        dialogWarnTv.visibility = View.GONE
        //执行
        doTV.setOnClickListener { CustomDialog.dismissCurrent() }
    }

    /**0件商品*/
    fun showPutDialog() {
        viewModel.getShopInfo()
        var shopInfo: ShopInfo? = null
        viewModel.shopInfo.observe(this) { shopInfo = it }
        val view = layoutInflater.inflate(R.layout.dialog_pay_code_b, null)
        CustomDialog.showDialog(this, view)
        val find = { id: Int -> view.findViewById<TextView>(id)!! }
        val dialogTitleTv = find(R.id.dialogTitleTv)
        val dialogWarnTv = find(R.id.dialogWarnTv)
        val dialogCancelTv = find(R.id.dialogCancelTv)
        val dialogDoTv = find(R.id.dialogDoTv)
        dialogDoTv.text = "立即前往"

        dialogTitleTv.text = "您的店铺还未上架商品，为保障用户权益，您需先前往“商品管理”上架商品。"
        dialogWarnTv.text = ""
        //取消
        (dialogCancelTv.setOnClickListener { CustomDialog.dismissCurrent() })
        //执行
        dialogDoTv.setOnClickListener {
            CustomDialog.dismissCurrent()
            // Unlike lookCodeDialog, this does not call finish, so pressing back from product
            // management returns to this apply page.
            startActivity(Intent(this, JoinProductManagerActivity::class.java))
        }
    }
}
