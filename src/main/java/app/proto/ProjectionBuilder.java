/*
 * Builds Projection messages from a variance, a nested Type and a typeId, each with its own
 * presence bit (1, 2 and 4). mergeProjection merges values in, either from another Projection or
 * from input parsed in c. buildPartial copies the current state into a new Projection, and b also
 * throws o.g_2 when that result is not initialized.
 */
package app.proto;

public final class ProjectionBuilder extends wa.q_2 {
    private int bitField0;
    private Variance variance;
    private Type type;
    private int typeId;

    private ProjectionBuilder() {
        // These start values match an unset Projection: INV and the default Type.
        variance = Variance.INV;
        type = Type.getDefaultInstance();
    }

    static ProjectionBuilder create() {
        return new ProjectionBuilder();
    }

    @Override
    public ProjectionBuilder clone() {
        ProjectionBuilder builder = create();
        // buildPartial always returns a new object, so the identity check in mergeProjection never
        // skips it.
        builder.mergeProjection(buildPartial());
        return builder;
    }

    public final Projection buildPartial() {
        Projection projection = new Projection(this);
        // Presence bits are copied one by one, but every value is copied whether or not it is set,
        // so unset fields carry the builder defaults.
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }
        projection.variance = variance;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        projection.type = type;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        projection.typeId = typeId;
        projection.bitField0 = to_bitField0_;
        return projection;
    }

    @Override
    public final wa.c b() {
        Projection projection = buildPartial();
        if (!projection.isInitialized()) {
            throw new o.g_2();
        }
        return projection;
    }

    @Override
    public final wa.b_2 c(wa.j_2 input, wa.n_2 extensionRegistry) throws wa.a0_2 {
        Projection parsedMessage = null;
        try {
            // If parsing fails, the finally block still merges the Projection from e.b() when it
            // is not null, so fields read before the error stay in the builder.
            parsedMessage = (Projection) ((PrefsChangeListener) Projection.PARSER).a(input, extensionRegistry);
            return this;
        } catch (wa.a0_2 e) {
            parsedMessage = (Projection) e.b();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeProjection(parsedMessage);
            }
        }
    }

    @Override
    public final wa.q_2 e(wa.w_2 other) {
        mergeProjection((Projection) other);
        return this;
    }

    public final void mergeProjection(Projection other) {
        // Merging the shared default instance does nothing, and the check is by identity.
        if (other == Projection.getDefaultInstance()) return;
        if (other.hasVariance()) {
            Variance value = other.getVariance();
            if (value == null) throw new NullPointerException();
            bitField0 |= 1;
            variance = value;
        }
        if (other.hasType()) {
            Type value = other.getType();
            // A Type that is already set and not the default is merged field by field through
            // TypeBuilder; otherwise the incoming Type replaces it.
            if ((bitField0 & 2) == 2 &&
                    type != Type.getDefaultInstance()) {
                TypeBuilder builder = Type.newBuilder(type);
                builder.mergeFrom(value);
                type = builder.buildPartial();
            }
            else {
                this.type = value;
            }

            bitField0 |= 2;
        }
        if (other.hasTypeId()) {
            int value = other.getTypeId();
            // Scalar typeId is overwritten, so the last merge wins.
            bitField0 |= 4;
            typeId = value;
        }
        f(d().c(other.unknownFields));
    }
}
