/*
 * Fluent builder contract for the app-wide component, which takes the application and the app
 * module before build.
 */
package app.di;

import android.app.Application;

import appmodule.AppModule;

public interface AppComponentBuilder
{
    public BrowserComponent build();

    public AppComponentBuilder setAppModule(AppModule appModule);

    public AppComponentBuilder setApplication(Application application);
}
