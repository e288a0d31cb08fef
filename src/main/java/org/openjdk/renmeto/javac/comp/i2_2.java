/*
 * Holds four immutable shared Functions, b to e, for kinds 0 to 3. Two derive operator results
 * from a Symtab, one maps a resolution candidate, and one maps an expression through TypeEnter.d.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Function;

import org.openjdk.renmeto.javac.code.Symtab;
import org.openjdk.renmeto.javac.tree.JCTree;

public final class i2_2 implements Function {
  public static final i2_2 b = new i2_2(0);
  
  public static final i2_2 c = new i2_2(1);
  
  public static final i2_2 d = new i2_2(2);
  
  public static final i2_2 e = new i2_2(3);
  
  // selects the branch run by this instance
  public final int a;
  
  public i2_2(int kind) {
    this.a = kind;
  }
  
  @Override
  public final Object apply(Object value) {
    // Kind 3 is served only by the final return, which also catches any unlisted kind.
    switch (this.a) {
      case 0:
        return Operators.OperatorType.n((Symtab)value);
      case 1:
        return Operators.OperatorType.p((Symtab)value);
      case 2:
        return Resolve.ReferenceLookupResult.b((Resolve.MethodResolutionContext.Candidate)value);
    } 
    return TypeEnter.d((JCTree.JCExpression)value);
  }
}
