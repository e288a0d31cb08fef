/*
 * Always returns false for any completer; d_2.isTerminal relies on it.
 */
package org.openjdk.renmeto.javac.code;

public final class n_2 {
    public static boolean a(Symbol.Completer completer) {
        return false;
    }
}
