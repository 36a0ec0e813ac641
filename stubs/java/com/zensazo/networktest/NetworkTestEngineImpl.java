// Stand-in for the network-test library's native engine (NetworkTestEngine's native side), in Java.
package com.zensazo.networktest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

/**
 * The measuring side of NetworkTestEngine, in Java: on a background thread it sends to the TCP
 * upload port, reads from the TCP download port (each for a few seconds), then sends numbered UDP
 * packets that the server echoes. Each getter returns its result as JSON, with code -1 while the
 * test has not got there yet.
 */
class NetworkTestEngineImpl {
	private static final int TCP_SECONDS = 3;
	private static final int UDP_PACKETS = 50;

	private volatile boolean stopped;
	private volatile String tcpUpload = running();
	private volatile String tcpDownload = running();
	private volatile String udpUpload = running();
	private volatile String udpRoundTrip = running();
	private Thread thread;

	private static String running() {
		return "{\"code\":-1,\"bandwidth\":0,\"fractionLost\":0,\"jitterSamples\":0}";
	}

	private static String tcp(int code, long bandwidth) {
		return "{\"code\":" + code + ",\"bandwidth\":" + bandwidth + "}";
	}

	private static String udp(int code, int fractionLost, int jitter) {
		return "{\"code\":" + code + ",\"fractionLost\":" + fractionLost + ",\"jitterSamples\":" + jitter + "}";
	}

	void start(final String host, final int tcpUpPort, final int tcpDownPort, final int udpPort) {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				tcpUpload = measureUpload(host, tcpUpPort);
				tcpDownload = measureDownload(host, tcpDownPort);
				measureUdp(host, udpPort);
			}
		}, "network-test");
		thread.start();
	}

	void stop() {
		stopped = true;
		if (thread != null) {
			thread.interrupt();
		}
	}

	String getTcpUploadBandWidth() {
		return tcpUpload;
	}

	String getTcpDownloadBandWidth() {
		return tcpDownload;
	}

	String getUdpUploadStatistics() {
		return udpUpload;
	}

	String getUdpRoundTripStatistics() {
		return udpRoundTrip;
	}

	private String measureUpload(String host, int port) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), 5000);
			OutputStream out = socket.getOutputStream();
			byte[] buffer = new byte[16 * 1024];
			long start = System.currentTimeMillis();
			long sent = 0;
			while (!stopped && System.currentTimeMillis() - start < TCP_SECONDS * 1000L) {
				out.write(buffer);
				sent += buffer.length;
			}
			out.flush();
			return tcp(0, kbps(sent, System.currentTimeMillis() - start));
		} catch (Exception e) {
			return tcp(1, 0);
		} finally {
			close(socket);
		}
	}

	private String measureDownload(String host, int port) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), 5000);
			socket.setSoTimeout(TCP_SECONDS * 1000);
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[16 * 1024];
			long start = System.currentTimeMillis();
			long received = 0;
			int n;
			try {
				while (!stopped && System.currentTimeMillis() - start < TCP_SECONDS * 1000L
						&& (n = in.read(buffer)) > 0) {
					received += n;
				}
			} catch (SocketTimeoutException e) {
				// the measuring window ended while waiting for data
			}
			return tcp(0, kbps(received, System.currentTimeMillis() - start));
		} catch (Exception e) {
			return tcp(1, 0);
		} finally {
			close(socket);
		}
	}

	private void measureUdp(String host, int port) {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(1000);
			InetAddress address = InetAddress.getByName(host);
			int received = 0;
			long lastDelay = -1;
			long jitterSum = 0;
			byte[] reply = new byte[64];
			for (int i = 0; i < UDP_PACKETS && !stopped; i++) {
				byte[] data = ByteBuffer.allocate(12).putInt(i).putLong(System.nanoTime()).array();
				socket.send(new DatagramPacket(data, data.length, address, port));
				try {
					DatagramPacket packet = new DatagramPacket(reply, reply.length);
					socket.receive(packet);
					long delay = (System.nanoTime() - ByteBuffer.wrap(reply, 4, 8).getLong()) / 1000000L;
					if (lastDelay >= 0) {
						jitterSum += Math.abs(delay - lastDelay);
					}
					lastDelay = delay;
					received++;
				} catch (SocketTimeoutException e) {
					// counted as lost
				}
			}
			int fractionLost = (UDP_PACKETS - received) * 256 / UDP_PACKETS;
			int jitter = received > 1 ? (int) (jitterSum / (received - 1)) : 0;
			udpUpload = udp(0, fractionLost, jitter);
			udpRoundTrip = udp(received > 0 ? 0 : 1, fractionLost, jitter);
		} catch (Exception e) {
			udpUpload = udp(1, 256, 0);
			udpRoundTrip = udp(1, 256, 0);
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	private static long kbps(long bytes, long millis) {
		return millis <= 0 ? 0 : bytes * 8 / millis;
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (Exception e) {
			// nothing to release
		}
	}
}
