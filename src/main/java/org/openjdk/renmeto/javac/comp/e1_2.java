/*
 * Passes an accepted List to one of two setters on a fixed Symbol: the general type-attribute
 * setter for kind 0, or the class-init setter for any other kind.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Consumer;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.util.List;

public final class e1_2 implements Consumer {
  // selects the branch run by this instance
  public final int a;
  
  public final Symbol b;
  
  public e1_2(Symbol symbol, int kind) {
    this.a = kind;
    this.b = symbol;
  }
  
  @Override
  public final void accept(Object value) {
    switch (this.a) {
      case 0:
        this.b.setTypeAttributes((List)value);
        return;
      default:
        this.b.setClassInitTypeAttributes((List)value);
        return;
    } 
  }
}
