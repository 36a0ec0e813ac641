/*
 * Holds the user's profile as read from and sent to the server. Boxed fields keep "unset" apart
 * from zero, and the int getters turn null into 0. Phase info is reached by phase number, 1 or 2,
 * and is created on first read. Each static builder returns a new UserInfo that carries a single
 * change.
 */
package com.vallenix.android.s.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.s.data.misc.School;

import unnamed.UserLogic;

/**
 * The user's profile: nickname, avatar, phase (1 junior, 2 senior high school) and per phase the
 * school, exam year, major and syllabus. Unset fields stay null, so an update built with the
 * buildUpdate methods sends only what changes.
 */
public class UserInfo extends BaseData {

    private Integer userId;

    private String nickname;

    private String avatarId;

    private Integer phaseId;

    private Long nicknameUpdatedTime;

    /**
     * Info for phase 1; gaozhongInfo below is the info for phase 2.
     */
    private UserPhaseInfo chuzhongInfo;

    private UserPhaseInfo gaozhongInfo;

    /**
     * A named item chosen per phase. Two are equal when both the id (null read as 0) and the name
     * match.
     */
    public static class Quiz extends BaseData {

        private Integer id;

        private String name;

        public int getId() {
            return id == null ? 0 : id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Quiz)) {
                return false;
            }
            Quiz other = (Quiz) o;
            return getId() == other.getId() && (name == null ? other.name == null : name.equals(other.name));
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public String toString() {
            // Returns the bare name, or null if none was set.
            return name;
        }
    }

    public static class UserPhaseInfo extends BaseData {

        private School[] school;

        private Integer examYear;

        private Integer major;

        private Quiz quiz;

        private String examDate;

        public String getExamDate() {
            return examDate;
        }

        /**
         * Check this before getSchoolName, which reads the last element: a null array or an empty
         * one would throw there.
         */
        public boolean hasSchool() {
            return school != null && school.length > 0;
        }

        public School[] getSchool() {
            return school;
        }

        /**
         * The school array runs from province down to the school itself; the last entry names it.
         */
        public String getSchoolName() {
            return school[school.length - 1].getName();
        }

        public void setSchool(School[] school) {
            this.school = school;
        }

        /**
         * An unset exam year reads as 0, and so does an unset major below.
         */
        public int getExamYear() {
            return examYear == null ? 0 : examYear;
        }

        public void setExamYear(int examYear) {
            this.examYear = examYear;
        }

        public int getMajor() {
            return major == null ? 0 : major;
        }

        public void setMajor(int major) {
            this.major = major;
        }

        public boolean hasQuiz() {
            return quiz != null;
        }

        public Quiz getQuiz() {
            return quiz;
        }

        public void setQuiz(Quiz quiz) {
            this.quiz = quiz;
        }
    }

    public int getUserId() {
        return userId == null ? 0 : userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getNicknameUpdatedTime() {
        return nicknameUpdatedTime == null ? 0 : nicknameUpdatedTime;
    }

    public void setNicknameUpdatedTime(long nicknameUpdatedTime) {
        this.nicknameUpdatedTime = nicknameUpdatedTime;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public int getPhaseId() {
        return phaseId == null ? 0 : phaseId;
    }

    public void setPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }

    public boolean isGaozhong() {
        return getPhaseId() == 2;
    }

    /**
     * Each phase has an info: one the server sent nothing for starts empty (and stays, so what is
     * set on it is kept).
     */
    public UserPhaseInfo getPhaseInfo(int phase) {
        // Only phases 1 and 2 get a stored info. Example: phase 1 with no info creates one and
        // keeps it, so a later call returns the same object; phase 0 or phase 3 creates nothing
        // and returns null.
        if (phase == 1 && chuzhongInfo == null) {
            chuzhongInfo = new UserPhaseInfo();
        } else if (phase == 2 && gaozhongInfo == null) {
            gaozhongInfo = new UserPhaseInfo();
        }
        return phase == 1 ? chuzhongInfo : phase == 2 ? gaozhongInfo : null;
    }

    /**
     * Any phase other than 1 or 2 is ignored, and passing null clears the stored info.
     */
    public void setPhaseInfo(int phase, UserPhaseInfo info) {
        if (phase == 1) {
            chuzhongInfo = info;
        } else if (phase == 2) {
            gaozhongInfo = info;
        }
    }

    /**
     * Returns null when the phase is unset (read as 0) or is neither 1 nor 2.
     */
    public UserPhaseInfo getCurrentInfo() {
        return getPhaseInfo(getPhaseId());
    }

    /**
     * Unlike getPhaseInfo(2), this does not create an info and may return null.
     */
    public UserPhaseInfo getGaozhongInfo() {
        return gaozhongInfo;
    }

    /**
     * An update of the current phase's info, which it holds as its only field.
     */
    private static UserInfo updateOfCurrentPhase(UserPhaseInfo info) {
        // The phase comes from UserLogic at build time, not from any UserInfo. If that phase is
        // not 1 or 2, setPhaseInfo drops the info and the update carries nothing.
        UserInfo update = new UserInfo();
        update.setPhaseInfo(UserLogic.getPhaseId2(), info);
        return update;
    }

    public static UserInfo buildUpdatePhase(int phaseId) {
        UserInfo update = new UserInfo();
        update.phaseId = phaseId;
        return update;
    }

    public static UserInfo buildUpdateNickname(String nickname) {
        UserInfo update = new UserInfo();
        update.nickname = nickname;
        return update;
    }

    public static UserInfo buildUpdateAvatarId(String avatarId) {
        UserInfo update = new UserInfo();
        update.avatarId = avatarId;
        return update;
    }

    public static UserInfo buildUpdateExamYear(int examYear) {
        // A fresh info with only the exam year set; school, major, quiz and exam date stay null.
        UserPhaseInfo info = new UserPhaseInfo();
        info.setExamYear(examYear);
        return updateOfCurrentPhase(info);
    }

    public static UserInfo buildUpdateSchool(int schoolId) {
        // The school holds only its id, as a single entry, unlike the province-to-school chain
        // that getSchoolName reads.
        School school = new School();
        school.setId(schoolId);
        UserPhaseInfo info = new UserPhaseInfo();
        info.setSchool(new School[] {school});
        return updateOfCurrentPhase(info);
    }

    public static UserInfo buildUpdateQuiz(Quiz quiz) {
        UserPhaseInfo info = new UserPhaseInfo();
        info.setQuiz(quiz);
        return updateOfCurrentPhase(info);
    }

    public static UserInfo buildUpdateGaozhongMajor(int major) {
        UserInfo update = new UserInfo();
        // Always writes phase 2 info, whatever the current phase is, unlike the other per-phase
        // builders.
        update.gaozhongInfo = new UserPhaseInfo();
        update.gaozhongInfo.setMajor(major);
        return update;
    }
}
