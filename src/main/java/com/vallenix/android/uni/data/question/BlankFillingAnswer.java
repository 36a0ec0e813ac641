package com.vallenix.android.uni.data.question;

/**
 * Blank filling: one string per blank; in JSON the blanks are joined by BLANK_SEPARATOR.
 */
public class BlankFillingAnswer extends Answer {

    private static final String BLANK_SEPARATOR = "\u0001";

    private String blank;

    public BlankFillingAnswer() {
        super(202);
    }

    public BlankFillingAnswer(String[] blanks) {
        super(202);
        setBlanks(blanks);
    }

    public String getBlank() {
        return blank;
    }

    public void setBlank(String blank) {
        this.blank = blank;
    }

    public String[] getBlanks() {
        return blank == null ? new String[0] : blank.split(BLANK_SEPARATOR, -1);
    }

    public void setBlanks(String[] blanks) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; blanks != null && i < blanks.length; i++) {
            sb.append(i == 0 ? "" : BLANK_SEPARATOR).append(blanks[i] == null ? "" : blanks[i]);
        }
        blank = sb.toString();
    }

    public int getBlankCount() {
        return getBlanks().length;
    }

    @Override
    public boolean isDone() {
        for (String s : getBlanks()) {
            if (s.trim().length() == 0) {
                return false;
            }
        }
        return getBlankCount() > 0;
    }

    @Override
    public boolean isAnswered() {
        for (String s : getBlanks()) {
            if (s.trim().length() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlankCorrect(String correct, String user) {
        if (correct == null || user == null) {
            return false;
        }
        return correct.trim().equals(user.trim());
    }
}
