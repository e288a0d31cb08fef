/*
 * Immutable value that pairs a library name with its version string, both required to be non-null.
 * Equality accepts any `LibraryVersionInfo` with the same two strings, and the hash is built from
 * both fields, so duplicate entries collapse in hash-based sets.
 */
package app.versioning;

import android.support.v4.media.b_2;

import androidx.camera.core.f1_2;

import java.util.Objects;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Null arguments fail at once, with a message naming the field.
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any `LibraryVersionInfo` implementation, not only this class, by name
        // and version.
        if (obj instanceof LibraryVersionInfo) {
            LibraryVersionInfo other = (LibraryVersionInfo) obj;
            if (this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields with the multiplier 1000003, so equal name/version pairs always give
        // equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = b_2.f("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return f1_2.c(builder, this.version, "}");
    }
}
