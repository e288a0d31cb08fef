/*
 * Bundles a completer, a recovery class loader and a Filter over one stored object, and its type
 * decides which role works. It must be a Name for accepts, a Modules for complete and a Resolve
 * for loadClass, while isTerminal ignores it.
 */
package org.openjdk.renmeto.javac.comp;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.n_2;
import org.openjdk.renmeto.javac.util.Filter;
import org.openjdk.renmeto.javac.util.Name;

public final class u1_2 implements Symbol.Completer, Resolve.RecoveryLoadClass, Filter {
  public final Object a;
  
  public u1_2(Object target) {
    this.a = target;
  }
  
  @Override
  public final boolean accepts(Object value) {
    return Resolve.f((Name)this.a, (Symbol)value);
  }
  
  @Override
  public final void complete(Symbol symbol) {
    Modules.l((Modules)this.a, symbol);
  }
  
  @Override
  public final boolean isTerminal() {
    return n_2.a(this);
  }
  
  @Override
  public final Symbol loadClass(Env env, Name name) {
    return Resolve.d((Resolve)this.a, env, name);
  }
}
