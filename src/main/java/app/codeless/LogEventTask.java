/*
 * Runnable that carries an event name, a Bundle of parameters and a type. On run it passes the
 * name and Bundle to m on the object that o_2.t returns for u_2.d().
 */
package app.codeless;

import android.os.Bundle;

import com.facebook.appevents.o_2;
import com.facebook.u_2;

final class LogEventTask implements Runnable {
    public final int type;
    final Object event;
    final String eventName;
    final Bundle params;

    public LogEventTask(Object event, String eventName, Bundle params, int type) {
        this.type = type;
        this.event = event;
        this.eventName = eventName;
        this.params = params;
    }

    public final void run() {
        int type = this.type;
        Bundle bundle = this.params;
        String name = this.eventName;
        // Type 0 and every other type make the same call.
        switch (type) {
            case 0:
                o_2.t(u_2.d()).m(name, bundle);
                return;
            default:
                o_2.t(u_2.d()).m(name, bundle);
                return;
        }
    }
}
