package com.vallenix.android.common.data.UbbView;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The highlights a user marked in one question or material of an exercise.
 */
public class HighlightAreas extends BaseData {

    private long exerciseId;
    private int questionId;
    private List<HighlightArea> highlightAreaList = new ArrayList<HighlightArea>();

    public HighlightAreas() {
    }

    public HighlightAreas(long exerciseId, int questionId) {
        this.exerciseId = exerciseId;
        this.questionId = questionId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    /**
     * The id of the question, or of the material, that the highlights belong to.
     */
    public int getQuesttionIdOrMaterialId() {
        return questionId;
    }

    public List<HighlightArea> getHighlightAreaList() {
        return highlightAreaList;
    }
}
