package unnamed;

/**
 * Tells once that some questions lie outside the syllabus the user chose.
 */
public class OutOfRangeQuestionTipDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "本练习中有部分题目超出了你设置的考试大纲范围，标有“超纲”。";
    }

    @Override
    protected final String getRightButtonText() {
        return null;
    }
}
