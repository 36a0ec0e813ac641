/*
 * Dialog that ShareInfoTask shows while fetching share data and dismisses afterward.
 */
package unnamed;

public class ShareLoadingDialog extends ContainerFragment
{
    public ShareLoadingDialog()
    {
    }

    @Override
    protected final String getLoadingMessage()
    {
        return "";
    }
}
