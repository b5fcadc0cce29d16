package app.di

/** The app-level DI module handed to the providers (stateless; its bindings are the providers). */
class BrowserModule
