/*
 * Runnable carrying a render-process client, a WebView and a render process, which run() hands to
 * one of two static adapter callbacks. Kind 0 selects WebViewRenderProcessClientAdapter.a, and
 * every other kind selects b.
 */
package androidx.webkit.internal;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcess;
import androidx.webkit.WebViewRenderProcessClient;

public final class e_2 implements Runnable {
    // Selects which adapter callback run() forwards to.
    public final int a;
    public final WebViewRenderProcessClient b;
    public final WebViewRenderProcess d;
    public final WebView c;

    /**
     * The parameter order (client, view, process) differs from the field order; the process is
     * kept only as a WebViewRenderProcess.
     */
    public e_2(WebViewRenderProcessClient webViewRenderProcessClient, WebView webView, WebViewRenderProcessImpl webViewRenderProcessImpl, int kind) {
        this.a = kind;
        this.b = webViewRenderProcessClient;
        this.c = webView;
        this.d = webViewRenderProcessImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        WebViewRenderProcessClient webViewRenderProcessClient = this.b;
        WebViewRenderProcess webViewRenderProcess = this.d;
        WebView webView = this.c;
        // Every nonzero kind takes the default branch, so only 0 reaches adapter method a.
        switch (kind) {
            case 0:
                WebViewRenderProcessClientAdapter.a(webViewRenderProcessClient, webView, webViewRenderProcess);
                break;
            default:
                WebViewRenderProcessClientAdapter.b(webViewRenderProcessClient, webView, webViewRenderProcess);
                break;
        }
    }
}
