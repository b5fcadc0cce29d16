/*
 * Fluent builder contract for the per-activity component: each setter returns the builder so calls
 * can chain, and build turns the collected values into the component.
 */
package app.di;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

public interface ActivityModuleBuilder
{
    public BrowserActivityComponent build();

    public ActivityModuleBuilder setActivity(FragmentActivity fragmentactivity);

    public ActivityModuleBuilder setContainer(LinearLayout linearlayout);

    /**
     * The flag is passed through to the browser fragment built for the activity.
     */
    public ActivityModuleBuilder setFlag(boolean flag);

    public ActivityModuleBuilder setFrameContainer(FrameLayout framelayout);

    public ActivityModuleBuilder setIntent(Intent intent);

    /**
     * The implementation keeps the root layout only as a plain View.
     */
    public ActivityModuleBuilder setRootLayout(ConstraintLayout constraintlayout);
}
