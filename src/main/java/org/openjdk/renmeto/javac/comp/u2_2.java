/*
 * Tests values against one stored object through four static checks chosen by kind. They cover
 * resolution candidates against a context, Types against a List, modules against a Modules
 * instance, and exports directives against a package.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Predicate;

import org.openjdk.renmeto.javac.code.Directive;
import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Type;
import org.openjdk.renmeto.javac.util.List;

public final class u2_2 implements Predicate {
  // selects the branch run by this instance
  public final int a;
  
  public final Object b;
  
  public u2_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  @Override
  public final boolean test(Object value) {
    // Kind 3 and any unlisted kind reach Resolve.c, which takes the stored package first and the
    // tested directive second.
    switch (this.a) {
      case 0:
        return Resolve.ReferenceLookupResult.a((Resolve.MethodResolutionContext)this.b, (Resolve.MethodResolutionContext.Candidate)value);
      case 1:
        return InferenceContext.a((List)this.b, (Type)value);
      case 2:
        return Modules.t((Modules)this.b, (Symbol.ModuleSymbol)value);
    } 
    return Resolve.c((Symbol.PackageSymbol)this.b, (Directive.ExportsDirective)value);
  }
}
