/*
 * Collects the application and the app module. Build checks both and creates the app-wide
 * component with a new browser module, so each call to build yields a separate component.
 */
package app.di;

import android.app.Application;

import java.util.Objects;

import appmodule.AppModule;

import checks.BuilderChecks;

final class AppComponentBuilderImpl implements AppComponentBuilder
{
    private AppModule module;
    private Application application;
    @Override
    public final AppComponentBuilder setAppModule(AppModule appModule)
    {
        module = appModule;
        return this;
    }

    @Override
    public final AppComponentBuilder setApplication(Application application)
    {
        // A null application fails here at once, while a null module is only seen by build's
        // check.
        Objects.requireNonNull(application);
        this.application = application;
        return this;
    }

    @Override
    public final BrowserComponent build()
    {
        BuilderChecks.requireSet(application, Application.class);
        BuilderChecks.requireSet(module, AppModule.class);
        return new BrowserComponentImpl(new BrowserModule(), application, module);
    }
}
