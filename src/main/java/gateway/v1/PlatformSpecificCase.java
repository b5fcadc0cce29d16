/*
 * Names which platform-specific branch is set, with a value for when none is.
 */
package gateway.v1;

public enum PlatformSpecificCase {
    ANDROID,
    IOS,
    PLATFORMSPECIFIC_NOT_SET
}
