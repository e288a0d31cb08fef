/*
 * Routes each accepted value to one of two calls on a stored target, chosen by the kind code fixed
 * at construction.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.Set;
import java.util.function.Consumer;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.util.List;

public final class c1_2 implements Consumer {
  // selects the branch run by this instance
  public final int a;
  
  /**
   * The expected type depends on a: a Symbol for kind 0 and a Modules for any other kind, or
   * accept throws ClassCastException.
   */
  public final Object b;
  
  public c1_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  @Override
  public final void accept(Object value) {
    switch (this.a) {
      case 0:
        ((Symbol)this.b).setTypeAttributes((List)value);
        return;
      default:
        Modules.j((Modules)this.b, (Set)value);
        return;
    } 
  }
}
