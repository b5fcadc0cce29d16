/*
 * An abstract screen whose subclasses supply the theme and the incognito flag. onCreate builds the
 * view tree in code and has the injector fill the public fields such as presenter, tabsView and
 * browserDialogs. It then routes tab long presses and back presses to the presenter and its
 * TabManager, and starts the presenter with the launching intent. The presenter later calls
 * setupTabView for each tab and onCurrentTabUpdated or renderState for the selected tab, all of
 * which act on that tab's HomeView binding. Actions passed to runWhenReady while the screen is not
 * resumed wait in whenReady until the next onPostResume.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.binding.IncognitoHomeBinding;
import app.browser.ui.AdContainerHelper;
import app.browser.ui.FocusChangeListener;
import app.browser.ui.HomeView;
import app.browser.ui.SuggestionClickListener;
import app.browser.ui.WebTab;
import app.core.ProxyManager;
import app.dialog.KeyboardPopup;
import app.dialog.MenuPopup;
import app.history.BookmarkData;
import app.history.SearchSuggestion;
import app.settings.UrlContent;
import app.di.DependencyInjector;
import app.image.ImageLoader;
import app.suggestion.SuggestionAdapter;
import free.proxy.browser.privatbrowser.sites.unblock.R;
import free.proxy.browser.privatbrowser.sites.unblock.notification.NotificationGuideDialog;
import popup.PopupMenuItem;
import app.gesture.LongPress;
import browser.state.PartialBrowserViewState;
import free.proxy.browser.privatbrowser.sites.unblock.ThemableBrowserActivity;
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The browser screen (normal and incognito). Its content frame shows the selected tab (home page
 * with the web page inside); {@link BrowserFragment} is its presenter.
 */
public abstract class BrowserActivity extends ThemableBrowserActivity {

    /**
     * Filled by injectBrowserActivity in onCreate, and null before that point. onDestroy checks
     * for this.
     */
    public BrowserFragment presenter;
    public AdContainerHelper tabsView;
    public ConstraintLayout rootLayout;
    public LinearLayout container;
    public FrameLayout contentFrame;
    public BrowserDialogs browserDialogs;
    /**
     * If injection leaves this or proxyUtils null, setupTabView takes the one held by the first
     * tab's home view.
     */
    public ImageLoader imageLoader;
    public ProxyManager proxyUtils;
    /** The quick-input bar shown above the soft keyboard (www., .com, /, incognito switch). */
    public KeyboardPopup keyboardPopup;

    /**
     * The state last passed to renderState, and null until the first render.
     */
    private PartialBrowserViewState lastState;
    /**
     * True from onPostResume until onPause, and it decides whether runWhenReady runs an action at
     * once or queues it.
     */
    private boolean resumed;
    private final ArrayList<Function0<Unit>> whenReady = new ArrayList<>();

    public abstract int getThemeResId();

    public abstract boolean isIncognito();

