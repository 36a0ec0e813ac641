/*
 * Holds one edge server's connection details: a host, separate RTP and RTCP ports for the audio,
 * video and profile streams, and the UDP statistics object tied to it. The constructor sets every
 * field, and plain setters can replace each one; nothing is validated. The statistics object is
 * stored by reference, not copied.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.data.BaseData;

/**
 * UdpServer
 */
public class EdgeServer extends BaseData{

    // udp server host
    private String host;

    // edge server port
    private int audioRtpPort;

    /**
     * Each stream has its own RTP and RTCP port; no port is derived from another, so all six must
     * be supplied.
     */
    private int audioRtcpPort;

    private int videoRtpPort;

    private int videoRtcpPort;

    /**
     * Profile stream ports, kept apart from the video pair.
     */
    private int profileRtpPort;

    private int profileRtcpPort;

    // udp network statistics
    private UDPNetworkStatistics udpNetworkStatistics;

    /**
     * Arguments come in the order audio, video, profile, with RTP before RTCP in each pair.
     * Swapping two of the int arguments still compiles, so check the call sites whenever this
     * order changes.
     */
    public EdgeServer(String host, int audioRtpPort, int audioRtcpPort, int videoRtpPort, int videoRtcpPort,
                      int profileRtpPort, int profileRtcpPort, UDPNetworkStatistics udpNetworkStatistics) {
        this.host = host;
        this.audioRtpPort = audioRtpPort;
        this.audioRtcpPort = audioRtcpPort;
        this.videoRtpPort = videoRtpPort;
        this.videoRtcpPort = videoRtcpPort;
        this.profileRtpPort = profileRtpPort;
        this.profileRtcpPort = profileRtcpPort;
        this.udpNetworkStatistics = udpNetworkStatistics;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getAudioRtpPort() {
        return audioRtpPort;
    }

    public void setAudioRtpPort(int audioRtpPort) {
        this.audioRtpPort = audioRtpPort;
    }

    public int getAudioRtcpPort() {
        return audioRtcpPort;
    }

    public void setAudioRtcpPort(int audioRtcpPort) {
        this.audioRtcpPort = audioRtcpPort;
    }

    public int getVideoRtpPort() {
        return videoRtpPort;
    }

    public void setVideoRtpPort(int videoRtpPort) {
        this.videoRtpPort = videoRtpPort;
    }

    public int getVideoRtcpPort() {
        return videoRtcpPort;
    }

    public void setVideoRtcpPort(int videoRtcpPort) {
        this.videoRtcpPort = videoRtcpPort;
    }

    public int getProfileRtpPort() {
        return profileRtpPort;
    }

    public void setProfileRtpPort(int profileRtpPort) {
        this.profileRtpPort = profileRtpPort;
    }

    public int getProfileRtcpPort() {
        return profileRtcpPort;
    }

    public void setProfileRtcpPort(int profileRtcpPort) {
        this.profileRtcpPort = profileRtcpPort;
    }

    /**
     * Returns the same statistics instance passed to the constructor or setter, so changes made
     * through it are seen by everything holding this EdgeServer.
     */
    public UDPNetworkStatistics getUdpNetworkStatistics() {
        return udpNetworkStatistics;
    }

    public void setUdpNetworkStatistics(UDPNetworkStatistics udpNetworkStatistics) {
        this.udpNetworkStatistics = udpNetworkStatistics;
    }
}
