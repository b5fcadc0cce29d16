/*
 * Holds a repeated string field 1 in a wa.d0_2 list, with a kind 3 TableBuilder as its builder.
 * The parsing constructor appends one entry per field 1 occurrence and keeps any other tag as
 * unknown data. b caches the encoded size, and e writes each entry as tag, length and bytes so
 * that it matches what b counted. getString reads an entry back by index.
 */
package app.proto;

import java.io.IOException;

public final class StringTable extends wa.w_2 {
    final wa.i_2 unknownFields;
    /**
     * This is the shared wa.c0_2.b until a parse or a build supplies a list; a list built by
     * parsing is made read-only through getUnmodifiableView.
     */
    wa.d0_2 strings;
    public static wa.g0_2 PARSER = new PrefsChangeListener(15);

    private static final StringTable DEFAULT_INSTANCE = new StringTable();

    static {
        DEFAULT_INSTANCE.strings = wa.c0_2.b;
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private StringTable() {
        unknownFields = wa.i_2.a_5;
    }

    StringTable(wa.q_2 builder) {
        super(0);
        unknownFields = builder.d();
    }

    /**
     * No extension registry is taken, and unknown tags still go into unknownFields through
     * input.u.
     */
    StringTable(wa.j_2 input) {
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
                    // Tag 10 is field 1 with wire type 2; each occurrence becomes one entry in
                    // wire order, and duplicates are kept.
                    case 10:
                        wa.i_2 value = input.f();
                        // A new wa.c0_2 is made only for the first entry, so empty input keeps the
                        // shared default list.
                        if ((mutableBits & 1) != 1) {
                            strings = new wa.c0_2();
                            mutableBits = mutableBits | 1;
                        }
                        strings.j(value);
                        continue;
                }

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
            // The read-only view is applied in finally, so a failed parse also leaves the list
            // read-only on the instance passed to the exception.
            if ((mutableBits & 1) == 1) {
                strings = strings.getUnmodifiableView();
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
        strings = wa.c0_2.b;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static StringTable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            // Each entry adds f of its length plus the length itself, and one more byte for its
            // tag because 10 fits in one varint byte, so three entries add 3 tag bytes.
            for (int i = 0; i < strings.size(); i++) {
                wa.i_2 byteString = strings.getByteString(i);
                dataSize += wa.l_2.f(byteString.size()) + byteString.size();
            }
            size += dataSize;
            size += 1 * strings.size();
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final wa.b_2 c() {
        return TableBuilder.createKind3Builder();
    }

    @Override
    public final wa.b_2 d() {
        TableBuilder builder = TableBuilder.createKind3Builder();
        builder.mergeKind3(this);
        return builder;
    }

    @Override
    public final void e(wa.l_2 output) {
        // The cache is filled first; each entry is then written with tag field 1 and wire type 2,
        // followed by the length and the bytes, matching the three parts b counts.
        b();
        for (int i = 0; i < strings.size(); i++) {
            wa.i_2 byteString = strings.getByteString(i);
            output.x(1, 2);
            output.v(byteString.size());
            output.r(byteString);
        }
        output.r(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There are no required fields, so the check always succeeds and only the cache is set.
        memoizedIsInitialized = 1;
        return true;
    }


    public final String getString(int index) {
        // index must be below strings.size(); the entry from get is cast to String.
        return (String) strings.get(index);
    }

}
