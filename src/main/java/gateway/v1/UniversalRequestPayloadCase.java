/*
 * Names which payload a universal request carries, with VALUE_NOT_SET for a request with no
 * payload.
 */
package gateway.v1;

public enum UniversalRequestPayloadCase {
    INITIALIZATION_REQUEST,
    AD_REQUEST,
    OPERATIVE_EVENT,
    DIAGNOSTIC_EVENT_REQUEST,
    AD_PLAYER_CONFIG_REQUEST,
    GET_TOKEN_EVENT_REQUEST,
    PRIVACY_UPDATE_REQUEST,
    AD_DATA_REFRESH_REQUEST,
    INITIALIZATION_COMPLETED_EVENT_REQUEST,
    VALUE_NOT_SET
}
