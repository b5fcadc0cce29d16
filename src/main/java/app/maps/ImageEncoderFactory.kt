/*
 * Acts as a barcode Encoder that picks a format-specific encoder from the ImageFormat ordinal and
 * hands it the request. It also implements PowerCallback and Shutdownable with empty or fixed
 * responses. The class keeps no state, so every call is independent. Its companion adds two static
 * helpers. One fetches an XmlPullParser from a shared holder, and the other chooses a type
 * projection for an erased upper bound.
 */
package app.maps

import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.ActivityCompat
import app.barcode.Encoder
import app.barcode.ImageFormat
import app.core.PreferenceStore
import attribution.AttributeHelper
import barcodes.BarEncoder
import barcodes.LinearEncoder
import barcodes.TypedEncoder
import barcodes.VariantEncoder
import cache.CacheEntry
import cache.PowerCallback
import coil.memory.MemoryCache
import com.google.android.play.core.integrity.f0_2
import compat.ApiStyleUtils
import control.UnmatchedBranchException
import app.ids.JavaTypeAttributes
import matrix.BitMatrix
import module.descriptors.ClassDescriptor
import org.xmlpull.v1.XmlPullParser
import parsing.MainCoroutine
import resolve.BuiltInsLookup
import service.Shutdownable
import symbology.SymbolEncoder
import app.prefs.PrefsProvider
import types.ClassifierHolder
import types.GenericClassicalSource
import types.TypeAttributes
import types.TypeParameterUpperBoundEraser
import types.TypeProjections
import types.Variance

class ImageEncoderFactory : Encoder, PowerCallback, Shutdownable {

    companion object {
        /**
         * Returns the value in MainCoroutine.xmlParserHolder cast to a nullable parser, so callers
         * must handle null.
         */
        @JvmStatic
        fun newXmlParser(): XmlPullParser? {
            return MainCoroutine.xmlParserHolder().value as XmlPullParser?
        }

        /**
         * Attributes that are not JavaTypeAttributes always give an out projection of the bound.
         * Java attributes keep their flexibility if raw and are otherwise rebuilt with
         * withFlexibility(1) before the ordinal checks.
         */
        @JvmStatic
        fun eraseUpperBound(
            type: ClassDescriptor,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser,
            erasedUpperBound: ClassifierHolder,
        ): GenericClassicalSource {
            if (typeAttr !is JavaTypeAttributes) {
                return GenericClassicalSource(erasedUpperBound, Variance.OUT_VARIANCE)
            }
            val attributes = if (typeAttr.isRaw) {
                typeAttr
            } else {
                typeAttr.withFlexibility(1)
            }
            val flexibility = ApiStyleUtils.ordinalOf(attributes.flexibility)
            // Ordinals 0 and 1 fall through, 2 returns an invariant projection of the bound, and
            // any other ordinal throws UnmatchedBranchException.
            if (flexibility != 0 && flexibility != 1) {
                if (flexibility == 2) {
                    return GenericClassicalSource(erasedUpperBound, Variance.INVARIANT)
                }
                throw UnmatchedBranchException()
            }
            // When the type's variance forbids the out position, projecting the bound would be
            // invalid, so the Nothing type of its built-ins is used invariantly.
            if (!type.variance().allowsOutPosition()) {
                return GenericClassicalSource(BuiltInsLookup.of(type).nothing(), Variance.INVARIANT)
            }
            // A bound whose constructor has type parameters stays an out projection; only a
            // parameterless bound reaches TypeProjections.projectionFor.
            if (erasedUpperBound.constructor.parameters.isNotEmpty()) {
                return GenericClassicalSource(erasedUpperBound, Variance.OUT_VARIANCE)
            }
            return TypeProjections.projectionFor(type, attributes)
        }
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * Caching does nothing here: lookups always return null and store discards its arguments,
     * while isEnabled still reports true.
     */
    override fun getCached(key: MemoryCache.Key): CacheEntry? {
        return null
    }

    override fun store(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
        size: Int,
    ) {
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun encode(
        contents: String,
        format: ImageFormat,
        width: Int,
        height: Int,
        hints: Map<*, *>?,
    ): BitMatrix {
        // Each call builds a new encoder for the format's ordinal. For example, ordinal 3 gives
        // VariantEncoder(2). Ordinals 9, 12 and 13, and any above 15, have no entry and throw
        // IllegalArgumentException.
        val encoder: Encoder =
            when (format.ordinal) {
                0 -> SymbolEncoder()
                1 -> BarEncoder()
                2 -> VariantEncoder(1)
                3 -> VariantEncoder(2)
                4 -> VariantEncoder(0)
                5 -> f0_2(3)
                6 -> TypedEncoder(1)
                7 -> TypedEncoder(0)
                8 -> LinearEncoder()
                10 -> f0_2(4)
                11 -> f0_2(5)
                14 -> com.google.gson.a_2(1, 0)
                15 -> TypedEncoder(2)
                else -> throw IllegalArgumentException("No encoder available for format $format")
            }
        // The chosen encoder receives every argument unchanged, format included.
        return encoder.encode(contents, format, width, height, hints)
    }

    override fun shutdown() {
    }
}
