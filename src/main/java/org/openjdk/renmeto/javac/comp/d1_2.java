/*
 * Passes an accepted List to one of two type-attribute setters on a fixed method symbol, chosen by
 * the kind code.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Consumer;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.util.List;

public final class d1_2 implements Consumer {
  // selects the branch run by this instance
  public final int a;
  
  public final Symbol.MethodSymbol b;
  
  public d1_2(Symbol.MethodSymbol symbol, int kind) {
    this.a = kind;
    this.b = symbol;
  }
  
  @Override
  public final void accept(Object value) {
    // Any kind other than 0 takes the appendUniqueTypeAttributes path, so a kind outside 0 and 1
    // still appends instead of failing.
    switch (this.a) {
      case 0:
        this.b.setTypeAttributes((List)value);
        return;
      default:
        this.b.appendUniqueTypeAttributes((List)value);
        return;
    } 
  }
}
