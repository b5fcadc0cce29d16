/*
 * Shows one settings group, picked by the SettingGroup passed in the "extra_group" intent extra.
 * The group's preference key selects a SettingsPage implementation. That page's items are listed
 * in a RecyclerView through a MultiTypeAdapter. Click and switch delegates send events through the
 * companion helpers to the page, and the page's callback then refreshes the whole list.
 * "settings_adblock" and unknown keys map to no page, and the activity closes at once.
 */
package free.proxy.browser.privatbrowser.sites.unblock.settings.activity

import android.os.Bundle
import android.view.View.OnClickListener
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListItemBinding
import delegate.SettingAboutItemDelegate
import delegate.SettingClickItemDelegate
import delegate.SettingSwitchItemDelegate
import app.di.DependencyInjector
import engine.SearchEngineProvider
import javax.inject.Inject
import app.model.SettingAboutItem
import app.model.SettingClickItem
import app.model.SettingGroup
import app.model.SettingSwitchItem
import app.settings.group.ComponentRegistry
import app.settings.group.LicensesGroup
import app.settings.group.SettingsGroup
import pages.SettingsPage
import preference.PreferenceStore
import me.drakeet.multitype.MultiTypeAdapter

class SettingsGroupActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun getAdapter(activity: SettingsGroupActivity) = activity.adapter

        @JvmStatic
        fun onGroupItemClick(activity: SettingsGroupActivity, item: SettingClickItem) {
            // The !! holds because the delegates that call this are registered only after
            // currentPage is set to a non-null page. The callback redraws every row.
            activity.currentPage!!.onChoiceClicked(item) {
                getAdapter(activity).notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun onSettingClick(activity: SettingsGroupActivity, item: SettingSwitchItem) {
            activity.currentPage!!.onToggle(item) {
                getAdapter(activity).notifyDataSetChanged()
            }
        }
    }

    @Inject
    lateinit var userPreferences: PreferenceStore

    @Inject
    lateinit var searchEngineProvider: SearchEngineProvider

    private var currentPage: SettingsPage? = null

    private val binding by lazy { ListItemBinding.inflate(layoutInflater) }
    private val adapter = MultiTypeAdapter()
    /**
     * This default is always replaced in onCreate by the group from the intent.
     */
    private var group = SettingGroup("settings_adblock", 2131952289)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the pages are built, since they receive the injected
        // userPreferences and searchEngineProvider.
        DependencyInjector.forActivity(this).inject(this)

        setContentView(binding.rootLayout)

        // The cast throws if the extra is missing or is not a SettingGroup.
        group = intent.getSerializableExtra("extra_group") as SettingGroup

        // Privacy, advanced and display all use SettingsGroup and differ only in the integer
        // passed in.
        currentPage = when (group.preference) {
            "settings_adblock" -> null
            "settings_privacy" -> SettingsGroup(this, userPreferences, 2)
            "settings_general" -> ComponentRegistry(this, userPreferences, searchEngineProvider)
            "settings_advanced" -> SettingsGroup(this, userPreferences, 0)
            "settings_display" -> SettingsGroup(this, userPreferences, 1)
            "settings_about" -> LicensesGroup(this)
            else -> null
        }

        // Without a page there is nothing to list, so the activity closes before any adapter or
        // click wiring is done.
        if (currentPage == null) {
            finish()
            return
        }

        currentPage?.also {
            // onPageShown runs before getItems, so the page can prepare its state before its items
            // are read.
            it.onPageShown()
            binding.imageView.setOnClickListener(OnClickListener {
                finish()
            })

            binding.textView.setText(group.title)

            adapter.register(
                SettingClickItem::class.java, SettingClickItemDelegate { item ->
                    onGroupItemClick(this@SettingsGroupActivity, item)
                }
            )

            adapter.register(
                SettingSwitchItem::class.java,
                SettingSwitchItemDelegate { item ->
                    onSettingClick(this@SettingsGroupActivity, item)
                }
            )

            adapter.register(
                SettingAboutItem::class.java,
                SettingAboutItemDelegate { }
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter

            // The item list is read once. Later toggles and choices only trigger
            // notifyDataSetChanged, so rows show changes made to these same item objects.
            adapter.items = it.getItems()
            adapter.notifyDataSetChanged()
        }

    }

}
