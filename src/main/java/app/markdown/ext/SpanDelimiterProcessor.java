/*
 * Turns text between a run of at least two '@' and a run of at least two '$' into a SpanNode that
 * carries the default renderer. commonmark asks getDelimiterUse how many characters to take from
 * each run, then calls process to wrap the nodes lying between them.
 */
package app.markdown.ext;

import lx.p_2;

import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

import app.ui2.DefaultRenderer;

public final class SpanDelimiterProcessor implements DelimiterProcessor {
    public final char openingChar;
    public final char closingChar;
    public final int minLength;
    public final p_2 renderer;

    public SpanDelimiterProcessor() {
        DefaultRenderer defaultRenderer = DefaultRenderer.INSTANCE;
        this.openingChar = '@';
        this.closingChar = '$';
        this.minLength = 2;
        this.renderer = defaultRenderer;
    }

    @Override
    public char getOpeningCharacter() {
        return openingChar;
    }

    @Override
    public char getClosingCharacter() {
        return closingChar;
    }

    @Override
    public int getMinLength() {
        return minLength;
    }

    @Override
    public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        // Both runs must reach minLength, and then exactly two characters are consumed from each.
        // For example, '@@@' with '$$' uses 2 and leaves one '@' as text, while '@' with '$$'
        // returns 0, so no span forms.
        return opener.length() >= this.getMinLength() && closer.length() >= this.getMinLength() ? this.getMinLength() : 0;
    }

    @Override
    public void process(Text opener, Text closer, int delimiterCount) {
        Node node = new SpanNode(this.renderer);
        Node next;
        // Move every node between the delimiters into the span node
        for (Node current = opener.getNext(); current != null && current != closer; current = next) {
            // next must be read before appendChild, which unlinks current; reading it afterwards
            // would end the walk after one node.
            next = current.getNext();
            node.appendChild(current);
        }
        opener.insertAfter(node);
    }
}
