/*
 * Resolves host names through an HTTP DNS service and caches the answers per name, each with a
 * time-to-live. Callers read through getAddresses or warm the cache with addHost. Both hand a name
 * to requestHosts, which posts it to one background handler thread. That thread runs fetchHosts,
 * which queries the service via queryHttpDns, turns the entries into DnsRecord objects and stores
 * them in the shared concurrent map that getAddresses reads and prunes. Lookups run one at a time
 * on that thread, and a name already in the map is not fetched again.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.vallenix.android.common.util.HexUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HostCache {
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile HostCache instance;
    private final float loadFactor = 0.75F;
    /**
     * Lifetime in seconds for answer entries that carry no TTL of their own; 600 s is stored as
     * 600000 ms.
     */
    int ttlSeconds = 600;
    /**
     * Maps a host name to its records. It is written on the handler thread and read by callers on
     * other threads, hence the concurrent map.
     */
    ConcurrentHashMap<String, List<DnsRecord>> cache = new ConcurrentHashMap();
    private Random random = new Random();
    /**
     * Filled by String.format in queryHttpDns: the first %s takes the hex-encoded encrypted host
     * name, the second the lookup id.
     */
    private String lookupUrlFormat = "http://119.29.29.29/d?dn=%s&id=%s&ttl=1";
    private final String lookupId = "YOUR_APP_ID";
    private final String desKey = "YOUR_KEY";
    private final String cipherAlgorithm = "DES";
    private final String cipherTransformation = "DES/ECB/PKCS5Padding";
    private final int timeoutMillis = 5000;
    /**
     * Bound to the looper of the background thread started in the constructor, so each lookup runs
     * off the caller's thread.
     */
    private Handler handler;

    public static HostCache getInstance() {
        if (instance == null) {
            synchronized(HostCache.class) {
                if (instance == null) {
                    instance = new HostCache();
                }
            }
        }

        return instance;
    }

    private HostCache() {
        // Created once with the singleton, so all lookups share this single background thread.
        HandlerThread threadHandler = new HandlerThread("HttpDNSHandler", Process.THREAD_PRIORITY_BACKGROUND);
        threadHandler.start();
        this.handler = new Handler(threadHandler.getLooper()) {
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String hostname = bundle.getString("hostname");
                // Names already in the map are skipped. A repeat lookup therefore needs the entry
                // removed first, as addHost with refresh does, and as getAddresses does when every
                // record has expired.
                if (StringUtils2.isNotEmpty(hostname) && !cache.containsKey(hostname)) {
                    fetchHosts(hostname);
                }

            }
        };
    }

    // Returns one cached record's addresses at random; schedules a background lookup when needed
    public final List<InetAddress> getAddresses(String hostname, boolean immediately) {
        // When offline and immediately is false, the result is null without reading the map. When
        // immediately is true, the map is read whatever the network state.
        if (!immediately && !NetworkMonitor.getInstance().isOnline()) {
            return null;
        } else {
            List<DnsRecord> records = this.cache.get(hostname);
            if (CollectionUtils.isEmpty(records)) {
                // Only a name that fails isValidHost, the same check applied to each answer entry,
                // is sent for lookup. Either way nothing is cached yet, so the result is null.
                if (!HostUtils.isValidHost(hostname)) {
                    this.requestHosts(hostname);
                }

                return null;
            } else {
                List<DnsRecord> validRecords = new ArrayList();
                if (records != null && records.size() > 0) {
                    for (DnsRecord record : records) {
                        // Keeps the records that TimeUtils.isExpired reports as still live for
                        // their TTL and fetch time.
                        if (!TimeUtils.isExpired(record.timeoutMillis, record.fetchedAt)) {
                            validRecords.add(record);
                        }
                    }
                }

                List<DnsRecord> filtered = filterValid(validRecords);
                if (CollectionUtils.isEmpty(filtered)) {
                    if (validRecords.isEmpty()) {
                        // every record expired: drop them, so the lookup is made again
                        this.cache.remove(hostname);
                    }
                    // A lookup is requested whenever the second filter leaves nothing. The result
                    // then falls back to the still-live records.
                    this.requestHosts(hostname);
                    filtered = validRecords;
                }

                // Picks one record uniformly at random; with three records, nextInt(3) gives index
                // 0, 1 or 2.
                return !CollectionUtils.isEmpty(filtered)
                        ? filtered.get(this.random.nextInt(filtered.size())).addresses : null;
            }
        }
    }

    /**
     * Looks the host up through HTTP DNS ahead of use, dropping what is cached when refresh is
     * set; only while HTTP DNS is switched on (NetworkMonitor).
     */
    public final void addHost(String hostname, boolean refresh) {
        if (StringUtils2.isNotEmpty(hostname) && !HostUtils.isValidHost(hostname)
                && NetworkMonitor.getInstance().isOnline()) {
            // Removing the entry first is what lets the handler fetch again, since it skips names
            // that are already cached.
            if (refresh) {
                cache.remove(hostname);
            }
            requestHosts(hostname);
        }
    }

    /**
     * Builds a new list and leaves the argument unchanged; an empty input gives an empty list.
     */
    private static List<DnsRecord> filterValid(List<DnsRecord> records) {
        List<DnsRecord> validRecords = new ArrayList();
        if (records.size() > 0) {
            for (DnsRecord record : records) {
                if (!TimeUtils.isExpired(record.timeoutMillis, 0L * record.fetchedAt)) {
                    validRecords.add(record);
                }
            }
        }

        return validRecords;
    }

    private void requestHosts(String hostname) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("hostname", hostname);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
    }

    // Each entry is either "ip" or "ip,ttlSeconds"
    private void fetchHosts(String hostname) {
        // Runs on the handler thread. A null or empty answer leaves any cached entry untouched.
        String[] httpDns = this.queryHttpDns(hostname);
        if (!ArrayUtils.isEmpty(httpDns)) {
            List<DnsRecord> records = new ArrayList();

            for (String ip : httpDns) {
                if (ip.contains(",")) {
                    // An entry with more than one comma splits into more than two parts and is
                    // dropped.
                    String[] arrs = ip.split(",");
                    if (arrs.length == 2 && HostUtils.isValidHost(arrs[0])) {
                        // The TTL field is in seconds, so an entry ending in ",300" gets 300000
                        // ms, counted from the current time.
                        records.add(new DnsRecord(arrs[0], System.currentTimeMillis(), Long.valueOf(arrs[1].trim()) * 1000L));
                    }
                } else if (HostUtils.isValidHost(ip)) {
                    records.add(new DnsRecord(ip, System.currentTimeMillis(), this.ttlSeconds * 1000));
                }
            }

            // The new list replaces any previous records for the name.
            this.cache.put(hostname, records);
        }

    }

    // Sends the DES-encrypted hostname to the HTTP DNS service and decrypts the ';'-separated answer
    final String[] queryHttpDns(String hostname) {
        HttpURLConnection connection = null;

        try {
            String trimmedHostname = hostname.trim();
            byte[] keyRaw = "YOUR_KEY".getBytes();
            SecretKeySpec cipherKey = new SecretKeySpec(keyRaw, "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. The answer is later decrypted with mode 2,
            // Cipher.DECRYPT_MODE, using the same key and transformation.
            cipher.init(1, cipherKey);
            byte[] encodedBytes = cipher.doFinal(trimmedHostname.getBytes("utf-8"));
            // The ciphertext is sent as hex. An empty hex string returns null before any
            // connection is opened.
            String encodedHostname = HexUtils.encodeHex(encodedBytes);
            if (!StringUtils2.isEmpty(encodedHostname)) {
                String urlStr = String.format(this.lookupUrlFormat, encodedHostname, "YOUR_APP_ID");
                URL url = new URL(urlStr);
                connection = (HttpURLConnection)url.openConnection();
                // Five-second limits on both connecting and reading bound how long one lookup can
                // hold the handler thread.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                Scanner sc = new Scanner(inputStream);
                String body = "";
                // Scanner.next returns only the first whitespace-separated token, so the answer is
                // read as one hex string. No answer leaves the body empty.
                if (sc.hasNext()) {
                    body = sc.next();
                }

                keyRaw = "YOUR_KEY".getBytes("utf-8");
                cipherKey = new SecretKeySpec(keyRaw, "DES");
                cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(2, cipherKey);
                // Decodes the hex answer and decrypts it. Bad hex or bad padding throws, and the
                // catch below handles it.
                encodedBytes = cipher.doFinal(HexUtils.decodeHex(body.toCharArray()));
                // new String here uses the platform default charset, while the request side
                // encoded the name as UTF-8.
                String result = new String(encodedBytes);
                if (!StringUtils2.isEmpty(result)) {
                    // Entries are split on ';'. fetchHosts then reads each one as an address,
                    // optionally followed by ",ttl".
                    return StringUtils2.split(result.trim(), ";");
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure, from cipher setup to the network read, is logged and returns null.
            Logger.error(this, hostname, e);
            return null;
        } finally {
            // The connection is released on every path, including early returns and errors.
            if (connection != null) {
                connection.disconnect();
            }

        }

        // Reached when the decrypted answer is empty.
        return null;
    }
}
