// Compile stand-in: javac's internals under the renamed package the project's copy uses (org/** of
// src/main/java, out of the build). Only what app/navigation/FilterFactory's filter cases (5-7) name;
// no app code builds those filters, and javac does not run on Android.
package org.openjdk.renmeto.javac.jvm;

import org.openjdk.renmeto.javac.util.Name;

public final class Pool {
    public static final class MethodHandle {
        public static boolean b(Name name) {
            throw new UnsupportedOperationException("javac's method-handle filter is not in the build");
        }
    }
}
