package ads2

/**
 * The callback AdManager.showAdForScene gives the full-screen ad: onShown runs when the ad is shown
 * (PageAdUtils.onAdClosed), onDone when it is dismissed or when there is no ad (PageAdUtils.loadAd).
 */
class ScreenLockListener(
    private val onShown: (() -> Unit)?,
    private val onDone: (() -> Unit)?
) : PageAdUtils() {

    override fun onAdClosed() {
        onShown?.invoke()
    }

    override fun loadAd() {
        onDone?.invoke()
    }
}
