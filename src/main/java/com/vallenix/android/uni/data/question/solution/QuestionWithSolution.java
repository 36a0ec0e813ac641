/*
 * Question extended with solution data that can grade a user's answer; it is created empty or from
 * the API form plus its separately sent Material. setUserAnswer stores the answer and sets
 * answerStatus through isRight, and isCorrect and isWrong only read that status, so both stay
 * false until a gradable, answered answer is set. isRight picks its comparison from the runtime
 * classes of the two answers.
 */
package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.ErrorCorrectionAnswer;
import com.vallenix.android.uni.data.question.Material;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;

import unnamed.QuestionTypes;

/**
 * A question with its solution, analysis accessories, keypoints, flags and tags; in a solution
 * pager also the user's answer and the exercise it was given in.
 */
public class QuestionWithSolution extends Question {

    private String solution;
    private Accessory[] solutionAccessories;
    private BKeypoint[] keypoints;
    private String[] flags;
    private Tag[] tags;
    private String source;
    private int courseId;
    private long exerciseId;
    private UserAnswer userAnswer;
    /**
     * 0 means not graded; only setUserAnswer writes it.
     */
    private int answerStatus;

    public QuestionWithSolution() {
    }

    /**
     * Reads the base fields through getters and the solution fields straight from the API object's
     * protected fields, which this same-package class can access; exerciseId, userAnswer and
     * answerStatus keep their defaults.
     */
    public QuestionWithSolution(Material material, QuestionWithSolutionForApi q) {
        this.id = q.getId();
        this.type = q.getType();
        this.content = q.getContent();
        this.accessories = q.getAccessories();
        this.correctAnswer = q.getCorrectAnswer();
        this.shortSource = q.getShortSource();
        this.material = material;
        this.solution = q.solution;
        this.solutionAccessories = q.solutionAccessories;
        this.keypoints = q.keypoints;
        this.flags = q.flags;
        this.tags = q.tags;
        this.source = q.source;
        this.courseId = q.courseId;
    }

    public String getSolution() {
        return solution;
    }

    public Accessory[] getSolutionAccessories() {
        return solutionAccessories;
    }

    public BKeypoint[] getKeypoints() {
        return keypoints;
    }

    public String[] getFlags() {
        return flags;
    }

    public Tag[] getTags() {
        return tags;
    }

    public String getSource() {
        return source;
    }

    public int getCourseId() {
        return courseId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }

    /**
     * Takes the user's answer of the page and grades it against the correct answer.
     */
    public void setUserAnswer(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
        Answer answer = userAnswer == null ? null : userAnswer.getAnswer();
        // Status is 0 with no answer, an answer not marked answered, or a type QuestionTypes does
        // not grade; only otherwise does isRight run.
        answerStatus = answer == null || !answer.isAnswered() || !QuestionTypes.isGradable(type) ? 0 : isRight(answer) ? 1 : -1;
    }

    private boolean isRight(Answer answer) {
        if (answer instanceof BlankFillingAnswer && correctAnswer instanceof BlankFillingAnswer) {
            String[] user = ((BlankFillingAnswer) answer).getBlanks();
            String[] correct = ((BlankFillingAnswer) correctAnswer).getBlanks();
            // Right only if the counts match and every blank passes isBlankCorrect in order,
            // stopping at the first miss; e.g. correct {"a","b"} against user {"a"} fails on
            // length alone.
            boolean right = user.length == correct.length;
            for (int i = 0; right && i < correct.length; i++) {
                right = BlankFillingAnswer.isBlankCorrect(correct[i], user[i]);
            }
            return right;
        }
        if (answer instanceof ErrorCorrectionAnswer && correctAnswer instanceof ErrorCorrectionAnswer) {
            return ((ErrorCorrectionAnswer) answer).isCorrect((ErrorCorrectionAnswer) correctAnswer);
        }
        // Any other pairing is right only when the correct answer is a ChoiceAnswer that the
        // user's answer judges itself correct against.
        return correctAnswer instanceof ChoiceAnswer && answer.isCorrect((ChoiceAnswer) correctAnswer);
    }

    /**
     * Graded status of the user's answer (as AnswerReport: 1 correct, -1 wrong).
     */
    public boolean isCorrect() {
        return answerStatus == 1;
    }

    public boolean isWrong() {
        return answerStatus == -1;
    }

    public boolean isImageAnswer() {
        // A null correct answer gives false.
        return correctAnswer != null && correctAnswer.getType() == 205;
    }
}
