/*
 * Uploads one image stream as the "attachment" part of a multipart request to the attachments URL,
 * using the default callback. The response is decoded into a comment attachment object, and
 * onSuccess adds nothing of its own, so any use of the result is left to the base class and its
 * callback.
 */
package unnamed;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.s.feedback.data.UserFeedbackComment;
import com.google.gson.JsonObject;

import java.io.InputStream;

public final class UploadFeedbackImageApi extends MultipartRequest {
    public UploadFeedbackImageApi(final InputStream data) {
        super(BaseApiUrls.getAttachmentsUrl(), DefaultCallbackHolder.defaultCallback);
        this.addStreamPart("attachment", data);
    }

    @Override
    protected final String getApiName() {
        return "UploadFeedbackImageApi";
    }

    @Override
    protected final String getFilenameSuffix() {
        // Every upload is named with .jpg; the stream's content is never inspected.
        return ".jpg";
    }

    @Override
    protected final Object parseResponse(final ApiResponse response) throws DecodeResponseException {
        return decodeAttachment(response);
    }

    @Override
    protected final void onSuccess(final Object response) {
    }

    /**
     * Any exception from parsing, including runtime ones, becomes a DecodeResponseException.
     * Failures in toJsonObject happen before the try and are not wrapped.
     */
    private static UserFeedbackComment.UserFeedbackCommentAttachment decodeAttachment(final ApiResponse response) throws DecodeResponseException {
        final JsonObject json = JsonUtils.toJsonObject(response);
        try {
            return JsonParser.parse(json, UserFeedbackComment.UserFeedbackCommentAttachment.class);
        } catch (Exception e) {
            throw new DecodeResponseException(e);
        }
    }
}
