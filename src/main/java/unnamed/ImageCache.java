/*
 * A bitmap cache with a memory layer and a DiskBitmapCache layer behind one shared instance.
 * Lookups try memory first, skipping recycled bitmaps, then disk, and copy disk hits into memory.
 * getOrFetchBitmap adds a fetch through the overridable fetchBitmap and writes fetched bitmaps to
 * both layers. Writes, removals, fetches and resource decodes hold a per-key lock and re-check the
 * cache after taking it. A key therefore loads once even when several threads ask for it together.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallenix.android.common.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache {
    public static volatile ImageCache instance;
    /**
     * Static and assigned in the constructor; entries are weighed by sizeOf below.
     */
    private static MemoryCache<String, Bitmap> memoryCache;
    private final int maxMemorySize = 4194304;
    public ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Keys currently held by some thread, guarded by this set's own monitor, which lockKey waits
     * on and unlockKey notifies.
     */
    private final Set<String> loadingKeys = new HashSet<>();
    public DiskBitmapCache diskCache = new DiskBitmapCache();

    public static ImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }

    protected ImageCache() {
        memoryCache = new MemoryCache<String, Bitmap>() {
            @Override
            public final int sizeOf(Bitmap o) {
                // Weight is bytes per row times rows: a bitmap 200 px high with 800-byte rows
                // counts 160000. A null bitmap counts 0.
                return o == null ? 0 : o.getRowBytes() * o.getHeight();
            }
        };
    }

    public final File getDiskFile(String bitmapId) {
        return this.diskCache.getFile(bitmapId);
    }

    public static Bitmap getMemoryBitmap(String bitmapId) {
        // Reads memory only; an empty id gives null without touching the cache.
        return StringUtils2.isEmpty(bitmapId) ? null : memoryCache.get(bitmapId);
    }

    public final Bitmap getCachedBitmap(String bitmapId) {
        if (StringUtils2.isEmpty(bitmapId)) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(bitmapId);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        // A memory miss, or a recycled memory bitmap, falls through to disk. This path takes no
        // key lock.
        bitmap = this.diskCache.loadBitmap(bitmapId);
        if (bitmap != null) {
            memoryCache.put(bitmapId, bitmap);
        }
        return bitmap;
    }

    public final Bitmap getResourceBitmap(int resId) {
        // Resource bitmaps live only in the memory layer, under the key made from resId, and are
        // decoded once per key while they stay cached.
        String bitmapId = BaseActivityHelper.resourceKey(resId);
        Bitmap bitmap = memoryCache.get(bitmapId);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        lockKey(bitmapId);
        try {
            Bitmap lockedBitmap = memoryCache.get(bitmapId);
            if (lockedBitmap != null && !lockedBitmap.isRecycled()) {
                return lockedBitmap;
            }
            lockedBitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), resId);
            if (lockedBitmap != null) {
                memoryCache.put(bitmapId, lockedBitmap);
            }
            return lockedBitmap;
        } finally {
            unlockKey(bitmapId);
        }
    }

    public final Bitmap getOrFetchBitmap(String bitmapId, boolean longRun) {
        if (bitmapId == null) {
            return null;
        }
        Bitmap bitmap = getCachedBitmap(bitmapId);
        if (bitmap != null) {
            return bitmap;
        }
        lockKey(bitmapId);
        try {
            // Another thread may have filled the key while this one waited in lockKey, so the
            // cache is checked again before fetching.
            Bitmap lockedBitmap = getCachedBitmap(bitmapId);
            if (lockedBitmap != null) {
                return lockedBitmap;
            }
            // The base fetchBitmap returns null, so without an override this logs and returns
            // null. An override must not call putMemory, putDisk, putBoth or remove for the same
            // id, because lockKey would wait on a key this thread already holds.
            lockedBitmap = fetchBitmap(bitmapId, longRun);
            if (lockedBitmap != null) {
                memoryCache.put(bitmapId, lockedBitmap);
                try {
                    // A failed disk write is only logged; the bitmap stays in memory and is still
                    // returned.
                    this.diskCache.saveBitmap(bitmapId, lockedBitmap);
                } catch (IOException e) {
                    Logger.error(this, "", e);
                }
                return lockedBitmap;
            }
            Logger.error(this, "bitmap == null: " + bitmapId);
            return null;
        } finally {
            unlockKey(bitmapId);
        }
    }

    public final void putMemory(String bitmapId, Bitmap bitmap) {
        if (bitmap != null) {
            lockKey(bitmapId);
            try {
                memoryCache.put(bitmapId, bitmap);
            } finally {
                unlockKey(bitmapId);
            }
        }
    }

    public final void putDisk(String bitmapId, Bitmap bitmap) {
        if (bitmap != null) {
            lockKey(bitmapId);
            try {
                this.diskCache.saveBitmap(bitmapId, bitmap);
            } catch (IOException e) {
                Logger.error(this, "", e);
            } finally {
                unlockKey(bitmapId);
            }
        }
    }

    public final void putBoth(String bitmapId, Bitmap bitmap) {
        if (bitmap != null) {
            lockKey(bitmapId);
            try {
                memoryCache.put(bitmapId, bitmap);
                try {
                    this.diskCache.saveBitmap(bitmapId, bitmap);
                } catch (IOException e) {
                    Logger.error(this, "", e);
                }
            } finally {
                unlockKey(bitmapId);
            }
        }
    }

    public final void remove(String bitmapId) {
        if (!StringUtils2.isEmpty(bitmapId)) {
            lockKey(bitmapId);
            try {
                Bitmap bitmap = memoryCache.get(bitmapId);
                if (!(bitmap == null || bitmap.isRecycled())) {
                    // The memory copy is recycled before removal, so anything still holding that
                    // Bitmap must stop drawing it.
                    bitmap.recycle();
                }
                memoryCache.remove(bitmapId);
                FileUtils.delete(this.diskCache.getFile(bitmapId));
            } finally {
                unlockKey(bitmapId);
            }
        }
    }

    public static void clearMemory() {
        memoryCache.clear();
    }

    // Blocks until no other thread holds the key, then takes it.
    private void lockKey(String urlString) {
        // An interrupt during the wait is remembered, and the interrupt flag is set again only
        // after the key is taken, so lockKey never returns without the key.
        boolean interrupted = false;
        synchronized (this.loadingKeys) {
            // A loop rather than a single wait: notifyAll wakes every waiter, and each must
            // re-check that its own key is free.
            while (this.loadingKeys.contains(urlString)) {
                try {
                    this.loadingKeys.wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            this.loadingKeys.add(urlString);
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private void unlockKey(String urlString) {
        synchronized (this.loadingKeys) {
            this.loadingKeys.remove(urlString);
            this.loadingKeys.notifyAll();
        }
    }

    public final boolean existsOnDisk(String bitmapId) {
        return this.diskCache.getFile(bitmapId).exists();
    }

    public Bitmap fetchBitmap(String bitmapId, boolean longRun) {
        return null;
    }
}
