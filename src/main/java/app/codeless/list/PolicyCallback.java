package app.codeless.list;

/**
 * Declares no members of its own, so any PolicyCallback can be passed wherever a
 * ConnectivityReceiver is expected.
 */
public interface PolicyCallback extends ConnectivityReceiver {
}
