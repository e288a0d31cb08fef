/*
 * Holds four immutable shared Functions, b to e, for kinds 0 to 3. They take a Symtab for the
 * first two, a statement for the third and a ModuleSymbol for the last.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Function;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Symtab;
import org.openjdk.renmeto.javac.tree.JCTree;

public final class j2_2 implements Function {
  public static final j2_2 b = new j2_2(0);
  
  public static final j2_2 c = new j2_2(1);
  
  public static final j2_2 d = new j2_2(2);
  
  public static final j2_2 e = new j2_2(3);
  
  // selects the branch run by this instance
  public final int a;
  
  public j2_2(int kind) {
    this.a = kind;
  }
  
  @Override
  public final Object apply(Object value) {
    // Each branch casts the value before the call, so a value of the wrong type for an instance
    // throws ClassCastException.
    switch (this.a) {
      case 0:
        return Operators.OperatorType.x((Symtab)value);
      case 1:
        return Operators.OperatorType.v((Symtab)value);
      case 2:
        return DeferredAttr.a((JCTree.JCStatement)value);
    } 
    return Modules.i((Symbol.ModuleSymbol)value);
  }
}
