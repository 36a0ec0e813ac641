package unnamed;

import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.LabelContentAccessory;

/**
 * Question type codes and what each allows. Codes: 1 single choice, 2 multiple choice,
 * 3 indefinite choice, 4 cloze, 5 true/false, 6 seven-of-five reading, 11 proof, 12 discussion,
 * 13 calculation, 14 reading, 15 analysis, 16 error correction, 61 blank filling, 62 blank filling
 * in a material, 65 composition; 0 or any other code has no answer.
 */
public final class QuestionTypes {

    /**
     * One option picked: single choice and true/false, both answered as a choice (201).
     */
    public static boolean isSingleChoice(int type) {
        return type == 1 || type == 5;
    }

    public static boolean isMultipleChoice(int type) {
        return type == 2 || type == 3;
    }

    public static boolean isMultiChoice(int type) {
        return isMultipleChoice(type);
    }

    /**
     * Seven-of-five: one choice among options shared by the material.
     */
    public static boolean isSingleChoiceRich(int type) {
        return type == 6;
    }

    public static boolean isMultiChoiceRich(int type) {
        return false;
    }

    public static boolean isChoiceType(int type) {
        return type == 1 || type == 2 || type == 3 || type == 6;
    }

    /**
     * One option answers it: single choice, true/false and seven-of-five. Only these move on to the
     * next page once answered; a multiple choice keeps its page for more options.
     */
    public static boolean isChoice(int type) {
        return isSingleChoice(type) || isSingleChoiceRich(type);
    }

    public static boolean isTrueFalseType(int type) {
        return type == 5;
    }

    public static boolean isCloze(int type) {
        return type == 4;
    }

    public static boolean isBlankFill(int type) {
        return type == 61 || type == 62;
    }

    public static boolean isBlankFilling(int type) {
        return isBlankFill(type);
    }

    public static boolean isMaterialBlank(int type) {
        return type == 62;
    }

    public static boolean isErrorCorrection(int type) {
        return type == 16;
    }

    public static boolean isComposition(int type) {
        return type == 65;
    }

    public static boolean isCompositionType(int type) {
        return isComposition(type);
    }

    public static boolean isEssay(int type) {
        return isComposition(type);
    }

    /**
     * Written answers handed in as photos.
     */
    public static boolean isSubjective(int type) {
        return type >= 11 && type <= 15;
    }

    public static boolean isPhoto(int type) {
        return isSubjective(type);
    }

    public static boolean isImage(int type) {
        return isSubjective(type);
    }

    /**
     * The solution gives these the answer line with the question's statistics, and no photo
     * answer: the server's graded types, as SolutionView.bindQuestion shows the line for.
     */
    public static boolean isImageType(int type) {
        return isObjective(type);
    }

    public static boolean isEditor(int type) {
        return false;
    }

    public static boolean isNoAnswer(int type) {
        return !isChoice(type) && !isMultipleChoice(type) && !isCloze(type) && !isBlankFill(type)
                && !isErrorCorrection(type) && !isComposition(type) && !isSubjective(type);
    }

    /**
     * Graded by the server without a teacher.
     */
    public static boolean isObjective(int type) {
        return isChoice(type) || isMultipleChoice(type) || isBlankFill(type) || isErrorCorrection(type);
    }

    public static boolean isGradable(int type) {
        return isObjective(type);
    }

    public static boolean shouldShowMostWrong(int type) {
        return isChoice(type) || isMultipleChoice(type);
    }

    public static boolean isAutoExcludable(int type) {
        return type == 6;
    }

    /**
     * Several questions on one material shown as one group.
     */
    public static boolean isGroupType(int type) {
        return type == 4 || type == 6 || type == 14 || type == 62;
    }

    public static boolean isCompound(int type) {
        return isGroupType(type);
    }

    public static boolean isComposite(int type) {
        return isGroupType(type);
    }

    public static boolean isPassage(int type) {
        return type == 14;
    }

    public static boolean isSpecialType(int type) {
        return isGroupType(type);
    }

    public static boolean needsSlideTip(int type) {
        return isGroupType(type);
    }

    public static boolean isFixedDurationType(int type) {
        return false;
    }

    /**
     * Answered on screen; the others (subjective ones) are answered on paper and handed in as photos.
     */
    public static boolean isTextOnlyType(int type) {
        return !isSubjective(type);
    }

    public static boolean hasPlainStyle(int type) {
        return isComposition(type);
    }

    /**
     * Cloze and material blanks put their index before the content; seven-of-five shows the
     * index alone, error correction the index with no content of its own.
     */
    public static boolean isIndexedWithContent(int type) {
        return type == 4 || type == 62;
    }

    public static boolean isIndexedOnly(int type) {
        return type == 6;
    }

    public static boolean isIndexedNoContent(int type) {
        return type == 16;
    }

    public static boolean hasAnswer(UserAnswer userAnswer) {
        return userAnswer != null && userAnswer.getAnswer() != null;
    }

    public static boolean hasUserAnswer(UserAnswer userAnswer) {
        return hasAnswer(userAnswer) && userAnswer.getAnswer().isAnswered();
    }

    public static boolean isValidAnswer(UserAnswer userAnswer) {
        return hasAnswer(userAnswer);
    }

    public static boolean isAnswered(UserAnswer userAnswer) {
        return hasUserAnswer(userAnswer);
    }

    public static boolean hasChoice(UserAnswer userAnswer) {
        return hasUserAnswer(userAnswer);
    }

    public static boolean isCompositionAnswer(UserAnswer userAnswer) {
        return hasUserAnswer(userAnswer);
    }

    public static boolean isAllEmpty(String[] values) {
        if (values != null) {
            for (String value : values) {
                if (value != null && value.trim().length() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String joinFlags(String[] flags) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; flags != null && i < flags.length; i++) {
            sb.append(i == 0 ? "" : "\n").append(flags[i]);
        }
        return sb.toString();
    }

    public static <T extends Accessory> T getAccessory(Accessory[] accessories, Class<T> clazz) {
        if (accessories != null) {
            for (Accessory accessory : accessories) {
                if (clazz.isInstance(accessory)) {
                    return clazz.cast(accessory);
                }
            }
        }
        return null;
    }

    public static <T extends Accessory> T findAccessory(Accessory[] accessories, Class<T> clazz) {
        return getAccessory(accessories, clazz);
    }

    /**
     * The labelled accessory with the given label.
     */
    public static LabelContentAccessory findAccessory(Accessory[] accessories, String label) {
        if (accessories != null) {
            for (Accessory accessory : accessories) {
                if (accessory instanceof LabelContentAccessory
                        && label.equals(((LabelContentAccessory) accessory).getLabel())) {
                    return (LabelContentAccessory) accessory;
                }
            }
        }
        return null;
    }

    public static LabelContentAccessory findAccessoryByName(Accessory[] accessories, String label) {
        return findAccessory(accessories, label);
    }
}
