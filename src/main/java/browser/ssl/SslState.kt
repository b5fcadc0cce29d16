package browser.ssl

import android.net.http.SslError

/** The security state of the page shown in a tab. */
sealed class SslState {
    /** Not a secure (https) page. */
    object None : SslState()

    /** A secure page with a valid certificate. */
    object Valid : SslState()

    /** A secure page whose certificate has an error. */
    class Invalid(val sslError: SslError) : SslState()
}
