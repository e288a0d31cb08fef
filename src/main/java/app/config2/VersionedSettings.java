/*
 * Defines a message with two fields: an int version (field 1) and a VersionedJetItem params (field
 * 2). A shared default instance is created at class load and passed to zd.x_2.t; newBuilder and
 * parseFrom start from it. The static helpers change the message they are given in place rather
 * than returning a new one. The n method serves the library's requests by ordinal and lazily
 * builds one parser shared by all callers.
 */
package app.config2;

import java.util.Objects;

/**
 * Protobuf-lite message holding a {@code version} and a {@code params} field.
 */
public final class VersionedSettings
        extends zd.x_2<VersionedSettings, VersionedSettings.VersionedSettingsBuilder>
        implements zd.r0_2 {
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile zd.y0_2<VersionedSettings> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedSettings DEFAULT_INSTANCE = new VersionedSettings();
    // Field names are looked up reflectively through the message info below.
    private VersionedJetItem params_;
    /**
     * A primitive int, so a new message reports version 0 until something stores another value.
     */
    private int version_;

    static {
        zd.x_2.t(VersionedSettings.class, DEFAULT_INSTANCE);
    }

    public static VersionedSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionedSettingsBuilder newBuilder() {
        return (VersionedSettingsBuilder) DEFAULT_INSTANCE.m();
    }

    public static VersionedSettings parseFrom(zd.i_2 data, zd.p_2 extensionRegistry)
            throws zd.a0_2 {
        return zd.x_2.q(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final int getVersion() {
        return version_;
    }

    public static void clearVersion(VersionedSettings message) {
        // After this call, getVersion returns 0, the same value a new instance reports.
        message.version_ = 0;
    }

    public final VersionedJetItem getParams() {
        VersionedJetItem result = params_;
        // params_ stays null until setParams runs, so an unset message yields VersionedJetItem's
        // default instance.
        return result == null ? VersionedJetItem.getDefaultInstance() : result;
    }

    public static void setParams(VersionedSettings message, VersionedJetItem value) {
        // A null value throws NullPointerException before the assignment, so params_ keeps its
        // previous value.
        message.params_ = Objects.requireNonNull(value);
    }

    @Override
    public final Object n(zd.x_2.f_2 method) {
        // Dispatch on the library's method-to-invoke ordinal.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The names are listed as version_ then params_, the same order as field numbers 1
                // and 2.
                Object[] objects = {"version_", "params_"};
                return new zd.c1_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new VersionedSettings();
            case 4:
                return new VersionedSettingsBuilder();
            // Returns the one shared instance, never a copy.
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Reading the volatile field once into a local avoids a second volatile read on
                // the common path where the parser already exists.
                zd.y0_2<VersionedSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // The parser is built under the class lock and then published through
                            // the volatile PARSER, so later calls skip the lock.
                            parser = new zd.x_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class VersionedSettingsBuilder
            extends zd.x_2.a_2<VersionedSettings, VersionedSettingsBuilder>
            implements zd.r0_2 {
        public VersionedSettingsBuilder() {
            super(VersionedSettings.getDefaultInstance());
        }
    }
}
