/*
 * Downloads via ResourceDownloadTask and, on success, renames the file at tempPath onto
 * targetFile, reporting to the optional FileTaskCallback. Success is reported only if targetFile
 * exists after the rename attempt; failures delete the temp file and report the message, and
 * aborts delete it and report cancel.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;

import java.io.File;

public final class TaskListDownloadTask extends ResourceDownloadTask {
    final TaskList taskList;
    final String tempPath;
    final File targetFile;
    final String targetPath;
    final FileTaskCallback callback;
    final String taskName;

    public TaskListDownloadTask(TaskList taskList, String url, String filePath,
            String tempPath, File targetFile, String targetPath, FileTaskCallback callback, String taskName) {
        super(url, filePath);
        this.taskList = taskList;
        this.tempPath = tempPath;
        this.targetFile = targetFile;
        this.targetPath = targetPath;
        this.callback = callback;
        this.taskName = taskName;
    }

    @Override
    protected void onSuccess(Void response) {
        super.onSuccess(response);
        File tempFile = new File(tempPath);
        // A failed rename deletes the temp file, yet if targetFile already existed the callback
        // still gets onSuccess, since only its existence is checked.
        if (!tempFile.renameTo(targetFile)) {
            Logger.log("fail to rename ", tempPath, " to ", targetPath);
            tempFile.delete();
        }
        if(callback != null && targetFile.exists()) {
            callback.onSuccess();
        } else if (callback != null) {
            callback.onError("fail to rename " + tempPath + " to " + targetPath);
        }
    }

    @Override
    protected void onFailed(ApiException e) {
        super.onFailed(e);
        new File(tempPath).delete();
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    @Override
    protected void onAborted(RequestAbortedException e) {
        super.onAborted(e);
        // Logs the task name and target path.
        Logger.log("canceled:", taskName, " to ", targetPath);
        new File(tempPath).delete();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
