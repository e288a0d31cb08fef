/*
 * Plugs a span syntax into commonmark. e registers every delimiter processor listed in settings
 * with the parser builder and then flags settings as used. g maps SpanNode to a new
 * SpanNodeRenderer on the render side.
 */
package app.markdown.ext;

import java.util.List;

import lx.j_2;
import lx.m_2;

import org.commonmark.parser.Parser;
import org.commonmark.parser.delimiter.DelimiterProcessor;

import za.g_2;

public final class MarkdownSpanExtension extends lx.a_2 {
    public final g_2 settings;

    public MarkdownSpanExtension() {
        super();
        this.settings = new g_2();
    }

    @Override
    public void e(Parser.Builder parserBuilder) {
        g_2 settings = this.settings;
        // A second call to e on the same instance throws here, because the line below sets the
        // very flag this check reads.
        if (settings.a) {
            throw new IllegalStateException("SimpleExtBuilder is already built, do not mutate SimpleExtPlugin after configuration is finished");
        }
        settings.a = true;
        for (DelimiterProcessor processor : (List<DelimiterProcessor>) (List) settings.b) {
            parserBuilder.customDelimiterProcessor(processor);
        }
    }

    @Override
    public void g(j_2.b_2 builder) {
        SpanNodeRenderer renderer = new SpanNodeRenderer();
        ((m_2.a_2) builder).a(SpanNode.class, renderer);
    }
}
