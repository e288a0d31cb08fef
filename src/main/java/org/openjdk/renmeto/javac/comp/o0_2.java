/*
 * Applies one of three static calls to each value, with a stored target as the first argument,
 * chosen by kind. The target is a deferred-attribution context, an Operators instance, or a
 * Resolve$6 mapping names.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Function;

import org.openjdk.renmeto.javac.util.Name;

public final class o0_2 implements Function {
  // selects the branch run by this instance
  public final int a;
  
  public final Object b;
  
  public o0_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  @Override
  public final Object apply(Object value) {
    switch (this.a) {
      case 0:
        return DeferredAttr.DeferredAttrContext.a((DeferredAttr.DeferredAttrContext)this.b, (DeferredAttr.DeferredAttrNode)value);
      case 1:
        return Operators.h((Operators)this.b, (Operators.OperatorType)value);
    } 
    return Resolve$6.b((Resolve$6)this.b, (Name)value);
  }
}
