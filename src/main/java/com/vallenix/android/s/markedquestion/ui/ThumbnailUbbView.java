/*
 * Renders a compact, preview-mode thumbnail of a marked question, material or note. loadItem
 * starts a RenderTask that builds UBB text off the main thread through buildText, appendStem and
 * appendOptions, using the solution provider to find questions and notes. Back on the main thread
 * the text is set, and refreshAreas loads formula images and SVGs for it. setDelegate must supply
 * the provider before loadItem is called. reset, releaseHelpers and detaching from the window each
 * cancel the pending render work.
 */
package com.vallenix.android.s.markedquestion.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;

import com.vallenix.android.common.ubb.view.FUbbView.DisplayMode;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.ItemType;
import com.vallenix.android.s.markedquestion.data.MaterialItem;
import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.s.markedquestion.data.NoteItem;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.RichOptionAccessory;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.OptionItem.OptionType;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AccessoryUtils;
import unnamed.AnswerFormatUtils;
import unnamed.ArrayUtils;
import unnamed.BuildUtils;
import unnamed.DrawableSizes;
import unnamed.InputTagUtils;
import unnamed.LatexImageLoader;
import unnamed.OptionItemInfo;
import unnamed.QuestionTypes;
import unnamed.SolutionProvider;
import unnamed.StringIntUtils;
import unnamed.StringUtils2;
import unnamed.UbbSvgLoader;
import unnamed.TagMarkers;
import unnamed.ContentNormalizer;

public class ThumbnailUbbView extends UniUbbView {
    /**
     * One pool of three threads is shared by every instance, so at most three thumbnails build
     * text at once when this pool is used.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(3);

    /**
     * The latest render task, kept so that reset and releaseHelpers can cancel it; a cancelled
     * AsyncTask skips onPostExecute, so its text is never applied.
     */
    private AsyncTask loadTask;
    private LatexImageLoader formulaHelper;
    private UbbSvgLoader svgHelper;
    private SolutionProvider solutionProvider;

    public ThumbnailUbbView(Context context) {
        super(context);
    }

    public ThumbnailUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailUbbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean isPreviewMode() {
        return true;
    }

    @Override
    protected final void initTextSize() {
        setDisplayMode(DisplayMode.THUMBNAIL);
        setTextColorId(R.color.text_question);
        setTextSize(DrawableSizes.textSize);
        // Line spacing is half the text size, and at most 12 lines are shown.
        setLineSpace(DrawableSizes.textSize * 0.5f);
        setMaxLines(12);
    }

    @SuppressLint("NewApi")
    public final void loadItem(MarkedQuestionBaseItem item) {
        // When BuildUtils.isPreHoneycomb() is false the task runs on the shared pool, otherwise on
        // AsyncTask's default executor. loadTask is kept so releaseHelpers can cancel it.
        if (!BuildUtils.isPreHoneycomb()) {
            loadTask = new RenderTask(this, item).executeOnExecutor(threadPool);
        } else {
            loadTask = new RenderTask(this, item).execute();
        }
    }

    /**
     * Runs on the render thread. A missing question, a missing material or a blank note gives
     * "...", and any item type other than the three handled gives "无".
     */
    public static String buildText(ThumbnailUbbView view, MarkedQuestionBaseItem item) {
        StringBuilder sb = new StringBuilder();
        if (item.getType() == ItemType.QUESTION) {
            QuestionWithSolution question = view.solutionProvider.findSolution(item.getId());
            boolean hasQuestion = false;
            if (question != null) {
                appendStem(sb, question, false);
                appendOptions(sb, question);
                hasQuestion = true;
            }
            if (!hasQuestion) {
                sb.append("...");
            }
        } else if (item.getType() == ItemType.MATERIAL) {
            MaterialItem materialItem = (MaterialItem) item;
            boolean hasQuestion = false;
            if (!ArrayUtils.isEmpty(materialItem.getQuestionFlags())) {
                // A material item uses the material of its first flagged question; if that
                // question has no material, the placeholder is shown.
                QuestionWithSolution question = view.solutionProvider.findSolution(
                        materialItem.getQuestionFlags()[0].getQuestionId());
                if (question != null && question.getMaterial() != null) {
                    appendStem(sb, question, true);
                    hasQuestion = true;
                }
            }
            if (!hasQuestion) {
                sb.append("...");
            }
        } else if (item.getType() == ItemType.NOTE) {
            NoteItem noteItem = (NoteItem) item;
            Note note = view.solutionProvider.findNote(noteItem.getNoteQuestionId());
            boolean hasNote = false;
            if (note != null && !StringUtils2.isBlank(note.getContent())) {
                // Each note line is wrapped separately in the same tag pair; an empty line still
                // gets an empty pair.
                for (String memo : note.getContent().split("\n")) {
                    StringBuilder part = new StringBuilder();
                    part.append(TagMarkers.openTag(11));
                    part.append(memo);
                    part.append(TagMarkers.closeTag(11));
                    sb.append(part.toString());
                }
                hasNote = true;
            }
            if (!hasNote) {
                sb.append("...");
            }
        } else {
            sb.append("无");
        }
        return sb.toString();
    }

