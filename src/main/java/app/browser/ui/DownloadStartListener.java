/*
 * WebView download listener that hands each download's URL, user agent, content disposition, MIME
 * type and length, together with the stored tab, to a static WebTab method. Kind 0 uses
 * downloadFile, and every other kind uses downloadFileExternal, so the kind is fixed when the
 * listener is attached.
 */
package app.browser.ui;

import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener {
    public final int kind;
    public final WebTab tab;

    public DownloadStartListener(WebTab tab, int kind) {
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        switch (kind) {
            case 0:
                WebTab.downloadFile(tab, url, userAgent, contentDisposition, mimetype, contentLength);
                return;
            default:
                WebTab.downloadFileExternal(tab, url, userAgent, contentDisposition, mimetype, contentLength);
                return;
        }
    }
}
