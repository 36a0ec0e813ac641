/*
 * Alert dialog announcing that updates have finished and suggesting other recommendations. It
 * returns null for the right button text.
 */
package unnamed;

public class ResultPromptText extends CommonAlertDialog
{
    @Override
    protected final String getTitle() {
        return "更新已完结，看看其他推荐吧";
    }
    
    @Override
    protected final String getRightButtonText() {
        return null;
    }
}
