package app.props

import app.descriptors.DefaultValueParameter
import cb.VarargChecker
import module.descriptors.FunctionDescriptor

internal object LastParameterChecker : (FunctionDescriptor) -> String? {
    override fun invoke(function: FunctionDescriptor): String? {
        val last = function.valueParameters.lastOrNull()
        // The last parameter is fine only if it exists, has no default value and is not a vararg.
        val lastIsOk = last != null && !VarargChecker.declaresDefaultValue(last) &&
            (last as DefaultValueParameter).varargElementType == null
        // Null means the function passes, and a message means it fails. A function with no
        // parameters fails.
        return if (lastIsOk) null
        else "last parameter should not have a default value or be a vararg"
    }
}
