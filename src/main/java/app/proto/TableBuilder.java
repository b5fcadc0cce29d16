/*
 * Acts as the builder for four list-only message types, chosen by kind: 0 is ArgumentList, 1 is
 * Table, 2 is TabItem, and any other value is StringTable. All kinds share one items list, and bit
 * 1 of bitField0 says whether the builder owns a private mutable copy. A merge adopts the incoming
 * list by reference when items is empty and copies it before the first append. The buildKind
 * methods make an owned copy read-only, so the built message can share it. c parses input for the
 * current kind and merges it, while e and b dispatch by kind to the matching merge or build.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableBuilder extends wa.q_2 {
    /**
     * kind is fixed at construction and every dispatching method switches on it, so one builder
     * only handles one message type.
     */
    public final int kind;
    /**
     * Bit 1 set means items is an ArrayList or wa.c0_2 created here that may be appended to in
     * place; clear means it may be shared with a message.
     */
    private int bitField0;
    /**
     * Shared by the builder and the messages it builds until a merge needs to append.
     */
    private List items = Collections.emptyList();

    static TableBuilder createKind3Builder() {
        return new TableBuilder(3);
    }

    static TableBuilder createKind1Builder() {
        return new TableBuilder(1);
    }

    static TableBuilder createKind2Builder() {
        return new TableBuilder(2);
    }

    static TableBuilder createKind0Builder() {
        return new TableBuilder(0);
    }

    public TableBuilder(int kind) {
        super();
        this.kind = kind;
        // Kind 3 needs the wa.d0_2 default because its build and merge methods cast items to
        // wa.d0_2; the other kinds use a plain empty list.
        switch (kind) {
            case 1:
                items = Collections.emptyList();
                break;
            case 2:
                items = Collections.emptyList();
                break;
            case 3:
                items = wa.c0_2.b;
                break;
            default:
                items = Collections.emptyList();

        }
    }

    @Override
    public TableBuilder clone() {
        TableBuilder builder;
        // Each kind is cloned by building its message and merging it into a fresh builder of the
        // same kind; the built message is new, so the default-instance check in the merge never
        // skips it.
        switch (this.kind) {
            case 0:
                builder = createKind0Builder();
                builder.mergeKind0(buildKind0());
                break;
            case 1:
                builder = createKind1Builder();
                builder.mergeKind1(buildKind1());
                break;
            case 2:
                builder = createKind2Builder();
                builder.mergeKind2(buildKind2());
                break;
            default:
                builder = createKind3Builder();
                builder.mergeKind3(buildKind3());
        }
        return builder;
    }

    @Override
    public final wa.b_2 c(wa.j_2 input, wa.n_2 extensionRegistry) throws wa.a0_2 {
        // Parsing targets the message type for kind, and on failure the message from e.b(), if not
        // null, is merged in the finally block before the exception propagates, so entries read so
        // far stay in the builder.
        switch (kind) {
            case 0:
                ArgumentList parsedMessage0 = null;
                try {
                    parsedMessage0 = (ArgumentList) ((PrefsChangeListener) ArgumentList.PARSER).a(input, extensionRegistry);
                    return this;
                } catch (wa.a0_2 e) {
                    parsedMessage0 = (ArgumentList) e.b();
                    throw e;
                } finally {
                    if (parsedMessage0 != null) {
                        mergeKind0(parsedMessage0);
                    }
                }
            case 1:
                Table parsedMessage1 = null;
                try {
                    parsedMessage1 = (Table) ((PrefsChangeListener) Table.PARSER).a(input, extensionRegistry);
                    return this;
                } catch (wa.a0_2 e) {
                    parsedMessage1 = (Table) e.b();
                    throw e;
                } finally {
                    if (parsedMessage1 != null) {
                        mergeKind1(parsedMessage1);
                    }
                }
            case 2:
                TabItem parsedMessage2 = null;
                try {
                    parsedMessage2 = (TabItem) ((PrefsChangeListener) TabItem.PARSER).a(input, extensionRegistry);
                    return this;
                } catch (wa.a0_2 e) {
                    parsedMessage2 = (TabItem) e.b();
                    throw e;
                } finally {
                    if (parsedMessage2 != null) {
                        mergeKind2(parsedMessage2);
                    }
                }
            default:
                StringTable parsedMessage3 = null;
                try {
                    parsedMessage3 = (StringTable) ((PrefsChangeListener) StringTable.PARSER).a(input, extensionRegistry);
                    return this;
                } catch (wa.a0_2 e) {
                    parsedMessage3 = (StringTable) e.b();
                    throw e;
                } finally {
                    if (parsedMessage3 != null) {
                        mergeKind3(parsedMessage3);
                    }
                }
        }
    }

    @Override
    public final wa.q_2 e(wa.w_2 other) {
        switch (kind) {
            case 0:
                mergeKind0((ArgumentList) other);
                return this;
            case 1:
                mergeKind1((Table) other);
                return this;
            case 2:
                mergeKind2((TabItem) other);
                return this;
            default:
                mergeKind3((StringTable) other);
                return this;
        }
    }

    public final ArgumentList buildKind0() {
        ArgumentList result = new ArgumentList(this);
        // An owned list is made read-only and the builder gives up ownership, so the built message
        // never sees later appends; the next merge that adds to a non-empty list starts a new
        // ArrayList.
        if ((bitField0 & 1) == 1) {
            items = Collections.unmodifiableList(items);
            bitField0 = bitField0 & ~1;
        }
        result.elements = items;
        return result;
    }

    public final Table buildKind1() {
        Table result = new Table(this);
        if ((bitField0 & 1) == 1) {
            items = Collections.unmodifiableList(items);
            bitField0 = bitField0 & ~1;
        }
        result.elements = items;
        return result;
    }

    public final StringTable buildKind3() {
        StringTable result = new StringTable(this);
        if ((bitField0 & 1) == 1) {
            // This does the same as the other builds, but through getUnmodifiableView, because
            // StringTable keeps a wa.d0_2 rather than a List.
            items = ((wa.d0_2) items).getUnmodifiableView();
            bitField0 = bitField0 & ~1;
        }
        result.strings = (wa.d0_2) items;
        return result;
    }

    public final TabItem buildKind2() {
        TabItem result = new TabItem(this);
        if ((bitField0 & 1) == 1) {
            items = Collections.unmodifiableList(items);
            bitField0 = bitField0 & ~1;
        }
        result.elements = items;
        return result;
    }

    /**
     * Example: an empty builder merging 2 elements adopts that list by reference with bit 1 clear;
     * merging 3 more copies the 2 into a new ArrayList, sets bit 1 and appends, giving 5 without
     * changing the first message's list.
     */
    public final void mergeKind0(ArgumentList other) {
        if (other == ArgumentList.getDefaultInstance()) return;
        // An empty incoming list leaves items untouched.
        if (!other.elements.isEmpty()) {
            if (items.isEmpty()) {
                items = other.elements;
                bitField0 = bitField0 & ~1;
            } else {
                if ((bitField0 & 1) != 1) {
                    items = new ArrayList(items);
                    bitField0 = bitField0 | 1;
                }
                items.addAll(other.elements);
            }
        }
        f(d().c(other.unknownFields));
    }

    public final void mergeKind1(Table other) {
        if (other == Table.getDefaultInstance()) return;
        if (!other.elements.isEmpty()) {
            if (items.isEmpty()) {
                items = other.elements;
                bitField0 = bitField0 & ~1;
            } else {
                if ((bitField0 & 1) != 1) {
                    items = new ArrayList(items);
                    bitField0 = bitField0 | 1;
                }
                items.addAll(other.elements);
            }
        }
        f(d().c(other.unknownFields));
    }

    public final void mergeKind3(StringTable other) {
        if (other == StringTable.getDefaultInstance()) return;
        // Uses the same copy-on-append rule as mergeKind0, but copies into a wa.c0_2 so that items
        // stays a wa.d0_2.
        if (!other.strings.isEmpty()) {
            if (((wa.d0_2) items).isEmpty()) {
                items = other.strings;
                bitField0 = bitField0 & ~1;
            } else {
                if ((bitField0 & 1) != 1) {
                    items = new wa.c0_2((wa.d0_2) items);
                    bitField0 = bitField0 | 1;
                }
                ((wa.d0_2) items).addAll(other.strings);
            }
        }
        f(d().c(other.unknownFields));
    }

    public final void mergeKind2(TabItem other) {
        if (other == TabItem.getDefaultInstance()) return;
        if (!other.elements.isEmpty()) {
            if (items.isEmpty()) {
                items = other.elements;
                bitField0 = bitField0 & ~1;
            } else {
                if ((bitField0 & 1) != 1) {
                    items = new ArrayList(items);
                    bitField0 = bitField0 | 1;
                }
                items.addAll(other.elements);
            }
        }
        f(d().c(other.unknownFields));
    }

    @Override
    public final wa.c b() {
        // Builds for the current kind and throws o.g_2 if the result is not initialized; calling a
        // buildKind method directly skips that check.
        switch (this.kind) {
            case 0:
                ArgumentList result = buildKind0();
                if (!result.isInitialized()) {
                    throw new o.g_2();
                }
                return result;
            case 1:
                Table result1 = buildKind1();
                if (!result1.isInitialized()) {
                    throw new o.g_2();
                }
                return result1;
            case 2:
                TabItem result2 = buildKind2();
                if (!result2.isInitialized()) {
                    throw new o.g_2();
                }
                return result2;
            default:
                StringTable result3 = buildKind3();
                if (!result3.isInitialized()) {
                    throw new o.g_2();
                }
                return result3;
        }
    }
}
