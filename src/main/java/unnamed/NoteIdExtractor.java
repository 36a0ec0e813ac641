/*
 * Casts the item to Note and returns its question id, for matching by id.
 */
package unnamed;

import com.vallenix.android.s.markedquestion.data.Note;

public final class NoteIdExtractor implements IdExtractor {
    final NoteTable table;

    public NoteIdExtractor(NoteTable noteTable) {
        this.table = noteTable;
    }

    @Override
    public final int extract(Object o) {
        return ((Note) o).getQuestionId();
    }
}
