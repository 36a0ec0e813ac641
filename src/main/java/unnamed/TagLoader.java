/*
 * Loads one Tag by id: createTask builds a GET task for the tag URL, and parseResponse reads the
 * response as a string and maps its JSON onto Tag.
 */
package unnamed;

import com.vallenix.android.uni.data.question.solution.Tag;

/**
 * Loads one keypoint tag by its id.
 */
public final class TagLoader extends BaseRequest<RequestForm, Tag> {

    public TagLoader(int tagId) {
        super(BaseApiUrls.getTagUrl(tagId), null);
    }

    @Override
    protected TaskHandle<Tag> createTask() {
        return new GetApiTask<Tag>(url, form, parser);
    }

    @Override
    protected Tag parseResponse(ApiResponse response) {
        return JsonParser.fromJson(JsonUtils.readString(response), Tag.class);
    }
}
