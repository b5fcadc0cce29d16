// Stand-in for Play Integrity (com.google.android.play.core.integrity.IntegrityManagerFactory,
// standard API). The token provider and token answer at once; the token is a local string
// ("stand-in-integrity:<cloud project>:<request hash>"). A test can make requests fail with
// setStandInFailure.
package com.google.android.play.core.integrity;

import android.content.Context;

public final class IntegrityManagerFactory {
    static Exception failure;

    private IntegrityManagerFactory() { }

    /** Makes prepare and token requests fail with this exception (null: succeed). */
    public static void setStandInFailure(Exception e) { failure = e; }

    public static StandardIntegrityManager createStandard(Context context) { return new StandardIntegrityManager(); }
}
