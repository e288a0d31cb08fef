/*
 * Maps a poly expression against a stored one through an ArgumentAttr. Kind 0 pairs two new-class
 * expressions via ArgumentAttr.c, and any other kind pairs two conditionals via ArgumentAttr.b.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Function;

import org.openjdk.renmeto.javac.tree.JCTree;

public final class m_2 implements Function {
  // selects the branch run by this instance
  public final int a;
  
  public final ArgumentAttr b;
  
  /**
   * Must match the kind, as must the applied value: a JCNewClass for 0 and a JCConditional
   * otherwise.
   */
  public final JCTree.JCPolyExpression c;
  
  public m_2(ArgumentAttr attr, JCTree.JCPolyExpression expression, int kind) {
    this.a = kind;
    this.b = attr;
    this.c = expression;
  }
  
  @Override
  public final Object apply(Object value) {
    switch (this.a) {
      case 0:
        return ArgumentAttr.c(this.b, (JCTree.JCNewClass)this.c, (JCTree.JCNewClass)value);
    } 
    return ArgumentAttr.b(this.b, (JCTree.JCConditional)this.c, (JCTree.JCConditional)value);
  }
}
