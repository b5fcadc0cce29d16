package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import icons.IconImage

object ImageUtils {
    /** The icon as a bitmap (null when the bytes are no image). */
    @JvmStatic
    fun decode(icon: IconImage): Bitmap? = BitmapFactory.decodeByteArray(icon.bytes, 0, icon.bytes.size)
}
