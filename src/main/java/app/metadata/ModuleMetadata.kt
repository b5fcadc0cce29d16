/*
 * Holds a kind tag, optional version, string arrays, facade name and bit flags, and derives views
 * from them: the multifile getters answer only for the matching kind, and the Boolean getters test
 * flag bits.
 */
package app.metadata

import version.MetadataVersion

class ModuleMetadata(
    val kind: ClassKind,
    val version: MetadataVersion?,

    val data1: Array<String>?,
    val data2: Array<String>?,

    val strings: Array<String>?,
    val facadeName: String?,

    val flags: Int
    )  {
    val multifileClassName: String?
        get() = facadeName.takeIf { kind == ClassKind.MULTIFILE_CLASS_PART }

    val multifilePartNames: List<String>
        get() = data1.takeIf { kind == ClassKind.MULTIFILE_CLASS }?.asList() ?: listOf()

    val isPreRelease: Boolean
        get() = flags and 2 != 0

    /**
     * Flags 64 gives true, but flags 96 gives false because bit 32 vetoes it.
     */
    val isFlagSetHigh: Boolean
        get() = flags and 64 != 0 && flags and 32 == 0

    /**
     * True when flag 16 is set and flag 32 is not.
     */
    val isFlagSetMid: Boolean
        get() = flags and 16 != 0 && flags and 32 == 0

    override fun toString(): String {
        return kind.toString() + " version=" + version
    }
}
