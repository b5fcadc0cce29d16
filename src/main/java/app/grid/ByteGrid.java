/*
 * Fixed-size byte grid stored as cells[y][x], with 1 and 0 as flags and -1 as blank after reset;
 * toString draws it as text. A new grid holds zeros until reset is called.
 */
package app.grid;

public final class ByteGrid {
  public final void reset() {
    int height = this.height;
    for (int i = 0; i < height; ++i) {
      int width = this.width;
      for (int j = 0; j < width; ++j) {
        this.cells[i][j] = (byte) -1;
      }
    }
  }

  public final byte get(int x, int y) {
    return this.cells[y][x];
  }

  public final byte[][] getCells() {
    // Returns the backing array itself, so writes to it change the grid.
    return this.cells;
  }

  public final int getHeight() {
    return this.height;
  }

  public final int getWidth() {
    return this.width;
  }

  public final void set(int x, int y, int value) {
    // The byte cast keeps the low 8 bits, so 255 is stored as -1 and shown blank.
    this.cells[y][x] = (byte) value;
  }

  public final void setFlag(int x, int y, boolean flag) {
    this.cells[y][x] = (byte) (flag ? 1 : 0);
  }

  public final String toString() {
    int width = this.width;
    int height = this.height;
    StringBuilder stringBuilder = new StringBuilder((width) * 2 * (height) + 2);
    for (int h = 0; h < height; h++) {
      for (int x = 0; x < width; x++) {
        switch (this.cells[h][x]) {
          case 1: {
            stringBuilder.append(" 1");
            break;
          }
          case 0: {
            stringBuilder.append(" 0");
            break;
          }
          // Any value other than 0 or 1, including -1, prints two spaces so the columns stay
          // aligned.
          default: {
            stringBuilder.append("  ");
          }
        }

      }
      stringBuilder.append('\n');
    }

    String result = stringBuilder.toString();
    return result;
  }

  public ByteGrid(int width, int height) {
    cells = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  private final byte[][] cells;

  private final int height;

  private final int width;
}
