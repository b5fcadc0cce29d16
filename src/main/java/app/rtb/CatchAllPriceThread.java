/*
 * Queue thread dedicated to one price key; its owner and key let TaskQueueThread.run drop the
 * entry in owner.pending once the queue drains.
 */
package app.rtb;

final class CatchAllPriceThread extends TaskQueueThread {
    final RtbProvider owner;
    final String key;

    CatchAllPriceThread(RtbProvider rtbProvider, String str, String str2) {
        super(str);
        this.owner = rtbProvider;
        this.key = str2;
    }
}
