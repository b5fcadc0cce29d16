/*
 * Collects a preference entry through setters and turns it into a PreferenceItem proto in toProto.
 * The key, type code, override flag and page are copied as they are, and the value goes through
 * the proto setter chosen by the type code. The page starts as "page_default" and the override
 * flag starts false.
 */
package app.device;

import com.zenralix.mpsp.nano.PreferenceProto$IntArray;
import com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto$StringArray;
import com.zenralix.mpsp.nano.PreferenceProto$TimeInterval;

import java.io.Serializable;

public final class PreferenceEntry {

    private String page = "page_default";
    private boolean userOverride;
    private String key;
    private int valueType;
    private Object value;

    public final PreferenceProto$PreferenceItem toProto() {
        PreferenceProto$PreferenceItem pki = new PreferenceProto$PreferenceItem();
        pki.key = key;
        pki.valueType = valueType;
        pki.userOverride = userOverride;
        pki.page = page;
        // The value must have the Java type matching its code: 11 Boolean, 12 Integer, 13 Long, 14
        // Double, 15 String, 16 byte[], 17 Float, 31 TimeInterval, 32 StringArray, 33 IntArray. A
        // mismatch throws ClassCastException, and a code not listed leaves the proto value unset.
        switch (valueType) {
            case 11: {
                pki.setBoolValue((Boolean) value);
                break;
            }
            case 12: {
                pki.setInt32Value((Integer) value);
                break;
            }
            case 13: {
                pki.setInt64Value((Long) value);
                break;
            }
            case 31: {
                pki.setTimeIntervalValue((PreferenceProto$TimeInterval) value);
                break;
            }
            case 14: {
                pki.setDoubleValue((Double) value);
                break;
            }
            case 15: {
                pki.setStringValue((String) value);
                break;
            }
            case 32: {
                pki.setStringArrayValue((PreferenceProto$StringArray) value);
                break;
            }
            case 33: {
                pki.setIntArrayValue((PreferenceProto$IntArray) value);
                break;
            }
            case 16: {
                pki.setBytesValue((byte[]) value);
                break;
            }
            case 17: {
                pki.setFloatValue((Float) value);
                break;
            }
        }
        return pki;
    }

    public final void setKey(String s) {
        key = s;
    }

    public final void setPage(String s) {
        page = s;
    }

    public final void clearOverride() {
        userOverride = false;
    }

    /**
     * The value is stored as given and only cast when toProto runs, so a wrong type shows up there
     * rather than here.
     */
    public final void setValue(Serializable serializable) {
        value = serializable;
    }

    public final void setValueType(int i) {
        valueType = i;
    }

}
