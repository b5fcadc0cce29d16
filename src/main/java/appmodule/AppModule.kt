package appmodule

/**
 * The application module of the DI component (also read as the build info): the build type,
 * 1 for a debug build (WebView debugging, debug logger), 0 for a release build.
 */
class AppModule {
    val buildType: Int = 0
}
