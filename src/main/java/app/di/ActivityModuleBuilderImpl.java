/*
 * Collects the activity, frame container, linear container, root view, intent and flag through
 * chained setters. Build then checks each of the six values and passes them, with the app-wide
 * component, into a new per-activity component. Setters may run in any order and may overwrite
 * earlier values, and only build reads them.
 */
package app.di;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.integrity.f0_2;

import java.util.Objects;

import checks.BuilderChecks;

final class ActivityModuleBuilderImpl implements ActivityModuleBuilder
{
    private final BrowserComponentImpl component;
    private FragmentActivity activity;
    private FrameLayout frameLayout;
    private LinearLayout linearLayout;
    private View view;
    private Intent intent;
    /**
     * Boxed so that an unset flag stays null and build's check can tell it apart from false.
     */
    private Boolean flag;
    ActivityModuleBuilderImpl(BrowserComponentImpl component)
    {
        this.component = component;
    }

    @Override
    public final ActivityModuleBuilder setIntent(Intent intent)
    {
        this.intent = intent;
        return this;
    }

    @Override
    public final ActivityModuleBuilder setContainer(LinearLayout linearlayout)
    {
        linearLayout = linearlayout;
        return this;
    }

    @Override
    public final BrowserActivityComponent build()
    {
        // Each value is checked with its class before any component is made.
        BuilderChecks.requireSet(activity, FragmentActivity.class);
        BuilderChecks.requireSet(frameLayout, FrameLayout.class);
        BuilderChecks.requireSet(linearLayout, LinearLayout.class);
        BuilderChecks.requireSet(view, View.class);
        BuilderChecks.requireSet(intent, Intent.class);
        BuilderChecks.requireSet(flag, Boolean.class);
        // A new f0_2 is created on every build call, so two components built from this builder
        // never share one.
        return new BrowserActivityComponentImpl(component, new f0_2(6), activity, frameLayout, linearLayout, view, intent, flag);
    }

    @Override
    public final ActivityModuleBuilder setFlag(boolean flag)
    {
        this.flag = flag;
        return this;
    }

    @Override
    public final ActivityModuleBuilder setFrameContainer(FrameLayout framelayout)
    {
        frameLayout = framelayout;
        return this;
    }

    @Override
    public final ActivityModuleBuilder setRootLayout(ConstraintLayout constraintlayout)
    {
        // Only the root layout's View type is kept, and build passes it on as a View.
        view = constraintlayout;
        return this;
    }

    @Override
    public final ActivityModuleBuilder setActivity(FragmentActivity fragmentactivity)
    {
        // Only the activity is null-checked at set time, so a null activity fails at once rather
        // than at build.
        Objects.requireNonNull(fragmentactivity);
        activity = fragmentactivity;
        return this;
    }
}
