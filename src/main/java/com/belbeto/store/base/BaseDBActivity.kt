/*
 * Base for data-binding activities: it inflates the layout into binding, colours the status bar,
 * hooks the toolbar back button, and offers one reusable tips dialog. initView runs setStatusBar,
 * then wires tool_back, then hands off to the subclass's initDBView. Because binding is lateinit
 * and only assigned in setContentDBView, reading it before that call throws
 * UninitializedPropertyAccessException.
 */
package com.belbeto.store.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belbeto.store.R
import app.util.DensityUtils
import app.util.StatusBarUtils
import com.belbeto.store.utils.lifecycleCoroutineContext
import com.belbeto.store.view.dialog.CommonDialog
import com.vallevan.baselib.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmOverloads

abstract class BaseDBActivity <VB: ViewDataBinding> : BaseActivity(), CoroutineScope {

    lateinit var binding: VB

    /**
     * Coroutines launched from this activity use this context, so their bodies start on
     * Dispatchers.Main.
     */
    override val coroutineContext: CoroutineContext = lifecycleCoroutineContext(Dispatchers.Main)

    private var tipsCommonDialog: CommonDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar()
        // The title bar's back closes the page, as StatusBarAct wires it.
        findViewById<View>(R.id.tool_back)?.setOnClickListener { onBackPressed() }
        initDBView()
    }

    override fun setContentDBView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    override fun isDbModeFlag(): Boolean = true

    abstract fun initDBView()

    protected open fun isDark(): Boolean = true

    fun isNeedSetStatusBar(): Boolean = true

    @JvmOverloads
    fun setStatusBar(@ColorRes color: Int = R.color.white) {
        if (!isNeedSetStatusBar()) return
        StatusBarUtils.setColor(
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ContextCompat.getColor(this, color)
            } else {
                ContextCompat.getColor(this, R.color.color_f5f5f5)
            }, 0
        )
        // Light mode is applied whichever colour branch ran.
        StatusBarUtils.setLightMode(this)
    }

    // Falls back to the string resource when no content text is given
    protected fun showCommonDialog(title: String, contnet: Int, contentMs: String? = "", onClose: (() -> Unit)? = null){
        // The dialog is created on first use and then kept, so every later call reuses the same
        // instance.
        if(tipsCommonDialog == null){
            tipsCommonDialog = CommonDialog(context)
        }
        // Each call rebuilds the dialog's whole configuration through this chain, starting from
        // reset(), before it may be shown.
        tipsCommonDialog!!.reset()
            .setGravity(Gravity.TOP)
            .setTitle(title, Color.parseColor("#333333"), 17f, Gravity.CENTER, true)
            .setTitleMargin(0, DensityUtils.dp2px(context, 20), 0, 0)
            .setContentPadding(
                DensityUtils.dp2px(context, 20),
                DensityUtils.dp2px(context, 4),
                DensityUtils.dp2px(context, 20),
                DensityUtils.dp2px(context, 20)
            )
            .setContent(
                when{contentMs?.isNotEmpty() == true -> contentMs
                    else -> getString(contnet)}, resources.getColor(R.color.gray6),
                15f,
                Gravity.START,
                false
            )
            .setMinHeight(50)
            .setCancelOutside(true)
            .setButtonsVisible(false, true)
            .hideCancel().hideDivider().setConfirmButton("我知道了", resources.getColor(R.color.ff00c54b), 17){
                // onClose runs only when the confirm button is tapped, not when the dialog is
                // cancelled by touching outside it.
                onClose?.invoke()
                true
            }
        // A call made while the dialog is already visible only updates its contents, so the dialog
        // is never shown twice.
        if(!tipsCommonDialog!!.isShowing){
            tipsCommonDialog!!.show()
        }
    }
}
