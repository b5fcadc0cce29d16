/*
 * Turns a view's material theme overlay into a themed Context. When the overlay attribute is set
 * and the context is not already wrapped with it, the overlay is applied first and then the view's
 * own theme on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import free.proxy.browser.privatbrowser.sites.unblock.R;

public abstract class ThemeOverlayWrapper
{
    private static final int[] OVERLAY_ATTRS = {free.proxy.browser.privatbrowser.sites.unblock.R.attr.materialThemeOverlay};
    private static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    
    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        // Only an appcompat ContextThemeWrapper whose theme id equals the overlay counts as
        // already wrapped, which keeps the same overlay from being stacked twice.
        boolean wrappedContext = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        
        if(themeOverlayId != 0 && !wrappedContext) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlayId);
            a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int androidThemeId = a.getResourceId(0, 0);
            int appCompatThemeId = a.getResourceId(1, 0);
            a.recycle();
            
            // The android theme attribute wins, and the app's theme attribute is used only when
            // that one is 0.
            if(androidThemeId == 0) {
                androidThemeId = appCompatThemeId;
            }
            if(androidThemeId != 0) {
                // Applied with force set to true so the view's explicit theme overrides the
                // overlay's values.
                wrapper.getTheme().applyStyle(androidThemeId, true);
            }
            return wrapper;
        }
        return context;
    }
}