    @Override
    protected Integer getThemeOverride() {
        // Returning null keeps the base theme in normal mode, while incognito applies the subclass
        // theme.
        return isIncognito() ? getThemeResId() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new ConstraintLayout(this);
        rootLayout.setId(View.generateViewId());
        container = new LinearLayout(this);
        container.setId(View.generateViewId());
        container.setOrientation(LinearLayout.VERTICAL);
        contentFrame = new FrameLayout(this);
        contentFrame.setId(View.generateViewId());
        // A height of 0 with weight 1 lets contentFrame take the container's full remaining
        // height.
        container.addView(contentFrame, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootLayout.addView(container, new ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
        keyboardPopup = new KeyboardPopup(this);

        // Injection has to follow setContentView because it receives the views built above, and it
        // has to come before the code below because that code uses presenter and tabsView.
        DependencyInjector.getComponent(this).activityModuleBuilder().setActivity(this)
            .setFrameContainer(contentFrame).setContainer(container).setRootLayout(rootLayout)
            .setIntent(getIntent()).setFlag(isIncognito()).build().injectBrowserActivity(this);
        tabsView.setClickListener((index, press) -> {
            presenter.onPageLongPress(index, press);
            // A Kotlin function type called from Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // The callback is enabled from the start, so back presses always go to TabManager and
        // never reach the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                tabManager().handleBack();
            }
        });
        // The presenter starts only after the listeners are attached, so its first tab updates
        // find the screen wired.
        presenter.start(getIntent());
        // The app's notifications are off: the guide to switch them on, the browser's menu actions as its listener.
        if (savedInstanceState == null && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            NotificationGuideDialog guide = new NotificationGuideDialog();
            guide.setListener(new BrowserMenuActions(this));
            guide.show(getSupportFragmentManager(), "notification_guide");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent sent to the running screen is handed to the presenter rather than creating
        // a new screen.
        presenter.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        WebTab tab = presenter.getCurrentTab();
        // Only the current tab is paused, and the other tabs are left as they are.
        if (tab != null) tab.pause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumed = true;
        // Display settings: full screen hides the status bar (a change in Settings applies on return).
        getWindow().setFlags(userPreferences.getFullscreen() ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebTab tab = presenter.getCurrentTab();
        if (tab != null) tab.resume();
        // The list is copied and cleared before any action runs, so each queued action runs once,
        // in the order it was added, and changes to whenReady during an action do not affect this
        // loop.
        ArrayList<Function0<Unit>> actions = new ArrayList<>(whenReady);
        whenReady.clear();
        for (Function0<Unit> action : actions) action.invoke();
    }

    @Override
    protected void onDestroy() {
        // presenter can be null if onCreate did not reach injection. All tabs are released before
        // the base class tears down.
        if (presenter != null) presenter.getTabManager().releaseAll();
        super.onDestroy();
    }

    public BrowserFragment getPresenter() {
        return presenter;
    }

    public TabManager tabManager() {
        return presenter.getTabManager();
    }

    public boolean isIncognitoMode() {
        return isIncognito();
    }

    /** No purchase removes ads in this app. */
    public boolean isAdFree() {
        return false;
    }

    /** The screen has no drawers; kept for the dialogs that close them first. */
    public void closeDrawers() {
    }

    /** Called by the presenter when the selected tab changed its URL, title, progress or SSL state. */
    public void onCurrentTabUpdated(WebTab tab) {
        // While the home page is shown, the address text is left untouched.
        if (!tab.isHomeShown()) {
            // The address shows what the "URL box contents" setting names: the domain, the full URL or the page title.
            UrlContent content = userPreferences.getUrlContent();
            // With Domain selected, a url with no host falls back to the full url. With HomePage
            // selected, an empty title also falls back to the full url.
            String host = Uri.parse(tab.getUrl()).getHost();
            tab.getView().getBinding().summaryText.setText(content == UrlContent.Domain && host != null ? host
                : content == UrlContent.HomePage && !tab.getTitle().isEmpty() ? tab.getTitle() : tab.getUrl());
        }
        // renderState reads only the progress, and the null arguments leave those parts of the
        // state unset.
        renderState(new PartialBrowserViewState(
            tab.getUrl(),
            tab.getSslState(),
            tab.isLoading(),
            tab.getProgress(),
            true,
            null,
            tab.canGoForward(),
            tab.canGoBack(),
            null,
            null,
            null,
            null,
            null));
    }

    /** Applies the changed parts of the view state to the current tab's home view. */
    public void renderState(PartialBrowserViewState state) {
        // The state is stored even when there is no current tab, so getLastState still returns it.
        lastState = state;
        WebTab tab = presenter.getCurrentTab();
        if (tab != null && state.getProgress() != null) {
            tab.getView().getBinding().progressBar.setProgress(state.getProgress());
            // For example, a progress of 42 keeps the bar visible, and 100 hides it.
            tab.getView().getBinding().progressBar.setVisibility(state.getProgress() < 100 ? View.VISIBLE : View.GONE);
        }
    }

    public PartialBrowserViewState getLastState() {
        return lastState;
    }

    /** Back on the home page of the only tab: the exit dialog (incognito: the leave dialog). */
    public void onExitRequested() {
        if (isIncognito()) {
            browserDialogs.showIncognitoExitDialog();
        } else {
            browserDialogs.onExitRequested();
        }
    }

    public void onHistoryCleared() {
    }

    /** The link or image menu of a long press in the page. */
    public void showLongPressMenu(LongPress press) {
        // Image hits get the full menu, and every other hit gets the compact menu.
        if (press.getHitCategory() == LongPress.IMAGE) {
            browserDialogs.showLongPressMenu(press);
        } else {
            browserDialogs.showLongPressMenuCompact(press);
        }
    }

    /** The main menu popup; its rows run BrowserMenuClickHandler kind 3. */
    public void showMainMenu() {
        ArrayList<PopupMenuItem> items = new ArrayList<>();
        // Each mode has eight rows, but the incognito row differs: exit is first in incognito
        // mode, and enter is fifth in normal mode.
        if (isIncognito()) {
            items.add(new PopupMenuItem(R.drawable.ic_menu_focus, R.string.menu_exit_incognito));
        }
        items.add(new PopupMenuItem(R.drawable.ic_menu_web, R.string.menu_web_webkit));
        items.add(new PopupMenuItem(R.drawable.ic_menu_web, R.string.menu_webkit_bookmark));
        items.add(new PopupMenuItem(R.drawable.ic_menu_web, R.string.menu_webkit_see));
        items.add(new PopupMenuItem(R.drawable.ic_menu_web, R.string.menu_webkit_download));
        if (!isIncognito()) {
            items.add(new PopupMenuItem(R.drawable.ic_menu_focus, R.string.menu_webkit_incognito));
        }
        items.add(new PopupMenuItem(R.drawable.ic_menu_web, R.string.menu_webkit_share));
        items.add(new PopupMenuItem(R.drawable.ic_menu_web, R.string.menu_find_in_page));
        items.add(new PopupMenuItem(R.drawable.ic_menu_web, R.string.menu_bar_proxy_setting));
        MenuPopup popup = new MenuPopup(items, this, false, new BrowserMenuClickHandler(this, 3));
        popup.showAtLocation(getWindow().getDecorView(), android.view.Gravity.TOP | android.view.Gravity.END, 0, 0);
        // The shown popup is kept so that other code can reach it after this call.
        lastMenu = popup;
    }

    public MenuPopup lastMenu;

    /** A chosen search suggestion is loaded in the current tab. */
    public void onSearchSuggestion(SuggestionAdapter adapter, int index) {
        BookmarkData item = adapter.getItem(index);
        // A search suggestion submits its title, and any other entry submits its url.
        String text = item instanceof SearchSuggestion ? ((SearchSuggestion) item).getTitle() : item.getUrl();
        WebTab tab = presenter.getCurrentTab();
        if (tab != null) {
            tab.getView().getBinding().search.setText(text);
            // The text is put into the search box first, so the box shows what was submitted.
            tab.getView().submitQuery(text);
        }
    }

    /** Connects a new tab's home view to this screen: search box, toolbar, address-bar actions. */
    public void setupTabView(WebTab tab) {
        HomeView home = tab.getView();
        // Later tabs do not replace a loader that is already set.
        if (imageLoader == null) imageLoader = home.imageLoader;
        if (proxyUtils == null) proxyUtils = home.proxyUtils;
        IncognitoHomeBinding b = home.getBinding();
        // A chosen suggestion comes back to onSearchSuggestion for the current tab.
        b.search.setOnItemClickListener(new SuggestionClickListener(home, (adapter, index) -> {
            onSearchSuggestion(adapter, index);
            return Unit.INSTANCE;
        }));
        b.search.setOnFocusChangeListener(new FocusChangeListener(null, home));
        b.searchRefresh.setOnClickListener(v -> presenter.onRefreshOrStopClick());
        // The search-box refresh control and the toolbar refresh control run the same presenter
        // action.
        b.iconRefresh.setOnClickListener(v -> presenter.onRefreshOrStopClick());
        b.iconBack.setOnClickListener(v -> presenter.goBack());
        b.iconForward.setOnClickListener(v -> presenter.goForward());
        b.iconMenu.setOnClickListener(v -> showMainMenu());
        // Each click creates a new BrowserActionRef0 with the given code and invokes it.
        b.iconBookmark.setOnClickListener(v -> new BrowserActionRef0(this, 4).invoke());
        b.iconStar.setOnClickListener(v -> presenter.onAddBookmarkClick());
        b.countText.setOnClickListener(v -> new BrowserActionRef0(this, 5).invoke());
        b.llMainProxy.setOnClickListener(v -> new BrowserActionRef0(this, 6).invoke());
        b.ivCleanHistory.setOnClickListener(v -> new BrowserActionRef0(this, 8).invoke());
        // The home view's clean-history callback runs the same action as ivCleanHistory.
        home.setCleanHistoryListener(() -> {
            new BrowserActionRef0(this, 8).invoke();
            return Unit.INSTANCE;
        });
        // The home view's close callback copies the current page address.
        home.setCloseListener(() -> {
            copyCurrentUrl();
            return Unit.INSTANCE;
        });
    }

    /** Copies the current page's address (address-bar copy action). */
    public void copyCurrentUrl() {
        WebTab tab = presenter.getCurrentTab();
        // With no tab or an empty url, the clipboard is left unchanged.
        if (tab == null || tab.getUrl().isEmpty()) return;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", tab.getUrl()));
    }

    /** Shows a page's full-screen view (video) over the browser. */
    public void showCustomView(View view) {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // The view is added to the decor view, so it covers the whole window, toolbar included.
        decor.addView(view, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startExternalIntent(Intent intent) {
        try {
            // If no app can handle the intent, nothing happens and no error is shown.
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void updateHistory(ArrayList<?> history) {
    }

    /** Runs action now. */
    public void runAction(Function0<Unit> action) {
        // The action runs at once, on the calling thread.
        action.invoke();
    }

    public static void runAction(BrowserActivity activity, Function0<Unit> action) {
        activity.runAction(action);
    }

    /** Runs action once the screen is in front (now when it already is). */
    public static void runWhenReady(BrowserActivity activity, Function0<Unit> action) {
        // A resumed screen runs the action at once. Otherwise the action waits until onPostResume
        // drains whenReady.
        if (activity.resumed) {
            action.invoke();
        } else {
            activity.whenReady.add(action);
        }
    }
}
