/*
 * Builds category list params: filter is sent by name only when one is given, while deep true and
 * level 0 are always sent.
 */
package unnamed;

import com.vallenix.android.s.api.practice.ListCategoryApi;

public final class CategoryFilterParams extends RequestParams {
    public CategoryFilterParams(ListCategoryApi.Filter filter) {
        if (filter != null) {
            addParam("filter", filter.name);
        }
        addParam("deep", true);
        addParam("level", 0);
    }
}
