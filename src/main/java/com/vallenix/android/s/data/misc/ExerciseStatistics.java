/*
 * Keeps a process-wide cache of per-subject answer tallies in two SparseArrays, one keyed by day
 * and one by week start. It writes them through to a per-mode table for the signed-in user. Reads
 * go through load, which fills the cache from the table on a miss. addAnswerCount finds the
 * course's subject, then updates today's entry and then this week's entry through add. add either
 * bumps the matching subject's counts in place or appends a new unit, then stores and saves the
 * array. With no signed-in user, nothing is read from or written to the tables, but the cache is
 * still updated.
 */
package com.vallenix.android.s.data.misc;

import android.util.SparseArray;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.s.data.Subject;

import unnamed.DateUtils;
import unnamed.SubjectLogic;
import unnamed.TableRegistry;
import unnamed.UserLogic;

/**
 * Answer counts per subject for each day and each week, kept in memory and saved to the
 * statistics tables. A date is the day number DateUtils.toDate gives; a week is keyed by its
 * first day.
 */
public class ExerciseStatistics {
    private static ExerciseStatistics instance;

    /**
     * Day number to that day's subject units; put stores the array reference itself, so later
     * changes to the array show here.
     */
    private final SparseArray<SubjectStatisticsForOneUnit[]> days = new SparseArray<SubjectStatisticsForOneUnit[]>();
    /**
     * Week-start day number to that week's subject units.
     */
    private final SparseArray<SubjectStatisticsForOneUnit[]> weeks = new SparseArray<SubjectStatisticsForOneUnit[]>();

    /**
     * Creates the instance on first call; synchronized so concurrent first calls share one
     * instance.
     */
    public static synchronized ExerciseStatistics getInstance() {
        if (instance == null) {
            instance = new ExerciseStatistics();
        }
        return instance;
    }

    /**
     * Drops only the in-memory entries; saved table rows stay, and load brings them back on the
     * next miss.
     */
    public void clear() {
        days.clear();
        weeks.clear();
    }

    /**
     * Cache only: gives null for a date not yet loaded or set, even if the table holds it.
     */
    public SubjectStatisticsForOneUnit[] getStatistics(int date, boolean dayMode) {
        return (dayMode ? days : weeks).get(date);
    }

    public void setStatisticsForDate(int date, SubjectStatisticsForOneUnit[] units, boolean save, boolean dayMode) {
        (dayMode ? days : weeks).put(date, units);
        // The cache entry above is replaced even when save is false or no user is signed in; the
        // table write needs both save and a user id.
        Integer userId = UserLogic.getInstance().getUserIdOrNull();
        if (save && userId != null) {
            TableRegistry.getExerciseStatisticsTable(dayMode).saveStatistics(userId, date, units);
        }
    }

    /**
     * A null subject leaves subjectId 0 and subjectName null, while the counts are still set.
     */
    public static SubjectStatisticsForOneUnit generateCourseStatisticsForOneUnit(Subject subject, int answerCount, int correctCount) {
        SubjectStatisticsForOneUnit unit = new SubjectStatisticsForOneUnit();
        if (subject != null) {
            unit.subjectId = subject.getId();
            unit.subjectName = subject.getName();
        }
        unit.answerCount = answerCount;
        unit.correctCount = correctCount;
        return unit;
    }

    private static int today() {
        return DateUtils.toDate(System.currentTimeMillis());
    }

    /**
     * Steps back one day (86,400,000 ms) at a time until isWeekStart accepts the day, so on a week
     * start it returns today, and three days later it takes three steps back.
     */
    private static int weekStart() {
        long now = System.currentTimeMillis();
        while (!DateUtils.isWeekStart(DateUtils.toDate(now))) {
            now -= 86400000L;
        }
        return DateUtils.toDate(now);
    }

    /**
     * Cache first, then the signed-in user's table row; a table hit is cached, but a miss is not,
     * so the next call queries the table again. Gives null when neither has the date.
     */
    private SubjectStatisticsForOneUnit[] load(int date, boolean dayMode) {
        SubjectStatisticsForOneUnit[] units = getStatistics(date, dayMode);
        Integer userId = UserLogic.getInstance().getUserIdOrNull();
        if (units == null && userId != null) {
            units = TableRegistry.getExerciseStatisticsTable(dayMode).loadStatistics(userId, date);
            if (units != null) {
                (dayMode ? days : weeks).put(date, units);
            }
        }
        return units;
    }

    /**
     * Today's answers over all subjects, or -1 when nothing is known for today.
     */
    public static int getTodayAnswerCount() {
        SubjectStatisticsForOneUnit[] units = getInstance().load(today(), true);
        if (units == null) {
            return -1;
        }
        // An empty array sums to 0, which differs from the -1 returned when no entry exists.
        int count = 0;
        for (SubjectStatisticsForOneUnit unit : units) {
            count += unit.answerCount;
        }
        return count;
    }

    /**
     * Adds one exercise's answers to the course's subject in today's and this week's entries.
     */
    public static void addAnswerCount(int courseId, int answerCount, int correctCount) {
        Subject subject = SubjectLogic.getSubjectByCourseId(courseId);
        // A course with no subject records nothing in either the day or the week entry.
        if (subject == null) {
            return;
        }
        ExerciseStatistics statistics = getInstance();
        // Adds the same counts twice: once under today's day number and once under the current
        // week's start day.
        statistics.add(today(), true, subject, answerCount, correctCount);
        statistics.add(weekStart(), false, subject, answerCount, correctCount);
    }

    private void add(int date, boolean dayMode, Subject subject, int answerCount, int correctCount) {
        SubjectStatisticsForOneUnit[] units = load(date, dayMode);
        // With nothing cached or stored, starting from an empty array makes the subject the only
        // unit appended below.
        if (units == null) {
            units = new SubjectStatisticsForOneUnit[0];
        }
        for (SubjectStatisticsForOneUnit unit : units) {
            // Units are matched by subject id; the first match gets the counts added in place, and
            // the same array is stored and saved again.
            if (unit.subjectId == subject.getId()) {
                unit.answerCount += answerCount;
                unit.correctCount += correctCount;
                setStatisticsForDate(date, units, true, dayMode);
                return;
            }
        }
        // No unit for this subject: copies into an array one longer with the new unit last, so two
        // units grow to three.
        SubjectStatisticsForOneUnit[] grown = new SubjectStatisticsForOneUnit[units.length + 1];
        System.arraycopy(units, 0, grown, 0, units.length);
        grown[units.length] = generateCourseStatisticsForOneUnit(subject, answerCount, correctCount);
        setStatisticsForDate(date, grown, true, dayMode);
    }

    /**
     * One subject's counts within one day or week entry; it has getters only, and
     * ExerciseStatistics writes its fields directly because it encloses the class.
     */
    public static class SubjectStatisticsForOneUnit extends BaseData {
        private int subjectId;
        private String subjectName;
        private int answerCount;
        private int correctCount;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getCorrectCount() {
            return correctCount;
        }
    }
}
