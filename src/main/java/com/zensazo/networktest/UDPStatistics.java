package com.zensazo.networktest;

/**
 * A UDP measurement: code as in TCPStatistics, the lost share of packets in 1/256 units and the
 * jitter in milliseconds.
 */
public class UDPStatistics {
	public final int code;
	public final int fractionLost;
	public final int jitterSamples;

	public UDPStatistics(int code, int fractionLost, int jitterSamples) {
		this.code = code;
		this.fractionLost = fractionLost;
		this.jitterSamples = jitterSamples;
	}
}
