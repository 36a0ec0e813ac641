package com.vallenix.android.uni.api.question.solution;

import com.google.gson.JsonObject;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.uni.data.question.solution.QuestionMeta;

import java.util.List;

import unnamed.BaseApiUrls;
import unnamed.JsonParser;
import unnamed.ListIdsParam;
import unnamed.ObjectListRequest;

/**
 * The current user's metadata (answer counts, collected, notes) for the given questions, as a
 * list of QuestionMeta.
 */
public class ListQuestionMetaApi extends ObjectListRequest {

    public ListQuestionMetaApi(List<Integer> questionIds) {
        super(BaseApiUrls.getQuestionUserMetasUrl(), new ListIdsParam(questionIds));
    }

    @Override
    protected IJsonable parseItem(JsonObject json) {
        return JsonParser.fromJson(json, QuestionMeta.class);
    }

    @Override
    protected String getApiName() {
        return "ListQuestionMetaApi";
    }
}
