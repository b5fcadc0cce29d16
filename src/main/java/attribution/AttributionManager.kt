package attribution

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Self-attribution (BrowserApp starts it in the main process): Adjust's attribution is turned into
 * an AttributeHelper (resolve), stored in the "attribute_helper" preferences (publish) and from
 * there sent with the app's requests; other processes follow the stored value. A non-null
 * attributionCache turns on logging of attribution changes (logAttribution).
 */
class AttributionManager @JvmOverloads constructor(
    val application: Application,
    val baseUrl: String,
    val attributionCache: Any? = null,
    val appToken: String = APP_TOKEN
) {
    val context: Context get() = application
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Suppress("UNCHECKED_CAST")
    internal val attributionFlow: Flow<AdjustAttribution> by lazy { LazyProvider(this, 0)() as Flow<AdjustAttribution> }
    internal val api: Any by lazy(LazyProvider(this, 1))
    internal val prefs: SharedPreferences by lazy { LazyProvider(this, 2)() as SharedPreferences }

    lateinit var currentAttribute: AttributeHelper

    init {
        currentAttribute = AttributeHelper(prefs)
        scope.launch { initializeAttribution() }
    }

    /** Adjust's attribution as the app stores it; the network is the media source. */
    fun resolve(attribution: AdjustAttribution): AttributeHelper? {
        val network = attribution.network ?: return null
        val extra = JSONObject()
        attribution.trackerName?.let { extra.put("tracker_name", it) }
        attribution.trackerToken?.let { extra.put("tracker_token", it) }
        attribution.clickLabel?.let { extra.put("click_label", it) }
        val now = System.currentTimeMillis().toString()
        return AttributeHelper(
            network.lowercase(), now, installTime(), attribution.trackerToken ?: "",
            attribution.adgroup ?: "", attribution.campaign ?: "", attribution.creative ?: "", extra.toString()
        )
    }

    private fun installTime(): String = try {
        application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime.toString()
    } catch (e: Exception) {
        ""
    }

    /** Stores the attribute, so requests and other processes read it. */
    fun publish(attribute: AttributeHelper) {
        attribute.writeTo(prefs)
    }

    companion object {
        /** The Adjust app token (a placeholder: the stand-in SDK takes any). */
        const val APP_TOKEN = "adjust-app-token"
    }
}
