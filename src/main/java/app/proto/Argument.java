/*
 * Holds a message with an optional kind field, repeated HeadersCallback items and repeated integer
 * ids, and reads and writes them in protobuf wire format. The parsing constructor fills the fields
 * tag by tag and then makes the lists read-only. b computes the encoded size and caches it, and e
 * calls b before writing any field. Bit 1 of bitField0 records whether kind was present, and
 * isInitialized caches its answer in memoizedIsInitialized.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Argument extends wa.t_2 {
    /**
     * Holds unrecognised wire data; b counts its size and e hands it to output after all known
     * fields.
     */
    final wa.i_2 unknownFields;
    int kind;
    List items;
    List ids;
    /**
     * Bit 1 records that kind came from the wire; getKind returns the default 6 when it did not.
     */
    int bitField0;
    public static wa.g0_2 PARSER = new PrefsChangeListener(4);

    /**
     * Returned by getDefaultInstance; the static block sets its fields because the private
     * constructor leaves them unset.
     */
    private static final Argument DEFAULT_INSTANCE = new Argument();

    static {
        DEFAULT_INSTANCE.kind = 6;
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.ids = Collections.emptyList();
    }

    /**
     * -1 means not computed yet; isInitialized later stores 0 or 1, and b stores the byte count.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private Argument() {
        unknownFields = wa.i_2.a_5;
    }

    Argument(wa.r_2 builder) {
        super(builder);
        unknownFields = builder.d();
    }

    Argument(wa.j_2 input, wa.n_2 extensionRegistry) {
        // Defaults are set before reading, so fields missing from the input keep them.
        this2Fix();
        wa.h_2 unknownBuilder = wa.i_2.m();
        wa.l_2 codedOutput = wa.l_2.j(unknownBuilder, 1);

        // Bit 2 marks items and bit 4 marks ids as a fresh ArrayList created by this parse; the
        // finally block makes only those lists read-only.
        int mutableBits = 0;

        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left 3 bits, plus the wire type: 8 is field 1
                // varint, 18 is field 2 length-delimited, 248 is field 31 varint and 250 (31 << 3
                // | 2) is field 31 packed.
                int tag = input.r();
                switch (tag) {
                    case 0:
                        done = true;
                        continue;
                    case 8:
                        bitField0 |= 1;
                        kind = input.n();
                        continue;
                    case 18:
                        // The list is created on first use, so a message with no items keeps the
                        // shared empty list.
                        if ((mutableBits & 2) != 2) {
                            items = new ArrayList();
                            mutableBits = mutableBits | 2;
                        }
                        items.add(input.i((wa.d_2) HeadersCallback.PARSER, extensionRegistry));
                        continue;
                    case 248:
                        if ((mutableBits & 4) != 4) {
                            ids = new ArrayList();
                            mutableBits = mutableBits | 4;
                        }
                        ids.add(Integer.valueOf(input.n()));
                        continue;
                    case 250: {
                        // Packed form: every id in this run sits inside one length prefix, and the
                        // previous limit is restored after the inner loop.
                        int limit = input.e(input.n());
                        // A zero-length packed run creates no list.
                        if ((mutableBits & 4) != 4 && input.b() > 0) {
                            ids = new ArrayList();
                            mutableBits |= 4;
                        }
                        while (input.b() > 0) {
                            ids.add(Integer.valueOf(input.n()));
                        }
                        input.d(limit);
                        continue;
                    }
                }

                // Any other tag goes to q; a false result ends the loop in the same way as tag 0.
                if (!q(input, codedOutput, extensionRegistry, tag)) {
                    done = true;
                    continue;
                }
            }
        } catch (wa.a0_2 invalid) {
            invalid.c(this);
            throw sneakyThrow(invalid);
        } catch (IOException e) {
            // Plain I/O errors are wrapped in wa.a0_2, so callers see one exception type.
            wa.a0_2 invalid = new wa.a0_2(e.getMessage());
            invalid.c(this);
            throw sneakyThrow(invalid);
        } finally {
            if ((mutableBits & 2) == 2) {
                items = Collections.unmodifiableList(items);
            }
            if ((mutableBits & 4) == 4) {
                ids = Collections.unmodifiableList(ids);
            }
            // An IOException from codedOutput.i() is swallowed, so unknownFields is still assigned
            // in the inner finally.
            try {
                codedOutput.i();
            } catch (IOException e) {
            } finally {
                unknownFields = unknownBuilder.c();
                o();
            }
        }
    }

    private void this2Fix() {
        kind = 6;
        items = Collections.emptyList();
        ids = Collections.emptyList();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast a no-op at runtime, so the original exception propagates;
        // the RuntimeException return type lets callers write throw sneakyThrow(...) and end the
        // branch for the compiler.
        throw (T) thrown;
    }

    public static Argument getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getKind() {
        return kind;
    }

    public List getItemsList() {
        return items;
    }

    public boolean hasKind() {
        return (bitField0 & 1) == 1;
    }

    @Override
    public final int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 1) == 1) {
            size += wa.l_2.b(1, kind);
        }

        for (int i = 0; i < items.size(); i++) {
            size += wa.l_2.d(2, (wa.c) items.get(i));
        }

        int dataSize = 0;
        for (int i = 0; i < ids.size(); i++) {
            dataSize += wa.l_2.c((Integer) ids.get(i));
        }
        size += dataSize;
        // Each id carries its own two-byte tag because 248 is above 127 and needs two varint
        // bytes, so three ids add 6 bytes on top of their values.
        size += 2 * ids.size();
        size += j();
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final wa.b_2 c() {
        return RecallRepository.newBuilder();
    }

    @Override
    public final wa.b_2 d() {
        RecallRepository builder = RecallRepository.newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void e(wa.l_2 output) {
        // b runs first so the size cache is filled before writing.
        b();
        wa.s_2 extensionWriter = p();
        if ((bitField0 & 1) == 1) output.m(1, kind);
        for (int i = 0; i < items.size(); i++) {
            output.o(2, (wa.c) items.get(i));
        }
        for (int i = 0; i < ids.size(); i++) {
            // Ids are always written with one tag per value, although parsing also accepts the
            // packed tag 250.
            output.m(31, (Integer) ids.get(i));
        }
        extensionWriter.a(19000, output);
        output.r(unknownFields);
    }

    @Override
    public final wa.c getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Every nested item must be initialized, and the first failure caches 0 so later calls
        // return false at once.
        for (int i = 0; i < items.size(); i++) {
            if (!((HeadersCallback) items.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (!i()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

}
