/*
 * Holds an ordered set of six top-level class ids and one standalone id, and scans a class source
 * with FlagSetter to report whether the target annotation is present.
 */
package app.classid

import ca.ClassReader
import fa.BaseHomePageStore
import kotlin.jvm.internal.Ref
import oa.ClassSource
import va.ClassId

abstract class ClassIdRegistry {
    companion object {
        /**
         * mapTo into a linked set keeps declaration order and drops any duplicate ids.
         */
        private val classIds = listOf(
            BaseHomePageStore.FIRST_ENTRY,
            BaseHomePageStore.SECOND_ENTRY,
            BaseHomePageStore.THIRD_ENTRY,
            BaseHomePageStore.FOURTH_ENTRY,
            BaseHomePageStore.FIFTH_ENTRY,
            BaseHomePageStore.SIXTH_ENTRY,
        ).mapTo(linkedSetOf()) {
            ClassId.topLevel(it)
        }

        private val classId = ClassId.topLevel(BaseHomePageStore.STANDALONE_ENTRY)
        @JvmStatic
        fun getClassId() = classId

        @JvmStatic
        fun getClassIds() = classIds

        @JvmStatic
        fun ClassSource.containsStrictFlag(): Boolean {
            val found = Ref.BooleanRef()
            with(this as ClassReader) {
                readClass(FlagSetter(found))
            }
            // Stays false if readClass reports no matching annotation.
            return found.element
        }
    }
}
