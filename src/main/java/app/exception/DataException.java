package app.exception;

/**
 * Checked exception with no message or cause; only its type carries meaning.
 */
public final class DataException extends Exception {
  private static final long serialVersionUID = 0x1L;

  /**
   * Creates a new data exception.
   */
  public DataException() {
    super();
  }

}
