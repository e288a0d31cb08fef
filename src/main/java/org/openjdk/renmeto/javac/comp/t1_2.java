/*
 * Completes a symbol by handing it to Modules.e along with a fixed Modules instance and module
 * symbol, so the module is bound when the completer is built.
 */
package org.openjdk.renmeto.javac.comp;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.n_2;

public final class t1_2 implements Symbol.Completer {
  public final Modules a;
  
  public final Symbol.ModuleSymbol b;
  
  public t1_2(Modules modules, Symbol.ModuleSymbol module) {
    this.a = modules;
    this.b = module;
  }
  
  @Override
  public final void complete(Symbol symbol) {
    Modules.e(this.a, this.b, symbol);
  }
  
  @Override
  public final boolean isTerminal() {
    return n_2.a(this);
  }
}
