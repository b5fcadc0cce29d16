/*
 * Holds two byte arrays and returns them as given, without copying.
 */
package app.grid;

final class BytePair {
  BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }

  public final byte[] getFirst() {
    return this.first;
  }

  public final byte[] getSecond() {
    return this.second;
  }

  private final byte[] first;

  private final byte[] second;
}
