/*
 * Lays out string tags in a flow, using QuestionMetaTagAdapter to render each one. setTags sets
 * the text color and tag background before populating.
 */
package unnamed;

import android.content.Context;

import info.o2147.zfd903g.R;

public final class QuestionMetaTagView extends TagFlowLayout<String> {
    @Override
    protected final TagAdapter createAdapter(final String[] array) {
        return new QuestionMetaTagAdapter(this, array);
    }
    
    public QuestionMetaTagView(final Context context) {
        super(context);
    }
    
    /**
     * Same as setTags, so the color and background are applied again on each update.
     */
    public final void updateTags(final String[] array) {
        this.setTags(array);
    }
    
    public final void setTags(final String[] array) {
        // Color and background are set before populate so the tags are built with them.
        this.setTextColorId(R.color.text_022);
        this.setTextBackgroundId(R.drawable.shape_thumbnail_question_meta);
        super.populate(array, true);
    }
}
