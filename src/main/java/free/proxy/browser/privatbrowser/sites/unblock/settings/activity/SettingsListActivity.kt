/*
 * The top-level settings menu. It is a list of SettingGroup rows, each with a preference key and a
 * title resource, drawn by SettingGroupDelegate. Clicks on a row go to a SettingItemHandler. The
 * general, display, privacy and advanced groups always appear, then feedback if RateStarDialog has
 * not disabled it, then about, then two diagnostic entries under an extra condition. A page-show
 * event is logged each time the activity is created.
 */
package free.proxy.browser.privatbrowser.sites.unblock.settings.activity

import android.os.Bundle
import android.view.View.OnClickListener
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import settings.dialog.RateStarDialog
import app.binding.ListItemBinding
import delegate.SettingGroupDelegate
import java.util.Locale
import app.model.SettingGroup
import me.drakeet.multitype.MultiTypeAdapter
import app.prefs.PrefsProvider
import app.core.AppUtils

class SettingsListActivity : AppCompatActivity() {

    private val binding by lazy { ListItemBinding.inflate(layoutInflater) }
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        binding.imageView.setOnClickListener(OnClickListener {
            finish()
        })

        // The handler is built with this activity and the value 3, and it receives every group row
        // click.
        adapter.register(
            SettingGroup::class.java, SettingGroupDelegate(
                SettingItemHandler(this, 3)
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The order here is the order shown on screen.
        val items = mutableListOf(
            SettingGroup("settings_general", 2131952293),
            SettingGroup("settings_display", 2131952292),
            SettingGroup("settings_privacy", 2131952294),
            SettingGroup("settings_advanced", 2131952290),
        )


        if (!RateStarDialog.isFeedbackDisabled(this)) {
            items.add(SettingGroup("feedback", 2131951949))
        }
        // About comes after the optional feedback row, so it is last unless the diagnostic rows
        // are added.
        items.add(SettingGroup("settings_about", 2131952287))

        if (AppUtils.isSpecialLocale() || "B1000" == "B1".uppercase(Locale.getDefault())) {
            items.add(SettingGroup("device_info", 2131951875))
            items.add(SettingGroup("notify_test", 2131952194))
        }

        adapter.items = items
        adapter.notifyDataSetChanged()
        // The event is logged only after the list has been filled.
        PrefsProvider.logEvent("event_setting_page_show")
    }

}
