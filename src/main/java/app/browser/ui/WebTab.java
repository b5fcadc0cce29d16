/*
 * Owns one browser tab: builds a HomeView and a WebView placed hidden in the home view's content
 * frame, wires the WebView to an AdComponentProvider and a ThemeHelper, and keeps the tab's URL,
 * title, progress, loading flag and SSL state. Those clients call the package-private
 * onPageStarted, onPageFinished, onProgress, onTitle and onSslError methods, and each change is
 * reported to the Listener through onTabUpdated. loadUrl switches from the home page to the
 * WebView, showHome switches back, and release destroys the WebView, after which loadUrl does
 * nothing. Page downloads go to the system DownloadManager, falling back to an app that can view
 * the URL.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;

import app.core.IntentUtils;
import app.core.UrlUtils;
import app.gesture.LongPress;
import app.log.Logger;
import browser.ssl.SslState;

/**
 * One browser tab: its home page view ({@link HomeView}) with the tab's WebView inside the home
 * view's content frame. A tab shows either its home page (no URL) or a web page.
 */
public class WebTab {

    /** What the tab reports to its owner (the presenter). */
    public interface Listener {
        /** URL, title, progress or SSL state changed. */
        void onTabUpdated(WebTab tab);

        /** The page asked for a new window; the owner opens a tab and hands its WebView back. */
        boolean onCreateWindow(WebTab tab, Message resultMsg);

        /** The page closed its window. */
        void onCloseWindow(WebTab tab);

        /** Long press on a link or image in the page. */
        void onLongPress(WebTab tab, LongPress press);

        /** The search-engine URL ("...%s...") for text that is not an address. */
        String searchUrl();
    }

    /**
     * Shared by all tabs in the process: ids start at 1 and each new tab takes the next one, so an
     * id is never reused after its tab is released.
     */
    private static int nextId = 1;

    private final int id;
    private final Activity activity;
    private final boolean incognito;
    private final Listener listener;
    private final HomeView homeView;
    private final WebView webView;
    private final AdComponentProvider webClient;
    private final ThemeHelper chromeClient;

    /**
     * Empty while the home page is shown; isReady treats an empty url as not showing a page.
     */
    private String url = "";
    private String title = "";
    /**
     * 100 means idle: progress stays at 100 on the home page and after a finished or stopped load,
     * and drops to 0 when a load starts.
     */
    private int progress = 100;
    private boolean loading;
    private boolean homeShown = true;
    private boolean released;
    private boolean selected;
    /**
     * Reset to None by loadUrl and showHome, then set by onPageStarted from the URL scheme or by
     * onSslError.
     */
    private SslState sslState = SslState.None.INSTANCE;

