/*
 * Records one-time tips and guides as flags in UniPrefStore, with one fixed key per tip. Each
 * isXShown method tests hasKey, and each setXShown writes the same key with setFlag. No method
 * here clears a flag, so once a tip is set it stays reported as shown. Every call fetches
 * UniPrefStore.getInstance() first and discards it before using the static accessors.
 */
package unnamed;

public class TipAndGuideManager extends UserScopedManager {

    private static volatile TipAndGuideManager instance;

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
     * Each is/set pair must use exactly the same key string. If only one side is changed, the tip
     * would show every time.
     */
    public static boolean isChapterTipShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("tip.chapter");
    }

    public static void setChapterTipShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("tip.chapter");
    }

    public static boolean isQuestionTipShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("tip.question");
    }

    public static void setQuestionTipShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("tip.question");
    }

    public static boolean isScratchQuestionTipShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("tip.scratch.question");
    }

    public static void setScratchQuestionTipShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("tip.scratch.question");
    }

    public static boolean isOutOfRangeQuestionTipShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("tip.question.outrange");
    }

    public static void setOutOfRangeQuestionTipShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("tip.question.outrange");
    }

    public static boolean isEstimateSlideManuallyTipShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("tip.estimate.slide.manually");
    }

    public static void setEstimateSlideManuallyTipShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("tip.estimate.slide.manually");
    }

    /**
     * "tip.slide.manually" is distinct from the estimate and material slide keys, so the three
     * tips are tracked on their own.
     */
    public static boolean isSlideTipShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("tip.slide.manually");
    }

    public static void setSlideTipShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("tip.slide.manually");
    }

    public static boolean isMaterialSlideTipShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("tip.material.slide.manually");
    }

    public static void setMaterialSlideTipShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("tip.material.slide.manually");
    }

    public static boolean isNewClozePagerGuideShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("guide.new.cloze.pager");
    }

    public static void setNewClozePagerGuideShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("guide.new.cloze.pager");
    }

    public static boolean isNewBlankFillingPagerGuideShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("guide.new.material.blankfilling.pager");
    }

    public static void setNewBlankFillingPagerGuideShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("guide.new.material.blankfilling.pager");
    }

    public static boolean isErrorCorrectionGuideShown() {
        UniPrefStore.getInstance();
        return UniPrefStore.hasKey("guide.error.correction");
    }

    public static void setErrorCorrectionGuideShown() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag("guide.error.correction");
    }

    /**
     * Reads and sets the flag in one call. The first call sees false, stores true and returns
     * true; every later call returns false. Calling it just to check therefore uses up the promo.
     */
    public static boolean shouldShowRegisterPromoOnExercise() {
        UniPrefStore.getInstance();
        boolean result = !UniPrefStore.getUserBoolean("promo.register.on.exercise");
        UniPrefStore.getInstance();
        UniPrefStore.setUserBoolean("promo.register.on.exercise", true);
        return result;
    }
}
