package icons

/** A page icon as the encoded image bytes. */
class IconImage(val bytes: ByteArray)
