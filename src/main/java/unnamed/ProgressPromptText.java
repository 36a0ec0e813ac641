/*
 * Container fragment whose loading message is a fixed "sending" text.
 */
package unnamed;

public class ProgressPromptText extends ContainerFragment
{
    @Override
    protected final String getLoadingMessage() {
        return "正在发送";
    }
}
