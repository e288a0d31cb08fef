/*
 * Binds three captured objects to a Predicate and tests each value against them through one of two
 * static checks, chosen by the kind code.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.Map;
import java.util.function.Predicate;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Type;
import org.openjdk.renmeto.javac.tree.JCTree;

public final class f2_2 implements Predicate {
  // selects the branch run by this instance
  public final int a;
  
  public final Object b;
  
  public final Object c;
  
  public final Object d;
  
  /**
   * The meaning of the arguments depends on kind. For 0 they are an operator helper and two
   * operand Types; otherwise an Enter, a Map and a compilation unit.
   */
  public f2_2(Object first, Object second, Object third, int kind) {
    this.a = kind;
    this.b = first;
    this.c = second;
    this.d = third;
  }
  
  @Override
  public final boolean test(Object value) {
    switch (this.a) {
      case 0:
        return Operators.BinaryOperatorHelper.d((Operators.BinaryOperatorHelper)this.b, (Type)this.c, (Type)this.d, (Symbol.OperatorSymbol)value);
    } 
    return Enter.c((Enter)this.b, (Map)this.c, (JCTree.JCCompilationUnit)this.d, (Symbol.ModuleSymbol)value);
  }
}
