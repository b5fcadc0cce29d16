/*
 * Describes a value parameter whose parameter list comes from a supplied producer rather than from
 * a constructor value. Every other property goes straight to ValueParameterImpl. copy rebuilds the
 * parameter for a new owner, name and index, and getLazyParameters reads the deferred list.
 */
package app.descriptors

import annotated.Annotations
import callbacks.Producer
import deferred.Lazies
import members.MemberDescriptor
import model.CallableDescriptor
import model.SourceElement
import model.ValueParameterDescriptor
import naming.FqName
import types.ClassifierHolder

class LazyAnnotatedValueParameter(
    containingDeclaration: CallableDescriptor,
    original: ValueParameterDescriptor?,
    index: Int,
    annotations: Annotations,
    name: FqName,
    outType: ClassifierHolder,
    declaresDefaultValue: Boolean,
    isCrossinline: Boolean,
    isNoinline: Boolean,
    varargElementType: ClassifierHolder?,
    source: SourceElement,
    defaultValueFactory: Producer<List<ValueParameterDescriptor>?>
) : ValueParameterImpl(
    containingDeclaration,
    original,
    index,
    annotations,
    name,
    outType,
    declaresDefaultValue,
    isCrossinline,
    isNoinline,
    varargElementType,
    source

) {
    /**
     * Wraps defaultValueFactory with Lazies.create; the resulting list is read only through
     * getLazyParameters.
     */
    private val lazyParameters = Lazies.create(defaultValueFactory)

    override fun copy(newOwner: MemberDescriptor, newName: FqName, index: Int): ValueParameterDescriptor {
        // The copy drops the original and source (null and SourceElement.NONE). It also gets a new
        // producer, BaseHomePageStore built from this instance with code 1, instead of reusing
        // defaultValueFactory.
        return LazyAnnotatedValueParameter(newOwner, null, index, annotations, newName, type, declaresDefaultValue(), isCrossinline(), isNoinline(),
            varargElementType(), SourceElement.NONE, BaseHomePageStore(this, 1)
        )
    }

    fun getLazyParameters(): List<ValueParameterDescriptor>?{
      return lazyParameters.value as List<ValueParameterDescriptor>?
    }
}
