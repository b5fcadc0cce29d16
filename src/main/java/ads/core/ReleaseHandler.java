/*
 * Runs releaseResources on the main thread for ads that reached finalize unreleased; messages
 * other than 0 are ignored.
 */
package ads.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ReleaseHandler extends Handler {
    ReleaseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            ((BaseAd) message.obj).releaseResources();
        }
    }
}
