/*
 * Holds the options for mapping a Java type: its usage, flexibility, raw and annotation-parameter
 * flags, the type parameters already visited, and a default type. Instances never change;
 * withTypeParameter, withFlexibility and copy each build a new instance. Equality and hashing
 * leave out the visited set, so attributes that differ only in visited parameters compare equal.
 */
package app.ids

import mb.KotlinType
import mb.TypeAttributes
import module.descriptors.TypeParameterDescriptor

class JavaTypeAttributes @JvmOverloads constructor(
  override val howThisTypeIsUsed: TypeUsage,
  
  val flexibility: Flexibility = Flexibility.INFLEXIBLE,
  
  val isRaw: Boolean = false,
  
  val isForAnnotationParameter: Boolean = false,
  override val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
  override val defaultType: KotlinType? = null
) : TypeAttributes(howThisTypeIsUsed) {
  /**
   * Returns a copy whose visited set includes the parameter; a null set becomes a one-element set
   * instead of staying null.
   */
  override fun withTypeParameter(typeParameter: TypeParameterDescriptor) =
    copy(
        visitedTypeParameters = if (visitedTypeParameters != null) visitedTypeParameters + typeParameter
        else setOf(typeParameter))
    
    fun withFlexibility(flexibility: Flexibility): JavaTypeAttributes =
    copy(flexibility = flexibility)
    
    fun copy(
      howThisTypeIsUsed: TypeUsage = this.howThisTypeIsUsed,
      
      flexibility: Flexibility = this.flexibility,
      
      isRaw: Boolean = this.isRaw,
      
      isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
      
      visitedTypeParameters: Set<TypeParameterDescriptor>? = this.visitedTypeParameters,
      
      defaultType: KotlinType? = this.defaultType
    ) = JavaTypeAttributes(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters,
        defaultType)
    
    /**
     * Compares every field except visitedTypeParameters, which agrees with hashCode because it
     * also skips that set.
     */
    override fun equals(other: Any?): Boolean {
      return other is JavaTypeAttributes &&
          other.defaultType == this.defaultType &&
          other.howThisTypeIsUsed == this.howThisTypeIsUsed &&
          other.flexibility == this.flexibility &&
          other.isRaw == this.isRaw &&
          other.isForAnnotationParameter == this.isForAnnotationParameter
    }
    
    // Each step also adds the previous result once more.
    override fun hashCode(): Int {
      // A null defaultType hashes to 0 through Kotlin's nullable hashCode; a usage hash of 5 then
      // gives 0 + 31*0 + 5 = 5, and the next step gives 5 + 155 plus the flexibility hash.
      var result = defaultType.hashCode()
      result += 31 * result + howThisTypeIsUsed.hashCode()
      result += 31 * result + flexibility.hashCode()
      result += 31 * result + if (isRaw) 1 else 0
      result += 31 * result + if (isForAnnotationParameter) 1 else 0
      return result
    }
    
    override fun toString() = "JavaTypeAttributes(" +
        "howThisTypeIsUsed=$howThisTypeIsUsed, " +
        "flexibility=$flexibility, " +
        "isRaw=$isRaw, " +
        "isForAnnotationParameter=$isForAnnotationParameter, " +
        "visitedTypeParameters=$visitedTypeParameters, " +
        "defaultType=$defaultType)"
}
