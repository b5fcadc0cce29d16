/*
 * Callable that stores one object and a selector; call() casts the object to the type its branch
 * expects and returns that target's result. Selectors 0 to 9 are matched explicitly, and 10 or any
 * other value goes to LoaderTask.load. The object's runtime type must match the chosen branch or
 * the cast throws. Only IOException is declared, so that is the only checked exception a target
 * can pass out through call().
 */
package androidx.webkit.internal;

import loader.LoaderTask;

import com.google.firebase.installations.FirebaseInstallations;
import com.vungle.ads.internal.z0_2;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

import app.hosts.HostsTask;

import runtime.Unit;
import runtime.Lazy;

import provider.DefaultValueProvider;
import provider.ValueProvider;

import source.ValueSource;

import batch.BatchProcessor;

import background.BackgroundTask;

import worker.WorkerTask;

public final class d_2 implements Callable {
    // Selects which target call() forwards to.
    public final int a;
    public final Object b;

    public d_2(Object value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        int kind = this.a;
        Object value = this.b;
        switch (kind) {
            case 0:
                return JavaScriptReplyProxyImpl.a((JsReplyProxyBoundaryInterface) value);
            case 1:
                return WebViewRenderProcessImpl.a((WebViewRendererBoundaryInterface) value);
            case 2:
                return FirebaseInstallations.d((FirebaseInstallations) value);
            case 3:
                return z0_2.a((Lazy) value);
            case 4:
                // The object must actually be a DefaultValueProvider; the inner cast to
                // ValueProvider adds no check of its own.
                return ((DefaultValueProvider) ((ValueProvider) value)).provide();
            case 5:
                return ((HostsTask) value).execute();
            case 6:
                return ValueSource.compute((ValueSource) value);
            case 7:
                BatchProcessor.process((BatchProcessor) value);
                // process returns nothing, so Unit.a is returned to give the Callable a result
                // object.
                return Unit.a;
            case 8:
                return BackgroundTask.perform((BackgroundTask) value);
            case 9:
                return WorkerTask.perform((WorkerTask) value);
            default:
                return LoaderTask.load((LoaderTask) value);
        }
    }
}
