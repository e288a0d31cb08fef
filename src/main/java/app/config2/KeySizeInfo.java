/*
 * Holds two int fields, version_ and keySize_, around one static DEFAULT_INSTANCE that newBuilder,
 * the Builder, the parser and parseFrom all start from. The n method answers each operation
 * ordinal with a new instance, a Builder, the default instance or a parser created once under the
 * class lock. parseFrom passes DEFAULT_INSTANCE and the bytes to zd.x_2.q. Only keySize_ has a
 * getter and a setter here; version_ has neither.
 */
package app.config2;

public final class KeySizeInfo extends zd.x_2<KeySizeInfo, KeySizeInfo.Builder> implements zd.r0_2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    /**
     * Volatile and written only inside the synchronized block of n, so a thread that reads it
     * without the lock sees either null or a fully built parser.
     */
    private static volatile zd.y0_2<KeySizeInfo> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeySizeInfo DEFAULT_INSTANCE = new KeySizeInfo();
    private int keySize_;
    private int version_;

    public static KeySizeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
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
                // Names follow field-number order, version_ (1) then keySize_ (2), not the order
                // the fields are declared in.
                Object[] fields = new Object[]{"version_", "keySize_"};
                return new zd.c1_2(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new KeySizeInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zd.y0_2 parser = PARSER;
                if (parser == null) {
                    // PARSER is read again under the lock so that two threads that both saw null
                    // still create only one parser.
                    synchronized (KeySizeInfo.class) {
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

    public static KeySizeInfo parseFrom(zd.i_2 bytes, zd.p_2 extensionRegistry) throws zd.a0_2 {
        return zd.x_2.q(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    /**
     * Static and writes the field directly, so it changes whatever instance is passed,
     * DEFAULT_INSTANCE included; a null message throws NullPointerException.
     */
    public static void setKeySize(KeySizeInfo message, int keySize) {
        message.keySize_ = keySize;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned and
        // never null when it is passed here.
        zd.x_2.t(KeySizeInfo.class, DEFAULT_INSTANCE);
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public static final class Builder extends zd.x_2.a_2<KeySizeInfo, Builder> implements zd.r0_2 {
        public Builder() {
            super(KeySizeInfo.getDefaultInstance());
        }
    }
}
