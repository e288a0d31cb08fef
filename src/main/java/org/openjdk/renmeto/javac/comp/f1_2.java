/*
 * Supplies, only when get is called, the raw or class-init type attributes of a stored Symbol, or
 * the result of Modules.g for a stored requires directive, as the kind code chooses.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Supplier;

import org.openjdk.renmeto.javac.code.Directive;
import org.openjdk.renmeto.javac.code.Symbol;

public final class f1_2 implements Supplier {
  // selects the branch run by this instance
  public final int a;
  
  /**
   * Must be a Symbol for kinds 0 and 1 and a RequiresDirective otherwise, or get throws
   * ClassCastException.
   */
  public final Object b;
  
  public f1_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  @Override
  public final Object get() {
    switch (this.a) {
      case 0:
        return ((Symbol)this.b).getRawTypeAttributes();
      case 1:
        return ((Symbol)this.b).getClassInitTypeAttributes();
    } 
    return Modules.g((Directive.RequiresDirective)this.b);
  }
}
