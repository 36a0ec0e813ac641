package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph of a UBB document: its elements in order (units are its text runs among them) and,
 * once a view has laid it out, its lines and their char and unit counts.
 */
public class Paragraph {
    public final List<UbbElement> elements = new ArrayList<UbbElement>();
    public final List<TextUnit> units = new ArrayList<TextUnit>();
    public final List<Line> lines = new ArrayList<Line>();
    public int charCount;
    public int unitCount;
    /**
     * Indent of the first line, in chars of the text size.
     */
    public int indent;
    public Context context;
    public ParagraphView owner;

    public void add(UbbElement element) {
        elements.add(element);
        if (element instanceof TextUnit) {
            units.add((TextUnit) element);
        }
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }
}
