/*
 * Turns the parser's tag and text callbacks into paragraphs of styled text units and elements,
 * appended to result.document. Style tags move nesting counters, and each text run records which
 * of them are above zero. Element tags switch to collecting: inner text is buffered and other tags
 * are ignored until the matching end tag or the end of the document, when addElement makes one
 * element of it. Paragraphs open on their first content and are kept only when non-empty, and
 * result must be set before each parse.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the document of a UBB text from its tags: [p] paragraphs, [br] and new lines, [indent],
 * [b] [i] [u] [box] styles, [em=@drawable](label) labels (plain [em] is bold), [img], [tex], [url]
 * and [input=type:blank|choice,size:N] inputs, numbered in order per type.
 */
public class UbbHandler {

    private static final Pattern SIZE = Pattern.compile("(\\d+)\\s*[xX*,]\\s*(\\d+)");
    private static final Pattern INPUT = Pattern.compile("type:(blank|choice)(?:,size:(\\d+))?");

    public UbbParseResult result;
    private Paragraph paragraph;
    /**
     * Nesting depths rather than flags, so [b][b]x[/b]y[/b] keeps y bold; end tags never take them
     * below zero.
     */
    private int bold;
    private int italic;
    private int underline;
    private int boxed;
    /**
     * Tag whose content is collected rather than shown as text, with its value.
     */
    private String collecting;
    private String value;
    private final StringBuilder content = new StringBuilder();

    public boolean isTag(String name) {
        return "p".equals(name) || "br".equals(name) || "indent".equals(name) || "b".equals(name)
                || "i".equals(name) || "u".equals(name) || "box".equals(name) || "em".equals(name)
                || "label".equals(name) || "img".equals(name) || "tex".equals(name) || "url".equals(name)
                || "input".equals(name);
    }

    public void startTag(String name, String value) {
        // Inside a collected tag every start tag, even a nested one of the same name, is dropped,
        // so the first matching end tag ends collection.
        if (collecting != null) {
            return;
        }
        // An opening [p] also ends the current paragraph, so text before it is not merged into the
        // new one.
        if ("p".equals(name) || "br".equals(name)) {
            closeParagraph();
        } else if ("indent".equals(name)) {
            text("\u3000\u3000");
        } else if ("b".equals(name)) {
            bold++;
        } else if ("i".equals(name)) {
            italic++;
        } else if ("u".equals(name)) {
            underline++;
        } else if ("box".equals(name)) {
            boxed++;
        } else if (("em".equals(name) || "label".equals(name)) && (value == null || !value.startsWith("@"))) {
            bold++;
        } else {
            // Reached by img, tex, url, input and by em or label whose value starts with @, so
            // addElement's last branch always gets such a value.
            collecting = name;
            this.value = value;
            content.setLength(0);
        }
    }

    public void endTag(String name) {
        if (collecting != null) {
            if (collecting.equals(name)) {
                String tag = collecting;
                collecting = null;
                addElement(tag, value, content.toString());
            }
            return;
        }
        if ("p".equals(name)) {
            closeParagraph();
        } else if ("b".equals(name) || "em".equals(name) || "label".equals(name)) {
            bold = Math.max(0, bold - 1);
        } else if ("i".equals(name)) {
            italic = Math.max(0, italic - 1);
        } else if ("u".equals(name)) {
            underline = Math.max(0, underline - 1);
        } else if ("box".equals(name)) {
            boxed = Math.max(0, boxed - 1);
        }
    }

    public void text(String text) {
        if (collecting != null) {
            content.append(text);
            return;
        }
        int start = 0;
        // Runs one past the end so the last piece, with no newline after it, is flushed too: a,
        // newline, b adds unit a, closes the paragraph, then adds b to a new one.
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == '\n') {
                String part = text.substring(start, i).replace("\r", "");
                // Empty pieces, as between two newlines, add no unit, and a close with no content
                // keeps no paragraph.
                if (part.length() > 0) {
                    TextUnit unit = new TextUnit(part);
                    unit.bold = bold > 0;
                    unit.italic = italic > 0;
                    unit.underline = underline > 0;
                    unit.boxed = boxed > 0;
                    current().add(unit);
                }
                if (i < text.length()) {
                    closeParagraph();
                }
                start = i + 1;
            }
        }
    }

    public void endDocument() {
        if (collecting != null) {
            String tag = collecting;
            collecting = null;
            addElement(tag, value, content.toString());
        }
        closeParagraph();
    }

    private void addElement(String tag, String value, String content) {
        UbbElement element;
        if ("img".equals(tag)) {
            Matcher m = value == null ? null : SIZE.matcher(value);
            if (m != null && m.matches()) {
                // For example [img=120x80]pic[/img] gives source pic with 120 and 80; a value
                // without two such numbers gives 0, 0 and, when the content is blank, the value as
                // source.
                element = new ImageElement(content.trim(), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            } else {
                element = new ImageElement(content.trim().length() > 0 ? content.trim() : String.valueOf(value), 0, 0);
            }
        } else if ("tex".equals(tag)) {
            element = new LatexElement(content.length() > 0 ? content : String.valueOf(value));
        } else if ("url".equals(tag)) {
            // The value, if any, is the target and the content the shown text; each stands in for
            // the other when missing.
            String target = value != null ? value : content;
            element = new LinkElement(target, content.length() > 0 ? content : target);
        } else if ("input".equals(tag)) {
            Matcher m = INPUT.matcher(value == null ? "" : value);
            element = new UbbElement();
            // find rather than matches, so text around the spec is allowed; with no match the
            // input is a blank of size 0. Blanks and choices count from 0 separately: blank,
            // choice, blank get 0, 0, 1.
            boolean found = m.find();
            element.cloze = found && "choice".equals(m.group(1));
            element.inputSize = found && m.group(2) != null ? Integer.parseInt(m.group(2)) : 0;
            element.inputIndex = element.cloze ? result.clozeCount++ : result.blankCount++;
        } else {
            // [em=@drawable](label): the label text without its parentheses, on the drawable.
            String label = content.startsWith("(") && content.endsWith(")") ? content.substring(1, content.length() - 1) : content;
            String resId = value.substring(1).trim();
            if (!resId.matches("\\d+")) {
                // collecting is already null here, so the label takes the normal path as styled
                // text.
                text(label);
                return;
            }
            element = new UbbElement();
            element.spec = new ImageSpec(label, Integer.parseInt(resId));
        }
        current().add(element);
    }

    private Paragraph current() {
        if (paragraph == null) {
            paragraph = ObjectPools.acquireParagraph();
            if (paragraph == null) {
                paragraph = new Paragraph();
            }
        }
        return paragraph;
    }

    private void closeParagraph() {
        if (paragraph != null && !paragraph.isEmpty()) {
            result.document.paragraphs.add(paragraph);
        }
        paragraph = null;
    }

    /**
     * Forgets the last document, for the next parse.
     */
    public void reset() {
        result = null;
        paragraph = null;
        bold = italic = underline = boxed = 0;
        collecting = null;
        value = null;
        content.setLength(0);
    }
}
