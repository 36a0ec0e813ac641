/*
 * Defines four enums whose constants each carry a fixed int code: inserted page types, keynote
 * section types, page types and question roles. For each enum, toInt returns the code and the
 * static fromInt looks the code up in a map that the enum's static block fills from values().
 * fromInt returns null for a code that no constant has. KeynoteSectionType also ties each code to
 * a KeynoteSection subclass, so a section object can be built from a code that was read in.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata.keynote;

import java.util.HashMap;
import java.util.Map;

import unnamed.AgendaSection;
import unnamed.ExerciseQuestionSetSection;
import unnamed.ExerciseReportSection;
import unnamed.ExerciseSection;
import unnamed.ExerciseSolutionSetSection;
import unnamed.GaokaoExpressSection;
import unnamed.GaokaoStatisticsSection;
import unnamed.ImageSection;
import unnamed.KeynoteSection;
import unnamed.KeypointSection;
import unnamed.PreclassReportSection;
import unnamed.QuestionSection;
import unnamed.StartExerciseSection;
import unnamed.SummarySection;
import unnamed.TitleSection;
import unnamed.TypicalQuestionSetSection;
import unnamed.ZhongkaoStatisticsSection;

public final class CommonEnum
{
    /**
     * Codes 1 to 3 for pages inserted into a keynote.
     */
    public static enum InsertedPageType
    {
        BLANK_PAGE(1), 
        IMAGE(2), 
        EXERCISE_REPORT(3);

        /**
         * Reverse map from int code to constant, shared by every fromInt call and filled once when
         * the enum initializes.
         */
        private static final Map<Integer, InsertedPageType> INT2VALUE;

        private final int value;

        /**
         * The map is built here and not in the constructor, because an enum constructor cannot
         * reach this non-constant static field; the constants are created before it is set.
         */
        static
        {
            INT2VALUE = new HashMap<Integer, InsertedPageType>();
            for (InsertedPageType item : values()) {
                INT2VALUE.put(item.toInt(), item);
            }
        }

        InsertedPageType(int value) {
            this.value = value;
        }

        public final int toInt() {
            return value;
        }

        /**
         * Returns null for any code outside 1 to 3, e.g. fromInt(0) or fromInt(4), so callers must
         * check the result.
         */
        public static InsertedPageType fromInt(int value) {
            return INT2VALUE.get(value);
        }
    }

    /**
     * Codes 1 to 16, each paired with the section class that newSection instantiates.
     */
    public static enum KeynoteSectionType
    {
        TITLE(1, TitleSection.class), 
        PRECLASS_REPORT(2, PreclassReportSection.class), 
        ZHONGKAO_STATISTICS(3, ZhongkaoStatisticsSection.class), 
        AGENDA(4, AgendaSection.class), 
        SUMMARY(5, SummarySection.class), 
        IMAGE(6, ImageSection.class), 
        KEYPOINT_DESC(7, KeypointSection.class),
        QUESTION(8, QuestionSection.class),
        TYPICAL_QUESTION_SET(9, TypicalQuestionSetSection.class),
        START_EXERCISE(10, StartExerciseSection.class),
        EXERCISE_QUESTION_SET(11, ExerciseQuestionSetSection.class),
        EXERCISE_REPORT(12, ExerciseReportSection.class),
        EXERCISE_SOLUTION_SET(13, ExerciseSolutionSetSection.class),
        EXERCISE(14, ExerciseSection.class),
        GAOKAO_EXPRESS(15, GaokaoExpressSection.class),
        GAOKAO_STATISTICS(16, GaokaoStatisticsSection.class);

        private static final Map<Integer, KeynoteSectionType> INT2VALUE;

        private final int value;
        /**
         * Concrete section class for this type, created reflectively by newSection.
         */
        private final Class<? extends KeynoteSection> protoType;

        static
        {
            INT2VALUE = new HashMap<Integer, KeynoteSectionType>();
            for (KeynoteSectionType item : KeynoteSectionType.values()) {
                INT2VALUE.put(item.toInt(), item);
            }
        }

        KeynoteSectionType(int value, Class<? extends KeynoteSection> protoType)
        {
            this.value = value;
            this.protoType = protoType;
        }

        public final int toInt()
        {
            return value;
        }

        /**
         * For example, fromInt(8) gives QUESTION and fromInt(17) gives null.
         */
        public static KeynoteSectionType fromInt(int value)
        {
            return INT2VALUE.get(value);
        }

        /**
         * Builds a new, empty section through Class.newInstance, which needs an accessible
         * no-argument constructor. If InstantiationException or IllegalAccessException is thrown,
         * the stack trace is printed and null is returned, so callers must handle null.
         */
        public final KeynoteSection newSection()
        {
            KeynoteSection section = null;
            try {
                section = this.protoType.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return section;
        }
    }

    /**
     * Codes 1 to 3 for BLANK, IMAGE and PDF pages; fromInt gives null for any other code.
     */
    public static enum PageType
    {
        BLANK(1), IMAGE(2), PDF(3);

        private static final Map<Integer, PageType> INT2VALUE;

        private final int value;

        static
        {
            INT2VALUE = new HashMap<Integer, PageType>();
            for (PageType item : values()) {
                INT2VALUE.put(item.toInt(), item);
            }
        }

        PageType(int value)
        {
            this.value = value;
        }

        public final int toInt()
        {
            return value;
        }

        public static PageType fromInt(int value)
        {
            return INT2VALUE.get(value);
        }
    }

    /**
     * Codes 1 to 6, in the order the constants are listed; fromInt gives null for any other code.
     */
    public static enum QuestionRole
    {
        EXAMPLE(1), VARIANT(2), INCORRECT(3), EXERCISE(4), SOLUTION(5), EXPRESS(6);

        private static final Map<Integer, QuestionRole> INT2VALUE;

        private final int value;

        static
        {
            INT2VALUE = new HashMap<Integer, QuestionRole>();
            for (QuestionRole item : values()) {
                INT2VALUE.put(item.toInt(), item);
            }
        }

        QuestionRole(int value)
        {
            this.value = value;
        }

        public final int toInt()
        {
            return value;
        }

        public static QuestionRole fromInt(int value)
        {
            return INT2VALUE.get(value);
        }
    }
}
