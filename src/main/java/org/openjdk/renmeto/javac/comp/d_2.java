/*
 * Holds three immutable shared Predicates, b, c and d, bound to kinds 0, 1 and 2. They test a
 * Source, a Type and a ModuleSymbol respectively.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Predicate;

import org.openjdk.renmeto.javac.code.Source;
import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Type;

public final class d_2 implements Predicate {
  public static final d_2 b = new d_2(0);
  
  public static final d_2 c = new d_2(1);
  
  public static final d_2 d = new d_2(2);
  
  // selects the branch run by this instance
  public final int a;
  
  public d_2(int kind) {
    this.a = kind;
  }
  
  @Override
  public final boolean test(Object value) {
    // Kind 2 and any unlisted kind fall through to Modules.s, so the value must then be a
    // ModuleSymbol or the cast throws ClassCastException.
    switch (this.a) {
      case 0:
        return ((Source)value).allowLambda();
      case 1:
        return Attr.e((Type)value);
    } 
    return Modules.s((Symbol.ModuleSymbol)value);
  }
}
