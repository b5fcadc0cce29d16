package cookie

/** The cookie administrator of normal (non-incognito) browsing, chosen by AdBlockerProvider when the incognito flag is false. */
class DefaultCookieAdministrator
