/*
 * Static helpers that convert integer codes to ordinals, strings or zero-based indexes and back,
 * plus small null-check, JSON and writer utilities. The mode fields all start at 1 and are shared
 * mutable state that the resolve functions read, so a change made by one caller is visible to
 * every other caller without any synchronization. Most describe helpers treat 1 as the first valid
 * code and throw on anything outside their range.
 */
package app.share

import listeners.ListenerHolder
import com.inmobi.media.c5_2
import com.inmobi.media.la_2
import styles.ApiStyleUtils
import kotlin.jvm.internal.k0_2
import kotlin.jvm.internal.y_2
import org.json.JSONObject

abstract class ShareEnumHelper {

    companion object {

        var modeA = 1
        var modeB = 1
        var modeC = 1
        var modeD = 1
        var modeE = 1

        /**
         * Reads the current shared mode value and converts it to an ordinal through ApiStyleUtils.
         */
        fun resolveModeE() : Int {
            return ApiStyleUtils.ordinal(modeE)
        }

        fun resolveModeB() : Int {
            return ApiStyleUtils.ordinal(modeB)
        }

        fun resolveModeC() : Int {
            return ApiStyleUtils.ordinal(modeC)
        }

        // Each returns the code whose ordinal equals the given value, or 0 if none matches
        fun fromCodeD(prop: Int) : Int
        {
            // This is a linear search over the codes from values(3), and the first code whose
            // ordinal matches is returned; a value no code maps to, such as a negative one,
            // returns 0.
            ApiStyleUtils.values(3).forEach {
                code -> if(ApiStyleUtils.ordinal(code) == prop) return code
            }
            return 0
        }

        fun fromCodeE(prop: Int) : Int
        {
            ApiStyleUtils.values(3).forEach {
                    code -> if(ApiStyleUtils.ordinal(code) == prop) return code
            }
            return 0
        }

        fun fromCodeF(prop: Int) : Int
        {
            ApiStyleUtils.values(3).forEach {
                    code -> if(ApiStyleUtils.ordinal(code) == prop) return code
            }
            return 0
        }

        fun fromCodeG(prop: Int) : Int
        {
            ApiStyleUtils.values(3).forEach {
                    code -> if(ApiStyleUtils.ordinal(code) == prop) return code
            }
            return 0
        }

        fun fromCodeH(prop: Int) : Int
        {
            ApiStyleUtils.values(3).forEach {
                    code -> if(ApiStyleUtils.ordinal(code) == prop) return code
            }
            return 0
        }

        /**
         * Shifts a 1-based code to a 0-based index, so 3 becomes 2; 0 counts as an absent value
         * and raises NullPointerException, while negative values pass through unchecked.
         */
        fun zeroBasedIndexA(prop: Int) : Int = if (prop == 0) throw java.lang.NullPointerException() else prop - 1

        fun zeroBasedIndexB(prop: Int) : Int = if (prop == 0) throw java.lang.NullPointerException() else prop - 1

        /**
         * True only for codes 4 and 6; every other value, including 0, is false.
         */
        fun isRestrictedMode(prop: Int) : Boolean = prop == 6 || prop == 4

        /**
         * There is no default string: any code other than 1 or 2, including 0, raises
         * NullPointerException.
         */
        fun describeTarget(prop: Int) : String = if (prop == 1) "facebook" else if (prop == 2) "messenger" else throw java.lang.NullPointerException()

        /**
         * Uses the same 1-to-3 scheme as the two helpers below it (1 bottom, 2 inline, 3 top), and
         * any other value throws.
         */
        fun describePosition(prop: Int) : String = if (prop == 1) "bottom" else if(prop == 2) "inline" else if(prop == 3) "top" else throw NullPointerException()

        fun describeAlignment(prop: Int) : String = if (prop == 1) "center" else if(prop == 2) "left" else if(prop == 3) "right" else throw NullPointerException()

        fun describeObjectType(prop : Int) : String = if (prop == 1) "unknown" else if(prop == 2) "open_graph" else if(prop == 3) "page" else throw NullPointerException()

        fun describeLayout(prop: Int) : String = if (prop == 1) "standard" else if(prop == 2) "button" else if(prop == 3) "box_count" else throw NullPointerException()


        /**
         * An Int's hashCode is the value itself, so prop 5, add 3 and multiplier 31 give (5 + 3) *
         * 31 = 248; overflow wraps silently.
         */
        fun combineHash(prop: Int, add: Int, multiplier: Int) : Int = (prop.hashCode() + add) * multiplier

        /**
         * The expression argument only names the value in the exception message; offset 0 gives
         * the full length, and an offset larger than the length gives a negative result.
         */
        fun lengthAfterCheck(s: String?, expression: String, offset: Int): Int {
            if (s == null) throw NullPointerException("$expression must not be null")
            return s.length - offset
        }

        /**
         * The end index base + length is exclusive, so base 2, length 3 and start 1 on "abcdef"
         * give subSequence(1, 5), which is "bcde"; indices out of range throw.
         */
        fun substringRange(base : Int, length : Int, s : String, start : Int): String = s.subSequence(start, base + length).toString()

        fun getKotlinProperty(kClazz: Class<*>, methodName: String, signature: String) =
            k0_2.f(y_2(kClazz, methodName, signature))

        /**
         * If key1 equals key2, the second put overwrites the first, leaving a single entry that
         * holds value2.
         */
        fun buildJsonPair(key1: String, value1: Int, key2: String, value2: Int): JSONObject {
            return JSONObject().apply {
                put(key1, value1)
                put(key2, value2)
            }
        }

        /**
         * Returns normally only for null; any non-null holder raises ClassCastException.
         */
        fun requireNull(holder: ListenerHolder?) {
            if (holder != null) {
                throw ClassCastException()
            }
        }

        /**
         * The value is only null-checked and is never written; the stored text is prefix and
         * suffix joined, and either one that is null becomes the text "null".
         */
        fun putStringValue(value : String?, expression : String, prefix : la_2?, suffix : String?, writer: c5_2, key : String) {
            if (value == null) throw NullPointerException("$expression must not be null")
            writer.b(key, "$prefix$suffix")
        }

        /**
         * Performs the same check and builds the same string as putStringValue, but writes through
         * writer.e instead of writer.b.
         */
        fun putStringValueAlt(value: String?, expression: String, prefix: la_2?, suffix: String?, writer: c5_2, key: String) {
            if (value == null) throw NullPointerException("$expression must not be null")
            writer.e(key, "$prefix$suffix")
        }

        /**
         * Unlike the describe helpers above, an unknown code returns the literal text "null" here
         * instead of throwing.
         */
        fun describeMediaType(prop: Int) : String {
            return when (prop) {
                1 -> "IMAGE"
                2 -> "LINK"
                3 -> "UNKNOWN"
                else -> "null"
            }
        }

        /**
         * Reverses describeTarget; matching is exact and case-sensitive, so a capitalized name is
         * rejected with IllegalArgumentException.
         */
        fun parseDestination(name: String?): Int = when {
            name == null -> throw NullPointerException("Name is null")
            name.equals("facebook") -> 1
            name.equals("messenger") -> 2
            else -> throw IllegalArgumentException("No enum constant com.facebook.share.model.AppInviteContent.Builder.Destination.".plus(name))
        }
    }
}
