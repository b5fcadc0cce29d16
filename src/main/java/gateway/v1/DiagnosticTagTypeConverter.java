/*
 * Maps a stored enum number to its DiagnosticTagType constant, for list adapters that expose a
 * repeated enum field as typed values.
 */
package gateway.v1;

import com.google.protobuf.Internal;

final class DiagnosticTagTypeConverter implements Internal.ListAdapter.Converter {
    DiagnosticTagTypeConverter() {
    }

    @Override
    public final Object convert(Object value) {
        int number = ((Integer) value).intValue();
        DiagnosticTagType result = null;
        switch (number) {
            case 0:
                result = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED;
                break;
            case 1:
                result = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM;
                break;
        }
        // Any number without a case, such as 7, leaves result null and maps to UNRECOGNIZED.
        return result == null ? DiagnosticTagType.UNRECOGNIZED : result;
    }
}
