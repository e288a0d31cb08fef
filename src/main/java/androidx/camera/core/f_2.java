/*
 * Immutable value pairing an int result code with a non-null Surface. Equality and hashing use
 * both fields and compare against any e1_2.f_2 through its accessors.
 */
package androidx.camera.core;

import android.view.Surface;

import java.util.Objects;

public final class f_2 extends e1_2.f_2 {
    public final int a;
    public final Surface b;

    public f_2(int resultCode, Surface surface) {
        this.a = resultCode;
        // The surface is rejected when null, so equals and hashCode can dereference b without a
        // check.
        Objects.requireNonNull(surface, "Null surface");
        this.b = surface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any e1_2.f_2 implementation and compares through a() and b(), not by concrete
        // class.
        if (!(obj instanceof e1_2.f_2)) {
            return false;
        }
        e1_2.f_2 other = (e1_2.f_2) obj;
        if (this.a != other.a() || !this.b.equals(other.b())) {
            return false;
        }
        return true;
    }

    @Override
    public final int a() {
        return this.a;
    }

    @Override
    public final Surface b() {
        return this.b;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields with the multiplier 1000003, so equal code and surface always give the
        // same hash.
        return ((this.a ^ 1000003) * 1000003) ^ this.b.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as "Result{resultCode=0, surface=<surface toString>}".
        StringBuilder sb = android.support.v4.media.b_2.f("Result{resultCode=");
        sb.append(this.a);
        sb.append(", surface=");
        sb.append(this.b);
        sb.append("}");
        return sb.toString();
    }
}
