/*
 * Tests values against one stored object. Kind 0 checks a ModuleSymbol against a stored
 * compilation unit through Enter.a, and any other kind checks an assignment through a stored
 * TypeEnter.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Predicate;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.tree.JCTree;

public final class r0_2 implements Predicate {
  // selects the branch run by this instance
  public final int a;
  
  public final Object b;
  
  public r0_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  @Override
  public final boolean test(Object value) {
    switch (this.a) {
      case 0:
        return Enter.a((JCTree.JCCompilationUnit)this.b, (Symbol.ModuleSymbol)value);
    } 
    return TypeEnter.f((TypeEnter)this.b, (JCTree.JCAssign)value);
  }
}
