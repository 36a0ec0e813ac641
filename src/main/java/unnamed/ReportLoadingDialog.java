/*
 * A ContainerFragment whose loading message says that the report is being generated.
 */
package unnamed;

public class ReportLoadingDialog extends ContainerFragment {

    @Override
    public String getLoadingMessage() {
        return "正在生成报告";
    }
}