    public WebTab(Activity activity, boolean incognito, Listener listener) {
        this.id = nextId++;
        this.activity = activity;
        this.incognito = incognito;
        this.listener = listener;
        this.homeView = new HomeView(activity, incognito);
        this.webView = new WebView(activity);
        ExternalUrlHandler urlHandler =
            new ExternalUrlHandler(activity, new Logger(1), new IntentUtils(activity), false);
        this.webClient = new AdComponentProvider(this, urlHandler, activity);
        this.chromeClient = new ThemeHelper(this);
        setupWebView();
        homeView.setWebController(this);
        FrameLayout frame = homeView.getBinding().contentFrame;
        // Index 0 puts the WebView below the frame's other children; it stays GONE until loadUrl
        // makes it visible.
        frame.addView(webView, 0, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Incognito tabs keep no DOM storage, and together with the cache and form-data settings
        // below they leave less page data behind.
        settings.setDomStorageEnabled(!incognito);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        if (incognito) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setSaveFormData(false);
        }
        // CookieManager is process-wide, so this turns cookies on for every WebView, incognito
        // tabs included.
        CookieManager.getInstance().setAcceptCookie(true);
        // The user's web settings (settings screens) override the defaults above.
        preference.PreferenceStore.of(activity).applyTo(webView, incognito);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new DownloadStartListener(this, 0));
        // Returning false lets the WebView handle the long press itself; only links and images
        // reach the listener, with the hit URL used for both LongPress text fields.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result == null || result.getExtra() == null) {
                return false;
            }
            int type = result.getType();
            String extra = result.getExtra();
            if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                listener.onLongPress(this, new LongPress(extra, extra, LongPress.LINK));
                return true;
            }
            if (type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                listener.onLongPress(this, new LongPress(extra, extra, LongPress.IMAGE));
                return true;
            }
            return false;
        });
    }

    public int getId() {
        return id;
    }

    public boolean isIncognito() {
        return incognito;
    }

    /** The page URL; "" while the home page is shown. */
    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public int progress() {
        return progress;
    }

    public boolean isLoading() {
        return loading;
    }

    public SslState getSslState() {
        return sslState;
    }

    /** A tab that shows a page (not only its home page). */
    public boolean isReady() {
        return !homeShown && !url.isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHomeShown() {
        return homeShown;
    }

    /** The tab's view: the home page, which holds the WebView. */
    public HomeView getView() {
        return homeView;
    }

    public WebView getWebView() {
        return webView;
    }

    public Activity getActivity() {
        return activity;
    }

    public Listener getListener() {
        return listener;
    }

    public static WebView webView(WebTab tab) {
        return tab.webView;
    }

    /** Loads an address, or searches for other text. */
    public void loadQuery(String query) {
        // smartUrlFilter turns the text into an address or into a search URL built from the
        // listener's template; an empty result loads nothing.
        String target = UrlUtils.smartUrlFilter(query, listener.searchUrl());
        if (!target.isEmpty()) {
            loadUrl(target);
        }
    }

    public void loadUrl(String target) {
        // A released tab's WebView is destroyed, so loads are ignored from then on.
        if (released) return;
        homeShown = false;
        homeView.setHomeShown(false);
        webView.setVisibility(View.VISIBLE);
        url = target;
        title = "";
        // Clearing title, progress and SSL state first makes the tab report a fresh load;
        // onPageStarted and the clients fill these in again.
        progress = 0;
        loading = true;
        sslState = SslState.None.INSTANCE;
        // Extra request headers from the preferences are sent with this request.
        webView.loadUrl(target, preference.PreferenceStore.of(activity).requestHeaders());
        listener.onTabUpdated(this);
    }

    /** Back to the tab's home page. */
    public void showHome() {
        homeShown = true;
        loading = false;
        // The WebView stops loading but keeps its history; url becomes empty, so isReady turns
        // false and onPageFinished no longer writes a URL back.
        webView.stopLoading();
        url = "";
        title = "";
        progress = 100;
        sslState = SslState.None.INSTANCE;
        homeView.setHomeShown(true);
        listener.onTabUpdated(this);
    }

    public void reload() {
        if (homeShown) return;
        webView.reload();
        progress = 0;
        loading = true;
        listener.onTabUpdated(this);
    }

    public void stopLoading() {
        webView.stopLoading();
        loading = false;
        progress = 100;
        listener.onTabUpdated(this);
    }

    public boolean canGoBack() {
        // Back and forward stay off on the home page even when the WebView still has history.
        return !homeShown && webView.canGoBack();
    }

    public boolean canGoForward() {
        return !homeShown && webView.canGoForward();
    }

    public void goBack() {
        if (canGoBack()) webView.goBack();
    }

    public void goForward() {
        if (canGoForward()) webView.goForward();
    }

    public void findInPage(String text) {
        webView.findAllAsync(text);
    }

    public void findNext(boolean forward) {
        webView.findNext(forward);
    }

    public void clearFindMatches() {
        webView.clearMatches();
    }

    public void invalidate() {
        webView.invalidate();
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
    }

    public void release() {
        if (released) return;
        released = true;
        webView.stopLoading();
        // The WebView is taken out of its parent before destroy(), which expects it to be out of
        // the view hierarchy.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) parent.removeView(webView);
        webView.destroy();
    }

    public boolean isReleased() {
        return released;
    }

    // --- called by the tab's WebViewClient / WebChromeClient ---

    void onPageStarted(String pageUrl) {
        // Blank-page URLs do not replace the tab's address, so url keeps the last real page.
        if (pageUrl != null && !UrlUtils.isBlankPage(pageUrl)) url = pageUrl;
        loading = true;
        // Progress restarts at 0 only when the previous load had finished, so a load already under
        // way keeps its value.
        if (progress >= 100) progress = 0;
        // Example: an https page with no recorded error becomes Valid, and a plain http page
        // becomes None; an Invalid state left over from a different URL is replaced by the same
        // scheme rule.
        boolean https = UrlUtils.isHttpUrl(url) && url.startsWith("https");
        // A certificate error reported for this very page before it started stays.
        if (!(sslState instanceof SslState.Invalid) || !url.equals(((SslState.Invalid) sslState).getSslError().getUrl()))
            sslState = https ? SslState.Valid.INSTANCE : SslState.None.INSTANCE;
        listener.onTabUpdated(this);
    }

    void onPageFinished(String pageUrl) {
        // While the home page is shown, a late finish event does not put a URL back, so url stays
        // empty.
        if (pageUrl != null && !UrlUtils.isBlankPage(pageUrl) && !homeShown) url = pageUrl;
        loading = false;
        progress = 100;
        String t = webView.getTitle();
        // An empty WebView title keeps the title already received through onTitle.
        if (t != null && !t.isEmpty()) title = t;
        listener.onTabUpdated(this);
    }

    void onProgress(int newProgress) {
        progress = newProgress;
        // Example: 60 keeps loading true, while 100 ends the load without waiting for
        // onPageFinished.
        loading = newProgress < 100;
        listener.onTabUpdated(this);
    }

    void onTitle(String newTitle) {
        // A null title is stored as empty, so getTitle never returns null.
        title = newTitle == null ? "" : newTitle;
        listener.onTabUpdated(this);
    }

    void onSslError(SslState state) {
        sslState = state;
        listener.onTabUpdated(this);
    }

    // --- downloads started by the page ---

    /** Queues the file with the system DownloadManager into the download location (settings). */
    public static void downloadFile(WebTab tab, String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
        Context context = tab.activity;
        // The name is guessed from the URL, the Content-Disposition and the MIME type, and serves
        // as both the notification title and the file name.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimetype);
            if (userAgent != null) request.addRequestHeader("User-Agent", userAgent);
            // Sending the WebView's cookies and user agent lets DownloadManager fetch files that
            // need the page's session.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) request.addRequestHeader("Cookie", cookies);
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // the download-location setting (default: the public Downloads folder)
            request.setDestinationUri(Uri.fromFile(new File(preference.PreferenceStore.of(context).getDownloadLocation(), fileName)));
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Toast.makeText(context, fileName, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure while building or queueing the request, such as a URL that
            // DownloadManager rejects, falls back to handing the URL to another app.
            downloadFileExternal(tab, url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    /** Hands the download to another app. */
    public static void downloadFileExternal(WebTab tab, String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
            // Without a matching app, the user only sees a toast with the guessed file name.
            tab.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            Toast.makeText(tab.activity, "Download failed: " + URLUtil.guessFileName(url, contentDisposition, mimetype), Toast.LENGTH_SHORT).show();
        }
    }
}
