/*
 * Builds twelve descriptor values once, during class initialization, and hands them all to a
 * caller-supplied registry. Each value is made from a containing message's default instance, a
 * number, a y0_2 constant and a value class. The values are kept in public static final fields,
 * which registerAll reads after the static block has set them.
 */
package app.descriptor;

import app.proto.Argument;
import app.proto.ConnectivityReceiver;
import app.proto.CountMessage;
import app.proto.EventLogger;
import app.proto.FlagMessage;
import app.proto.NameMessage;
import app.proto.PolicyInit;
import app.proto.SceneConfig;
import app.proto.TimeMessage;
import app.proto.TitleMessage;
import app.proto.UrlMessage;

import wa.n_2;
import wa.v;
import wa.w_2;
import wa.y0_2;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly.
 */
public abstract class DescriptorRegistry {
    public static final v countField;
    public static final v groupField;
    public static final v stateField;
    public static final v ratingField;
    public static final v titleField;
    public static final v indexField;
    public static final v sizeField;
    public static final v pairField;
    public static final v flagField;
    public static final v nameField;
    public static final v urlField;
    public static final v timeField;

    static {
        // Unlike the other fields, this one uses y0_2.INT32 with Integer.class and a null
        // argument, so its value class is Integer rather than a message class.
        countField = w_2.g(
                CountMessage.getDefaultInstance(),
                0,
                null,
                151,
                y0_2.INT32,
                Integer.class);
        // Number 150 is reused across eight different containing types, each with
        // ConnectivityReceiver as the value class.
        groupField = w_2.f(SceneConfig.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 150, y0_2.f, ConnectivityReceiver.class);
        stateField = w_2.f(Argument.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 150, y0_2.f, ConnectivityReceiver.class);
        ratingField = w_2.f(EventLogger.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 150, y0_2.f, ConnectivityReceiver.class);
        titleField = w_2.f(TitleMessage.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 150, y0_2.f, ConnectivityReceiver.class);
        // TitleMessage has four entries, each with a different number: 150, 152, 153 and 151.
        indexField = w_2.f(TitleMessage.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 152, y0_2.f, ConnectivityReceiver.class); // field 152
        sizeField = w_2.f(TitleMessage.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 153, y0_2.f, ConnectivityReceiver.class); // field 153
        // This call takes six arguments instead of five, and passes the PolicyInit default
        // instance twice.
        pairField = w_2.g(TitleMessage.getDefaultInstance(), PolicyInit.getDefaultInstance(), PolicyInit.getDefaultInstance(), 151, y0_2.f, PolicyInit.class); // field 151
        flagField = w_2.f(FlagMessage.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 150, y0_2.f, ConnectivityReceiver.class);
        nameField = w_2.f(NameMessage.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 150, y0_2.f, ConnectivityReceiver.class);
        urlField = w_2.f(UrlMessage.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 150, y0_2.f, ConnectivityReceiver.class);
        timeField = w_2.f(TimeMessage.getDefaultInstance(), ConnectivityReceiver.getDefaultInstance(), 150, y0_2.f, ConnectivityReceiver.class);
    }

    /**
     * Passes each of the twelve fields to registry.a exactly once, in declaration order. A null
     * registry throws NullPointerException on the first call.
     */
    public static void registerAll(n_2 registry) {
        registry.a(countField);
        registry.a(groupField);
        registry.a(stateField);
        registry.a(ratingField);
        registry.a(titleField);
        registry.a(indexField);
        registry.a(sizeField);
        registry.a(pairField);
        registry.a(flagField);
        registry.a(nameField);
        registry.a(urlField);
        registry.a(timeField);
    }
}
