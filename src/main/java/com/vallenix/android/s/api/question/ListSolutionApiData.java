package com.vallenix.android.s.api.question;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Material;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolutionForApi;

import java.util.Map;

/**
 * A batch of solutions: the questions by id, and the materials they refer to by id.
 */
public class ListSolutionApiData extends BaseData {

    private Map<Integer, QuestionWithSolutionForApi> questions;

    private Map<Integer, Material> materials;

    public Map<Integer, QuestionWithSolutionForApi> getQuestions() {
        return questions;
    }

    public Map<Integer, Material> getMaterials() {
        return materials;
    }
}
