/*
 * Builds a LazyClassDescriptor from the class descriptor, storage manager and type refiner,
 * passing the companion predicate on as the third constructor argument.
 */
package module.descriptors

object ClassDescriptorFactory : ClassDescriptorFactoryProvider, ClassDescriptorFactoryOwner {

    fun createClassDescriptor(isCompanion: (DeclarationDescriptor) -> Boolean, classDescriptor: ClassDescriptor, storageManager: lb.a0_2, kotlinTypeRefinerForOwnerModule: nb.j_2): LazyClassDescriptor {
        val classOrEnumDescriptor = LazyClassDescriptor(classDescriptor, storageManager, isCompanion, kotlinTypeRefinerForOwnerModule)
        return classOrEnumDescriptor
    }
}
