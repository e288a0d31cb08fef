// Compile stand-in: javac's internals under the renamed package the project's copy uses (org/** of
// src/main/java, out of the build). Only what app/dispatch/DispatchTask2's default case names (the
// diagnostic factory's options listener); nothing constructs that case, and javac does not run on Android.
package org.openjdk.renmeto.javac.util;

public abstract class JCDiagnostic {
    public abstract static class Factory {
        public static void b(Factory factory, Options options) {
            throw new UnsupportedOperationException("javac's diagnostic factory is not in the build");
        }
    }
}
