/*
 * Static helpers that concatenate strings with StringBuilder, register a provider algorithm, and
 * build a one-entry HashMap.
 */
package androidx.camera.core;

import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class f1_2 {
    /**
     * Appends the exception's toString() to the caller's builder, so the builder itself is changed
     * too.
     */
    public static String a(Exception exc, StringBuilder sb) {
        sb.append(exc.toString());
        return sb.toString();
    }

    public static String b(String str, Exception exc) {
        return str + exc;
    }

    public static String c(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Joins five parts into a new builder: d("a", 1, "b", 2, "c") produces "a1b2c".
     */
    public static StringBuilder d(String prefix, int first, String middle, int second, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    /**
     * Passes the whole builder text, after appending prefix, as addAlgorithm's third argument. It
     * returns a fresh empty builder and leaves the caller's builder holding the appended text.
     */
    public static StringBuilder e(StringBuilder stringBuilder, String prefix, ConfigurableProvider provider, String algorithm, ASN1ObjectIdentifier identifier) {
        stringBuilder.append(prefix);
        provider.addAlgorithm(algorithm, identifier, stringBuilder.toString());
        return new StringBuilder();
    }

    /**
     * Returns a mutable HashMap holding only the entry c → value.
     */
    public static HashMap f(Class c, gf.a_2 value) {
        HashMap map = new HashMap();
        map.put(c, value);
        return map;
    }
}
