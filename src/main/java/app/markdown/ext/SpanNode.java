/*
 * Custom commonmark node that stores the renderer chosen at parse time and passes itself to
 * visitors through visit(CustomNode).
 */
package app.markdown.ext;

import lx.p_2;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Visitor;

public final class SpanNode extends CustomNode {
    public final p_2 renderer;

    public SpanNode(p_2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
