/*
 * Ties each user-data message kind to an int code and to the UserData class that carries it.
 * fromInt turns a received code into a constant through a map built once at class load.
 * newUserData then creates an empty instance of that constant's class by reflection, so one code
 * leads to one new message object.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import java.util.HashMap;
import java.util.Map;

import unnamed.CloseDeviceUserData;
import unnamed.EndClassResultUserData;
import unnamed.EndClassUserData;
import unnamed.EndExerciseUserData;
import unnamed.InsertPageResultUserData;
import unnamed.InsertPageUserData;
import unnamed.MembershipUserData;
import unnamed.MouseMoveUserData;
import unnamed.OpenDeviceUserData;
import unnamed.PageToUserData;
import unnamed.RoomInfoUserData;
import unnamed.SendAnswerUserData;
import unnamed.SendImageUserData;
import unnamed.SendMessageResultUserData;
import unnamed.SendMessageUserData;
import unnamed.StartClassResultUserData;
import unnamed.StartClassUserData;
import unnamed.StartExerciseUserData;
import unnamed.StartReceiveUserData;
import unnamed.StartSendUserData;
import unnamed.StopReceiveUserData;
import unnamed.StopSendUserData;
import unnamed.StrokeUserData;
import unnamed.UpdateSectionResultUserData;
import unnamed.UpdateSectionUserData;
import unnamed.UserData;

/**
 * UserData类型。
 */
public enum CommonEnum$UserDataType {
    ROOM_INFO(        // 房间信息
            1, RoomInfoUserData.class),
    MEMBERSHIP(        // 房间成员信息变化
            2, MembershipUserData.class),
    START_CLASS(    // 请求上课
            3, StartClassUserData.class),
    START_CLASS_RESULT(    // 上课请求结果（成功或者失败）
            4, StartClassResultUserData.class),
    END_CLASS(        // 请求下课
            5, EndClassUserData.class),
    END_CLASS_RESULT(    // 下课请求结果（成功或者失败）
            6, EndClassResultUserData.class),
    SEND_MESSAGE(    // 发送消息
            7, SendMessageUserData.class),
    SEND_MESSAGE_RESULT(// 发送消息结果
            8, SendMessageResultUserData.class),
    PAGE_TO(        // 显示到指定的页
            9, PageToUserData.class),
    STROKE(            // 描边
            10, StrokeUserData.class),
    INSERT_PAGE_AFTER(    // 在指定的页之后插入页
            11, InsertPageUserData.class),
    INSERT_PAGE_RESULT(    // 插入页结果
            12, InsertPageResultUserData.class),
    START_EXERCISE(    // 开始练习
            13, StartExerciseUserData.class),
    SEND_ANSWER(    // 发送答案
            14, SendAnswerUserData.class),
    END_EXERCISE(    // 结束练习
            15, EndExerciseUserData.class),
    UPDATE_SECTION(    // 刷新练习
            16, UpdateSectionUserData.class),
    UPDATE_SECTION_RESULT(17, UpdateSectionResultUserData.class),    // 刷新练习结果
    START_SEND(    // 使用指定设备开始发送数据
            18, StartSendUserData.class),
    STOP_SEND(    // 使用指定设备停止发送数据
            19, StopSendUserData.class),
    START_RECEIVE(    // 使用指定设备开始接收数据
            20, StartReceiveUserData.class),
    STOP_RECEIVE(    // 使用指定设备停止接收数据
            21, StopReceiveUserData.class),
    OPEN_DEVICE(    // 打开(终端的)摄像头/麦克风
            22, OpenDeviceUserData.class),
    CLOSE_DEVICE(    // 关闭(终端的)摄像头/麦克风
            23, CloseDeviceUserData.class),
    SEND_IMAGE(        // 发送图片
            24, SendImageUserData.class),
    MOUSE_MOVE(
            25, MouseMoveUserData.class);
    private final int value;
    /**
     * The class newUserData instantiates; it needs a no-argument constructor that newInstance can
     * reach.
     */
    private final Class<? extends UserData> protoType;

    private static final Map<Integer, CommonEnum$UserDataType> INT2VALUE = new HashMap<Integer, CommonEnum$UserDataType>();
    static {
        for (final CommonEnum$UserDataType userDataType : CommonEnum$UserDataType.values()) {
            // Codes 1 to 25 are distinct, so no entry overwrites another.
            INT2VALUE.put(userDataType.toInt(), userDataType);
        }
    }

    private CommonEnum$UserDataType(int value, Class<? extends UserData> protoType) {
        this.value = value;
        this.protoType = protoType;
    }

    /**
     * 创建UserData。
     * @return UserData
     */
    public final UserData newUserData() {
        // Stays null if reflection fails, so a failed creation is returned as null.
        UserData userData = null;
        try {
            // Each call builds a fresh instance; no object is reused between calls.
            userData = protoType.newInstance();
        } catch (InstantiationException e) {
            // Both reflection failures only print a stack trace and fall through to return null,
            // so callers must check the result.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return userData;
    }

    public final int toInt() {
        return value;
    }

    public static CommonEnum$UserDataType fromInt(int value) {
        // Returns null for 0, 26 or any other code without a constant.
        return INT2VALUE.get(value);
    }
}
