package unnamed;

import com.vallenix.android.s.homework.HomeworkGroupMemberPage;
import com.google.gson.JsonObject;

public class HomeworkGroupMemberPageApi extends ObjectRequest {

	/**
	 * page is sent as toPage, and MemberPageParams fixes the page size at 15.
	 */
	public HomeworkGroupMemberPageApi(int groupId, int spaceGroupId, int page) {
		super(BaseApiUrls.getGroupMembersUrl(groupId, spaceGroupId),
				new MemberPageParams(page));
	}

	@Override
	protected String getApiName() {
		return "GetHomeworkGroupMemberPageApi";
	}

	@Override
	protected Object parseResult(JsonObject jsonObject) {
		return JsonParser.parseAs(jsonObject, HomeworkGroupMemberPage.class);
	}
}
