package ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class BaseBindingDialogFragment<Binding : ViewDataBinding> : DialogFragment() {

    protected lateinit var binding: Binding
    /**
     * Guards against stacking a second show on this instance; it is set when a show starts and
     * cleared by dismiss() or onDismiss().
     */
    private var showing: Boolean = false

    /**
     * Remove window padding and margins so the dialog spans the full width,
     * centred with a wrap-content height.
     */
    protected open fun applyWindowLayout(window: android.view.Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.horizontalMargin = 0f
        window.setGravity(Gravity.CENTER)
        window.attributes = lp
    }

    final override fun dismiss() {
        showing = false
        // super.dismiss runs only while attached, and anything it throws is printed and swallowed.
        // The flag is cleared in every case.
        if (isAdded) {
            try {
                super.dismiss()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    fun showInChildFragment(fragment: Fragment, tag: String?) {
        val manager = fragment.childFragmentManager
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog theme style resource
        setStyle(STYLE_NORMAL, 2132018364)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogContext: Dialog = super.onCreateDialog(savedInstanceState)
        setupDialog(dialogContext)
        return dialogContext
    }

    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            viewGroup,
            false
        )
        setupViews()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when showsDialog is false, and then no window layout is applied.
        val window = dialog?.window
        if (window != null) {
            applyWindowLayout(window)
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        if (showing) return
        if (manager.isDestroyed) return
        // Flushes queued transactions so that findFragmentByTag also sees a fragment whose add has
        // not run yet.
        manager.executePendingTransactions()
        val existing = manager.findFragmentByTag(tag)
        if (existing != null) {
            // Removes an earlier fragment with the same tag so that only one copy is attached. The
            // state-loss commit avoids a throw after the state has been saved.
            manager.beginTransaction().remove(existing).commitAllowingStateLoss()
        }
        // Set before super.show so that a repeat call returns early. If super.show throws, the
        // flag is cleared again so that a later show can proceed.
        showing = true
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            showing = false
            e.printStackTrace()
        }
    }

    final override fun showNow(manager: FragmentManager, tag: String?) {
        if (showing) return
        showing = true
        val tx = manager.beginTransaction()
        try {
            // Queued transactions run first; if this instance is still attached, it is removed
            // synchronously before showNow adds it again.
            manager.executePendingTransactions()
            if (isAdded) tx.remove(this).commitNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            super.showNow(manager, tag)
        } catch (e: Exception) {
            showing = false
            e.printStackTrace()
        }
    }

    /** Override to customise the Dialog when it is created. */
    protected abstract fun setupDialog(dialog: Dialog)

    /** Return the layout resource used to inflate this dialog's binding. */
    protected abstract val layoutId: Int

    /** Called once the binding is ready; safe to use views here. */
    protected abstract fun setupViews()
}
