package app.gesture

import app.enums.EnumHashing


data class LongPress(
        /** The target URL of the long press, or `null`. */
        val targetUrl: String?,
        /** The URL that was hit by the press, or `null`. */
        val hitUrl: String?,
        /** The category of the hit. */
        val hitCategory: Int) {
    /**
     * Fields are mixed with factor 31 and null counts as 0; with both URLs null the result is just
     * EnumHashing.hashOf(hitCategory).
     */
    override fun hashCode(): Int {
        val result = (targetUrl?.hashCode() ?: 0) * 31
        return EnumHashing.hashOf(hitCategory) + (result + (hitUrl?.hashCode() ?: 0)) * 31
    }

    /**
     * hitCategory is shown through describeMediaType rather than as the raw Int.
     */
    override fun toString(): String {
        return "LongPress(targetUrl=$targetUrl, hitUrl=$hitUrl, hitCategory=${EnumHashing.describe(hitCategory)})"
    }

    companion object {
        /** hitCategory of a press on an image (or a linked image). */
        const val IMAGE = 1

        /** hitCategory of a press on a link. */
        const val LINK = 2
    }
}
