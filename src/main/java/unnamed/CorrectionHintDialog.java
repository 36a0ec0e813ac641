/*
 * Shows a hint dialog with the title "提示", a centred message and no right-button text. The message
 * reports which correction limit was exceeded, chosen by the "type" argument and filled in with
 * the "count" argument.
 */
package unnamed;

import android.view.Gravity;

import com.vallenix.android.uni.fragment.question.UniQuestionMaterialErrorCorrectionFragment;

public class CorrectionHintDialog extends CommonAlertDialog {

    private final String totalErrorMessage = "本题只有%d处错误。";
    private final String lineLimitMessage = "每行最多修改%d处。";

    @Override
    protected final String getTitle() {
        return "提示";
    }

    @Override
    protected final String getDescription() {
        // A type equal to EXCEED_TOTAL's ordinal picks the total-errors message and any other type
        // picks the per-line one; count 3 puts 3 in place of %d.
        return String.format(getArguments().getInt("type") == UniQuestionMaterialErrorCorrectionFragment.CorrectionState.EXCEED_TOTAL.ordinal() ?
                totalErrorMessage : lineLimitMessage, getArguments().getInt("count"));
    }

    @Override
    protected final String getRightButtonText() {
        return null;
    }

    @Override
    protected final int getDescriptionGravity(){
        return Gravity.CENTER;
    }
}
