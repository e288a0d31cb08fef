/*
 * Holds a configuration message with an integer version and a nested Params value, built once as a
 * shared default instance when the class loads and reached through static helpers, a builder and
 * the dispatch method n. The static setters write the fields of the passed instance directly.
 * getParams never returns null: when no Params was set it falls back to the Params default.
 */
package app.config2;

import java.util.Objects;

public final class Config extends zd.x_2<Config, Config.Builder> implements zd.r0_2 {
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created lazily in case 6 of n under a lock on the class; volatile so that a thread reading
     * it without the lock sees a fully built parser.
     */
    private static volatile zd.y0_2<Config> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final Config DEFAULT_INSTANCE;
    private Params params_;
    private int version_;

    public static void clearVersion(Config config) {
        config.version_ = 0;
    }

    public static void setParams(Config config, Params params) {
        Objects.requireNonNull(config);
        Objects.requireNonNull(params);
        config.params_ = params;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final Params getParams() {
        Params params = this.params_;
        if (params == null) {
            return Params.getDefaultInstance();
        }
        return params;
    }

    // Handles the message operation selected by the kind's ordinal.
    @Override
    public final Object n(zd.x_2.f_2 kind) {
        switch (kind.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new zd.c1_2(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case 3:
                return new Config();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zd.y0_2<Config> parser = PARSER;
                if (parser == null) {
                    synchronized (Config.class) {
                        // Re-read under the lock so that two threads racing past the first null
                        // check create only one parser.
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

    static {
        // Runs before any static method can be called, so getDefaultInstance and newBuilder never
        // see a null default.
        Config config = new Config();
        DEFAULT_INSTANCE = config;
        zd.x_2.t(Config.class, config);
    }

    public static Builder newBuilder() {
        // The cast assumes m returns a Builder; any other result throws ClassCastException.
        return (Builder) DEFAULT_INSTANCE.m();
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Config parseFrom(zd.i_2 data, zd.p_2 registry) throws zd.a0_2 {
        return zd.x_2.q(DEFAULT_INSTANCE, data, registry);
    }

    public static final class Builder extends zd.x_2.a_2<Config, Builder> implements zd.r0_2 {
        public Builder() {
            // Each new builder starts from the shared default instance.
            super(Config.getDefaultInstance());
        }
    }
}
