/*
 * Tag adapter labelling each NameDesc item with getName; items of another type fail the cast.
 */
package unnamed;

import com.vallenix.android.uni.data.question.NameDesc;

final class NameDescTagAdapter extends TagAdapter {

    public NameDescTagAdapter(NameDescLayout owner, NameDesc[] names) {
        super(owner, names);
    }

    @Override
    public final CharSequence getText(Object item) {
        return ((NameDesc) item).getName();
    }
}
