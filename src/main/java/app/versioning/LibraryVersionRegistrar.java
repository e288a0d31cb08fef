/*
 * Registers a library's version as a `LibraryVersionInfo` component in one of two ways. The first
 * uses fixed strings wrapped in a constant factory. The second declares a `Context` dependency and
 * derives the version from that context through an extractor when the component is created.
 */
package app.versioning;

import android.content.Context;

import components.Component;
import components.ConstantFactory;
import components.Dependency;

public final class LibraryVersionRegistrar {

    public interface VersionExtractor<T> {
        String extract(T obj);
    }

    public static Component<?> create(String str, String str2) {
        // Building the value here means null strings are rejected at registration, not when the
        // component is looked up.
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.factory = new ConstantFactory(libraryVersion);
        return builder.build();
    }

    public static Component<?> createWithContext(String str, VersionExtractor<Context> versionExtractor) {
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        // Declares the `Context` dependency that `LibraryVersionComponent` later fetches from the
        // container.
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionComponent(str, versionExtractor);
        return builder.build();
    }
}
