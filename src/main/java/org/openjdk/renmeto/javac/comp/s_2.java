/*
 * Supplies, on get, ArgumentAttr.ExplicitLambdaType.b applied to the stored construct for kind 0.
 * For any other kind it supplies the construct's string form, cast as a Symbol.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Supplier;

import org.openjdk.renmeto.javac.code.AnnoConstruct;
import org.openjdk.renmeto.javac.code.Symbol;

public final class s_2 implements Supplier {
  // selects the branch run by this instance
  public final int a;
  
  public final AnnoConstruct b;
  
  public s_2(AnnoConstruct construct, int kind) {
    this.a = kind;
    this.b = construct;
  }
  
  @Override
  public final Object get() {
    switch (this.a) {
      case 0:
        return ArgumentAttr.ExplicitLambdaType.b((ArgumentAttr.ExplicitLambdaType)this.b);
    } 
    return ((Symbol)this.b).toString();
  }
}
