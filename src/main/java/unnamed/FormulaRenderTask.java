/*
 * Renders formula strings to PNG files on a background thread. The constructor copies the inputs
 * and sizes three parallel arrays to the same count. start queues the work on a single-thread
 * executor shared by every task, and the abstract callbacks report the outcome from that thread.
 * Each task works in its own folder under workingDir and deletes the folder when it finishes.
 */
package unnamed;

import com.vallenix.android.apetex.Apetex;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FormulaRenderTask {
    private static final File baseDir = NetworkUtils.getStorageDir();
    static final String workingDir = new File(baseDir, "working").getAbsolutePath();
    /**
     * One thread for all tasks, so renders run one after another in submission order.
     */
    protected static ExecutorService executor = Executors.newSingleThreadExecutor();
    static final String logTag = FormulaRenderTask.class.getSimpleName();
    protected String[] decodedInputs = null;
    protected String[] latexInputs = null;
    protected int formulaCount = 0;
    protected String[] outputPaths = null;
    public int renderMode = 0;
    /**
     * This random id names the task's own subfolder, which keeps the output files of different
     * tasks apart.
     */
    protected String taskId = null;

    protected abstract void onNothingToRender();

    protected abstract void onRenderFailed();

    protected abstract void onRenderSuccess(int count, String[] inputs, String[] paths);

    public FormulaRenderTask(List<String> formulas, int renderMode) {
        this.formulaCount = formulas.size();
        this.renderMode = renderMode;
        this.taskId = UUID.randomUUID().toString();
        this.latexInputs = new String[this.formulaCount];
        this.decodedInputs = new String[this.formulaCount];
        this.outputPaths = new String[this.formulaCount];
        // The array already has exactly the list's size, so toArray fills it in list order.
        formulas.toArray(this.latexInputs);
    }

    public final void start() {
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                // rendering needs the apetex resources to be present
                if (UniPrefStore.getInstance().getDirSize() > 0 || UniPrefStore.getLocalSize() > 0) {
                    // dir stays null until the path is built, so the catch deletes a folder only
                    // once a path exists.
                    String dir = null;
                    try {
                        for (int i = 0; i < FormulaRenderTask.this.latexInputs.length; i++) {
                            FormulaRenderTask.this.decodedInputs[i] = Apetex.decode(FormulaRenderTask.this.latexInputs[i]);
                            // After decoding, each doubled backslash collapses to one, so the
                            // two-character prefix before "frac" in a double-escaped input becomes
                            // a single backslash.
                            FormulaRenderTask.this.decodedInputs[i] = FormulaRenderTask.this.decodedInputs[i].replace("\\\\", "\\");
                        }
                        dir = new StringBuilder().append(FormulaRenderTask.workingDir).append("/").append(FormulaRenderTask.this.taskId).toString();
                        FileUtils.createDir(dir);
                        // A return value of 0 means success. The files are then expected as
                        // formula_1.png through formula_N.png, numbered from 1, so 3 inputs give
                        // formula_1, formula_2 and formula_3.
                        if (Apetex.render(FormulaRenderTask.this.decodedInputs, ZipExtractor.apetexPath, dir, NotificationHelper.colorQuestion, FormulaRenderTask.this.renderMode) == 0) {
                            for (int index = 0; index < FormulaRenderTask.this.formulaCount; index++) {
                                FormulaRenderTask.this.outputPaths[index] = dir + "/formula_" + (index + 1) + ".png";
                            }
                            // The callback receives the original latexInputs, not the decoded
                            // strings.
                            FormulaRenderTask.this.onRenderSuccess(FormulaRenderTask.this.formulaCount, FormulaRenderTask.this.latexInputs, FormulaRenderTask.this.outputPaths);
                        } else {
                            FormulaRenderTask.this.onRenderFailed();
                        }
                        // The folder is deleted as soon as the callback returns, so
                        // onRenderSuccess must read or copy the PNGs before returning.
                        FileUtils.deleteDir(dir);
                    } catch (Exception e) {
                        Logger.error(FormulaRenderTask.logTag, "decodeAll failed", e);
                        if (dir != null) {
                            FileUtils.deleteDir(dir);
                        }
                        FormulaRenderTask.this.onRenderFailed();
                    }
                } else {
                    // When neither stored resource size is positive, nothing is decoded or
                    // rendered.
                    FormulaRenderTask.this.onNothingToRender();
                }
            }
        });
    }
}
