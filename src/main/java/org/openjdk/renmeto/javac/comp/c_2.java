/*
 * Serves as a Filter, a symbol Completer and a recovery class loader over one stored target. Only
 * accepts reads the kind code. The target's type must suit the role in use: a Modules for
 * complete, a Resolve for loadClass, and for accepts whatever the kind needs.
 */
package org.openjdk.renmeto.javac.comp;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.n_2;
import org.openjdk.renmeto.javac.tree.JCTree;
import org.openjdk.renmeto.javac.util.Filter;
import org.openjdk.renmeto.javac.util.JCDiagnostic;
import org.openjdk.renmeto.javac.util.Name;

public final class c_2 implements Filter, Symbol.Completer, Resolve.RecoveryLoadClass {
  // selects the branch run by accepts
  public final int a;
  
  public final Object b;
  
  public c_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  @Override
  public final boolean accepts(Object value) {
    // Kind 0 checks a diagnostic against an analysis context and kind 1 checks it against a tree.
    // Any other kind passes the target Symbol and the tested Symbol to Check.j.
    switch (this.a) {
      case 0:
        return Analyzer.AnalyzeDeferredDiagHandler.a((Analyzer.AnalysisContext)this.b, (JCDiagnostic)value);
      case 1:
        return DeferredAttr.DeferredAttrDiagHandler.a((JCTree)this.b, (JCDiagnostic)value);
    } 
    return Check.j((Symbol)this.b, (Symbol)value);
  }
  
  @Override
  public final void complete(Symbol symbol) {
    Modules.c((Modules)this.b, symbol);
  }
  
  @Override
  public final boolean isTerminal() {
    return n_2.a(this);
  }
  
  @Override
  public final Symbol loadClass(Env env, Name name) {
    Resolve resolve = (Resolve)this.b;
    return Resolve.b(resolve, env, name);
  }
}
