/*
 * Bottom sheet dialog fragment that inflates a binding of type B as its content and opens it fully
 * expanded. Its dialog's cancel and dismiss messages go to a handler that holds the fragment only
 * weakly. The handler calls the fragment's onCancel or onDismiss, which in turn call the listeners
 * stored through setOnCancelListener and setOnDismissListener. show returns -1 instead of adding
 * the fragment when it is already added, resumed, visible, removing or detached. onDismiss empties
 * and drops the handler, so a later onActivityCreated keeps the default setup.
 */
package app.account

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belbeto.store.utils.BindingUtils
import java.lang.ref.WeakReference

abstract class CommonBottomDialog<B : ViewDataBinding> : BottomSheetDialogFragment() {
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Set to null by onDismiss; from then on onActivityCreated takes the default path.
     */
    private var handler: Handler? = ListenersHandler(this)

    //默认可下拉关闭dialog
    protected fun enableDragToClose(): Boolean {
        return true
    }

    private fun setUpBehavior(dialog: CommonBottomDialog<*>, view: View) {
        // The bottom sheet behavior is attached to the parent of the content view, so it is looked
        // up there. With skipCollapsed, a downward drag hides the sheet instead of stopping at the
        // peek height.
        behavior = BottomSheetBehavior.from(view.parent as View)
        behavior!!.isHideable = dialog.enableDragToClose()
        behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        behavior!!.skipCollapsed = dialog.enableDragToClose()
    }

    /**
     * The weak reference keeps queued messages from holding the fragment in memory.
     */
    private class ListenersHandler(fragmentDialog: DialogFragment) : Handler() {
        private val mDialog: WeakReference<DialogFragment>
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DISMISS -> {
                    mDialog.get()?.let { dialogFragment ->
                        (msg.obj as? DialogInterface.OnDismissListener)?.onDismiss(dialogFragment.dialog)
                        dialogFragment.onDismiss(dialogFragment.dialog!!)
                    }
                    // Clears the target once the message has been handled.
                    msg.target = null
                }
                CANCEL -> {
                    mDialog.get()?.let { dialogFragment ->
                        (msg.obj as? DialogInterface.OnCancelListener)?.let { onCancelListener -> onCancelListener.onCancel(mDialog.get()!!.dialog) }
                        dialogFragment.onCancel(dialogFragment.dialog!!)
                    }
                    msg.target = null
                }
            }
        }

        init {
            mDialog = WeakReference(fragmentDialog)
        }
    }

    /**
     * See [DialogFragment.show].
     */
    @SuppressLint("CommitTransaction")
    override fun show(manager: FragmentManager, tag: String?) {
        show(manager.beginTransaction(), tag)
    }

    /**
     * See [DialogFragment.show].
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // A commit id comes back only when the fragment is in none of these states and the commit
        // does not throw; otherwise the result is -1.
        return if (isResumed || isAdded || isVisible || isRemoving || isDetached) {
            -1
        } else try {
            transaction.add(this, tag).commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            javaClass.simpleName
            e.printStackTrace()
            -1
        }
    }

    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, com.belbeto.store.R.style.dialog_bottom)
    }

    lateinit var binding: B

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reading binding before this line throws, since it is lateinit.
        binding = BindingUtils.inflate(this, layoutInflater, container, false) as B
        return binding.root
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // With no dialog, or with the handler already dropped, only the default setup runs.
        if (dialog == null || handler == null) {
            super.onActivityCreated(savedInstanceState)
            return
        }
        // With showsDialog false, super.onActivityCreated skips its own content and listener
        // wiring. The flag is set back to true afterwards, and the wiring is done below.
        if (showsDialog) {
            showsDialog = false
        }
        super.onActivityCreated(savedInstanceState)
        showsDialog = true
        val root = binding.root
        dialog!!.setContentView(root!!)

        activity?.let {
            dialog!!.setOwnerActivity(it)
        }
        // These messages point cancel and dismiss at the handler rather than at listeners on the
        // fragment.
        dialog!!.setCancelMessage(handler!!.obtainMessage(CANCEL))
        dialog!!.setDismissMessage(handler!!.obtainMessage(DISMISS))
        if (savedInstanceState != null) {
            // This is the key under which DialogFragment saves the dialog's state.
            val dialogState = savedInstanceState.getBundle("android:savedDialogState")
            if (dialogState != null) {
                dialog!!.onRestoreInstanceState(dialogState)
            }
        }
    }

    @androidx.annotation.CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posted so the view is inside the bottom sheet container before its parent is read.
        view.post { setUpBehavior(this, view) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes queued messages and drops the handler, so the dismiss path runs at most once
        // through it.
        handler?.let {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (cancelListener != null) {
            cancelListener!!.onCancel(dialog)
        }
    }


    companion object {

        /**
         * Values of msg.what that the handler branches on.
         */
        private const val DISMISS = 67

        private const val CANCEL = 68

        private const val SHOW = 69
    }
}
