/*
 * Makes sure a resource file exists at a given path for an AudioRecordView, downloading it when
 * absent by the id found in resourceMetas, and reports the result through callback. Both public
 * fields, callback and resourceMetas, must be set before loadResource runs. During a download the
 * view's progress and resend controls are toggled.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.addon.ResourceMeta;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class ResourceLoader {
    public static String cachePath;
    public ResourceCallback callback;
    public Map<String, ResourceMeta> resourceMetas;

    public final void loadResource(final String path, final AudioRecordView view) {
        // With no network the call returns before the file check, so no callback fires even for a
        // file already on disk. It also returns silently when no metadata matches the path.
        if (StringUtils2.isEmpty(path) || !NetworkUtils.isNetworkAvailable() || view == null) {
            return;
        }
        if (new File(path).exists()) {
            callback.onResourceLoaded(view, true);
        }
        else {
            final ResourceMeta resourceMeta = resourceMetas.get(path);
            if (resourceMeta != null) {
                ResourceDownloadApi resourceDownloadApi = new ResourceDownloadApi(resourceMeta.getResourceId()) {
                    // The body is written to the target path inside the request, so onSuccess
                    // receives the saved File or null.
                    protected final Object parseStream(InputStream inputStream) {
                        return saveStream(inputStream);
                    }

                    protected final void onSuccess(Object ret) {
                        File file = (File) ret;
                        super.onSuccess((Object) file);
                        // The path's flag is set on every success, even when saving failed and the
                        // callback reports false.
                        GroupBulletinStore.getInstance().setFlag(path, true);
                        callback.onResourceLoaded(view, file != null && file.exists());
                    }

                    private File saveStream(InputStream inputStream) {
                        File file = null;
                        try {
                            String filePath = path;
                            if (StringUtils2.isNotEmpty(filePath) && inputStream != null) {
                                // Any old file at the path is deleted first and the parent
                                // directories are created. The copy then goes through a 1024-byte
                                // buffer until read returns -1.
                                FileUtils.deleteFile(filePath);
                                file = new File(filePath);
                                FileUtils.ensureParentDir(file);
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                byte[] bytes = new byte[1024];
                                while (true) {
                                    int d = inputStream.read(bytes);
                                    if (d == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(bytes, 0, d);
                                }
                                fileOutputStream.close();
                            }
                        }
                        catch (IOException e) {
                            // An IO failure yields null, which onSuccess reports as not found.
                            file = null;
                        }
                        return file;
                    }

                    // A failed request reports false and shows the resend control, which onStart
                    // hides again on the next attempt.
                    protected final void onFailed(ApiException e) {
                        super.onFailed(e);
                        callback.onResourceLoaded(view, false);
                        view.setResendVisible(true);
                    }

                    protected final void onStart() {
                        super.onStart();
                        view.setProgressVisible(true);
                        view.setResendVisible(false);
                    }

                    protected final void onFinish() {
                        super.onFinish();
                        view.setProgressVisible(false);
                    }
                };
                view.setDownloadPublicResourceApi(resourceDownloadApi);
                resourceDownloadApi.execute((TaskRegistry) null);
            }
        }
    }
}
