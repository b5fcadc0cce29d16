/*
 * Names which kind of value is set: string, int, or neither.
 */
package gateway.v1;

public enum ValueCase {
    STRING_VALUE,
    INT_VALUE,
    VALUE_NOT_SET
}
