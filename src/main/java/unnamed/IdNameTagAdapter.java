/*
 * Tag adapter labelling each IdName item with its name; items of another type fail the cast in
 * getText.
 */
package unnamed;

import com.vallenix.android.uni.data.question.solution.IdName;

final class IdNameTagAdapter extends TagAdapter {

    public IdNameTagAdapter(SolutionKeypointLayout owner, IdName[] names) {
        super(owner, names);
    }

    @Override
    public final CharSequence getText(Object item) {
        return ((IdName) item).getName();
    }
}
