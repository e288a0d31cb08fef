/*
 * Acts as a Filter and a recovery class loader with no fields. accepts tests a Symbol with Check.k
 * and loadClass forwards to Resolve.g, so the shared instances a and b behave identically.
 */
package org.openjdk.renmeto.javac.comp;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.util.Filter;
import org.openjdk.renmeto.javac.util.Name;

public final class m0_2 implements Filter, Resolve.RecoveryLoadClass {
  public static final m0_2 a = new m0_2();
  
  public static final m0_2 b = new m0_2();
  
  @Override
  public final boolean accepts(Object value) {
    return Check.k((Symbol)value);
  }
  
  @Override
  public final Symbol loadClass(Env env, Name name) {
    return Resolve.g(env, name);
  }
}
