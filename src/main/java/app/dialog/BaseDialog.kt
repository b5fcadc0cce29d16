/*
 * Wraps an AlertDialog in a full-window frame whose content area holds a view that each subclass
 * supplies through createContent, and a tap on the frame's outside view dismisses it. The
 * constructor builds everything and calls createContent before any subclass property initializer
 * has run. show then stretches the window to match its parent and registers an OrientationListener
 * that resizes the content on rotation, and dismiss removes that listener. DialogShowListener
 * passes the platform's show event to onShown, which subclasses override to start work once the
 * dialog is visible.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.binding.TypedRootBinding
import app.input.BackKeyBlocker
import app.modal.ModalDialog

import free.proxy.browser.privatbrowser.sites.unblock.R

abstract class BaseDialog(internal var mContext: Context) {
    /**
     * Built lazily from mContext on first access, which happens in the init block below, before
     * any subclass code runs.
     */
    protected val dialog : AlertDialog? by lazy { AlertDialog.Builder(mContext).create() }

    /**
     * Assigned in init; OrientationListener reads its content view, so it must exist before show
     * registers that listener.
     */
    internal lateinit var mBinding : TypedRootBinding
    private val layoutListener = OrientationListener(this)
    /**
     * Last orientation that OrientationListener applied; 0 equals neither the portrait nor the
     * landscape constant, so the first layout pass always sets the content width.
     */
    internal var orientation = 0

    /**
     * Called once from the init block with the content frame. It runs during the superclass
     * constructor, so subclass properties with initializers are not yet set, and any subclass
     * field assigned here must be lateinit with no initializer.
     */
    protected abstract fun createContent(parent: FrameLayout?): View

    /**
     * This and setOnConfirmListener set the same single dismiss listener, so whichever is called
     * last replaces the other.
     */
    fun setDismissListener(listener: DialogInterface.OnDismissListener) = dialog!!.setOnDismissListener(listener)

    /** Runs [listener] when the dialog has done its work and closes (the loading dialog's timer). */
    fun setOnConfirmListener(listener: () -> Unit) = dialog!!.setOnDismissListener { listener() }

    /**
     * Shows the dialog first and styles the window afterwards; the styling still runs when the
     * showing block returned early, unless mContext is a finishing Activity.
     */
    fun show() {
        if (dialog == null) return

        run showing@{
            val shown = dialog ?: return@showing
            try {
                if (shown.window != null) {
                    // An attached dialog is only shown while its activity is still alive
                    if (shown.window!!.attributes.type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                        // Unwraps only one ContextWrapper layer to reach the Activity; if the base
                        // context is itself a wrapper, the check fails and the dialog is not
                        // shown.
                        var context = shown.context
                        if (context is ContextWrapper) context = context.baseContext
                        if (context !is Activity || context.isFinishing) return@showing
                    }
                    // Guarded so a repeat call does not show the dialog twice; any exception from
                    // show is swallowed by the catch below.
                    if (!shown.isShowing) shown.show()
                }
            } catch (ignored: Throwable) {
            }
        }

        val context = mContext
        if (context is Activity && context.isFinishing) return

        // Copies the current attributes, then sets MATCH_PARENT for both width and height and
        // centre gravity, so the frame built in init covers the whole window.
        dialog!!.window?.run {
            setAttributes(
                WindowManager.LayoutParams().apply {
                    copyFrom(attributes)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    setGravity(Gravity.CENTER)
                }
            )
            decorView.setPadding(0, 0, 0, 0)
            // A ColorDrawable with no colour is transparent, so only the dim and the layout's own
            // backgrounds show.
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(2132018405)
            // dismiss removes this listener again.
            decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Does nothing unless the dialog is showing, so a second call, such as LoadingDialog's timer
     * firing after an earlier close, has no effect; the layout listener is only removed on this
     * path.
     */
    open fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            try {
                DialogUtils2.dismissDialogSafely(dialog)
                dialog!!.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            } catch (ignored: IllegalStateException) {
            } catch (ignored: IllegalArgumentException) {
            }
        }
    }

    /**
     * Installs BackKeyBlocker as the key listener; subclasses call it from createContent or
     * onShown.
     */
    protected fun blockBackKey() = dialog!!.setOnKeyListener(BackKeyBlocker())

    /**
     * Called through DialogShowListener each time the platform reports the dialog shown; empty by
     * default.
     */
    internal open fun onShown() {}

    /**
     * Inflates the shared frame and throws a NullPointerException naming the missing resource if
     * any required child view is absent.
     */
    init {
        if (dialog!!.window != null) {
            // Dims what lies behind the dialog to half strength.
            dialog!!.window!!.setDimAmount(0.5f)
        }
        dialog!!.setOnShowListener(DialogShowListener(this))
        dialog!!.setCanceledOnTouchOutside(this !is ModalDialog)

        val view = LayoutInflater.from(mContext).inflate(2131558461, null, false)
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.container))
        val constraint = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362069)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362069))
        val root = view as FrameLayout
        val outside = ViewBindings.findChildViewById<View>(view, 2131362731)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362731))

        // The same root FrameLayout is passed in two positions of the binding.
        mBinding = TypedRootBinding(root, container, constraint, root, outside)
        mBinding.extraView.setOnClickListener { dismiss() }
        // Clicks on the content must not reach the dismissing background
        (mBinding.contentView as FrameLayout).setOnClickListener { }
        (mBinding.contentView as FrameLayout).addView(createContent(mBinding.contentView as FrameLayout))
        // Set after createContent's view has been added, so the view the dialog receives is
        // already complete.
        dialog!!.setView(mBinding.secondaryView as FrameLayout)

        dialog!!.setCanceledOnTouchOutside(false)
    }
}
