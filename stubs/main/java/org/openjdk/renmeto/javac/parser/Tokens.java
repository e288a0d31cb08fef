// Compile stand-in: javac's internals under the renamed package the project's copy uses (org/** of
// src/main/java, out of the build). Only what app/navigation/FilterFactory's filter cases (5-7) name;
// no app code builds those filters, and javac does not run on Android.
package org.openjdk.renmeto.javac.parser;

public final class Tokens {
    public enum TokenKind {
    }
}
