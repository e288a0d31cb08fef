// Compile stand-in: javac's internals under the renamed package the project's copy uses (org/** of
// src/main/java, out of the build). Only what app/dispatch/DispatchTask2's default case names; nothing
// constructs that case, and javac does not run on Android.
package org.openjdk.renmeto.javac.util;

public abstract class Options {
}
