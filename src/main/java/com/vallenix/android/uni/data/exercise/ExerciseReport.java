/*
 * Holds the server's grading of one exercise: counts, elapsed time, difficulty, per-answer and
 * per-keypoint reports, marks, score statistics, a score trend and a lottery card. Most members
 * are getters, and a few derive values from the counts and the answers.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.lotterycard.LotteryCard;

/**
 * The server's grading of a submitted exercise.
 */
public class ExerciseReport extends BaseData {

    private long exerciseId;
    private String name;
    private long createdTime;
    private int questionCount;
    private int correctCount;
    private int elapsedTime;
    private double difficulty;
    private String difficultyInterval;
    private AnswerReport[] answers;
    private ExerciseKeypointReport[] keypoints;
    private int fullMark;
    private int answerableMark;
    private double score;
    private double paperAverageScore;
    private double paperScoreRank;
    private TrendPoint[] trends;
    private LotteryCard lotteryCard;

    public long getExerciseId() {
        return exerciseId;
    }

    public String getName() {
        return name;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    /**
     * Returns correct answers over questions, e.g. 7 of 10 gives 0.7. With no questions it returns
     * 0, since the double division 0.0 / 0 would give NaN.
     */
    public double getCorrectRate() {
        return questionCount == 0 ? 0 : (double) correctCount / questionCount;
    }

    /**
     * True only when there was at least one question and every one was correct. A report with 0
     * questions is never full score.
     */
    public boolean isFullScore() {
        return questionCount > 0 && correctCount == questionCount;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public String getDifficultyInterval() {
        return difficultyInterval;
    }

    /**
     * Maps difficulty to three bands: below 2 is EASY, 2 up to just under 3.5 is MEDIUM, and 3.5
     * or more is HARD. For example 1.99 gives EASY and 3.5 gives HARD. NaN fails both comparisons,
     * so it gives HARD.
     */
    public Difficulty parseDifficulty() {
        return difficulty < 2 ? Difficulty.EASY : difficulty < 3.5 ? Difficulty.MEDIUM : Difficulty.HARD;
    }

    public AnswerReport[] getAnswers() {
        return answers;
    }

    /**
     * Returns true at the first answer marked wrong and skips null entries. A null or empty array,
     * or one with no wrong answers, gives false.
     */
    public boolean hasWrongQuestion() {
        if (answers != null) {
            for (AnswerReport answer : answers) {
                if (answer != null && answer.isWrong()) {
                    return true;
                }
            }
        }
        return false;
    }

    public ExerciseKeypointReport[] getKeypoints() {
        return keypoints;
    }

    public int getFullMark() {
        return fullMark;
    }

    public int getAnswerableMark() {
        return answerableMark;
    }

    public double getScore() {
        return score;
    }

    public double getPaperAverageScore() {
        return paperAverageScore;
    }

    public double getPaperScoreRank() {
        return paperScoreRank;
    }

    public TrendPoint[] getTrends() {
        return trends;
    }

    public LotteryCard getLotteryCard() {
        return lotteryCard;
    }

    public enum Difficulty {
        EASY, MEDIUM, HARD;

        /**
         * No level has its own icon in the resources, so none is drawn.
         */
        public int getResId() {
            // Every level returns the same 0.
            return 0;
        }
    }
}
