/*
 * Lists the ad error kinds, each with a fixed integer code: INTERNAL_ERROR uses -1 and the rest
 * run from 1 to 23 in declaration order.
 */
package ads.core;

public enum AdError2 {
    INTERNAL_ERROR(-1),
    TIMEOUT(1),
    NOFILL(2),
    INVALID_ARGUMENTS(3),
    INVALID_PLACEMENT(4),
    INVALID_SIZE(5),
    INVALID_BATCH_COUNT(6),
    INVALID_APPLICATION(7),
    QUOTA_EXCEED(8),
    INVALID_SIGNATURE(9),
    INVALID_SDK_VERSION(10),
    NETWORK_ERROR(11),
    SERVER_ERROR(12),
    INITIALIZATION_FAILED(13),
    EXPIRED(14),
    MISS_HIT(15),
    DEVICES_ABNORMAL(16),
    AD_DATA_ERROR(17),
    THREAD_ERROR(18),
    DUPLICATE_LOADING_ERROR(19),
    SKIPPED_BY_DYNAMIC_PLACEMENT(20),
    MEDIA_ERROR(21),
    NO_USER_CONSENT(22),
    NOT_INITIALIZED(23);

    /**
     * This is the numeric value callers read, not the ordinal; INTERNAL_ERROR has ordinal 0 but
     * code -1.
     */
    public final int code;

    AdError2(int i) {
        this.code = i;
    }
}
