/*
 * Background task that walks the given ids in order and issues one ExerciseCommitApi commit per
 * id. A null id array does nothing, and the task always returns null.
 */
package unnamed;

import android.os.AsyncTask;

import com.vallenix.android.s.activity.misc.MessagesActivity;

public final class MessageRemoveTask extends AsyncTask<Void, Void, Void> {

    final MessagesActivity activity;

    private int[] messageIds;

    @Override
    protected final Void doInBackground(Void... params) {
        if (messageIds != null) {
            for (int id : messageIds) {
                new ExerciseCommitApi(id).commit();
            }
        }
        return null;
    }

    public MessageRemoveTask(MessagesActivity activity, int[] messageIds) {
        this.activity = activity;
        this.messageIds = messageIds;
    }
}
