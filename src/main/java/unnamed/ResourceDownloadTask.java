/*
 * Downloads a URL with a GET request and writes the response stream to a given file path,
 * producing no result value. getApiName maps the URL to a route pattern by substring match.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceDownloadTask extends BaseGetRequest<NoopCallback, Void> implements ReplayRequest {
    public String filePath;
    private String url;

    @Override
    protected final Void parseResponse(ApiResponse response) {
        return saveStreamToFile(response);
    }

    public ResourceDownloadTask(String url, String filePath) {
        super(url, null);
        this.filePath = null;
        this.url = null;
        this.url = url;
        this.filePath = filePath;
    }

    private Void saveStreamToFile(ApiResponse response) {
        File file = new File(this.filePath);
        // If the file already exists, the body is not read and the file is left as it is.
        if (!file.exists()) {
            try {
                file.createNewFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                     InputStream inputStream = JsonUtils.getStream(response)) {
                    IoUtils.copy(inputStream, fileOutputStream);
                }
            } catch (IOException e) {
                // On an I/O error the partial file is deleted and the error is only logged, so
                // parseResponse still returns null instead of throwing; the cache's rename then
                // finds no file and reports a failure.
                file.delete();
                Logger.error(this, "", e);
            }
        }
        return null;
    }

    @Override
    protected final String getApiName() {
        // The checks run in order, so a URL containing audio-rtp-chunks wins even if it also
        // contains /solution/episodes; a URL that matches none of them falls back to the class
        // name.
        if (this.url.contains("audio-rtp-chunks")) {
            return "/tutor-replay/{api}/solution/episodes/{episodeId}/replay/audio-rtp-chunks/{chunkIndex}::GET";
        }
        if (this.url.contains("user-data-chunks")) {
            return "/tutor-replay/{api}/solution/episodes/{episodeId}/replay/user-data-chunks/{chunkIndex}::GET";
        }
        if (this.url.contains("/solution/episodes")) {
            return "/solution/episodes/{episodeId}/resources/{resourceId}::GET";
        }
        return ResourceDownloadTask.class.getSimpleName();
    }
}
