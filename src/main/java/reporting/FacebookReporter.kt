package reporting

/** The Facebook reporter of the tracker (its channel sends nothing). */
class FacebookReporter
