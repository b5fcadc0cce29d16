/*
 * Builds one object per kind each time it is invoked. Kind 0 creates RecallNotifier2 and registers
 * its two receivers. Kinds 1 to 5 create a main-looper Handler or services backed by the
 * application context. Kinds 6 and 7 return string lists read from UiTemplate by reflection.
 * Nothing is cached here, so each invoke yields a new instance, and for kind 0 a new pair of
 * registered receivers.
 */
package app.recall2

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.RecallConfig.UiTemplate

import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import app.notification.NotificationRepository
import analytics.EventLogger

/**
 * Lazy factories for the recall singletons and the template name lists.
 */
internal class ServiceFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val notifier = RecallNotifier2()
                val delReceiver = RecallReceiver(1)
                val cancelReceiver = RecallReceiver(0)
                val ctx: Context = BrowserApp.instance
                // RecallReceiver(1) handles the delete action and RecallReceiver(0) the cancel
                // action. Both are registered on the application instance as not exported, so
                // other apps cannot deliver to them.
                ContextCompat.registerReceiver(ctx, delReceiver, IntentFilter(RecallNotifier2.getDeleteAction()), ContextCompat.RECEIVER_NOT_EXPORTED)
                ContextCompat.registerReceiver(ctx, cancelReceiver, IntentFilter(RecallNotifier2.getCancelAction()), ContextCompat.RECEIVER_NOT_EXPORTED)
                notifier
            }
            1 -> {
                val ctx: Context = BrowserApp.instance
                RecallNotifier(ctx.applicationContext)
            }
            2 -> Handler(Looper.getMainLooper())
            3 -> {
                val ctx: Context = BrowserApp.instance
                RecallManager(ctx.applicationContext)
            }
            4 -> {
                val ctx: Context = BrowserApp.instance
                EventLogger(ctx.applicationContext)
            }
            5 -> {
                val ctx: Context = BrowserApp.instance
                NotificationRepository(ctx.applicationContext)
            }
            else -> templates()
        }
    }

    // Collects the UiTemplate string constants whose value contains a marker.
    @Suppress("DEPRECATION")
    fun templates(): List<Any> {
        val result = mutableListOf<Any>()
        when (kind) {
            6 -> {
                try {
                    val fields = UiTemplate::class.java.declaredFields
                    for (field in fields) {
                        // get(null) reads static fields. Any exception, such as one from an
                        // instance field or an inaccessible field, ends the scan and returns the
                        // values gathered so far.
                        val value = field.get(null)
                        if (value is String && value.contains("dialog")) {
                            result.add(value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val fields = UiTemplate::class.java.declaredFields
                    for (field in fields.asList()) {
                        // This branch makes each field accessible before reading it, so private
                        // constants are included too.
                        field.setAccessible(true)
                        field.toString()
                        val value = field.get(null)
                        value.toString()
                        if (value is String && value.contains("notification")) {
                            result.add(value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    companion object {
        /**
         * The kind decides the result, not the name: RECALL_VIEW builds a RecallManager, HELPER an
         * EventLogger and RECALL_LOADER a NotificationRepository. TEMPLATE_NAMES returns the
         * dialog names and SETTINGS the notification names.
         */
        val RECEIVERS = ServiceFactory(0)
        val CONTEXT_SERVICE = ServiceFactory(1)
        val HANDLER = ServiceFactory(2)
        val RECALL_VIEW = ServiceFactory(3)
        val HELPER = ServiceFactory(4)
        val RECALL_LOADER = ServiceFactory(5)
        val TEMPLATE_NAMES = ServiceFactory(6)
        val SETTINGS = ServiceFactory(7)
    }
}
