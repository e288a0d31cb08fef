/*
 * Supplies a fixed Symbol's init type attributes for kind 0 and its raw type attributes for any
 * other kind, reading them only when get is called.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Supplier;

import org.openjdk.renmeto.javac.code.Symbol;

public final class g1_2 implements Supplier {
  // selects the branch run by this instance
  public final int a;
  
  public final Symbol b;
  
  public g1_2(Symbol symbol, int kind) {
    this.a = kind;
    this.b = symbol;
  }
  
  @Override
  public final Object get() {
    switch (this.a) {
      case 0:
        return this.b.getInitTypeAttributes();
    } 
    return this.b.getRawTypeAttributes();
  }
}
