/*
 * Filter whose accepts, for kind 0, passes the stored symbol and the candidate to ScopeImpl.b, and
 * for any other kind to Scope.a.
 */
package org.openjdk.renmeto.javac.code;

import org.openjdk.renmeto.javac.util.Filter;

public final class m_2 implements Filter {
    public final int a;
    public final Symbol b;

    public m_2(Symbol symbol, int kind) {
        this.a = kind;
        this.b = symbol;
    }

    @Override // org.openjdk.renmeto.javac.util.Filter
    public final boolean accepts(Object obj) {
        switch (this.a) {
            case 0:
                return Scope.ScopeImpl.b(this.b, (Symbol) obj);
            default:
                return Scope.a(this.b, (Symbol) obj);
        }
    }
}
