/*
 * Collects event records and uploads them. add queues a record for a writer thread, which stores
 * it in the frog table, while log writes on the calling thread and forces an upload.
 * scheduleUpload starts an upload thread that sends the stored rows and deletes them, gated by
 * time unless forced. cacheByUrl and finishRecord time one request per URL and then queue the
 * record through add. One shared instance is built lazily by getInstance.
 */
package unnamed;

import com.vallenix.android.common.data.FrogData;

import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public class FrogStore {

    /**
     * Bounded to 200 records in the constructor; offer drops a record when the queue is full
     * instead of blocking.
     */
    BlockingDeque<FrogData> queue;
    /**
     * Time of the last scheduleUpload call that passed the gate, used for the 30-second spacing.
     */
    private long lastScheduleTime = 0;
    public long deviceId;
    public long timeOffset;
    public Boolean trial;
    public Integer userId;
    public int productId;
    public boolean enabled;
    public long startTime;
    public boolean notOnline;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile FrogStore instance;
    private WriterThread writerThread;
    private UploadThread uploaderThread;
    private Map<String, FrogData> pendingRecords = new ConcurrentHashMap<String, FrogData>();
    /**
     * Set by UploadThread when it sends a batch; read for the two-minute gate.
     */
    long lastUploadTime = 0;

    public static FrogStore getInstance() {
        if (instance == null) {
            synchronized (FrogStore.class) {
                if (instance == null)
                    instance = new FrogStore();
            }
        }

        return instance;
    }

    public FrogStore() {
        this.queue = new LinkedBlockingDeque<FrogData>(200);
        this.writerThread = new WriterThread(this);
        // The writer starts at once; the uploader is only created here and is started by
        // scheduleUpload.
        this.writerThread.start();
        this.uploaderThread = new UploadThread(this);
    }

    public final synchronized void add(FrogData data) {
        StringBuilder log = new StringBuilder("add: ");
        log.append(data.writeJson());
        Logger.log(FrogStore.class);
        // offer returns false and the record is not queued when 200 are already waiting.
        this.queue.offer(data);

        // A finished Thread cannot be started again, so a dead writer is replaced; one still in
        // the NEW state is started as it is.
        if (!this.writerThread.isAlive()) {
            if (this.writerThread.getState() != Thread.State.NEW)
                this.writerThread = new WriterThread(this);
            this.writerThread.start();
        }
    }

    public final void log(FrogData data) {
        StringBuilder log = new StringBuilder("log: ");
        log.append(data.writeJson());
        Logger.log(FrogStore.class);
        // Bypasses the queue and writes on the calling thread, then forces an upload attempt.
        writeToDb(data);
        this.scheduleUpload(true);
    }

    public static void writeToDb(FrogData data) {
        StringBuilder log = new StringBuilder("add2Db: ");
        log.append(data.writeJson());
        Logger.log(FrogStore.class);
        FrogTable table = FrogTables.getFrogTable();
        String json = data.writeJson();
        // Records whose JSON yields id 0 are not stored; others replace any row with the same id.
        long id = ListArrayFiller.parseId(json);
        if (id != 0L) {
            table.replaceRow(id, json);
        }
    }

    public final synchronized void scheduleUpload(boolean force) {
        Logger.log(FrogStore.class);
        long now = System.currentTimeMillis();

        // unless forced, upload only when 30s passed since the last schedule and 2 min since the last upload
        if (force || TimeUtils.isIntervalElapsed(this.lastScheduleTime, now, 30000L)
                && Math.abs(System.currentTimeMillis() - this.lastUploadTime) > 120000L) {
            // Recorded even when no upload starts, for example without network, so the next
            // unforced call waits another 30 s.
            this.lastScheduleTime = now;
            // An upload already running is left alone, so this store starts at most one uploader
            // at a time.
            if (NetworkUtils.isNetworkAvailable() && !uploaderThread.isAlive()) {
                if (uploaderThread.getState() != Thread.State.NEW)
                    uploaderThread = new UploadThread(this);
                uploaderThread.start();
            }
        }
    }

    public final void cacheByUrl(FrogData data) {
        data.setTimestamp(System.currentTimeMillis());
        // A later record for the same URL replaces the pending one along with its start time.
        this.pendingRecords.put(data.getUrl(), data);
    }

    /**
     * Does nothing for a URL with no pending record.
     */
    public final void finishRecord(String url) {
        if (this.pendingRecords.containsKey(url)) {
            FrogData data = this.pendingRecords.remove(url);
            long timestamp = data.getTimestamp();
            // Example: a record started at 10000 ms and finished at 10250 gets duration 250; its
            // timestamp becomes 10000 plus timeOffset before it is queued through add.
            long duration = System.currentTimeMillis() - timestamp;
            data.setDuration(duration);
            data.setTimestamp(timestamp + this.timeOffset);
            this.add(data);
        }
    }
}
