/*
 * Extends the base replay record with an episode's media description, total duration, resource
 * ids, chunk counts per stream and per-chunk cache flags, all set and read through plain
 * accessors. isAllCached combines these fields to decide whether the episode is fully stored. It
 * returns true only when no audio or user-data chunk flag is zero and every resource id appears in
 * the cached-resource list.
 */
package com.vallenix.tutor.data.episode;

import java.util.List;

public class EpisodeReplayInfo extends BaseReplayData {

	private String mediaInfo;
	private long durationMs; //duration of the whole episode

	private String [] resourceIds;
	
	private int userDataChunkCount;
	
	private int audioRtpChunkCount;
	private int audioRtcpChunkCount;
	private int videoRtpChunkCount;
	private int videoRtcpChunkCount;
	
	private int[] audioCacheStatus;
	private int[] userDataCacheStatus;

	private List<String> cachedResources;

	public String getMediaInfo() {
		return mediaInfo;
	}
	public void setMediaInfo(String mediaInfo) {
		this.mediaInfo = mediaInfo;
	}
	
	public long getDurationMs() {
		return durationMs;
	}
	public void setDurationMs(long durationMs) {
		this.durationMs = durationMs;
	}

	public String[] getResourceIds() {
		return resourceIds;
	}
	public void setResourceIds(String[] resourceIds) {
		this.resourceIds = resourceIds;
	}
	public int getUserDataChunkCount() {
		return userDataChunkCount;
	}
	public void setUserDataChunkCount(int userDataChunkCount) {
		this.userDataChunkCount = userDataChunkCount;
	}
	public int getAudioRtpChunkCount() {
		return audioRtpChunkCount;
	}
	public void setAudioRtpChunkCount(int audioRtpChunkCount) {
		this.audioRtpChunkCount = audioRtpChunkCount;
	}
	public int getAudioRtcpChunkCount() {
		return audioRtcpChunkCount;
	}
	public void setAudioRtcpChunkCount(int audioRtcpChunkCount) {
		this.audioRtcpChunkCount = audioRtcpChunkCount;
	}
	public int getVideoRtpChunkCount() {
		return videoRtpChunkCount;
	}
	public void setVideoRtpChunkCount(int videoRtpChunkCount) {
		this.videoRtpChunkCount = videoRtpChunkCount;
	}
	public int getVideoRtcpChunkCount() {
		return videoRtcpChunkCount;
	}
	public void setVideoRtcpChunkCount(int videoRtcpChunkCount) {
		this.videoRtcpChunkCount = videoRtcpChunkCount;
	}
	
	public int[] getAudioCacheStatus() {
		return audioCacheStatus;
	}
	public void setAudioCacheStatus(int[] audioCacheStatus) {
		this.audioCacheStatus = audioCacheStatus;
	}
	public int[] getUserDataCacheStatus() {
		return userDataCacheStatus;
	}
	public void setUserDataCacheStatus(int[] userDataCacheStatus) {
		this.userDataCacheStatus = userDataCacheStatus;
	}
	public List<String> getCachedResources() {
		return cachedResources;
	}
	public void setCachedResources(List<String> cachedResources) {
		this.cachedResources = cachedResources;
	}
	
	/**
	 * A zero flag marks a chunk that is not cached yet. For example, audioCacheStatus {1,1,0}
	 * returns false at index 2. Empty arrays pass their check. A null status array, null
	 * resourceIds or null cachedResources throws NullPointerException once its loop is reached.
	 */
	public boolean isAllCached() {
		for (int i = 0; i < audioCacheStatus.length; i ++) {
			if (audioCacheStatus[i] == 0) {
				return false;
			}
		}
		for (int i = 0; i < userDataCacheStatus.length; i ++) {
			if (userDataCacheStatus[i] == 0) {
				return false;
			}
		}
		// List.contains matches by equals, so the order of cachedResources does not matter, and a
		// repeated id is simply checked again.
		for (int i = 0; i < resourceIds.length; i ++) {
			if (!cachedResources.contains(resourceIds[i])) {
				return false;
			}
		}
		return true;
	}

}
