/*
 * Acts as a tree builder or a symbol completer over one stored object. That object must be an
 * expression for build and a Modules for complete, while isTerminal ignores it.
 */
package org.openjdk.renmeto.javac.comp;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.n_2;
import org.openjdk.renmeto.javac.tree.JCTree;

public final class o1_2 implements Lower.TreeBuilder, Symbol.Completer {
  public final Object a;
  
  public o1_2(Object target) {
    this.a = target;
  }
  
  @Override
  public final JCTree.JCExpression build(JCTree.JCExpression expression) {
    return Lower.d((JCTree.JCExpression)this.a, expression);
  }
  
  @Override
  public final void complete(Symbol symbol) {
    Modules.a((Modules)this.a, symbol);
  }
  
  @Override
  public final boolean isTerminal() {
    return n_2.a(this);
  }
}
