/*
 * Supplies a value derived from a stored object only when get is called, chosen by kind. The value
 * is an ExplicitLambdaType result, an operator-helper result, a class-symbol result from Enter.b,
 * or a module's string form.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Supplier;

import org.openjdk.renmeto.javac.code.Symbol;

public final class r_2 implements Supplier {
  // selects the branch run by this instance
  public final int a;
  
  public final Object b;
  
  public r_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  @Override
  public final Object get() {
    switch (this.a) {
      case 0:
        return ArgumentAttr.ExplicitLambdaType.a((ArgumentAttr.ExplicitLambdaType)this.b);
      case 1:
        return Operators.OperatorHelper.b((Operators.OperatorHelper)this.b);
      case 2:
        return Enter.b((Symbol.ClassSymbol)this.b);
    } 
    return ((Symbol.ModuleSymbol)this.b).toString();
  }
}
