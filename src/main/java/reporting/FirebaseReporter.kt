package reporting

/** The Firebase reporter of the tracker (tracking.EventDispatcher sends its events to Firebase Analytics). */
class FirebaseReporter
