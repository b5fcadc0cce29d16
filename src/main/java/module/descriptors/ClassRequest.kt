/*
 * Data class pairing a class id with its type parameter counts.
 */
package module.descriptors

internal data class ClassRequest(val classId: va.b_2, val typeParametersCount: List<Int>)
