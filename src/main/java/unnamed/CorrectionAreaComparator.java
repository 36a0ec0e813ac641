/*
 * Orders CorrectionArea objects by ascending index through a raw Comparator; the TextNode passed
 * in is stored but never read by the comparison.
 */
package unnamed;

import com.vallenix.android.common.data.UbbView.CorrectionArea;

import java.util.Comparator;

final class CorrectionAreaComparator implements Comparator {
    final TextNode textNode;

    CorrectionAreaComparator(TextNode textNode)
    {
        this.textNode = textNode;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        CorrectionArea firstArea = (CorrectionArea) first;
        CorrectionArea secondArea = (CorrectionArea) second;
        // Index 2 against index 5 gives -3, so the first area sorts earlier.
        return firstArea.getIndex() - secondArea.getIndex();
    }
}
