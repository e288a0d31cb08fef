/*
 * Holds four immutable shared Predicates, b to e, for kinds 0 to 3. They are an exports-directive
 * check, a module check, and integral and numeric tests on a Type.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Predicate;

import org.openjdk.renmeto.javac.code.Directive;
import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Type;

public final class r1_2 implements Predicate {
  public static final r1_2 b = new r1_2(0);
  
  public static final r1_2 c = new r1_2(1);
  
  public static final r1_2 d = new r1_2(2);
  
  public static final r1_2 e = new r1_2(3);
  
  // selects the branch run by this instance
  public final int a;
  
  public r1_2(int kind) {
    this.a = kind;
  }
  
  @Override
  public final boolean test(Object value) {
    // Kind 3 and any kind outside 0 to 2 reach the isNumeric test.
    switch (this.a) {
      case 0:
        return Modules.m((Directive.ExportsDirective)value);
      case 1:
        return Modules.p((Symbol.ModuleSymbol)value);
      case 2:
        return ((Type)value).isIntegral();
    } 
    return ((Type)value).isNumeric();
  }
}
