/*
 * Builds a user-agent string made of space-separated `name/version` tokens. The set passed to the
 * constructor is joined once and cached. Each `getUserAgent` call then appends the current
 * contents of the registry's shared set, reading it under that set's lock.
 */
package app.versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgent implements UserAgentProvider {
    public final String userAgent;
    public final CompositeHandler registry;

    public UserAgent(Set<LibraryVersionInfo> set, CompositeHandler compositeHandler) {
        this.userAgent = joinVersions(set);
        this.registry = compositeHandler;
    }

    /**
     * For entries a/1 and b/2 this yields `"a/1 b/2"`; the order follows the set's iteration
     * order, and an empty set gives `""`.
     */
    public static String joinVersions(Set<LibraryVersionInfo> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersionInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionInfo next = it.next();
            builder.append(next.getLibraryName());
            builder.append('/');
            builder.append(next.getVersion());
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public final String getUserAgent() {
        Set sourceSet;
        Set set;
        CompositeHandler compositeHandler = this.registry;
        // Locks the registry's own set while taking a read-only view of it.
        synchronized ((Set) compositeHandler.delegate) {
            sourceSet = Collections.unmodifiableSet((Set) compositeHandler.delegate);
        }
        // With no extra entries the cached string is returned as is, so no trailing space is
        // added; with base `"a/1"` and extra entry c/3 the result is `"a/1 c/3"`.
        if (sourceSet.isEmpty()) {
            return this.userAgent;
        }
        StringBuilder builder = new StringBuilder().append(this.userAgent).append(' ');
        CompositeHandler compositeHandler2 = this.registry;
        synchronized ((Set) compositeHandler2.delegate) {
            set = Collections.unmodifiableSet((Set) compositeHandler2.delegate);
        }
        builder.append(joinVersions(set));
        return builder.toString();
    }
}
