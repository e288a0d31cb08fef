/*
 * Carries an int version_ (field 1) and a zd.i_2 keyValue_ (field 3) around a single static
 * DEFAULT_INSTANCE shared by newBuilder, the Builder, the parser and parseFrom. Values are read
 * through the getters and written through the static clearVersion and setKeyValue, which act on
 * the message passed in. n turns each operation ordinal into a new instance, a Builder, the
 * default instance or a lazily created parser. parseFrom hands DEFAULT_INSTANCE and the bytes to
 * zd.x_2.q.
 */
package app.config2;

import java.util.Objects;

public final class VersionedKeyValue2 extends zd.x_2<VersionedKeyValue2, VersionedKeyValue2.Builder> implements zd.r0_2 {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile zd.y0_2<VersionedKeyValue2> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedKeyValue2 DEFAULT_INSTANCE = new VersionedKeyValue2();
    private int version_;
    /**
     * Initialized to zd.i_2.b instead of null, so getKeyValue returns that value until setKeyValue
     * replaces it.
     */
    private zd.i_2 keyValue_ = zd.i_2.b;

    public final int getVersion() {
        return this.version_;
    }

    public final zd.i_2 getKeyValue() {
        return this.keyValue_;
    }

    public static VersionedKeyValue2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The result of m is cast to Builder; an object of any other type makes this throw
        // ClassCastException.
        return (Builder) DEFAULT_INSTANCE.m();
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object n(zd.x_2.f_2 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // version_ then keyValue_, matching field numbers 1 and 3; no field 2 is declared
                // in this class.
                Object[] fields = new Object[]{"version_", "keyValue_"};
                return new zd.c1_2(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new VersionedKeyValue2();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zd.y0_2 parser = PARSER;
                if (parser == null) {
                    // Double-checked creation: the volatile read outside the lock skips locking
                    // once a parser exists, and the second read inside it stops a duplicate.
                    synchronized (VersionedKeyValue2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zd.x_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static VersionedKeyValue2 parseFrom(zd.i_2 bytes, zd.p_2 extensionRegistry) throws zd.a0_2 {
        return zd.x_2.q(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static void clearVersion(VersionedKeyValue2 message) {
        // Resets version_ to 0, the value Java gives the field in a new instance, so a cleared
        // message matches the default for it.
        message.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue2 message, zd.i_2 keyValue) {
        // A null message throws NullPointerException here; keyValue itself is not checked and may
        // be stored as null.
        Objects.requireNonNull(message);
        message.keyValue_ = keyValue;
    }

    static {
        zd.x_2.t(VersionedKeyValue2.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends zd.x_2.a_2<VersionedKeyValue2, Builder> implements zd.r0_2 {
        public Builder() {
            // Builders start from the shared default instance rather than from a new empty one.
            super(VersionedKeyValue2.getDefaultInstance());
        }
    }
}
