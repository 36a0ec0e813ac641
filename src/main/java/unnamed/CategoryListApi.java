/*
 * Extends ListCategoryApi by passing id and filter to the parent unchanged, and also keeps the
 * given ListStateHelper in a package-visible field.
 */
package unnamed;

import com.vallenix.android.s.api.practice.ListCategoryApi;

public final class CategoryListApi extends ListCategoryApi
{
	final ListStateHelper listStateHelper;
	
	public CategoryListApi(final ListStateHelper listStateHelper, final int id, final ListCategoryApi.Filter filter) {
		super(id, filter);
		this.listStateHelper = listStateHelper;
	}
}
