/*
 * Lists the platform choices: Android, iOS, or none set.
 */
package gateway.v1;

public enum PlatformType {
    ANDROID,
    IOS,
    PLATFORMSPECIFIC_NOT_SET
}
