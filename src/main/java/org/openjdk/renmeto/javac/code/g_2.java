/*
 * Exposes two calls as one Function, chosen by kind. Kind 0 passes the stored Filter, LookupKind
 * and argument Scope to CompoundScope.d. Other kinds pass the stored TypeMapping, the second
 * object and the argument Type to TypeMapping.a.
 */
package org.openjdk.renmeto.javac.code;

import java.util.function.Function;

import org.openjdk.renmeto.javac.util.Filter;

public final class g_2 implements Function {
    public final int a;
    public final Object b;
    public final Object c;

    public g_2(Object obj, Object obj2, int kind) {
        this.a = kind;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return Scope.CompoundScope.d((Filter) this.b, (Scope.LookupKind) this.c, (Scope) obj);
            default:
                return Types.TypeMapping.a((Types.TypeMapping) this.b, this.c, (Type) obj);
        }
    }
}
