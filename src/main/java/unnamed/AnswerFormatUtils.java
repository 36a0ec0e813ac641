/*
 * Maps integer type and status codes to yes/no checks and turns stored answers into display
 * strings, using the inherited intToLetter and parseIntArray helpers. updateCommentState copies a
 * valid comment's status onto a card item. formatChoiceAnswer parses a choice string into indexes
 * and renders each index as a letter.
 */
package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;

public final class AnswerFormatUtils extends StringIntUtils {

	public static boolean isType201(int key) {
		return key == 201;
	}

    public static boolean isType203(int key) {
        return key == 203;
    }

    public static boolean isType202(int key) {
        return key == 202;
    }

    public static boolean isType206(int key) {
        return key == 206;
    }

    public static boolean isType207(int key) {
        return key == 207;
    }

    public static boolean isType205(int key) {
        return key == 205;
    }

    public static boolean isComposition(int key) {
        // Returns exactly what isType207 returns, so changing either check changes both.
        return isType207(key);
    }

    /**
     * Image and rich-text answers may replace an answer of the other kind.
     */
    public static boolean isCompatible(int key) {
        return isType205(key) || isType203(key);
    }

    public static String getOptionLabel(int index) {
        return intToLetter(index);
    }

    public static int[] choiceToIndexes(String choice) {
        return parseIntArray(choice);
    }

	public static boolean isType10(int key) {
		return key == 10;
	}

	public static boolean isType11(int key) {
		return key == 11;
	}

	public static boolean isType1(int key) {
		return key == 1;
	}

	public static boolean isType12(int key) {
		return key == 12;
	}

	public static boolean isTypeNeg1(int key) {
		return key == -1;
	}

	public static boolean isValidComment(Comment comment) {
		// A null comment counts as invalid instead of throwing, so callers can pass an absent
		// comment directly.
		return comment != null && comment.statusValid();
	}

    public static void updateCommentState(QuestionAnswerCardItem ansCardItem, Comment comment) {
        // An invalid or null comment leaves both kind and hasNewComment untouched.
        if (AnswerFormatUtils.isValidComment(comment)) {
            // kind为10时保留原值，否则使用批改的状态。
            if (!AnswerFormatUtils.isType10(ansCardItem.kind)) {
                ansCardItem.kind = comment.getAnswerStatus();
            }
            ansCardItem.hasNewComment = comment.isHasNew();
        }
    }

	public static String formatAnswerText(int aType, String text, boolean isCompleteForm) {
		String answer = text == null ? "" : text.trim();
		// Null becomes "" and the text is trimmed first, so " $ " is replaced too. The half-width
		// and full-width dollar signs both trigger the replacement, and isCompleteForm forces it
		// whatever the text.
		if (isCompleteForm || answer.equals("$") || answer.equals("\uFF04")) {
			answer = "答案" + intToLetter(aType);
		}
		return answer;
	}

	public static String getCorrectnessLabel(int answerStatus) {
		// Only 0 gives the first label; every other status, negatives included, gives the second.
		String labelName = answerStatus == 0 ? "正确" : "错误";
		return labelName;
	}

    public static String formatChoiceAnswer(int type, Answer answer, String splitter) {
        String resAns = "";

        if (QuestionTypes.isChoiceType(type)) {
            // The cast throws ClassCastException if the answer is not a ChoiceAnswer, so callers
            // must pass one for choice and true/false types. Any other type returns "" without
            // touching answer.
            ChoiceAnswer cAnswer = (ChoiceAnswer) answer;
            String choice = cAnswer.getChoice();
            int[] selection = parseIntArray(choice);

            // reformat the format of the answer according to the selection to a string.
            boolean curAnswerIsFirst = true;
            StringBuilder resAnsSB = new StringBuilder();
            // Example: selection {0, 2} with splitter "," gives intToLetter(0), then ",", then
            // intToLetter(2). The flag keeps the splitter off the front.
            for (int sel : selection) {
                if (!curAnswerIsFirst) {
                    resAnsSB.append(splitter);
                }
                resAnsSB.append(intToLetter(sel));
                curAnswerIsFirst = false;
            }
            resAns = resAnsSB.toString();
        }
        else if (QuestionTypes.isTrueFalseType(type)) {
            ChoiceAnswer cAnswer = (ChoiceAnswer) answer;
            String choice = cAnswer.getChoice();
            int[] selection = parseIntArray(choice);

            // reformat the format of the answer according to the selection to a string.
            resAns = !ArrayUtils.isEmpty(selection) && selection.length == 1
                    ? (selection[0] == 0 ? "\u221A" : "\u00D7") : "";
        }

        return resAns;
    }

    /**
     * The indexes in ascending order, each once.
     */
    public static int[] normalizeIndexes(int[] indexes) {
        // TreeSet both sorts and drops duplicates, so {3, 1, 3} becomes {1, 3}. An empty array
        // gives an empty array, and null throws NullPointerException in the loop.
        java.util.TreeSet<Integer> set = new java.util.TreeSet<Integer>();
        for (int index : indexes) {
            set.add(index);
        }
        int[] result = new int[set.size()];
        int i = 0;
        for (int index : set) {
            result[i++] = index;
        }
        return result;
    }
}
