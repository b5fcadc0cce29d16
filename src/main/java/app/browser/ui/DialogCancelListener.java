/*
 * Dialog button handler that, for any button, passes its stored SslWarningHandler, WebView and map
 * to SslWarningHandler.loadUrlWithHeaders. The dialog and which-button arguments are ignored, so
 * every button of the dialog has the same effect.
 */
package app.browser.ui;

import android.content.DialogInterface;
import android.webkit.WebView;

import java.util.Map;

public final class DialogCancelListener
        implements DialogInterface.OnClickListener {

    public final SslWarningHandler handler;
    public final WebView webView;
    public final Map headers;

    public DialogCancelListener(SslWarningHandler handler, WebView webView, Map headers) {
        this.handler = handler;
        this.webView = webView;
        this.headers = headers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SslWarningHandler.loadUrlWithHeaders(handler, webView, headers);
    }
}
