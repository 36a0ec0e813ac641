/*
 * A loading dialog that overrides only the message it shows while loading.
 */
package unnamed;

public class ExamLoadingDialog extends ContainerFragment {
    @Override
    protected final String getLoadingMessage() {
        return "正在加载考试信息";
    }
}
