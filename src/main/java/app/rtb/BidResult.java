/*
 * Bid outcomes; RtbBidder.notifySuccess takes one as a parameter.
 */
package app.rtb;

public enum BidResult {
    WIN,
    LOSE_TO_HIGHER_BIDS,
    BIDDING_TIMEOUT,
    ADS_NO_FILL,
    INVALID_BIDDING_RESPONSE,
    OTHER_FAILURE;
}
