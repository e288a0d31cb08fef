/*
 * Component factory that builds a `LibraryVersion` when the container asks for it. The version
 * comes from the extractor applied to the container's `Context`, so it is computed at creation
 * time rather than fixed at registration.
 */
package app.versioning;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedComponentContainer;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;

    public LibraryVersionComponent(String str, LibraryVersionRegistrar.VersionExtractor versionExtractor) {
        this.libraryName = str;
        this.extractor = versionExtractor;
    }

    public final LibraryVersionRegistrar.VersionExtractor extractor;

    @Override
    public final Object createComponent(ComponentContainer container) {
        String str = this.libraryName;
        LibraryVersionRegistrar.VersionExtractor versionExtractor = this.extractor;
        // Expects the restricted container type and fails with `ClassCastException` for any other
        // kind of container.
        RestrictedComponentContainer restricted = (RestrictedComponentContainer) container;
        return new LibraryVersion(str, versionExtractor.extract((Context) restricted.get(Context.class)));
    }
}
