/*
 * Defines a message with one field, params, stored in params_ as a JetItem. A single shared
 * default instance is created at class load and passed to zd.x_2.t; newBuilder and parseFrom both
 * start from it. The n method answers the library's requests by ordinal. It returns new messages,
 * builders, the default instance, or one parser shared by every thread.
 */
package app.config2;

/**
 * Protobuf-lite message holding a single {@code params} field.
 */
public final class Settings
        extends zd.x_2<Settings, Settings.SettingsBuilder>
        implements zd.r0_2 {
    public static final int PARAMS_FIELD_NUMBER = 1;
    private static volatile zd.y0_2<Settings> PARSER;
    /**
     * Static initializers run in source order, so this is set before the static block below uses
     * it.
     */
    private static final Settings DEFAULT_INSTANCE = new Settings();
    // Field name is looked up reflectively through the message info below.
    private JetItem params_;

    static {
        zd.x_2.t(Settings.class, DEFAULT_INSTANCE);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.m();
    }

    public static Settings parseFrom(zd.i_2 data, zd.p_2 extensionRegistry)
            throws zd.a0_2 {
        return zd.x_2.q(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final JetItem getParams() {
        JetItem result = params_;
        // A null field means params was never set, so callers get JetItem's default instance
        // rather than null.
        return result == null ? JetItem.getDefaultInstance() : result;
    }

    public static void setParams(Settings message, JetItem value) {
        // Writes into the message passed in, with no null check; storing null makes getParams fall
        // back to the default again.
        message.params_ = value;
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
                Object[] objects = {"params_"};
                return new zd.c1_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new Settings();
            case 4:
                return new SettingsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // PARSER is volatile, so the re-read inside the lock sees a parser stored by
                // another thread, and at most one is built.
                zd.y0_2<Settings> parser = PARSER;
                if (parser == null) {
                    synchronized (Settings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zd.x_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Any ordinal above 6 ends here.
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class SettingsBuilder
            extends zd.x_2.a_2<Settings, SettingsBuilder>
            implements zd.r0_2 {
        public SettingsBuilder() {
            super(Settings.getDefaultInstance());
        }
    }
}
