/*
 * Shows one question of an exercise as a pager page and sends the learner's answers to an
 * ExerciseDataSource, keyed by arrayIndex. bindQuestion fills the question panel, then adds
 * optional pieces to the container: blank inputs, a description or a photo-answer panel, and a
 * composition panel. renderOptions adds the choice panel. Small callback classes hold this
 * fragment and read its package-private fields to save edits, open dialogs and scroll. Broadcasts
 * registered in getHelper refresh highlighting, options, text size and photo deletion. dataSource
 * is assigned only in newInstance and is not kept in the arguments Bundle.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.s.data.question.ImageAnswer;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.Sheet;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.QuestionPanel;
import com.vallenix.android.uni.ui.question.UniUbbScrollView;

import info.app.client.R;

import java.util.ArrayList;
import java.util.List;

public final class QuestionFragment extends OptionAccessoryFragment<Question> {
    @ViewId(R.id.question_panel)
    QuestionPanel questionPanel;
    @ViewId(R.id.container_question)
    ViewGroup container;
    @ViewId(R.id.scroll_view)
    UniUbbScrollView scrollView;
    /**
     * Set by newInstance rather than read from arguments. Every method here that uses it assumes
     * it is non-null.
     */
    public ExerciseDataSource dataSource;
    /**
     * Output Uri of the last camera capture, written by PhotoCallback. It is saved under "uri"
     * across recreation so that renderIfIdle2 can still upload it.
     */
    public Uri imageUri;
    /**
     * Created once per view for blank-filling questions. saveBlankAnswers compares the current
     * text with its answers to find edits.
     */
    BlankFillingAnswers blankFilling;
    CompositionAnswerPanel compositionView;
    boolean keyboardVisible = false;
    private PhotoAnswerPanel imageAnswerView;
    private OptionAdapterBase choicePanel;
    private TextView descView;

    /**
     * Each callback is built with this instance, so it acts on whichever views and data source the
     * fragment holds when the event fires.
     */
    private PanelDelegate panelDelegate = new FragmentPanelDelegate(this);
    private ChoiceListener choiceDelegate = new ChoiceCallback(this);
    private PhotoAnswerDelegate imageDelegate = new ImageCallback(this);
    private CompositionAnswerPanelDelegate editorDelegate = new EditorCallback(this);
    CompositionListener compositionDelegate = new CompositionCallback(this);
    AvatarPickListener photoDelegate = new PhotoCallback(this);

    public static QuestionFragment newInstance(int arrayIndex, boolean single, long param,
            ExerciseDataSource dataSource) {
        QuestionFragment fragment = new QuestionFragment();

        Bundle args = new Bundle();
        // arrayIndex is read back from "array_index", and param is stored under "exercise_id".
        args.putInt("array_index", arrayIndex);
        args.putBoolean("single", single);
        args.putLong("exercise_id", param);
        fragment.setArguments(args);
        fragment.dataSource = dataSource;

        return fragment;
    }

    private static LinearLayout.LayoutParams createFullWidthParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Restored before calling super, so a camera result handled after recreation still finds
        // the capture Uri.
        if (savedInstanceState != null) {
            String uri = savedInstanceState.getString("uri");
            if (uri != null) {
                imageUri = Uri.parse(uri);
            }
        }

        super.onActivityCreated(savedInstanceState);

        // Scrolling the question disables ResourceCache and clears the ThreadPool, through
        // ScrollListener.
        scrollView.setScrollChangedListener(new ScrollListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These are cleared along with the view hierarchy. Because choicePanel and blankFilling
        // are null again, the next renderOptions and bindQuestion build new views instead of
        // reusing detached ones.
        choicePanel = null;
        blankFilling = null;
        descView = null;
        ubbViews = null;
        releaseAccessoryHelper();
        releaseRenderHelper();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (imageUri != null) {
            outState.putString("uri", imageUri.toString());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Gives compositionDelegate to EditorFragment.attachListener after state restore. This is
        // the same listener EditorCallback sets when it opens the editor.
        EditorFragment.attachListener(getActivity(), compositionDelegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected int getTotalCount() {
        return dataSource.getExerciseId();
    }

    @Override
    protected boolean canRender() {
        // Rendering is allowed only while getPagerScrollState returns 0.
        return dataSource.getPagerScrollState() == 0;
    }

    @Override
    protected void setCurrentIndex(int currentIndex) {
         dataSource.setIndex(currentIndex);
    }

    @Override
    protected int getCurrentIndex() {
        return dataSource.getSheetIndex();
    }

    @Override
    protected Question getQuestion() {
        return getQuestionWithSolution();
    }

    protected QuestionWithSolution getQuestionWithSolution() {
        // Looked up again on each call rather than cached. The handleIntent branches check the
        // result for null.
        return dataSource.getQuestion(arrayIndex);
    }

    @Override
    protected void bindQuestion(Question question, long exerciseId) {
        String unitName = "";
        int unitQuestionCount = 0;
        ExerciseData exerciseData = dataSource.getExerciseData();
        Exercise exercise = exerciseData.exercise;
        // Without an exercise or a sheet, the header gets an empty unit name and a question count
        // of 0.
        if (exercise != null && exercise.getSheet()  != null) {
            Sheet sheet = exercise.getSheet();
            unitName = sheet.getName();
            unitQuestionCount = sheet.getQuestionCount();
        }
        // questionIndexes must hold an entry at arrayIndex, or this line throws before anything is
        // bound.
        int userQuestionIndex = exerciseData.questionIndexes[arrayIndex];

        questionPanel.setDelegate(panelDelegate);

        // The media delegate is passed on only when it exists. Otherwise the panel keeps whatever
        // delegate it already had.
        if (mediaPanelDelegate != null) {
            questionPanel.setMediaPanelDelegate(mediaPanelDelegate);
        }
        questionPanel.bindQuestion(exerciseId, question, unitName, userQuestionIndex, unitQuestionCount, QuestionPanel.Mode.QUESTION,
                dataSource.isMarked(arrayIndex), -1);
        // Every UBB view collected in this method is used again at the end by renderImages and
        // loadSvgs.
        addUbbView(questionPanel.getUbbView());
        questionPanel.setScrollView(scrollView);
        renderAccessories(question);

        if (QuestionTypes.isBlankFilling(question.getType())) {
            // The blank list is taken from the UBB view once per view. After onDestroyView clears
            // blankFilling, the next bind takes it again.
            if (blankFilling == null) {
                blankFilling = new BlankFillingAnswers();
                blankFilling.blanks = questionPanel.getUbbView().getBlankList();
            }

            BlankFillingAnswer userAnswer = (BlankFillingAnswer) getUserAnswer();
            BlankFillingAnswer correctAnswer = (BlankFillingAnswer) question.getCorrectAnswer();
            // The array is sized from the correct answer, and only the overlap with the saved
            // blanks is copied. With 3 blanks and 5 saved entries, entries 0 to 2 are kept. With 2
            // saved entries, the third stays null.
            String[] answers = new String[correctAnswer.getBlankCount()];
            if (userAnswer != null && userAnswer.getBlanks() != null) {
                for (int i = 0; i < Math.min(answers.length, userAnswer.getBlanks().length); i++) {
                    answers[i] = userAnswer.getBlanks()[i];
                }
            }
            blankFilling.setAnswers(answers);
        }

        String description = "";
        // For a question that is not text-only, exactly one of two things appears. Without
        // material it gets this description; with material it gets the photo panel below.
        if (!QuestionTypes.isTextOnlyType(question.getType()) && !dataSource.hasMaterial()) {
            description = getResources().getString(R.string.giant_question_desc);
        }
        if (!StringUtils2.isEmpty(description)) {
            // The divider is inflated straight into the container, so it sits above the
            // description.
            LayoutInflater.from(getActivity()).inflate(R.layout.module_divider_horizontal, container);

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.module_question_desc_panel, null);
            descView = (TextView) view.findViewById(R.id.text_question_desc);
            descView.setTextColor(getResources().getColor(R.color.text_question));
            descView.setText(description);
            container.addView(descView);
        }

        if (dataSource.hasMaterial() && !QuestionTypes.isTextOnlyType(question.getType())) {
            imageAnswerView = new PhotoAnswerPanel((FbActivity) getActivity());
            imageAnswerView.setDelegate(imageDelegate);
            container.addView(imageAnswerView, createFullWidthParams());

            ImageAnswer answer = null;
            // A saved answer of another type makes the cast fail, and the panel then starts with
            // no answer.
            try {
                answer = (ImageAnswer) getUserAnswer();
            } catch (Exception e) {
                // not an image answer
            }
            imageAnswerView.photoManager = new PhotoManager((FbActivity) imageAnswerView.getContext(),
                    imageAnswerView.photoContainer, BaseApiUrls.getUserImagesBatchUrl(), true);
            imageAnswerView.photoManager.callback = imageAnswerView.imageCallback;
            imageAnswerView.answer = answer;
            imageAnswerView.answerLabel.setText("\u8bf7\u5728\u7eb8\u4e0a\u4f5c\u7b54\uff0c\u62cd\u7167\u4e0a\u4f20\uff0c\u4ee5\u4fbf\u8001\u5e08\u67e5\u770b");
            imageAnswerView.refreshUploadState();
            // Saved images are added here only when the panel reports layoutDone and the answer
            // has at least one image.
            if (imageAnswerView.layoutDone && answer != null && !CollectionUtils.isEmpty(answer.getImages())) {
                imageAnswerView.photoManager.addImages(answer.getImages());
            }

            // Runs after imageAnswerView exists, because renderIfIdle2 ignores a pending result
            // while that field is null.
            renderIfIdle2();
        }

        if (QuestionTypes.isCompositionType(question.getType())) {
            compositionView = new CompositionAnswerPanel((FbActivity) getActivity());
            compositionView.setDelegate(editorDelegate);
            container.addView(compositionView, createFullWidthParams());

            // Bound with the saved answer, or with null when getUserAnswer finds no valid one.
            compositionView.bindAnswer(getUserAnswer());
        }

        // Runs after all pieces are added, so images and SVGs load for every collected UBB view.
        // The data source is told about the change after that.
        accessoryHelper = getAccessoryHelper();
        accessoryHelper.renderImages(ubbViews);

        renderHelper = getRenderHelper();
        renderHelper.loadSvgs(ubbViews);
        dataSource.onDataChanged();
    }

    @Override
    protected void renderOptions(Question question, int optionId, String[] options, int oneOrMultiple) {
        // Created once per view and reused on later calls. Only the bound options and answers are
        // refreshed.
        if (choicePanel == null) {
            choicePanel = OptionAdapterBase.create(getActivity(), oneOrMultiple);
            container.addView(choicePanel, createFullWidthParams());
        }

        ChoiceAnswer choiceAnswer = (ChoiceAnswer) getUserAnswer();
        // The saved choice string is parsed into indexes. When there is no valid answer the array
        // is empty, so no option starts selected.
        int[] answers =  choiceAnswer == null ? new int[0] : StringIntUtils.parseIntArray(choiceAnswer.getChoice());

        // Attaches choiceDelegate, which is ChoiceCallback, to the panel so that selection changes
        // are saved for this page.
        choiceDelegate.attachView(choicePanel);

        boolean choiceOnly = QuestionTypes.isChoice(oneOrMultiple);
        int materialId = -1;
        // materialId stays -1 unless the question counts as a choice and has material.
        if (choiceOnly && question.getMaterial() != null) {
            materialId = question.getMaterial().getId();
        }
        choicePanel.bindOptions(dataSource.getExerciseData().exercise.getId(), optionId, options, answers, false,
                null, choiceOnly, materialId);

        addUbbViews(choicePanel.getUbbViews());
    }

    // applies a pending photo result when this page is the current one
    public void renderIfIdle2() {
        // Only the page whose index equals the current sheet index uses the result. Other pages
        // that reach this method do nothing.
        if (dataSource.getSheetIndex() == arrayIndex) {
            ActivityResult activityResult = dataSource.getActivityResult();
            new StringBuilder("activity result data: ").append(activityResult);
            Logger.log(this);
            if (activityResult != null && imageAnswerView != null) {
                // camera capture
                if (activityResult.resultCode == 9) {
                    // A capture result uses the Uri saved by PhotoCallback, not the result data.
                    // Without that Uri nothing is uploaded.
                    if (imageUri != null) {
                        new StringBuilder("uri for result: ").append(imageUri.toString());
                        Logger.log(this);
                        imageAnswerView.uploadPhoto(imageUri);
                    }
                // picked image
                } else if (activityResult.resultCode == 10) {
                    // A gallery pick carries the image Uri in the result Intent.
                    Uri uri = activityResult.data.getData();
                    imageAnswerView.uploadPhoto(uri);
                // image gallery edits
                } else if (activityResult.resultCode == 11) {
                    try {
                        ImageGalleryActivity.ImageGalleryData imageGalleryData =
                                JsonParser.parse(activityResult.data.getStringExtra("image_gallery_data"),
                                ImageGalleryActivity.ImageGalleryData.class);
                        // The panel keeps only the images listed in the gallery data. If parsing
                        // fails, the images are left unchanged.
                        imageAnswerView.retainImages(imageGalleryData);
                    } catch (JsonException e) {
                        // ignored
                    }
                }
                // Runs after any result once the panel exists, including an unrecognised code.
                dataSource.refreshPanel();
            }
        }
    }

    public void saveBlankAnswers() {
        if (blankFilling != null) {
            // The keyboard is hidden before the blank texts are read.
            if (keyboardVisible) {
                KeyboardHelper.hideKeyboard(getActivity(), questionPanel);
            }

            String[] answers = new String[blankFilling.blanks.size()];
            boolean changed = false;
            for (int i = 0; i < answers.length; i++) {
                // Each blank's text is normalized and compared with the last saved value. Only
                // changed entries update blankFilling.answers.
                answers[i] = StringUtils.normalize(blankFilling.blanks.get(i).getTextValue());
                if (!answers[i].equals(blankFilling.answers[i])) {
                    blankFilling.answers[i] = answers[i];
                    changed = true;
                }
            }
            // nothing to save when no blank changed
            if (!changed) {
                answers = null;
            }
            // The whole array is saved only if at least one blank changed. For example, "a","b"
            // against saved "a","b" saves nothing; editing the second blank to "c" saves
            // ["a","c"].
            if (!ArrayUtils.isEmpty(answers)) {
                dataSource.saveAnswer(arrayIndex, new BlankFillingAnswer(answers));
            }
        }
    }

    private Answer getUserAnswer() {
        UserAnswer userAnswer = dataSource.getExerciseData().getUserAnswer(arrayIndex);
        // A stored answer that fails isValidAnswer counts as no answer, so callers get null.
        return QuestionTypes.isValidAnswer(userAnswer) ? userAnswer.getAnswer() : null;
    }

    @Override
    public void onMediaResume() {
        // Resuming needs the media delegate, but pausing always stops audio.
        if (mediaPanelDelegate != null) {
            questionPanel.setMediaPlayerControl(mediaPanelDelegate.getStore());
            questionPanel.setAudioPlaying(true);
        }
    }

    @Override
    public void onMediaPause() {
        questionPanel.stopAudio();
    }

    @Override
    protected void onQuestionShown() {
        dataSource.markViewed(arrayIndex);
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Adds five actions to the receivers from super, all handled by this fragment's
        // handleIntent.
        return super.getHelper().addReceiver("highlight.ubbview", this)
                .addReceiver("update.option.panel", this)
                .addReceiver("update.text.size", this)
                .addReceiver("update.auto.exclude", this)
                .addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("highlight.ubbview")) {
            // Broadcasts can arrive while the fragment has no view, so each branch that touches
            // views checks getView first.
            if (getView() == null) {
                // do nothing
            } else {
                questionPanel.getUbbView().highlight();
            }
        } else if (intent.getAction().equals("update.option.panel")) {
            if (getView() == null) {
                // do nothing
            } else {
                QuestionWithSolution question = getQuestionWithSolution();
                if (question == null) {
                    Logger.log(this, "question == null");
                } else {
                    renderAccessories(question);
                }
            }
        } else if (intent.getAction().equals("update.auto.exclude")) {
            // The extra holds question ids, and it is read under "array_index". Accessories are
            // re-rendered only if this page's question id is in that array.
            int[] questionIds = intent.getIntArrayExtra("array_index");
            QuestionWithSolution question = getQuestionWithSolution();
            if (getView() != null && question != null && ArrayUtils.contains(questionIds, question.getId())) {
                renderAccessories(question);
            }
        } else if (intent.getAction().equals("update.text.size")) {
            if (getView() != null) {
                onFontSizeChanged(TextSizeConfig.getInstance().textSize);
            }
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent clickEvent = new DialogButtonClickEvent(intent);
            // Only clicks from an ImageDeleteDialog tied to this fragment are handled. The image
            // id comes from the arguments ImageCallback set.
            if (clickEvent.matchesDialog(this, ImageDeleteDialog.class)) {
                String id = clickEvent.getArgs().getString("image_id");
                if (imageAnswerView.answer != null && imageAnswerView.answer.getImages() != null) {
                    // A new list is built without the removed id. The photo manager is reset and
                    // filled from that list, the answer is updated, and the smaller answer is
                    // reported through the panel's delegate so it gets saved.
                    List<ImageAnswer.ImageItem> images = new ArrayList<>();
                    for (ImageAnswer.ImageItem item : imageAnswerView.answer.getImages()) {
                        if (!item.getImageId().equals(id)) {
                            images.add(item);
                        }
                    }
                    imageAnswerView.photoManager.reset();
                    imageAnswerView.photoManager.addImages(images);
                    imageAnswerView.answer.setImages(images);
                    imageAnswerView.refreshUploadState();
                    imageAnswerView.delegate.onAnswerChanged(imageAnswerView.answer);
                }
            }
        } else {
            // Any other action goes to the superclass.
            super.handleIntent(intent);
        }
    }

    @Override
    public void onFontSizeChanged(int textSize) {
        questionPanel.setTextSize(textSize);

        // The choice and composition panels exist only for some question types, so each is checked
        // for null.
        if (choicePanel != null) {
            choicePanel.setTextSize(textSize);
        }

        if (compositionView != null) {
            compositionView.setTextSize(textSize);
        }

        // Reapplied so the accessories match the new text size. It is skipped until bindQuestion
        // has set accessoryHelper.
        if (accessoryHelper != null) {
            accessoryHelper.renderImages(ubbViews);
        }
    }

    /** Without its question yet the page stays empty; "got_question" renders it later. */
    @Override
    public void onEmpty() {
    }
}
