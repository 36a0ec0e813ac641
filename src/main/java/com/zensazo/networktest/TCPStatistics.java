package com.zensazo.networktest;

/**
 * A TCP measurement: code 0 when done (1 failed, -1 still running) and the bandwidth in kbit/s.
 */
public class TCPStatistics {
	public final int code;
	public final int bandwidth;

	public TCPStatistics(int code, int bandwidth) {
		this.code = code;
		this.bandwidth = bandwidth;
	}
}
