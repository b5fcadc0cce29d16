package ads2

/**
 * The "admob_native_res" ad parameter: asks the native ad providers to draw the ad with the app's
 * own native ad layout instead of a template style.
 */
class NativeAdResources
