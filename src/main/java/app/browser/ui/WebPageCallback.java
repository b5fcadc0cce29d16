package app.browser.ui;

import android.webkit.WebView;

import java.util.Map;

/**
 * Callback invoked with a WebView and a map of values.
 */
public interface WebPageCallback {
    /**
     * headers is a raw Map, so keys and values must be cast by the implementation.
     */
    void onPage(WebView webView, Map headers);
}
