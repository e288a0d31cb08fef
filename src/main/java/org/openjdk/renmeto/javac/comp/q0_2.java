/*
 * Filters values with a stored object. Kind 0 checks a tree against a stored Set via
 * DeferredAttr.FilterScanner.a. Any other kind checks a Symbol against a stored Name via
 * Resolve.e.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.Set;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.tree.JCTree;
import org.openjdk.renmeto.javac.util.Filter;
import org.openjdk.renmeto.javac.util.Name;

public final class q0_2 implements Filter {
  // selects the branch run by this instance
  public final int a;
  
  public final Object b;
  
  public q0_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  @Override
  public final boolean accepts(Object value) {
    switch (this.a) {
      case 0:
        return DeferredAttr.FilterScanner.a((Set)this.b, (JCTree)value);
    } 
    return Resolve.e((Name)this.b, (Symbol)value);
  }
}
