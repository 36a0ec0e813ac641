/*
 * Describes a room server: host, port, a total score, a timestamp and a status code, each with
 * plain accessors.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.data.BaseData;

/**
 * 房间服务器
 */
public class RoomServer extends BaseData {

    // room server host
    private String host;

    // room server port
    private int port;

    /**
     * These field defaults are overwritten by the only constructor, so callers never see them.
     */
    private int totalScore = 0;

    private long timeStamp = 0;

    // room server 状态
    private int serverStatus = ServerStatus.kServerStatusUnknown.toInt();

    /**
     * Takes every value as given, including serverStatus, which replaces the unknown-status
     * default.
     */
    public RoomServer(String host, int port, int totalScore, long timeStamp, int serverStatus) {
        this.host = host;
        this.port = port;
        this.totalScore = totalScore;
        this.timeStamp = timeStamp;
        this.serverStatus = serverStatus;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }
}
