/*
 * Holds the single shared WALL and ELAPSED ClockSupplier instances that wall() and elapsed()
 * return.
 */
package app.timing;

abstract class ClockTypes {

  static final ClockSupplier WALL = new ClockSupplier(ClockSupplier.TYPE_FOR_WALL);
  static final ClockSupplier ELAPSED = new ClockSupplier(ClockSupplier.TYPE_FOR_ELAPSED);
}
