/*
 * Debug screen for previewing recall notifications per scene. The scene list comes from the
 * "scenes" string array in the "GlobalAds" preferences, and the first entry is loaded at startup.
 * Loading reads all notifications on the IO dispatcher, keeps those of the scene, converts them to
 * entities for the list, and fills two spinners with the merged notification and dialog template
 * tokens on the main thread. Pressing the action button delivers the selected entity with the
 * action and scene fields as they stand at that moment.
 */
package free.proxy.browser.privatbrowser.sites.unblock.recall

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.SpinnerFormBinding
import app.recall.RecallLocator
import app.prefs.PrefsProvider
import app.recall.RecallContentAdapter
import app.recall.RecallHelper
import app.recall.SpinnerItemSelectedListener
import app.recall2.RecallUtils
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowserRContentUtilActivity : AppCompatActivity() {

    private val binding: SpinnerFormBinding by lazy {
        SpinnerFormBinding.inflate(layoutInflater)
    }

    private val recallAdapter = RecallContentAdapter(this)

    /**
     * Both start empty and are read only when the action button is pressed; being internal, they
     * can be set from outside this class.
     */
    internal var action = ""
    internal var scene = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        // 加载Scene
        val scenes = PrefsProvider.getInstance(this).getPreferences("GlobalAds")
            .getStringArray("scenes", arrayOf())
        // With no stored scenes nothing is loaded, and the scene spinner gets an empty adapter.
        if (scenes.isNotEmpty()) {
            loadScene(scenes[0])
        }

        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(this, R.layout.sys_simple_spinner_item, scenes)
        binding.thirdSpinner.setAdapter(adapter)
        binding.thirdSpinner.setOnItemSelectedListener(SpinnerItemSelectedListener(scenes, this))
        val recyclerView = binding.recyclerView
        val itemAnimator = recyclerView.itemAnimator
        // Turning off change animations stops rows from cross-fading when the adapter rebinds a
        // changed item.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        recyclerView.adapter = recallAdapter
        binding.actionButton.setOnClickListener { onRecallClick() }
    }

    private fun onRecallClick() {
        val entity = recallAdapter.selectedEntity
        if (entity != null) {
            // Nothing happens while no entity is selected; delivery runs off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                RecallHelper.deliverRecall(entity, action, scene, this@BrowserRContentUtilActivity)
            }
        }
    }

    internal fun loadScene(token: String) {
        // A non-null dollar token becomes the scene filter; when extraction returns null, the
        // whole token is used instead.
        val dollarToken = RecallUtils.extractDollarToken(token)
        lifecycleScope.launch(Dispatchers.IO) { loadSceneEntities(dollarToken ?: token) }
    }

    /**
     * Replaces the merged scene tokens in both spinners with this one entity's template lists.
     */
    internal fun showEntity(entity: RecallContentEntity) {
        setSecondSpinnerList(entity.notificationTemplate)
        setFirstSpinnerList(entity.dialogTemplate)
    }

    private fun setFirstSpinnerList(tokens: List<String>) {
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(this, R.layout.sys_simple_spinner_item, tokens)
        binding.firstSpinner.setAdapter(adapter)
        binding.firstSpinner.setOnItemSelectedListener(SpinnerItemSelectedListener(this, tokens, 0))
    }

    private fun setSecondSpinnerList(tokens: List<String>) {
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(this, R.layout.sys_simple_spinner_item, tokens)
        binding.secondSpinner.setAdapter(adapter)
        binding.secondSpinner.setOnItemSelectedListener(SpinnerItemSelectedListener(this, tokens, 1))
    }

    private suspend fun loadSceneEntities(dollarToken: String) {
        val notifications =
            RecallLocator.contentSource().repository.loadNotifications()
        // The !! makes a null conversion throw, which ends the load before the list is updated.
        val entities: MutableList<RecallContentEntity> = notifications
            .filter { info -> info.scene == dollarToken}.map { notificationInfo ->
                RecallHelper.toRecallEntity(notificationInfo, this)!!
            }
            .toMutableList()

        // The list is posted at once so that an empty result still clears the entries of a
        // previously loaded scene.
        withContext(Dispatchers.Main) { recallAdapter.setItems(ArrayList(entities)) }

        if (entities.isEmpty()) return

        // Sets merge tokens across entities in first-seen order, so templates [a, b] and [b, c]
        // give the spinner a, b, c.
        val notificationTokens: MutableSet<String> = mutableSetOf<String>()
        val dialogTokens: MutableSet<String> = mutableSetOf<String>()

        for (entity in entities) {
            notificationTokens.addAll(entity.notificationTemplate)
            dialogTokens.addAll(entity.dialogTemplate)
        }

        /*        进入主线程，更新UI      */
        withContext(Dispatchers.Main) {
            // The shuffled copy replaces the list posted above, so the rows appear in random
            // order.
            recallAdapter.setItems(ArrayList(entities.shuffled()))
            setSecondSpinnerList(notificationTokens.toMutableList())
            setFirstSpinnerList(dialogTokens.toMutableList())
        }
    }
}
