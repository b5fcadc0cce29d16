package app.barcode;

import java.util.Map;

/**
 * Encodes contents into a {@link matrix.BitMatrix}.
 *
 */
public interface Encoder {

  /**
   * Generates a matrix.
   *
   * @param contents The text to encode.
   * @param format The format to use.
   * @param width The desired width in pixels.
   * @param height The desired height in pixels.
   * @param hints Optional hints to tune the generation.
   * @return The encoded matrix.
   */
  matrix.BitMatrix encode(String contents,
                PrefsChangeListener format,
                int width,
                int height,
                Map hints);
}
