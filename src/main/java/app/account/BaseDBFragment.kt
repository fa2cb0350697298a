/*
 * Fragment base that binds a data binding to the view built by the parent class, keeps one
 * reusable top-aligned tip dialog, and runs coroutines in a lifecycle-tied scope on the main
 * dispatcher. The parent's hooks are routed into simpler open hooks: initViews calls initView,
 * which by default calls initDBView; getLayout returns getContentLayout; onFirstResume calls
 * normalLoad. Subclasses override those hooks.
 */
package app.account

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.DensityUtils
import com.belbeto.store.utils.lifecycleCoroutineContext
import com.belbeto.store.view.dialog.CommonDialog
import app.base.fragment.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

abstract class BaseDBFragment<VB : ViewDataBinding> : BaseFragment(), CoroutineScope {
    /**
     * Created on the first showCommonDialog call and reused by every later call.
     */
    private var tipsCommonDialog: CommonDialog? = null

    override val coroutineContext: CoroutineContext = lifecycleCoroutineContext(Dispatchers.Main)

    fun showCommonDialog(title: String,
                         @StringRes contnet: Int,
                         contentMs: String? = "",
                         onClose: (() -> Unit?)? = null) {
        if (tipsCommonDialog == null) {
            tipsCommonDialog = CommonDialog(mContext)
        }
        // The builder chain runs again on each call on the same dialog. The content is contentMs
        // when it is non-empty; with null or "" it falls back to the string resource contnet.
        tipsCommonDialog!!.builder()
                .gravity(Gravity.TOP)
                .title(title, Color.parseColor("#333333"), 17f, Gravity.CENTER, true)
                .titlePadding(0, DensityUtils.dp(mContext, 20), 0, 0)
                .contentPadding(DensityUtils.dp(mContext, 20), DensityUtils.dp(mContext, 4), DensityUtils.dp(mContext, 20), DensityUtils.dp(mContext, 20))
                .content(if (contentMs.isNullOrEmpty()) getString(contnet)!! else contentMs!!, resources.getColor(com.belbeto.store.R.color.gray6), 15f, Gravity.START, false)
                .minHeight(50)
                .cancelable(true)
                .closeButton(false, true)
                .buildLayout()
                .build()
                .addButton("我知道了", resources.getColor(com.belbeto.store.R.color.ff00c54b), Gravity.CENTER) {
                    onClose?.invoke()
                    true
                }
        // Skips show when the dialog is already visible, so a second call only rebuilds its
        // content.
        if (!tipsCommonDialog!!.isShowing) {
            tipsCommonDialog!!.show()
        }
    }

    /**
     * Null until onCreateView binds it, and stays null if the parent returned no view or bind
     * found no binding.
     */
    var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            // bind is used rather than inflate because the parent already inflated the view; the
            // cast is unchecked, so VB must match the layout's binding class.
            DataBindingUtil.bind<ViewDataBinding>(it)?.let { vb ->
                binding = vb as VB
            }
        }
        return view
    }

    /**
     * Subclasses override initDBView (or initView) rather than initViews.
     */
    override fun initViews(view: View?) {
        initView(view)
    }

    open fun initView(view: View?) {
        initDBView()
    }

    open fun initDBView() {}

    /**
     * The layout may also be given through getContentLayout; onFirstResume runs normalLoad.
     */
    override fun getLayout(): Any? = getContentLayout()

    /**
     * Null by default, handed to the parent as the layout.
     */
    open fun getContentLayout(): Any? = null

    override fun onFirstResume() {
        normalLoad()
    }

    open fun normalLoad() {}

}
