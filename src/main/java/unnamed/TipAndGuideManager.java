package unnamed;

public class TipAndGuideManager extends UserScopedManager {

    private static TipAndGuideManager instance;

    private TipAndGuideManager() {
    }

    public static TipAndGuideManager getInstance() {
        if (instance == null) {
            synchronized (TipAndGuideManager.class) {
                if (instance == null) {
                    instance = new TipAndGuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each flag counts as set once its key exists. Renaming a key makes that tip or guide show
     * again.
     */
    public static boolean isChapterTipShown() {
        PrefsHolder.getInstance();
        return PrefsHolder.hasKey("tip.chapter");
    }

    public static void setChapterTipShown() {
        PrefsHolder.getInstance();
        PrefsHolder.setFlag("tip.chapter");
    }

    public static boolean isQuestionTipShown() {
        PrefsHolder.getInstance();
        return PrefsHolder.hasKey("tip.question");
    }

    public static void setQuestionTipShown() {
        PrefsHolder.getInstance();
        PrefsHolder.setFlag("tip.question");
    }

    public static boolean isScratchQuestionTipShown() {
        PrefsHolder.getInstance();
        return PrefsHolder.hasKey("tip.scratch.question");
    }

    public static void setScratchQuestionTipShown() {
        PrefsHolder.getInstance();
        PrefsHolder.setFlag("tip.scratch.question");
    }

    public static boolean isOutOfRangeQuestionTipShown() {
        PrefsHolder.getInstance();
        return PrefsHolder.hasKey("tip.question.outrange");
    }

    public static void setOutOfRangeQuestionTipShown() {
        PrefsHolder.getInstance();
        PrefsHolder.setFlag("tip.question.outrange");
    }

    public static boolean isEstimateSlideManuallyTipShown() {
        PrefsHolder.getInstance();
        return PrefsHolder.hasKey("tip.estimate.slide.manually");
    }

    public static void setEstimateSlideManuallyTipShown() {
        PrefsHolder.getInstance();
        PrefsHolder.setFlag("tip.estimate.slide.manually");
    }

    public static boolean isNewClozePagerGuideShown() {
        PrefsHolder.getInstance();
        return PrefsHolder.hasKey("guide.new.cloze.pager");
    }

    public static void setNewClozePagerGuideShown() {
        PrefsHolder.getInstance();
        PrefsHolder.setFlag("guide.new.cloze.pager");
    }

    public static boolean isNewBlankFillingPagerGuideShown() {
        PrefsHolder.getInstance();
        return PrefsHolder.hasKey("guide.new.material.blankfilling.pager");
    }

    public static void setNewBlankFillingPagerGuideShown() {
        PrefsHolder.getInstance();
        PrefsHolder.setFlag("guide.new.material.blankfilling.pager");
    }

    public static boolean isErrorCorrectionGuideShown() {
        PrefsHolder.getInstance();
        return PrefsHolder.hasKey("guide.error.correction");
    }

    public static void setErrorCorrectionGuideShown() {
        PrefsHolder.getInstance();
        PrefsHolder.setFlag("guide.error.correction");
    }

    /**
     * One-shot check: the flag is set on every call, so only the first call returns true. A call
     * made just to look also consumes it.
     */
    public static boolean shouldShowRegisterPromoOnExercise() {
        PrefsHolder.getInstance();
        boolean result = !PrefsHolder.getUserBoolean("promo.register.on.exercise");
        PrefsHolder.getInstance();
        PrefsHolder.setUserBoolean("promo.register.on.exercise", true);
        return result;
    }
}
