package free.proxy.browser.privatbrowser.sites.unblock;

import android.util.SparseArray;

/**
 * Names of the binding resource ids.
 */
abstract class ReservedNames {
    static final SparseArray<String> names = new SparseArray<String>(1);
        static {
			// Id 0 maps to "_all"; every other id has no name.
			names.put(0, "_all");
		}
}
