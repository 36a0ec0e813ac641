package com.vallenix.android.uni.service;

/**
 * The states of the media player behind MediaPlayService.
 */
public enum Status {
    STATE_ERROR, STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED,
    STATE_PLAYBACK_COMPLETED
}
