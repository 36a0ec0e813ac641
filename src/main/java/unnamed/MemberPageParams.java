/*
 * Request parameters for a member page: the given toPage and a fixed pageSize of 15.
 */
package unnamed;

public final class MemberPageParams extends RequestParams {

    public MemberPageParams(int page) {
        addParam("toPage", page);
        addParam("pageSize", 15);
    }
}
