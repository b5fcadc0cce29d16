/*
 * Runnable that captures two objects, an int and a selector, and on run() casts the objects and
 * forwards them with the int to one of seven static targets. The two constructors build identical
 * state and differ only in argument order, so call sites shaped (object, object, int) and (object,
 * int, object) can both create one. The int is always passed through unchanged, and the selector
 * fixes the casts used.
 */
package androidx.profileinstaller;

import com.applovin.exoplayer2.d.g_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.sdk.utils.m_2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.media.j1_2;
import com.inmobi.media.la_2;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class a_2 implements Runnable {
    // Selects which target run() forwards to.
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    /**
     * The last parameter is the selector; the int before it is the value handed to the target.
     */
    public a_2(Object first, Object second, int value, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.b = value;
    }

    /**
     * Same state as the other constructor, with the int taking the middle position.
     */
    public a_2(Object first, int value, Object second, int kind) {
        this.a = kind;
        this.c = first;
        this.b = value;
        this.d = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object second = this.d;
        int value = this.b;
        Object first = this.c;
        // Kinds 0 to 5 are matched explicitly; kind 6 and any other value reach j1_2.a. For
        // example, kind 3 casts the first object to AppLovinPostbackListener and the second to
        // String before calling m_2.A.
        switch (kind) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) first, value, second);
                return;
            case 1:
                g_2.a_2.b((g_2.a_2) first, (g_2) second, value);
                return;
            case 2:
                p_2.b((CopyOnWriteArraySet) first, value, (p_2.a_2) second);
                return;
            case 3:
                m_2.A((AppLovinPostbackListener) first, (String) second, value);
                return;
            case 4:
                m_2.s((AppLovinAdRewardListener) first, (AppLovinAd) second, value);
                return;
            case 5:
                MaxAdPlacer.c((MaxAdPlacer) first, value, (Collection) second);
                return;
            default:
                j1_2.a((j1_2) first, (la_2) second, value);
                return;
        }
    }
}
