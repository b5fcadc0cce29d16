/*
 * Debug panel whose five buttons share one click listener class, told apart by an index from 0 to
 * 4. It offers actions to fire a test recall for a fixed action, or to walk a preferences store.
 * actionRecall loads every notification on the IO dispatcher, picks one whose action matches at
 * random, converts it to an entity and delivers it with one random notification template token and
 * no scene.
 */
package free.proxy.browser.privatbrowser.sites.unblock.recall

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonPanelBinding
import app.recall.RecallLocator
import app.prefs.PrefsProvider
import app.recall.RecallHelper
import app.recall.RecallTestClickListener
import com.google.gson.Gson
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Type

@SuppressLint("InlinedApi")
class BrowserRecallTestActivity : AppCompatActivity() {

    private val binding: ButtonPanelBinding by lazy {
        ButtonPanelBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        // The indices do not follow the button names: the second, third, fifth, first and fourth
        // buttons get 0 to 4 in that order.
        binding.secondButton.setOnClickListener(
            RecallTestClickListener(
                this,
                0
            )
        )
        binding.thirdButton.setOnClickListener(
            RecallTestClickListener(
                this,
                1
            )
        )
        binding.fifthButton.setOnClickListener(
            RecallTestClickListener(
                this,
                2
            )
        )
        binding.firstButton.setOnClickListener(
            RecallTestClickListener(
                this,
                3
            )
        )
        binding.fourthButton.setOnClickListener(
            RecallTestClickListener(
                this,
                4
            )
        )
    }

    internal fun onCleanHistoryClick() {
        lifecycleScope.launch(Dispatchers.IO) { actionRecall("browser/clean_history") }
    }

    internal fun onProxyClick() {
        lifecycleScope.launch(Dispatchers.IO) { actionRecall("browser/proxy") }
    }

    internal fun onGlobalAdsClick() {
        dumpPreferences("GlobalAds")
    }

    internal fun onPageRecallClick() {
        dumpPreferences("page_recall")
    }

    private suspend fun actionRecall(action: String?) {
        val notifications =
            RecallLocator.contentSource().repository.loadNotifications()
        // randomOrNull gives null when no notification carries this action, and the elvis then
        // returns without delivering.
        val notificationInfo: NotificationInfo? =
            notifications.filter { info -> info.action == action }.randomOrNull()
                ?: return
        val entity = RecallHelper.toRecallEntity(notificationInfo!!, this)
        if (entity == null) {
            return
        }
        // random() throws NoSuchElementException if the entity's notification template list is
        // empty.
        val delivery = entity.notificationTemplate.random()
        RecallHelper.deliverRecall(entity, delivery, null, this)
    }

    private fun dumpPreferences(id: String?) {
        // The explicit cast throws ClassCastException if the stored map is not a HashMap.
        @Suppress("UNCHECKED_CAST") val map: Map<String?, Any?> =
            PrefsProvider.getInstance(this).getPreferences(id).all as HashMap<String?, Any?>
        val gson = Gson()
        // Serializes each non-null stored value; the JSON is not used further.
        for ((key, value) in map.entries) {
            if (value == null) continue
            // Passing the runtime class makes Gson serialize the concrete type rather than
            // treating the value as Any.
            val type: Type = value.javaClass
            gson.toJson(value, type)
        }
    }
}
