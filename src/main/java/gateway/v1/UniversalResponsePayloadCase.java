/*
 * Names which payload a universal response carries, or VALUE_NOT_SET.
 */
package gateway.v1;

public enum UniversalResponsePayloadCase {
    INITIALIZATION_RESPONSE,
    AD_RESPONSE,
    AD_PLAYER_CONFIG_RESPONSE,
    AD_DATA_REFRESH_RESPONSE,
    PRIVACY_UPDATE_RESPONSE,
    VALUE_NOT_SET
}
