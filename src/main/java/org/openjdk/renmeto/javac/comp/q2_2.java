/*
 * Holds five immutable shared Predicates, b to f, for kinds 0 to 4. They test a class symbol, a
 * Source's graph-inference flag, a Type through Attr.i, whether a Type is erroneous, and an
 * expression through TypeEnter.b.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Predicate;

import org.openjdk.renmeto.javac.code.Source;
import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Type;
import org.openjdk.renmeto.javac.tree.JCTree;

public final class q2_2 implements Predicate {
  public static final q2_2 b = new q2_2(0);
  
  public static final q2_2 c = new q2_2(1);
  
  public static final q2_2 d = new q2_2(2);
  
  public static final q2_2 e = new q2_2(3);
  
  public static final q2_2 f = new q2_2(4);
  
  // selects the branch run by this instance
  public final int a;
  
  public q2_2(int kind) {
    this.a = kind;
  }
  
  @Override
  public final boolean test(Object value) {
    // The final return serves kind 4 and any kind outside 0 to 3.
    switch (this.a) {
      case 0:
        return Resolve$6.a((Symbol.ClassSymbol)value);
      case 1:
        return ((Source)value).allowGraphInference();
      case 2:
        return Attr.i((Type)value);
      case 3:
        return ((Type)value).isErroneous();
    } 
    return TypeEnter.b((JCTree.JCExpression)value);
  }
}
