/*
 * Dialog fragment that logs an event when shown and, when its label is tapped, opens this app's
 * notification settings (falling back to the app details screen) with OpenNotificationActivity
 * stacked on top, then dismisses itself. A showInProgress flag makes repeated show or showNow
 * calls no-ops until dismiss or onDismiss clears it. Every dismissal calls showAddBookmark on the
 * listener, if one was set through setListener. onViewCreated makes the window full width,
 * centered and dimmed.
 */
package free.proxy.browser.privatbrowser.sites.unblock.notification

import app.prefs.PrefsProvider
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.BaseItemBinding
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserMenuActions

class NotificationGuideDialog : DialogFragment() {

    /**
     * Created on first use in onCreateView and kept for the life of this fragment instance.
     */
    private val binding by lazy { BaseItemBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogNoAnimation)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = binding
        PrefsProvider.logEvent("event_notifications_guide_page_show")
        inflate.label.setOnClickListener {
          onAllowClick(this)
        }
        return inflate.root
    }

    /**
     * Exceptions from building or launching the settings intent are swallowed, and when neither
     * intent resolves nothing is launched; the dialog is still dismissed, with state loss allowed.
     */
    fun onAllowClick(context: NotificationGuideDialog) {
        PrefsProvider.logEvent("event_notifications_guide_allow_click")
        val applicationInfo = context.requireActivity().applicationInfo
        context.activity?.let {
            val intent = try {
                context.getAPPNotificationSettingIntent(applicationInfo)
            } catch (e: Exception) {
                null
            }
            if (intent != null) {
                try {
                    // startActivities launches both in order, so OpenNotificationActivity sits
                    // above the settings screen and shows first; when it finishes, after a tap or
                    // five seconds, the settings screen becomes visible.
                    it.startActivities(
                        arrayOf(
                            intent,
                            Intent(
                                it,
                                OpenNotificationActivity::class.java,
                            ),
                        ),
                    )
                } catch (e: Exception) {
                }
            }
        }
        context.dismissAllowingStateLoss()
    }

    /**
     * Returns the first of two intents that some activity can resolve: the per-app notification
     * settings, with package and uid under both the older extra names and
     * android.provider.extra.APP_PACKAGE, then the app details screen for the package. Returns
     * null if neither resolves or the fragment has no context.
     */
    private fun getAPPNotificationSettingIntent(applicationInfo: ApplicationInfo): Intent? {
        val context = context ?: return null
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", applicationInfo.packageName)
        intent.putExtra("android.provider.extra.APP_PACKAGE", applicationInfo.packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        // MATCH_DEFAULT_ONLY limits the lookup to activities that accept CATEGORY_DEFAULT, which
        // are the ones an implicit startActivity can launch.
        val queryIntentActivities = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        if (queryIntentActivities.size > 0) {
            return intent
        }

        val intent11 = Intent()

        intent11.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent11.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", applicationInfo.packageName, null as String?)
        intent11.data = uri

        val queryIntentActivities1 = context.packageManager.queryIntentActivities(intent11, PackageManager.MATCH_DEFAULT_ONLY)
        if (queryIntentActivities1.size > 0) {
            return intent11
        }

        return null
    }


    /**
     * The listener is held only in a field, so it is not kept when the fragment is recreated.
     */
    fun setListener(listener: BrowserMenuActions) {
        this.listener = listener
    }


    /**
     * Runs for every way the dialog closes, including back press and dismissAllowingStateLoss, so
     * the flag reset and the listener callback happen here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showInProgress = false
        listener?.showAddBookmark()
    }

    private var showInProgress = false
    private var listener: BrowserMenuActions? = null
    /**
     * If this instance is already added, it is first removed in its own committed transaction;
     * exceptions from either step are printed, not thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (showInProgress) return
        showInProgress = true
        val transaction = manager.beginTransaction()
        try {
            if (isAdded) {
                transaction.remove(this).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same guard and removal as show, but the fragment is added synchronously.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (showInProgress) return
        showInProgress = true
        val transaction = manager.beginTransaction()
        try {
            if (isAdded)
                transaction.remove(this).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            super.showNow(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing the flag before the isAdded check means a dismiss on a dialog that was never added
     * still allows the next show.
     */
    override fun dismiss() {
        showInProgress = false
        if (!isAdded) return
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.decorView.run {
                setPadding(0, 0, 0, 0)
            }
            // MATCH_PARENT width together with zero decor padding makes the dialog span the screen
            // width, while its height wraps the content.
            window.attributes = window.attributes.also { attr ->
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attr.horizontalMargin = 0f
                window.setGravity(Gravity.CENTER)
            }
            window.setDimAmount(0.7f)
        }
    }
}
