/*
 * Argument exception for serial failures, carrying a missing-fields exception as its cause.
 */
package app.serial;

public class SerialException extends IllegalArgumentException {

    public SerialException(String msg, MissingFieldsException cause) {
        super(msg, cause);
    }
}
