/*
 * Clears all web storage data through WebStorage.deleteAllData, behind the DataClearer interface.
 */
package app.factory;

import android.webkit.WebStorage;

public final class WebDataClearer implements DataClearer {
    @Override
    public final void clearAllData() {
        WebStorage.getInstance().deleteAllData();
    }
}
