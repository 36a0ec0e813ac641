package unnamed;

/**
 * One page of a list: which page, how many items, and newest first when desc.
 */
public final class PagingForm extends AbstractCallback {

    public PagingForm(int toPage, int pageSize, boolean desc) {
        addParam("toPage", toPage);
        addParam("pageSize", pageSize);
        if (desc) {
            addParam("order", "desc");
        }
    }
}
