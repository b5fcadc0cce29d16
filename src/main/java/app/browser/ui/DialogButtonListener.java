/*
 * Dialog button handler that routes a press to one of three static AdComponentProvider handlers,
 * chosen by kind. Two constructors fill the same four fields. The first takes a CheckBox, a
 * WebView and an SslErrorHandler with a caller-given kind, and the second takes two EditText
 * fields and an HttpAuthHandler and fixes kind at 2. Fields are kept as wider types and cast back
 * in onClick, so the values must match what the kind's branch expects.
 */
package app.browser.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TextView box;
    public final View view;
    public final Handler handler;
    public final AdComponentProvider provider;

    public DialogButtonListener(CheckBox box, AdComponentProvider provider, WebView view, SslErrorHandler handler, int kind) {
        this.kind = kind;
        this.box = box;
        this.provider = provider;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 calls handleSslProceed and kind 1 calls handleSslCancel, each with the same four
        // stored values. Neither the dialog nor the which argument is used.
        switch (kind) {
            case 0:
                AdComponentProvider.handleSslProceed((CheckBox) box, provider, (WebView) view, (SslErrorHandler) handler);
                return;
            case 1:
                AdComponentProvider.handleSslCancel((CheckBox) box, provider, (WebView) view, (SslErrorHandler) handler);
                return;
            // Reached with kind 2 from the second constructor, and also with any kind other than 0
            // or 1 passed to the first constructor; in that case the CheckBox and WebView casts to
            // EditText throw ClassCastException.
            default:
                AdComponentProvider.handleHttpAuth((EditText) box, (EditText) view, (HttpAuthHandler) handler, provider);
                return;
        }
    }

    public DialogButtonListener(EditText box, EditText view, HttpAuthHandler handler, AdComponentProvider provider) {
        kind = 2;
        this.box = box;
        this.view = view;
        this.handler = handler;
        this.provider = provider;
    }
}
