/*
 * Builds records about papers through static factories only, since the constructor is private.
 * Each factory picks the category (CAT_CLICK, CAT_EVENT or CAT_TIME) and fills only its own
 * fields. Because the class extends PhaseFrogData, each record also stores the user's phase at
 * creation.
 */
package com.vallenix.android.uni.data.frog;

/**
 * Records about papers: their lists, search results and the time spent in one.
 */
public class PaperFrogData extends PhaseFrogData {

    /**
     * Boxed Integer fields, so any field a factory leaves unset stays null rather than 0.
     */
    private Integer paperId;

    private Integer gradeId;

    private Integer courseId;

    private Integer type;

    /**
     * Private, so the only way to build one is through the factories below.
     */
    private PaperFrogData(String... names) {
        super(names);
    }

    public static PaperFrogData clickPaperIdFrogData(int paperId, String page, String action) {
        PaperFrogData data = new PaperFrogData(CAT_CLICK, page, action);
        data.paperId = paperId;
        return data;
    }

    /**
     * Same fields as eventPaperListTermFrogData but under CAT_CLICK.
     */
    public static PaperFrogData clickExamPaperFrogData(int gradeId, int courseId, int type, String page, String action) {
        PaperFrogData data = new PaperFrogData(CAT_CLICK, page, action);
        data.gradeId = gradeId;
        data.courseId = courseId;
        data.type = type;
        return data;
    }

    public static PaperFrogData eventPaperListTermFrogData(int gradeId, int courseId, int type, String page, String action) {
        PaperFrogData data = new PaperFrogData(CAT_EVENT, page, action);
        data.gradeId = gradeId;
        data.courseId = courseId;
        data.type = type;
        return data;
    }

    /**
     * Leaves paperId and type null, and sets only grade and course.
     */
    public static PaperFrogData eventPaperSearchResultFrogData(int gradeId, int courseId, String page, String action) {
        PaperFrogData data = new PaperFrogData(CAT_EVENT, page, action);
        data.gradeId = gradeId;
        data.courseId = courseId;
        return data;
    }

    /**
     * The time spent in a paper; the same paper gives the same URL.
     */
    public static PaperFrogData stayEvent(int paperId) {
        // Page and action are fixed, so these records differ only by paperId.
        PaperFrogData data = new PaperFrogData(CAT_TIME, "Paper", "stay");
        data.paperId = paperId;
        return data;
    }
}
