/*
 * Value holder for image info. The three final fields back the accessors, and equality, hashing
 * and the text form all use the same tag, timestamp and rotation.
 */
package androidx.camera.core;

/**
 * Immutable image info holding a tag, a timestamp and a rotation.
 */
public final class e extends p0_2 {
    public final Object a;
    public final long b;
    public final int c;

    public e(final Object a, final long b,
            final int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object a() {
        return a;
    }

    @Override
    public final long b() {
        return b;
    }

    @Override
    public final int c() {
        return c;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof p0_2) {
            p0_2 that = (p0_2) o;
            return (a == null ? that.a() == null : a.equals(that.a()))
                    && b == that.b()
                    && c == that.c();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 before each xor. The 64-bit timestamp is folded to 32 bits by
        // xoring its high and low halves.
        int hash = 1;
        hash *= 1000003;
        hash ^= (a == null) ? 0 : a.hashCode();
        hash *= 1000003;
        hash ^= (int) ((b >>> 32) ^ b);
        hash *= 1000003;
        hash ^= c;
        return hash;
    }

    @Override
    public final String toString() {
        return "ImmutableImageInfo{"
                + "tag=" + a
                + ", timestamp=" + b
                + ", rotationDegrees=" + c
                + "}";
    }
}
