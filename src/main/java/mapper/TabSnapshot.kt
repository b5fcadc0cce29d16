package mapper

import app.browser.ui.WebTab
import ui.TabItem

/** The tab screen's snapshot of this tab. */
fun WebTab.toSnapshot(): TabItem = TabItem(id, title, url, isSelected)
