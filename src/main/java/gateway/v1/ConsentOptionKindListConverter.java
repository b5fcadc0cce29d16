package gateway.v1;

import com.google.protobuf.Internal;

// Maps stored numbers to enum values; unknown numbers become UNRECOGNIZED.
final class ConsentOptionKindListConverter implements Internal.ListAdapter.Converter {

    @Override
    public final Object convert(Object kind) {
        // Casting fails with ClassCastException for non-Integer elements and NullPointerException
        // for null ones.
        ConsentOptionKind result = ConsentOptionKind.forNumber((Integer) kind);
        return result == null ? ConsentOptionKind.UNRECOGNIZED : result;
    }
}
