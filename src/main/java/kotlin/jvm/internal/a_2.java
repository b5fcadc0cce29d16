/*
 * Base for callable references that stores a receiver, an owner class, a name, a signature, an
 * arity and flag bits. equals compares all seven values, and hashCode chains them with multiplier
 * 31, using 1231 or 1237 for the top-level bit, as Boolean.hashCode does. getOwner picks which
 * k0_2 lookup wraps the owner class, and toString delegates to k0_2.i.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public abstract class a_2 implements s_2, Serializable {
    protected final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final int arity;
    private final int flags;
    private final boolean isTopLevel;

    public a_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Bit 0 of flags marks a top-level owner, and the stored flags drop that bit; for example,
        // flags 5 (binary 101) gives isTopLevel true and stored flags 2.
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    public o9.f_2 getOwner() {
        Class ownerClass = this.owner;
        if (ownerClass == null) {
            return null;
        }
        // A top-level owner goes through k0_2.c with an empty module name; any other owner goes
        // through k0_2.b.
        return this.isTopLevel ? k0_2.c(ownerClass) : k0_2.b(ownerClass);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        if (this.isTopLevel != other.isTopLevel || this.arity != other.arity || this.flags != other.flags || !j_2.a(this.receiver, other.receiver) || !j_2.a(this.owner, other.owner) || !this.name.equals(other.name) || !this.signature.equals(other.signature)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        Object receiverObject = this.receiver;
        int ownerHash = 0;
        int receiverHash = (receiverObject != null ? receiverObject.hashCode() : 0) * 31;
        Class ownerClass = this.owner;
        if (ownerClass != null) {
            ownerHash = ownerClass.hashCode();
        }
        return ((((androidx.fragment.app.e_2.d(this.signature, androidx.fragment.app.e_2.d(this.name, (receiverHash + ownerHash) * 31, 31), 31) + (this.isTopLevel ? 1231 : 1237)) * 31) + this.arity) * 31) + this.flags;
    }

    @Override
    public String toString() {
        return k0_2.i(this);
    }
}
