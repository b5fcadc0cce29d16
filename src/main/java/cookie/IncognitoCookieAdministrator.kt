package cookie

/** The cookie administrator of incognito browsing, chosen by AdBlockerProvider when the incognito flag is true. */
class IncognitoCookieAdministrator
