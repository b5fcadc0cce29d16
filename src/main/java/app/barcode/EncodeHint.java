package app.barcode;

/**
 * Hints that may be passed to an encoder to tune its output.
 *
 */
public enum EncodeHint {
    /**
     * Specifies what degree of error correction to use.
     */
    ERROR_CORRECTION,

    /**
     * Specifies what character encoding to use where applicable.
     */
    CHARACTER_SET,

    /**
     * Specifies the matrix shape for Data Matrix.
     */
    DATA_MATRIX_SHAPE,

    /**
     * Specifies the minimum barcode size.
     */
    MIN_SIZE,

    /**
     * Specifies the maximum barcode size.
     */
    MAX_SIZE,

    /**
     * Specifies a margin to use when generating the barcode.
     */
    MARGIN,

    /**
     * Specifies whether to use compact mode for PDF417.
     */
    PDF417_COMPACT,

    /**
     * Specifies what compaction mode to use for PDF417.
     */
    PDF417_COMPACTION,

    /**
     * Specifies the minimum and maximum number of rows and columns for PDF417.
     */
    PDF417_DIMENSIONS,

    /**
     * Specifies the required number of layers for an Aztec code
     */
    AZTEC_LAYERS,

    /**
     * Specifies the QR code version
     */
    QR_VERSION
}
