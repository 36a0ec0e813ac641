/*
 * Sends a request to join the student group with the given id, carrying the user's name card as
 * the body, and parses the response into a HomeworkGroupInfo. handleHttpError sends statuses 409,
 * 412 and 403 to matching abstract callbacks that each caller must implement, and reports them as
 * handled; any other status is left to the superclass handling.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.exception.HttpStatusException;

import unnamed.ApiResponse;
import unnamed.ApiUrls;
import unnamed.JsonParser;
import unnamed.JsonRawRequest;
import unnamed.JsonUtils;

public abstract class JoinHomeworkGroupApi extends JsonRawRequest {

    public JoinHomeworkGroupApi(int groupId, HomeworkGroupNameCard namecard) {
        super(ApiUrls.getJoinStudentGroupUrl(groupId), new GroupMemberRequest(namecard));
    }

    @Override
    protected final Object parseResponse(ApiResponse response) {
        return JsonParser.parse(JsonUtils.readString(response), HomeworkGroupInfo.class);
    }

    @Override
    protected final String getApiName() {
        return "JoinHomeworkGroupApi";
    }

    @Override
    protected final boolean handleHttpError(HttpStatusException e) {
        if(e.getStatusCode() == 409) {
            onConflict();
        } else if(e.getStatusCode() == 412) {
            onPreconditionFailed();
        } else if(e.getStatusCode() == 403) {
            onForbidden();
        } else {
            return super.handleHttpError(e);
        }
        // true is returned only for the three statuses given to the callbacks above.
        return true;
    }

    protected abstract void onPreconditionFailed();

    protected abstract void onForbidden();

    protected abstract void onConflict();

    /**
     * The join request's body: the name card the member shows in the group.
     */
    static class GroupMemberRequest extends BaseData {
        /**
         * The request body's only field, set once by the constructor.
         */
        private HomeworkGroupNameCard nameCard;

        GroupMemberRequest(HomeworkGroupNameCard nameCard) {
            this.nameCard = nameCard;
        }
    }
}
