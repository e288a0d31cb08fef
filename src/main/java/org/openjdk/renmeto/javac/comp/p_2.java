/*
 * Captures four arguments and a kind code, and on get passes them in order to one of three static
 * calls. The value is computed lazily, and each call to get repeats the call.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Function;
import java.util.function.Supplier;

import org.openjdk.renmeto.javac.code.Type;
import org.openjdk.renmeto.javac.tree.JCTree;
import org.openjdk.renmeto.javac.util.JCDiagnostic;

public final class p_2 implements Supplier {
  // selects the branch run by this instance
  public final int a;
  
  public final Object b;
  
  public final Object c;
  
  public final Object d;
  
  public final Object e;
  
  /**
   * The argument types depend on kind. Kind 0 takes an ArgumentAttr, an expression, a UniquePos
   * and a Function. Kind 1 takes an operator helper, two OperatorTypes and an int array. Any other
   * kind takes an Operators, a position, a tree tag and a Type.
   */
  public p_2(Object first, Object second, Object third, Object fourth, int kind) {
    this.a = kind;
    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
  }
  
  @Override
  public final Object get() {
    switch (this.a) {
      case 0:
        return ArgumentAttr.d((ArgumentAttr)this.b, (JCTree.JCExpression)this.c, (ArgumentAttr.UniquePos)this.d, (Function)this.e);
      case 1:
        return Operators.UnaryOperatorHelper.d((Operators.UnaryOperatorHelper)this.b, (Operators.OperatorType)this.c, (Operators.OperatorType)this.d, (int[])this.e);
    } 
    return Operators.a((Operators)this.b, (JCDiagnostic.DiagnosticPosition)this.c, (JCTree.Tag)this.d, (Type)this.e);
  }
}
