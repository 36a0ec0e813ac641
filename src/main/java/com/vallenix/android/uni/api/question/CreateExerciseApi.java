/*
 * Sends a request with a form body to a course's exercises url and parses the object in the reply
 * into an Exercise. Each static gen method of CreateExerciseForm sets a numeric type plus the
 * fields that type uses. listParams then turns the form into request parameters, leaving out every
 * field still at zero or null. fromJson restores a form kept as JSON, and getExerciseType sorts
 * the type into paper or other.
 */
package com.vallenix.android.uni.api.question;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.exercise.Exercise;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BodyRequest;
import unnamed.ExerciseUrls;
import unnamed.JsonParser;
import unnamed.JsonUtils;
import unnamed.RequestForm;

/**
 * Creates an exercise of a course from a form (a keypoint, a paper, a sheet or a list of
 * questions) and returns it.
 */
public class CreateExerciseApi extends BodyRequest<CreateExerciseApi.CreateExerciseForm, Object> {

    public CreateExerciseApi(int courseId, CreateExerciseForm form) {
        // The url is the course's keypoint base with /exercises appended.
        super(ExerciseUrls.getKeypointBase(courseId) + "/exercises", form);
    }

    @Override
    protected Object parseResponse(ApiResponse response) {
        // The declared result type is Object, but the value returned is an Exercise.
        return JsonParser.fromJson(JsonUtils.getObject(response), Exercise.class);
    }

    @Override
    protected String getApiName() {
        return "CreateExerciseApi";
    }

    /**
     * What to build the exercise from. type: 1 keypoint, 2 paper, 3 sheet, 4 similar questions,
     * 5 recommended questions.
     */
    public static class CreateExerciseForm extends BaseData implements RequestForm {

        /**
         * In every field below, zero or null means unset. listParams always sends type but skips
         * the others when unset, so an id of 0 cannot be told apart from no id.
         */
        private int type;
        private int keypointId;
        private int requestNum;
        private int treeId;
        private int paperId;
        private long sheetId;
        private int[] questionIds;
        private String name;

        public static CreateExerciseForm genKeypointForm(int keypointId) {
            // treeId and requestNum both default to 0, which listParams leaves out of the request.
            return genKeypointForm(keypointId, 0);
        }

        public static CreateExerciseForm genKeypointForm(int keypointId, int treeId) {
            return genKeypointForm(keypointId, 0, treeId);
        }

        public static CreateExerciseForm genKeypointForm(int keypointId, int requestNum, int treeId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.type = 1;
            form.keypointId = keypointId;
            form.requestNum = requestNum;
            form.treeId = treeId;
            return form;
        }

        public static CreateExerciseForm genPaperForm(int paperId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.type = 2;
            form.paperId = paperId;
            return form;
        }

        public static CreateExerciseForm genSheetForm(long sheetId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.type = 3;
            form.sheetId = sheetId;
            return form;
        }

        public static CreateExerciseForm genSimilarQuestionForm(int[] questionIds) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.type = 4;
            form.questionIds = questionIds;
            return form;
        }

        /**
         * Type 5 is the only form that combines a name, question ids, a keypoint and a sheet.
         */
        public static CreateExerciseForm genRecommendQuestionForm(String name, int[] questionIds, int keypointId, long sheetId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.type = 5;
            form.name = name;
            form.questionIds = questionIds;
            form.keypointId = keypointId;
            form.sheetId = sheetId;
            return form;
        }

        public static CreateExerciseForm fromJson(String json) {
            // A null json gives a null form instead of a parse attempt.
            return json == null ? null : JsonParser.fromJson(json, CreateExerciseForm.class);
        }

        public ExerciseType getExerciseType() {
            // Only type 2 counts as a paper. Every other type, including 0 on a form built with
            // the plain constructor, maps to OTHER.
            return type == 2 ? ExerciseType.PAPER : ExerciseType.OTHER;
        }

        @Override
        public List<NameValuePair> listParams() {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            // For example, genKeypointForm(7) lists only type=1 and keypointId=7.
            if (keypointId != 0) {
                params.add(new BasicNameValuePair("keypointId", String.valueOf(keypointId)));
            }
            if (requestNum != 0) {
                params.add(new BasicNameValuePair("requestNum", String.valueOf(requestNum)));
            }
            if (treeId != 0) {
                params.add(new BasicNameValuePair("treeId", String.valueOf(treeId)));
            }
            if (paperId != 0) {
                params.add(new BasicNameValuePair("paperId", String.valueOf(paperId)));
            }
            if (sheetId != 0) {
                params.add(new BasicNameValuePair("sheetId", String.valueOf(sheetId)));
            }
            // An empty array still sends questionIds with an empty value, whereas null sends
            // nothing.
            if (questionIds != null) {
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < questionIds.length; i++) {
                    // Joins the ids with commas and no spaces, so {3, 8, 12} gives 3,8,12.
                    ids.append(i == 0 ? "" : ",").append(questionIds[i]);
                }
                params.add(new BasicNameValuePair("questionIds", ids.toString()));
            }
            if (name != null) {
                params.add(new BasicNameValuePair("name", name));
            }
            return params;
        }

        public enum ExerciseType {
            PAPER("paper"), OTHER("other");

            /**
             * The lower-case text form of the type, which getName returns.
             */
            private final String name;

            ExerciseType(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
