package module.descriptors

/**
 * storageManager must be an lb.t_2, or construction throws ClassCastException.
 */
class ModuleClassResolver(private val storageManager: lb.a0_2, private val module: ModuleDescriptor) {

    // index 1 selects the class lookup, index 0 the lookup by ClassRequest
    private val classes = (storageManager as lb.t_2).h(ResolverFunction(this, 1))

    private val classDescriptors = (storageManager as lb.t_2).h(ResolverFunction(this, 0))

    /**
     * The result is cast to ClassDescriptor, so any other return throws.
     */
    fun getClassDescriptor(classId: va.b_2, typeParameters: List<Int>) =
        classDescriptors.invoke(ClassRequest(classId, typeParameters)) as ClassDescriptor
}
