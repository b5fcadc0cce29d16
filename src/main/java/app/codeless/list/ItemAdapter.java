/*
 * Declares an interface of queries, lookups and wrappers over rule, connectivity, reporter,
 * policy, observer and scene types. No method has a body here, so behaviour comes from each
 * implementation. Most methods take one argument and return a boolean, a list or collection, an
 * int or a ValueHolder, and four return void.
 */
package app.codeless.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import types.AdController;
import types.BaseHomePageStore;
import types.FetchSuccess;
import types.ListState;
import types.TabItem;
import types.TypeItem;
import types.TypeNode;
import types.ValueHolder;

import binding.AdapterHelper;
import binding.ModelBinding;

import refs.NodeRef;

public interface ItemAdapter {
    /**
     * Seven boolean tests on a single ActivityRule; sameRule below compares two rules.
     */
    boolean canAct(ActivityRule holder);
    boolean hasRule(ActivityRule holder);
    boolean isRuleEnabled(ActivityRule holder);
    boolean isRuleSet(ActivityRule holder);
    boolean isRuleValid(ActivityRule holder);
    boolean isRuleActive(ActivityRule holder);
    boolean isRuleAllowed(ActivityRule holder);
    boolean sameRule(ActivityRule holder, ActivityRule rule);
    /**
     * Five boolean tests on a ConnectivityReceiver. Because PolicyCallback extends
     * ConnectivityReceiver, a policy callback is accepted here too.
     */
    boolean hasConnection(ConnectivityReceiver callback);
    boolean hasPending(ConnectivityReceiver callback);
    boolean isConnected(ConnectivityReceiver callback);
    boolean isAvailable(ConnectivityReceiver callback);
    boolean isReceiverSet(ConnectivityReceiver callback);
    boolean isReporterReady(AnalyticsReporter reporter);
    boolean hasReporter(AnalyticsReporter reporter);
    boolean isReporterActive(AnalyticsReporter reporter);
    boolean isNodeValid(TypeNode node);
    boolean isCallbackAttached(PolicyCallback callback);
    boolean isCallbackReady(PolicyCallback callback);
    /**
     * Maps a receiver to a PolicyCallback, which is itself a ConnectivityReceiver.
     */
    PolicyCallback callbackFor(ConnectivityReceiver callback);
    AdController adFor(AnalyticsReporter reporter);
    /**
     * Raw List and Collection return types, so callers get no element type from the signature.
     */
    List rulesOf(ActivityRule holder);
    Collection rulesCollection(ActivityRule rule);
    AdapterHelper helperFor(PolicyCallback callback);
    /**
     * Indexed lookups; the interface states no valid index range and no result for an index
     * outside it.
     */
    SceneConfig sceneAt(ActivityRule list, int index);
    ModelBinding bindingFor(ConnectivityReceiver callback);
    TypeItem getItemAt(AccessibilityObserver holder, int index);
    TypeItem itemAtReceiver(ConnectivityReceiver callback, int index);
    ValueHolder wrapScreenLock(ScreenLockListener listener);
    SceneChangeListener listenerFor(PolicyCallback callback);
    ListState stateOf(AnalyticsReporter reporter);
    ConnectivityReceiver resolveConnectivity(ConnectivityReceiver callback);
    AnalyticsReporter normalize(AnalyticsReporter reporter);
    /**
     * The only wrapper that takes a flag besides its subject; wrapConnectivity below takes the
     * receiver alone.
     */
    ValueHolder wrap(ConnectivityReceiver callback, boolean allowData);
    ValueHolder wrapConnectivity(ConnectivityReceiver callback);
    TabItem tabOf(ConnectivityReceiver callback);
    ValueHolder wrapPolicy(PolicyInit init);
    ValueHolder wrapLock(ScreenLockListener listener);
    ValueHolder wrapReporterStrict(AnalyticsReporter reporter);
    AccessibilityObserver toObserver(ConnectivityReceiver callback);
    /**
     * The signatures do not fix whether these int results are positions, counts or markers for
     * absence.
     */
    int observerIndex(AccessibilityObserver holder);
    int sceneIndex(SceneConfig info);
    int countRules(ActivityRule rule);
    TypeNode nodeForCallback(PolicyCallback callback);
    boolean sceneMatches(SceneConfig scene, ActivityRule rule);
    ValueHolder wrapReporter(AnalyticsReporter reporter);
    boolean sameReceiver(ConnectivityReceiver callback, ConnectivityReceiver rule);
    TypeItem itemAt(AnalyticsReporter reporter, int index);
    List listOf(AnalyticsReporter reporter);
    TypeNode nodeOf(TypeItem item);
    TypeItem itemFor(NodeRef ref);
    FetchSuccess fetch(ConnectivityReceiver callback);
    int indexOfItem(TypeItem item);
    Collection collectionOf(ConnectivityReceiver callback);
    ValueHolder wrapAnalytics(AnalyticsReporter reporter);
    TabItem tabFor(AnalyticsReporter reporter);
    int countReporters(AnalyticsReporter reporter);
    boolean isItemVisible(TypeItem item);
    /**
     * Takes a raw ArrayList, so any element type is accepted at compile time.
     */
    TypeNode nodeFromList(ArrayList list);
    TypeNode nodeFor(AnalyticsReporter reporter);
    BaseHomePageStore storeFor(ScreenLockListener listener);
    /**
     * The four void methods act on their arguments instead of returning a result; attach is the
     * only one that takes two.
     */
    void attach(ConnectivityReceiver callback, ActivityRule rule);
    void release(ConnectivityReceiver callback);
    void dispatch(ConnectivityReceiver callback);
    void report(AnalyticsReporter reporter);
}
