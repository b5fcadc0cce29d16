package reporting

/** The AppsFlyer reporter of the tracker (its channel sends nothing). */
class AppsFlyerReporter
