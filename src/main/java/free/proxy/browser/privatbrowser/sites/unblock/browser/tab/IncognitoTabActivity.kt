/*
 * Subclass of TabActivity that adds nothing and inherits all its behaviour.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser.tab

class IncognitoTabActivity : TabActivity()
