/*
 * Wraps a single int version_ around one static DEFAULT_INSTANCE that getDefaultInstance,
 * getDefaultInstanceForType, the Builder and parseFrom all share. n answers each operation ordinal
 * with a new instance, a Builder, the default instance or a parser built once under the class
 * lock. parseFrom passes DEFAULT_INSTANCE and the bytes to zd.x_2.q. No getter or setter for
 * version_ is declared here.
 */
package app.config2;

public final class VersionInfo extends zd.x_2<VersionInfo, VersionInfo.Builder> implements zd.r0_2 {
    private static volatile zd.y0_2<VersionInfo> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionInfo DEFAULT_INSTANCE = new VersionInfo();
    private int version_;

    public static VersionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance; being static, it needs no instance to call.
     */
    public static VersionInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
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
                // A one-element list because version_ is the only field this class declares.
                Object[] fields = new Object[]{"version_"};
                return new zd.c1_2(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new VersionInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zd.y0_2 parser = PARSER;
                if (parser == null) {
                    // Locking on the class object serializes the first creations, and the re-read
                    // keeps a parser stored by another thread instead of replacing it.
                    synchronized (VersionInfo.class) {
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

    public static VersionInfo parseFrom(zd.i_2 bytes, zd.p_2 extensionRegistry) throws zd.a0_2 {
        return zd.x_2.q(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    static {
        zd.x_2.t(VersionInfo.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends zd.x_2.a_2<VersionInfo, Builder> implements zd.r0_2 {
        public Builder() {
            // Each Builder is built from the shared DEFAULT_INSTANCE, which class initialization
            // has already assigned.
            super(VersionInfo.getDefaultInstance());
        }
    }
}
