/*
 * Holds four immutable shared Predicates, b to e, for kinds 0 to 3. They test statements, Types
 * and package symbols.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Predicate;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Type;
import org.openjdk.renmeto.javac.tree.JCTree;

public final class n0_2 implements Predicate {
  public static final n0_2 b = new n0_2(0);
  
  public static final n0_2 c = new n0_2(1);
  
  public static final n0_2 d = new n0_2(2);
  
  public static final n0_2 e = new n0_2(3);
  
  // selects the branch run by this instance
  public final int a;
  
  public n0_2(int kind) {
    this.a = kind;
  }
  
  @Override
  public final boolean test(Object value) {
    // Kinds 1 and 2 run the same isIntegral test, so c and d accept exactly the same Types. Kind 3
    // and any unlisted kind test a PackageSymbol.
    switch (this.a) {
      case 0:
        return DeferredAttr.b((JCTree.JCStatement)value);
      case 1:
        return ((Type)value).isIntegral();
      case 2:
        return ((Type)value).isIntegral();
    } 
    return Resolve.a((Symbol.PackageSymbol)value);
  }
}
