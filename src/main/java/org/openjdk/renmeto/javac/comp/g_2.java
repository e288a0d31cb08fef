/*
 * Defers one of two calls until run. Each constructor fixes the kind and places its arguments, so
 * callers choose the branch by choosing a constructor.
 */
package org.openjdk.renmeto.javac.comp;

import org.openjdk.renmeto.javac.tree.JCTree;

public final class g_2 implements Runnable {
  // selects the branch run by this instance
  public final int a;
  
  public final Object c;
  
  /**
   * The environment is used by both branches, while d holds an expression for kind 0 and a
   * compilation unit for kind 1.
   */
  public final Env b;
  
  public final JCTree d;
  
  public g_2(Annotate annotate, Env env, JCTree.JCExpression expression) {
    this.a = 0;
    this.c = annotate;
    this.b = env;
    this.d = expression;
  }
  
  public g_2(TypeEnter typeEnter, JCTree.JCCompilationUnit unit, Env env) {
    this.a = 1;
    this.c = typeEnter;
    this.d = unit;
    this.b = env;
  }
  
  @Override
  public final void run() {
    switch (this.a) {
      case 0:
        Annotate.a((Annotate)this.c, this.b, (JCTree.JCExpression)this.d);
        return;
      default:
        TypeEnter.a((TypeEnter)this.c, (JCTree.JCCompilationUnit)this.d, this.b);
        return;
    } 
  }
}