    /**
     * Static form of refreshAreas for the given view.
     */
    public static void refresh(ThumbnailUbbView view) {
        view.refreshAreas();
    }

    public static SolutionProvider getSolutionProvider(ThumbnailUbbView view) {
        return view.solutionProvider;
    }

    /**
     * Material stems use the material content and other stems the question content, both passed
     * through ContentNormalizer; a non-blank short source is wrapped in an em tag and inserted
     * after the stem's prefix, followed by a space.
     */
    public static void appendStem(StringBuilder sb, QuestionWithSolution question, boolean material) {
        String stem = ContentNormalizer.normalize(
                material ? question.getMaterial().getContent() : question.getContent());
        List<String> sources = new LinkedList<String>();
        if (StringUtils2.isNotBlank(question.getShortSource())) {
            sources.add(0, question.getShortSource());
        }
        // The list holds at most the short source here, so the join yields that single string.
        if (sources.size() > 0) {
            StringBuilder additional = new StringBuilder();
            additional.append("[em=@2131296589](").append(StringUtils2.join(sources, " ")).append(")[/em] ");
            stem = InputTagUtils.insertLabelAfterPrefix(stem, additional.toString());
        }
        sb.append(stem);
    }

    public static void appendOptions(StringBuilder sb, QuestionWithSolution question) {
        // When several option accessories remain, the last one in the array supplies the options.
        Accessory[] accessories = AccessoryUtils.filterAccessories(question.getType(), question.getAccessories());
        if (!ArrayUtils.isEmpty(accessories)) {
            String[] options = null;
            int questionType = question.getType();
            for (Accessory accessory : accessories) {
                if (accessory instanceof OptionAccessory) {
                    options = ((OptionAccessory) accessory).getOptions();
                } else if (accessory instanceof RichOptionAccessory) {
                    options = ((RichOptionAccessory) accessory).getOptions();
                }
            }
            if (options != null && !ArrayUtils.isEmpty(options)) {
                // True only if every trimmed option equals the letter that intToLetter gives for
                // its index; the first mismatch ends the check.
                boolean isAccessoryContainsLabel = true;
                for (int i = 0; i < options.length; i++) {
                    String value = options[i].trim();
                    String option = StringIntUtils.intToLetter(i);
                    if (!option.equals(value)) {
                        isAccessoryContainsLabel = false;
                        break;
                    }
                }
                for (int i = 0; i < options.length; i++) {
                    // Blank options are skipped, but later options keep their array index, so
                    // labels follow array positions.
                    if (!StringUtils2.isBlank(options[i])) {
                        String value = options[i].trim();
                        OptionItemInfo optionItemInfo = new OptionItemInfo();
                        // Single and multiple choice format the text with the index and the label
                        // flag; type 5 replaces the text with a correctness label by index; any
                        // other type keeps the trimmed text and the default option type.
                        if (QuestionTypes.isSingleChoiceRich(questionType) ||
                                QuestionTypes.isSingleChoice(questionType)) {
                            optionItemInfo.optionType = OptionType.SINGLE;
                            value = AnswerFormatUtils.formatAnswerText(i, value, isAccessoryContainsLabel);
                        } else if (QuestionTypes.isMultiChoice(questionType)
                                || QuestionTypes.isMultiChoiceRich(questionType)) {
                            optionItemInfo.optionType = OptionType.MULTI;
                            value = AnswerFormatUtils.formatAnswerText(i, value, isAccessoryContainsLabel);
                        } else if (questionType == 5) {
                            optionItemInfo.optionType = OptionType.TRUE_OR_FALSE;
                            value = AnswerFormatUtils.getCorrectnessLabel(i);
                        }
                        // True-or-false options get no letter marker, so their content starts with
                        // the space from the format below.
                        String marker = optionItemInfo.optionType == OptionType.TRUE_OR_FALSE ?
                                "" : AnswerFormatUtils.getOptionLabel(i) + ".";
                        // An option already wrapped in the tag pair is unwrapped first, so the
                        // re-wrap below does not nest it.
                        if (value.startsWith(TagMarkers.openTag(11))
                                && value.endsWith(TagMarkers.closeTag(11))) {
                            StringBuilder unwrapped = new StringBuilder(value);
                            unwrapped.delete(value.lastIndexOf(TagMarkers.closeTag(11)), unwrapped.length());
                            unwrapped.delete(0, TagMarkers.openTag(11).length());
                            value = unwrapped.toString();
                        }
                        String optionContent = String.format("%s %s", marker, value);
                        StringBuilder wrapped = new StringBuilder();
                        if (!StringUtils2.isBlank(optionContent)) {
                            wrapped.append(TagMarkers.openTag(11));
                            wrapped.append(optionContent);
                            wrapped.append(TagMarkers.closeTag(11));
                        }
                        sb.append(wrapped.toString());
                    }
                }
            }
        }
    }

