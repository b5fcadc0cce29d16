package free.proxy.browser.privatbrowser.sites.unblock.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.browser.ui.AdContainerHelper;
import app.browser.ui.WebTab;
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

    public BrowserFragment presenter;
    public AdContainerHelper tabsView;
    public ConstraintLayout rootLayout;
    public LinearLayout container;
    public FrameLayout contentFrame;

    private PartialBrowserViewState lastState;
    private boolean resumed;
    private final ArrayList<Function0<Unit>> whenReady = new ArrayList<>();

    public abstract int getThemeResId();

    public abstract boolean isIncognito();

    @Override
    protected Integer getThemeOverride() {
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
        container.addView(contentFrame, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootLayout.addView(container, new ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);

        tabsView = new AdContainerHelper(contentFrame);
        presenter = new BrowserFragment(this, tabsView, isIncognito());
        tabsView.setClickListener((index, press) -> {
            presenter.onPageLongPress(index, press);
            return Unit.INSTANCE;
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                tabManager().handleBack();
            }
        });
        presenter.start(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        WebTab tab = presenter.getCurrentTab();
        if (tab != null) tab.pause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumed = true;
        WebTab tab = presenter.getCurrentTab();
        if (tab != null) tab.resume();
        ArrayList<Function0<Unit>> actions = new ArrayList<>(whenReady);
        whenReady.clear();
        for (Function0<Unit> action : actions) action.invoke();
    }

    @Override
    protected void onDestroy() {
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
        lastState = state;
    }

    public PartialBrowserViewState getLastState() {
        return lastState;
    }

    /** Back on the home page of the only tab. */
    public void onExitRequested() {
        presenter.getNavigator().closeBrowser();
    }

    public void onHistoryCleared() {
    }

    public void showLongPressMenu(LongPress press) {
    }

    /** Shows a page's full-screen view (video) over the browser. */
    public void showCustomView(View view) {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startExternalIntent(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void updateHistory(ArrayList<?> history) {
    }

    /** Runs action now. */
    public void runAction(Function0<Unit> action) {
        action.invoke();
    }

    public static void runAction(BrowserActivity activity, Function0<Unit> action) {
        activity.runAction(action);
    }

    /** Runs action once the screen is in front (now when it already is). */
    public static void runWhenReady(BrowserActivity activity, Function0<Unit> action) {
        if (activity.resumed) {
            action.invoke();
        } else {
            activity.whenReady.add(action);
        }
    }
}
