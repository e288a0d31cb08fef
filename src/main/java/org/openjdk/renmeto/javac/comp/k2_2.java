/*
 * Holds five immutable shared Functions, b to f, for kinds 0 to 4. Each maps one input type: a
 * Symtab, a ModuleSymbol, a List turned into a stream, or a Supplier unwrapped to an operator
 * symbol.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Function;
import java.util.function.Supplier;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Symtab;
import org.openjdk.renmeto.javac.util.List;

public final class k2_2 implements Function {
  public static final k2_2 b = new k2_2(0);
  
  public static final k2_2 c = new k2_2(1);
  
  public static final k2_2 d = new k2_2(2);
  
  public static final k2_2 e = new k2_2(3);
  
  public static final k2_2 f = new k2_2(4);
  
  // selects the branch run by this instance
  public final int a;
  
  public k2_2(int kind) {
    this.a = kind;
  }
  
  @Override
  public final Object apply(Object value) {
    switch (this.a) {
      case 0:
        return Operators.OperatorType.q((Symtab)value);
      case 1:
        return Operators.OperatorType.u((Symtab)value);
      case 2:
        return Modules.k((Symbol.ModuleSymbol)value);
      case 3:
        return ((List)value).stream();
    } 
    // Kind 4 calls the Supplier and casts its result, so a supplier that yields anything but an
    // OperatorSymbol fails here with ClassCastException.
    return (Symbol.OperatorSymbol)((Supplier)value).get();
  }
}