    /**
     * Both helpers cancel their pending work before they are reused, so each refresh supersedes
     * earlier image and SVG loads for this view; formulas are drawn at the text size.
     */
    public final void refreshAreas() {
        List<UniUbbView> views = new ArrayList<UniUbbView>(1);
        views.add(this);

        formulaHelper = getOrCreateUniFormulaHelper();
        formulaHelper.renderImagesWithSize(views, DrawableSizes.textSize);

        svgHelper = getOrCreateUniSvgHelper();
        svgHelper.loadSvgs(views);
    }

    private LatexImageLoader getOrCreateUniFormulaHelper() {
        if (formulaHelper == null) {
            formulaHelper = new LatexImageLoader();
        }
        formulaHelper.cancelPending();
        return formulaHelper;
    }

    private UbbSvgLoader getOrCreateUniSvgHelper() {
        if (svgHelper == null) {
            svgHelper = new UbbSvgLoader();
        }
        svgHelper.cancelRequests();
        return svgHelper;
    }

    /**
     * Afterwards both helpers are null, and the next refreshAreas creates fresh ones.
     */
    public final void releaseHelpers() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (formulaHelper != null) {
            formulaHelper.cancelPending();
            formulaHelper = null;
        }
        if (svgHelper != null) {
            svgHelper.cancelRequests();
            svgHelper = null;
        }
    }

    /**
     * Detaching stops the render and image work, so none of it updates a view that is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseHelpers();
    }

    /**
     * Stops the render under way and clears the text, so a recycled view shows nothing old.
     */
    public final void reset() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Setting empty text and refreshing also cancels any pending image and SVG loads through
        // the helpers.
        setUbb("");
        refreshAreas();
    }

    /**
     * buildText reads this provider for questions, materials and notes, so it must be set before
     * loadItem.
     */
    public void setDelegate(SolutionProvider solutionProvider) {
        this.solutionProvider = solutionProvider;
    }

    /**
     * Builds an item's text off the main thread and shows it when done.
     */
    private static final class RenderTask extends AsyncTask<Void, Void, String> {
        /**
         * The task holds the view until it finishes or is cancelled.
         */
        private final ThumbnailUbbView view;
        private final MarkedQuestionBaseItem item;

        RenderTask(ThumbnailUbbView view, MarkedQuestionBaseItem item) {
            this.view = view;
            this.item = item;
        }

        /**
         * Runs on a worker thread, so the provider is called from there.
         */
        @Override
        protected String doInBackground(Void... params) {
            return buildText(view, item);
        }

        /**
         * Runs on the main thread, and only if the task was not cancelled; highlights are cleared
         * along with the new text, then images and SVGs are loaded for it.
         */
        @Override
        protected void onPostExecute(String text) {
            view.setUbbAndClearHighlights(text);
            view.refreshAreas();
        }
    }
}
