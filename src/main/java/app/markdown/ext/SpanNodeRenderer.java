/*
 * Reads the visitor's position before and after handing the span node back to the visitor, then
 * passes both positions and the object built by the node's renderer to q_2.d.
 */
package app.markdown.ext;

import lx.j_2;
import lx.m_2;
import lx.q_2;

import org.commonmark.node.Node;

public final class SpanNodeRenderer implements j_2.c_2 {

    public SpanNodeRenderer() {
    }

    @Override
    public void a(j_2 visitor, Node node) {
        SpanNode spanNode = (SpanNode) node;
        m_2 visitorImpl = (m_2) visitor;
        int start = visitorImpl.d();
        visitorImpl.g(spanNode);
        q_2.d(visitorImpl.c, spanNode.renderer.a(visitorImpl.a, visitorImpl.b), start, visitorImpl.d());
    }
}
