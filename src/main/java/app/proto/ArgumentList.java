/*
 * Holds a repeated list of FetchSuccess messages as field 1, with a kind 0 TableBuilder as its
 * builder. The parsing constructor collects the field 1 entries and keeps any other tag as unknown
 * data. b caches the encoded size, e writes each element and then the unknown bytes, and
 * isInitialized requires every element to be initialized.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArgumentList extends wa.w_2 {
    final wa.i_2 unknownFields;
    /**
     * Parsing and TableBuilder.buildKind0 both leave this as an unmodifiable list.
     */
    List elements;
    public static wa.g0_2 PARSER = new PrefsChangeListener(5);

    private static final ArgumentList DEFAULT_INSTANCE = new ArgumentList();

    static {
        DEFAULT_INSTANCE.elements = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private ArgumentList() {
        unknownFields = wa.i_2.a_5;
    }

    ArgumentList(wa.q_2 builder) {
        super(0);
        unknownFields = builder.d();
    }

    ArgumentList(wa.j_2 input, wa.n_2 extensionRegistry) {
        // elements is reset to the empty list before reading, so input with no field 1 leaves an
        // empty list rather than null.
        this2Fix();
        wa.h_2 unknownBuilder = wa.i_2.m();
        wa.l_2 codedOutput = wa.l_2.j(unknownBuilder, 1);

        int mutableBits = 0;

        boolean done = false;
        try {
            while (!done) {
                int tag = input.r();
                switch (tag) {
                    case 0:
                        done = true;
                        continue;
                    // Tag 10 is field 1 with wire type 2; each occurrence is one nested
                    // FetchSuccess, appended in wire order with duplicates kept.
                    case 10:
                        if ((mutableBits & 1) != 1) {
                            elements = new ArrayList();
                            mutableBits = mutableBits | 1;
                        }
                        elements.add(input.i((wa.d_2) FetchSuccess.PARSER, extensionRegistry));
                        continue;
                }

                // Unlike in Argument, unknown tags go straight to input.u with codedOutput, and a
                // false result stops reading.
                if (!input.u(tag, codedOutput)) {
                    done = true;
                    continue;
                }
            }
        } catch (wa.a0_2 invalid) {
            invalid.c(this);
            throw sneakyThrow(invalid);
        } catch (IOException e) {
            wa.a0_2 invalid = new wa.a0_2(e.getMessage());
            invalid.c(this);
            throw sneakyThrow(invalid);
        } finally {
            // Only a list created by this parse is wrapped; the shared empty list is left as it
            // is.
            if ((mutableBits & 1) == 1) {
                elements = Collections.unmodifiableList(elements);
            }
            try {
                codedOutput.i();
            } catch (IOException e) {
            } finally {
                unknownFields = unknownBuilder.c();
            }
        }
    }

    private void this2Fix() {
        elements = Collections.emptyList();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static ArgumentList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // There are no scalar fields, so the size is the sum over the elements plus the unknown
        // bytes, cached after the first call.
        for (int i = 0; i < elements.size(); i++) {
            size += wa.l_2.d(1, (wa.c) elements.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final wa.b_2 c() {
        return TableBuilder.createKind0Builder();
    }

    @Override
    public final wa.b_2 d() {
        TableBuilder builder = TableBuilder.createKind0Builder();
        builder.mergeKind0(this);
        return builder;
    }

    @Override
    public final void e(wa.l_2 output) {
        // The size cache is filled before any element is written.
        b();
        for (int i = 0; i < elements.size(); i++) {
            output.o(1, (wa.c) elements.get(i));
        }
        output.r(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The loop returns false at the first uninitialized element and caches 0, so later calls
        // skip it.
        for (int i = 0; i < elements.size(); i++) {
            if (!((FetchSuccess) elements.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

}
