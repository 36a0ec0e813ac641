/*
 * Supplies text and background for each string tag in a QuestionMetaTagView. The tag "video" is
 * drawn as an icon with its own background. Every other tag shows its text on the default
 * background, in the owner's small text size.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import info.o2147.zfd903g.R;

final class QuestionMetaTagAdapter extends TagAdapter {
    /**
     * The tag view that owns this adapter; it provides the context, resources and text size.
     */
    final QuestionMetaTagView owner;
    
    @Override
    protected final float getTextSize() {
        return this.owner.getResources().getDimension(R.dimen.text_small);
    }
    
    @Override
    protected final CharSequence getText(final Object o) {
        final String s = (String)o;
        CharSequence text;
        if ("video".equals(s)) {
            final Context context = this.owner.getContext();
            final int nightDrawableId = R.drawable.icon_video;
            // The placeholder text is covered by the image span set below, so the icon shows in
            // its place.
            final SpannableString spannableString = new SpannableString("icon");
            int n;
            // With the night theme on, the matching night drawable id is used; otherwise the plain
            // icon id is kept.
            if (NightModeHelper.isThemeEnabled(context)) {
                n = NightModeHelper.getDrawableId(context, nightDrawableId);
            }
            else {
                n = nightDrawableId;
            }
            // The span covers the whole placeholder, from 0 to its length.
            spannableString.setSpan(new ImageSpan(context, n, ImageSpan.ALIGN_BOTTOM), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text = spannableString;
        }
        else {
            text = s;
        }
        return text;
    }
    
    public QuestionMetaTagAdapter(final QuestionMetaTagView owner, final String[] array) {
        super(owner, array);
        this.owner = owner;
    }
    
    @Override
    protected final int getBackgroundId(final Object o) {
        final String s = (String)o;
        // Only "video" gets its own label shape; other tags use the base adapter's background.
        if ("video".equals(s)) {
            return R.drawable.shape_thumbnail_question_meta_video_label;
        }
        return super.getBackgroundId(s);
    }
}
