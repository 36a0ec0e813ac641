/*
 * Parses column 0 of a row into a PaperUserMeta, returning null for an empty string. Its protected
 * constructor still lets same-package code such as PaperUserMetaTable create it.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.s.data.paper.PaperUserMeta;

public class PaperUserMetaReader
        implements CursorReader<PaperUserMeta> {

    protected PaperUserMetaReader() {
    }

    @Override
    public PaperUserMeta read(Cursor cursor) {
        String paperJson = cursor.getString(0);
        if (StringUtils2.isEmpty(paperJson)) {
            return null;
        }
        return JsonParser.parseJsonValue(paperJson, PaperUserMeta.class);
    }
}
