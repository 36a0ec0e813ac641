/*
 * Posts the given question ids, wrapped in ListIdsParam, to the question-info url. parseItem then
 * turns each JSON object in the reply into a QuestionInfo, and the list comes back in request
 * order.
 */
package com.vallenix.android.uni.api.question.solution;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.BaseApiUrls;
import unnamed.JsonParser;
import unnamed.ListIdsParam;
import unnamed.ObjectListRequest;

/**
 * The type and material of each given question, in the order asked (null where unknown).
 */
public class ListQuestionInfoApi extends ObjectListRequest {

    public ListQuestionInfoApi(List<Integer> questionIds) {
        super(BaseApiUrls.getQuestionsInfoUrl(), new ListIdsParam(questionIds));
    }

    @Override
    protected IJsonable parseItem(JsonObject json) {
        return JsonParser.fromJson(json, QuestionInfo.class);
    }

    @Override
    protected String getApiName() {
        return "ListQuestionInfoApi";
    }
}
