// Stand-in for the replay engine inside the native libengine_jni.so (not part of the sources).
package com.vallenix.tutor.live.engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The replay engine for ReplayEngine's native methods to call where the library is absent. It plays the class's
 * user data only (no audio or video). It reads through the StorageCallback, big-endian:
 * <pre>
 * "replay_media_info:&lt;episodeId&gt;"         int64 duration in ms, int32 number of user-data chunks
 * "replay_cmd_chunk:&lt;episodeId&gt;:&lt;index&gt;"  records of int64 time in ms, int32 length, that many bytes of user data
 * </pre>
 * Records are in time order across the chunks. Playback time is reported in whole seconds.
 */
public class ReplayEngineCore {
    private static final long TICK_MILLIS = 100;

    private LiveEngineCallback callback;
    private StorageCallback storage;
    private Thread worker;
    private volatile boolean closed;
    private int episodeId;
    private long duration = -1;
    private int chunkCount;
    private int loadedChunks;
    private final List<Long> times = new ArrayList<Long>();
    private final List<byte[]> records = new ArrayList<byte[]>();
    private int next;
    private long position;
    private boolean playing;
    private boolean finished;
    private long seekTo = -1;
    /** Whether the position has been reported (onSyncMedia) since the last play or seek. */
    private boolean synced;

    public synchronized void registerCallback(LiveEngineCallback callback) {
        this.callback = callback;
    }

    public synchronized void registerStorageCallback(StorageCallback storage) {
        this.storage = storage;
    }

    public synchronized int openReplayMedia(int episodeId, boolean enableMediaChannel) {
        closeMedia();
        this.episodeId = episodeId;
        closed = false;
        worker = new Thread("replay-engine") {
            @Override
            public void run() {
                loop();
            }
        };
        worker.start();
        return 0;
    }

    public synchronized int play(int startPosition) {
        seekTo = startPosition * 1000L;
        return play();
    }

    public synchronized int play() {
        playing = true;
        synced = false;
        return 0;
    }

    public synchronized int pause() {
        playing = false;
        return 0;
    }

    public synchronized int stop() {
        playing = false;
        return 0;
    }

    public synchronized int seek(int seconds) {
        seekTo = seconds * 1000L;
        return 0;
    }

    public synchronized int getPlayProgress() {
        return (int) (position / 1000);
    }

    public synchronized int closeMedia() {
        closed = true;
        playing = false;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        duration = -1;
        loadedChunks = 0;
        times.clear();
        records.clear();
        next = 0;
        position = 0;
        finished = false;
        return 0;
    }

    private void loop() {
        try {
            byte[] info;
            while ((info = get("replay_media_info:" + episodeId)) == null || info.length < 12) {
                Thread.sleep(TICK_MILLIS);
            }
            ByteBuffer buffer = ByteBuffer.wrap(info);
            LiveEngineCallback cb;
            synchronized (this) {
                duration = buffer.getLong();
                chunkCount = buffer.getInt();
                cb = callback;
            }
            if (cb != null) {
                cb.onConnected();
                cb.onMediaInfo(new MediaInfo(duration));
            }
            long last = System.currentTimeMillis();
            while (!closed) {
                long now = System.currentTimeMillis();
                step(now - last);
                last = now;
                Thread.sleep(TICK_MILLIS);
            }
        } catch (InterruptedException e) {
            // closed
        }
    }

    /** Advances the playback by the elapsed time and hands on the user data that became due. */
    private void step(long elapsed) throws InterruptedException {
        LiveEngineCallback cb;
        long target;
        boolean restoring = false;
        synchronized (this) {
            cb = callback;
            if (seekTo >= 0) {
                // After a seek the data before the new position is replayed as one catch-up burst.
                position = Math.min(seekTo, duration);
                seekTo = -1;
                next = 0;
                finished = false;
                restoring = true;
                synced = false;
            } else if (playing && !finished) {
                position = Math.min(position + elapsed, duration);
            }
            target = position;
        }
        while (!closed) {
            byte[] record;
            synchronized (this) {
                if (next >= times.size()) {
                    record = null;
                } else if (times.get(next) <= target) {
                    record = records.get(next++);
                } else {
                    break;
                }
            }
            if (record == null) {
                if (!loadNextChunk()) {
                    break;
                }
                continue;
            }
            if (cb != null) {
                if (restoring) {
                    cb.onSimulatedRoomStart(record);
                } else {
                    cb.onUserData(record);
                }
            }
        }
        if (cb == null) {
            return;
        }
        if (restoring) {
            cb.onSimulatedRoomFinished();
        }
        boolean sync, end;
        synchronized (this) {
            // the media is synced to the position once playback starts and once a seek's catch-up is over
            sync = playing && !synced;
            synced |= sync;
            end = !finished && playing && position >= duration;
            if (end) {
                finished = true;
                playing = false;
            }
        }
        if (sync || end) {
            cb.onSyncMedia();
        }
    }

    /** Reads the next user-data chunk, waiting while it downloads; false when none is left. */
    private boolean loadNextChunk() throws InterruptedException {
        if (loadedChunks >= chunkCount) {
            return false;
        }
        byte[] chunk;
        while ((chunk = get("replay_cmd_chunk:" + episodeId + ":" + loadedChunks)) == null || chunk.length == 0) {
            if (closed) {
                return false;
            }
            Thread.sleep(TICK_MILLIS);
        }
        ByteBuffer buffer = ByteBuffer.wrap(chunk);
        synchronized (this) {
            while (buffer.remaining() >= 12) {
                long time = buffer.getLong();
                byte[] data = new byte[Math.min(buffer.getInt(), buffer.remaining())];
                buffer.get(data);
                times.add(time);
                records.add(data);
            }
            loadedChunks++;
        }
        return true;
    }

    private byte[] get(String key) {
        StorageCallback storage;
        synchronized (this) {
            storage = this.storage;
        }
        return storage == null ? null : storage.Get(key);
    }
}
