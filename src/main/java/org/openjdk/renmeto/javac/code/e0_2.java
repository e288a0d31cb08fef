/*
 * Exposes two calls as one Function, chosen by kind. Kind 0 passes the stored DescriptorCache,
 * TypeSymbol and argument Symbol to DescriptorCache.c. Other kinds pass the stored
 * TypeAnnotations, symbol and argument Attribute to TypeAnnotations.e.
 */
package org.openjdk.renmeto.javac.code;

import java.util.function.Function;

public final class e0_2 implements Function {
    public final int a;
    public final Object b;
    public final Symbol c;

    public e0_2(Object obj, Symbol symbol, int kind) {
        this.a = kind;
        this.b = obj;
        this.c = symbol;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return Types.DescriptorCache.c((Types.DescriptorCache) this.b, (Symbol.TypeSymbol) this.c, (Symbol) obj);
            default:
                return TypeAnnotations.e((TypeAnnotations) this.b, this.c, (Attribute) obj);
        }
    }
}
