package gateway.v1;

import com.google.protobuf.Internal;

// Maps stored numbers to enum values; unknown numbers become UNRECOGNIZED.
final class ConsentOptionKindConverter implements Internal.ListAdapter.Converter {
    @Override
    public final Object convert(Object kind) {
        // A non-Integer element throws ClassCastException; a null element throws
        // NullPointerException on unboxing.
        ConsentOptionKind result = ConsentOptionKind.forNumber((Integer) kind);
        return result == null ? ConsentOptionKind.UNRECOGNIZED : result;
    }
}
