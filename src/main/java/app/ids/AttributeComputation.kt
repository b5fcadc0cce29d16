/*
 * When invoked, maps the type parameter through the owner's type mapper, passing copied attributes
 * whose default type comes from the constructor's classifier, or null without one, and whose raw
 * flag comes from the qualifier provider.
 */
package app.ids

import ma.QualifierProvider
import da.TypeFlags
import mb.TypeConstructor
import module.descriptors.TypeParameterDescriptor

internal class AttributeComputation(private val owner: AttributeContext, private val typeParameter: TypeParameterDescriptor,
                  private val attributes: JavaTypeAttributes, private val type: TypeConstructor, private val qualifierProvider: QualifierProvider) : Function0<Any?> {
  override fun invoke(): Any? {

    return owner.typeMapper.mapType(typeParameter,
        attributes.copy(defaultType = type.getClassifier()?.defaultType, isRaw = (qualifierProvider as TypeFlags).isRawFlag()))
  }
  
}
