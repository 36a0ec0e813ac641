/*
 * Gives callers one shared entry point for a native-style network test: the host and three ports
 * are set through chained setters, start() builds a NetworkTestEngineImpl from them, and stop()
 * discards it. Each getter asks the running impl for a JSON string and turns it into a
 * TCPStatistics or UDPStatistics object. A reply that cannot be parsed gives null instead of an
 * exception. The getters rely on start() having run and stop() not yet having run, since the impl
 * reference is null outside that window.
 */
package com.zensazo.networktest;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkTestEngine {
	
	/**
	 * Created lazily by getInstance(); the null check is not synchronized.
	 */
	private static NetworkTestEngine INSTANCE;
	
	private NetworkTestEngineImpl networkTestEngine;
	private String host;
	private int tcpUpPort, tcpDownPort;
	private int udpPort;
	/**
	 * Only controls whether parse failures are logged; it never changes what the parsers return.
	 */
	private boolean debug = false;
	
	public static NetworkTestEngine getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new NetworkTestEngine();
		}
		return INSTANCE;
	}
	
	private NetworkTestEngine() {
	}
	
	public NetworkTestEngine setHost(String host) {
		this.host = host;
		return this;
	}
	
	public NetworkTestEngine setTcpPort(int tcpUpPort, int tcpDownPort) {
		this.tcpUpPort = tcpUpPort;
		this.tcpDownPort = tcpDownPort;
		return this;
	}
	
	public NetworkTestEngine setUdpPort(int udpPort) {
		this.udpPort = udpPort;
		return this;
	}
	
	/**
	 * A port of 0 counts as unset, so for example setUdpPort(0) makes start() throw. A second
	 * start() while an impl exists does nothing, even if the host or ports changed in between.
	 */
	public void start() {
		if (networkTestEngine == null) {
			if (TextUtils.isEmpty(host) || tcpUpPort == 0 || tcpDownPort == 0
					|| udpPort == 0) {
				throw new RuntimeException("Host and port uninitialized");
			}
			networkTestEngine = new NetworkTestEngineImpl();
			networkTestEngine.start(host, tcpUpPort, tcpDownPort, udpPort);
		}
	}
	
	public void stop() {
		if (networkTestEngine != null) {
			networkTestEngine.stop();
			// Clearing the reference lets a later start() build a fresh impl with the current
			// settings.
			networkTestEngine = null;
		}
	}
	
	public TCPStatistics getTcpUploadBandWidth() {
		return parseTCPStatistics(networkTestEngine.getTcpUploadBandWidth());
	}
	
	public TCPStatistics getTcpDownloadBandWidth() {
		return parseTCPStatistics(networkTestEngine.getTcpDownloadBandWidth());
	}
	
	public UDPStatistics getUdpUploadStatistics() {
		return parseUDPStatistics(networkTestEngine.getUdpUploadStatistics());
	}
	
	public UDPStatistics getUdpRoundTripStatistics() {
		return parseUDPStatistics(networkTestEngine.getUdpRoundTripStatistics());
	}
	
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	/**
	 * Expects integer keys "code" and "bandwidth". A missing key, a non-integer value or malformed
	 * text raises JSONException, which yields null, so callers must check for null.
	 */
	private TCPStatistics parseTCPStatistics(String data) {
		TCPStatistics tcpStatistics = null;
		try {
			JSONObject jsonObject = new JSONObject(data);
			tcpStatistics = new TCPStatistics(jsonObject.getInt("code"),
					jsonObject.getInt("bandwidth"));
		} catch (JSONException e) {
			if (debug) {
				Log.e("", data);
				e.printStackTrace();
			}
		}
		return tcpStatistics;
	}
	
	/**
	 * Same pattern as the TCP parser, but it needs the three integer keys "code", "fractionLost"
	 * and "jitterSamples". A reply lacking any one of them gives null.
	 */
	private UDPStatistics parseUDPStatistics(String data) {
		UDPStatistics udpStatistics = null;
		try {
			JSONObject jsonObject = new JSONObject(data);
			udpStatistics = new UDPStatistics(jsonObject.getInt("code"),
					jsonObject.getInt("fractionLost"),
					jsonObject.getInt("jitterSamples"));
		} catch (JSONException e) {
			if (debug) {
				Log.e("", data);
				e.printStackTrace();
			}
		}
		return udpStatistics;
	}
}
