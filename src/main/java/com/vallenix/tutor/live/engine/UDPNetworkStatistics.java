package com.vallenix.tutor.live.engine;

/**
 * Network statistics the engine attaches to an edge server.
 */
public class UDPNetworkStatistics {
}
