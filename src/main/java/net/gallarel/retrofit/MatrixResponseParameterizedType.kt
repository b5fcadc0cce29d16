/*
 * Describes MatrixResponse<T> for Retrofit, where T is the adapter's responseClass. Retrofit uses
 * it to pick the response body converter, which MatrixConverterFactory matches.
 */
package net.gallarel.retrofit

import com.zenralix.matrix.api.MatrixResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class MatrixResponseParameterizedType(private val adapter: MatrixCallAdapter) : ParameterizedType {
    override fun getRawType(): Type {
        return MatrixResponse::class.java
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(adapter.responseClass)
    }
}
