/*
 * Links each lecture user-data kind to an integer code and to a JsonModel subclass that holds its
 * data. fromInt turns a received code back into its constant through a map built once when the
 * class loads. newUserData creates a fresh, empty data object of the constant's class by
 * reflection.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import java.util.HashMap;
import java.util.Map;

import unnamed.MediaDeviceState;
import unnamed.TeacherStateData;
import unnamed.StudentStateData;
import unnamed.QuizStateData;
import unnamed.LectureExerciseInfo;
import unnamed.JsonModel;
import unnamed.BoardStateData;
import unnamed.PenStateData;
import unnamed.KeynoteInfo;
import unnamed.SlideStateData;
import unnamed.MediaDeviceStatus;
import unnamed.ClassStateData;
import unnamed.ExerciseListData;
import unnamed.StrokeListData;
import unnamed.CourseStateData;
import unnamed.EmptyModelData;
import unnamed.ReplayStateData;
import unnamed.TimerStateData;
import unnamed.ChatStateData;
import unnamed.MediaTypeStateA;
import unnamed.MediaTypeStateB;
import unnamed.MediaTypeStateC;
import unnamed.MediaTypeStateD;
import unnamed.StrokeInfo;
import unnamed.StrokeInfoGroup;

public enum UserDataType
{
    ROOM_INFO(128, ExerciseListData.class), 
    MEMBERSHIP(130, SlideStateData.class), 
    START_CLASS(134, ReplayStateData.class), 
    START_CLASS_RESULT(136, TimerStateData.class), 
    END_CLASS(138, TeacherStateData.class), 
    END_CLASS_RESULT(140, StudentStateData.class), 
    SEND_MESSAGE(142, CourseStateData.class), 
    SEND_MESSAGE_RESULT(143, EmptyModelData.class), 
    KEYNOTE_INFO(144, KeynoteInfo.class), 
    STROKE_INFO(146, StrokeInfoGroup.class), 
    PAGE_TO(148, ClassStateData.class), 
    INSERT_PAGE_AFTER(150, BoardStateData.class), 
    INSERT_PAGE_RESULT(152, PenStateData.class), 
    STROKE(154, StrokeInfo.class), 
    EXERCISE_STATISTICS(156, LectureExerciseInfo.class), 
    START_EXERCISE(158, ChatStateData.class), 
    END_EXERCISE(160, QuizStateData.class), 
    OPEN_DEVICE(164, MediaDeviceStatus.class), 
    CLOSE_DEVICE(166, MediaDeviceState.class), 
    START_RECEIVE(168, MediaTypeStateA.class), 
    STOP_RECEIVE(170, MediaTypeStateC.class), 
    START_SEND(172, MediaTypeStateB.class), 
    STOP_SEND(174, MediaTypeStateD.class), 
    ROOM_SNAPSHOT(176, StrokeListData.class);
    
    /**
     * Holds each constant keyed by its code; all 24 codes are distinct, so no put overwrites an
     * earlier entry.
     */
    private static final Map<Integer, UserDataType> INT2VALUE;
    private final int value;
    /**
     * Class that newUserData instantiates; it needs a no-argument constructor that the reflective
     * call can reach.
     */
    private final Class<? extends JsonModel> protoType;
    
    static {
        (INT2VALUE = new HashMap<Integer, UserDataType>()).put(UserDataType.ROOM_INFO.toInt(), UserDataType.ROOM_INFO);
        UserDataType.INT2VALUE.put(UserDataType.MEMBERSHIP.toInt(), UserDataType.MEMBERSHIP);
        UserDataType.INT2VALUE.put(UserDataType.START_CLASS.toInt(), UserDataType.START_CLASS);
        UserDataType.INT2VALUE.put(UserDataType.START_CLASS_RESULT.toInt(), UserDataType.START_CLASS_RESULT);
        UserDataType.INT2VALUE.put(UserDataType.END_CLASS.toInt(), UserDataType.END_CLASS);
        UserDataType.INT2VALUE.put(UserDataType.END_CLASS_RESULT.toInt(), UserDataType.END_CLASS_RESULT);
        UserDataType.INT2VALUE.put(UserDataType.SEND_MESSAGE.toInt(), UserDataType.SEND_MESSAGE);
        UserDataType.INT2VALUE.put(UserDataType.SEND_MESSAGE_RESULT.toInt(), UserDataType.SEND_MESSAGE_RESULT);
        UserDataType.INT2VALUE.put(UserDataType.KEYNOTE_INFO.toInt(), UserDataType.KEYNOTE_INFO);
        UserDataType.INT2VALUE.put(UserDataType.STROKE_INFO.toInt(), UserDataType.STROKE_INFO);
        UserDataType.INT2VALUE.put(UserDataType.PAGE_TO.toInt(), UserDataType.PAGE_TO);
        UserDataType.INT2VALUE.put(UserDataType.INSERT_PAGE_AFTER.toInt(), UserDataType.INSERT_PAGE_AFTER);
        UserDataType.INT2VALUE.put(UserDataType.INSERT_PAGE_RESULT.toInt(), UserDataType.INSERT_PAGE_RESULT);
        UserDataType.INT2VALUE.put(UserDataType.STROKE.toInt(), UserDataType.STROKE);
        UserDataType.INT2VALUE.put(UserDataType.EXERCISE_STATISTICS.toInt(), UserDataType.EXERCISE_STATISTICS);
        UserDataType.INT2VALUE.put(UserDataType.START_EXERCISE.toInt(), UserDataType.START_EXERCISE);
        UserDataType.INT2VALUE.put(UserDataType.END_EXERCISE.toInt(), UserDataType.END_EXERCISE);
        UserDataType.INT2VALUE.put(UserDataType.OPEN_DEVICE.toInt(), UserDataType.OPEN_DEVICE);
        UserDataType.INT2VALUE.put(UserDataType.CLOSE_DEVICE.toInt(), UserDataType.CLOSE_DEVICE);
        UserDataType.INT2VALUE.put(UserDataType.START_RECEIVE.toInt(), UserDataType.START_RECEIVE);
        UserDataType.INT2VALUE.put(UserDataType.STOP_RECEIVE.toInt(), UserDataType.STOP_RECEIVE);
        UserDataType.INT2VALUE.put(UserDataType.START_SEND.toInt(), UserDataType.START_SEND);
        UserDataType.INT2VALUE.put(UserDataType.STOP_SEND.toInt(), UserDataType.STOP_SEND);
        UserDataType.INT2VALUE.put(UserDataType.ROOM_SNAPSHOT.toInt(), UserDataType.ROOM_SNAPSHOT);
    }
    
    private UserDataType(final int value, final Class<? extends JsonModel> protoType) {
        this.value = value;
        this.protoType = protoType;
    }
    
    /**
     * Each call returns a new object. If Class.newInstance throws InstantiationException or
     * IllegalAccessException, the stack trace is printed and null is returned, so callers must be
     * ready for null.
     */
    public JsonModel newUserData() {
        JsonModel instance = null;
        try {
            instance = this.protoType.newInstance();
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return instance;
    }
    
    public int toInt() {
        return this.value;
    }
    
    /**
     * Looks up the code in the map: 146 gives STROKE_INFO, while a code that is not listed, such
     * as 132, gives null.
     */
    public static UserDataType fromInt(final int i) {
        return UserDataType.INT2VALUE.containsKey(i) ? UserDataType.INT2VALUE.get(i) : null;
    }
}
