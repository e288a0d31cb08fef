/*
 * Represents a message holding an int version and a zd.i_2 key-value payload, labelled by field
 * numbers 1 and 3. A single default instance, built once in the static block, seeds the Builder,
 * newBuilder and parseFrom. The static setters change an existing instance in place. The method n
 * answers requests chosen by the ordinal of its argument.
 */
package app.config2;

import java.util.Objects;

public final class VersionedKeyValue extends zd.x_2<VersionedKeyValue, VersionedKeyValue.Builder> implements zd.r0_2 {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Created lazily in n's ordinal-6 case; volatile so the double-checked lock there hands other
     * threads a fully built parser.
     */
    private static volatile zd.y0_2<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Set to zd.i_2.b by the constructor, so a new instance starts with that value rather than
     * null.
     */
    private zd.i_2 keyValue_;
    private int version_;

    public static final class Builder extends zd.x_2.a_2<VersionedKeyValue, VersionedKeyValue.Builder> implements zd.r0_2 {
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }
    }

    static {
        // Runs before any static method can read DEFAULT_INSTANCE, so getDefaultInstance,
        // newBuilder and parseFrom never see null.
        VersionedKeyValue defaultInstance = new VersionedKeyValue();
        DEFAULT_INSTANCE = defaultInstance;
        zd.x_2.t(VersionedKeyValue.class, defaultInstance);
    }

    public VersionedKeyValue() {
        this.keyValue_ = zd.i_2.b;
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        // Zero is also the value a fresh instance starts with, so this matches an unset version.
        versionedKeyValue.version_ = 0;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.m();
    }

    public static VersionedKeyValue parseFrom(zd.i_2 bytes, zd.p_2 extensionRegistry) throws zd.a0_2 {
        return zd.x_2.q(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, zd.i_2 keyValue) {
        // Only the target message is checked; keyValue is stored as given.
        Objects.requireNonNull(versionedKeyValue);
        versionedKeyValue.keyValue_ = keyValue;
    }

    @Override // zd.x_2
    public final Object n(zd.x_2.f_2 method) {
        // Ordinals 0 to 6 each return a fixed answer: byte 1, null, field-name table, new
        // instance, new Builder, shared default, parser; any other ordinal throws.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new zd.c1_2(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zd.y0_2<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        // Re-read under the lock so two racing threads end up sharing one parser.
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

    public final zd.i_2 getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
