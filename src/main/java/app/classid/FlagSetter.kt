/*
 * Class visitor that flips the shared flag to true when it sees an annotation whose class id
 * equals the target, ignoring all others.
 */
package app.classid

import fa.ClassNames
import kotlin.jvm.internal.Ref
import oa.AnnotationVisitor
import oa.ClassVisitor
import ca.SourceElement
import va.ClassId

class FlagSetter internal constructor(private val found: Ref.BooleanRef) : ClassVisitor {
    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationVisitor? {
        if (classId == ClassNames.TARGET_CLASS_ID) {
            found.element = true
        }
        return null
    }

    override fun visitEnd() {}
}
