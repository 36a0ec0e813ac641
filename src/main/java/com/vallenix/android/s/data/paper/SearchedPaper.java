/*
 * Wraps a Paper and its PaperUserMeta as a search result. It holds a score, a type copied from the
 * paper, a time derived from the paper's name and date, and a list of matched indexes.
 * appendIndexes and setScore let a result build up, and reset clears score and indexes so the same
 * object can be scored again.
 */
package com.vallenix.android.s.data.paper;

import com.vallenix.android.common.data.BaseData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.StringUtils2;

public class SearchedPaper extends BaseData {
    /**
     * One parser shared by every instance; DateFormat.parse reads the leading yyyy-MM-dd part of
     * the date string.
     */
    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    private Paper paper;
    private PaperUserMeta meta;
    private float score;
    private int type;
    private long time;
    private List<Integer> indexes;

    public SearchedPaper(Paper paper, PaperUserMeta meta) {
        setPaper(paper);
        setMeta(meta);

        setScore(0f);
        // paper must be non-null, since getType, getName and getDate are all called on it.
        setType(paper.getType());
        String year = tryToGetYearFromPaperName(paper.getName());
        try {
            // Passes the year found in the name and the year of the paper date to
            // DateUtils.parseTime. Date.getYear returns the year minus 1900, so 2015-06-30 gives
            // 115.
            setTime(DateUtils.parseTime(year, formatter.parse(paper.getDate()).getYear()));
        } catch (ParseException e) {
            // An unparseable date is logged and time keeps its default of 0.
            Logger.log(this, "", e);
        }
        // After this, indexes is non-null, and setIndexes copies into this same list instead of
        // replacing it.
        indexes = new ArrayList<Integer>();
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public PaperUserMeta getMeta() {
        return meta;
    }

    public void setMeta(PaperUserMeta meta) {
        this.meta = meta;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<Integer> getIndexes() {
        return indexes;
    }

    /**
     * Copies the elements into the owned list, so later changes to the argument do not affect this
     * result.
     */
    public void setIndexes(List<Integer> indexes) {
        this.indexes.clear();
        this.indexes.addAll(indexes);
    }

    public void appendIndexes(List<Integer> indexes) {
        this.indexes.addAll(indexes);
    }

    /**
     * Keeps paper, meta, type and time; only the search-dependent score and indexes go back to
     * their initial state.
     */
    public void reset() {
        setScore(0f);
        indexes.clear();
    }

    // Returns the first run of four digits in the name, or "" if there is none.
    private String tryToGetYearFromPaperName(String paperName) {
        String year = "";
        if (StringUtils2.isNotEmpty(paperName)) {
            // Scans left to right. "Math 2015 Beijing" gives "2015". In "12 of 2016", "12" is
            // skipped because its run ends at the space, giving "2016".
            for (int i = 0; i < paperName.length(); ++i) {
                if (Character.isDigit(paperName.charAt(i))) {
                    boolean match = true;
                    for (int j = 1; j < 4; ++j) {
                        // The bounds check comes first, so a digit near the end, as in "ab12",
                        // cannot index past the string.
                        if (i + j >= paperName.length() || !Character.isDigit(paperName.charAt(i + j))) {
                            match = false;
                            break;
                        }
                    }
                    if (match == true) {
                        year = paperName.substring(i, i + 4);
                        break;
                    }
                }
            }
        }
        return year;
    }
}
