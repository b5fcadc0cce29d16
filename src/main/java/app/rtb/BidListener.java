/*
 * Success and failure callbacks that RtbBidder invokes on its registered listener.
 */
package app.rtb;

public interface BidListener {
    void onBidSuccess();

    void onBidFailure();
}
