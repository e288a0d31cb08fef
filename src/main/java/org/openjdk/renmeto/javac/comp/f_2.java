/*
 * Holds two immutable shared Consumers. b passes a variable declaration to Analyzer.TreeMapper.a,
 * and c passes a Type to Attr.b, or does so for any kind other than 0.
 */
package org.openjdk.renmeto.javac.comp;

import java.util.function.Consumer;

import org.openjdk.renmeto.javac.code.Type;
import org.openjdk.renmeto.javac.tree.JCTree;

public final class f_2 implements Consumer {
  public static final f_2 b = new f_2(0);
  
  public static final f_2 c = new f_2(1);
  
  // selects the branch run by this instance
  public final int a;
  
  public f_2(int kind) {
    this.a = kind;
  }
  
  @Override
  public final void accept(Object value) {
    switch (this.a) {
      case 0:
        Analyzer.TreeMapper.a((JCTree.JCVariableDecl)value);
        return;
      default:
        Attr.b((Type)value);
        return;
    }
  }
}
