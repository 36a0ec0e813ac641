/*
 * Uploads stored event records in batches until the frog table is empty. Each pass reads every
 * stored JSON row and sends them all as one JSON array. It then deletes each sent row by id inside
 * a table transaction and reads again. Any exception ends the run and is logged, and rows not yet
 * deleted stay for a later upload.
 */
package unnamed;

import java.util.List;

final class UploadThread extends Thread {
    final FrogStore owner;

    UploadThread(FrogStore store) {
        this.owner = store;
        this.setPriority(Thread.MAX_PRIORITY);
    }

    public final void run() {
        super.run();

        try {
            while(true) {
                FrogTable table = FrogTables.getFrogTable();

                List<String> datas = table.listJson();
                if (datas.isEmpty())
                    return;

                // Marks the send time for the two-minute gate in FrogStore.scheduleUpload.
                owner.lastUploadTime = System.currentTimeMillis();
                UploadRequest req = new UploadRequest(this, toJsonArray(datas));
                req.execute((TaskCallback) null);

                table = FrogTables.getFrogTable();
                table.beginTransaction2();
                try {
                    for (String data : datas) {
                        long id = ListArrayFiller.parseId(data);
                        // Rows whose JSON yields id 0 are skipped.
                        if (id == 0)
                            continue;
                        String sql = table.deleteWhere(String.format("%s=?", "id"));
                        Logger.log("FrogDataTable");
                        table.execArgs(sql, id);
                    }
                } finally {
                    table.endTransaction2();
                }
            }
        } catch (Exception e) {
            Logger.log("FbFrogStore", "", e);
        }
    }

    /**
     * Joins rows with commas inside brackets, so rows {a} and {b} give [{a},{b}]. The caller
     * passes a non-empty list, and deleteCharAt drops the trailing comma.
     */
    private static String toJsonArray(List<String> datas) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (String data : datas) {
            sb.append(data);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

}
