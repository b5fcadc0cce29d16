package app.browser.ui;

import android.content.DialogInterface;
import android.webkit.WebView;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import app.model.SettingSwitchItem;
import app.settings.group.ComponentRegistry;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogDismissListener(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind 0 needs SslWarningHandler, WebView and Map in first, second and third. Other kinds
        // need SettingSwitchItem, ComponentRegistry and Function0, or the cast throws on
        // dismiss.
        switch (kind) {
            case 0:
                SslWarningHandler.runHomePageInit((SslWarningHandler) first, (WebView) second, (Map) third);
                return;
            default:
                ComponentRegistry.handleSettingDismiss((SettingSwitchItem) first, (ComponentRegistry) second, (Function0) third);
                return;
        }
    }
}
