/*
 * Shows one question, picked by the inherited arrayIndex, with its solution, its option list, the
 * user's photo answer and any voice comments. Every question lookup and most display settings come
 * from the SolutionController that newInstance sets. The three delegates built in the constructor
 * let QuestionPanel, SolutionView and the voice resource loader call back into the fragment.
 * bindQuestion fills the panels, inserts the option, photo and voice panels into
 * solutionContainer, starts image and SVG rendering, and then scrolls either to a panel with a new
 * comment or to the top. Local broadcasts registered in getHelper update text size, notes, hints
 * and video previews, and onDestroyView drops the views so the next bind builds them again.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.question.ImageAnswer;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.RichOptionAccessory;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.QuestionPanel;
import com.vallenix.android.uni.ui.question.SolutionView;
import com.vallenix.android.uni.ui.question.UniUbbScrollView;
import com.vallenix.android.uni.data.question.NameDesc;

import info.o2147.zfd903g.R;

import java.util.HashMap;
import java.util.List;

public class QuestionSolutionFragment extends BaseQuestionFragment
{
    @ViewId(value = R.id.question_panel)
    public QuestionPanel questionPanel;
    @ViewId(value = R.id.scroll_view)
    UniUbbScrollView scrollView;
    @ViewId(value = R.id.solution_view)
    private SolutionView solutionView;
    @ViewId(value = R.id.container_solution)
    public ViewGroup solutionContainer;
    /**
     * Created on the first showOptions call and reused after that, so every later option bind,
     * including the ones from expand and collapse, rebinds this one view; onDestroyView clears it.
     */
    private OptionAdapterBase choiceView;
    /**
     * Built in bindQuestion only when the comment is valid and has voices; onPause cancels its
     * items' downloads, and a reload dialog click reloads its current item.
     */
    private VoiceCommentPanel voiceListView;
    /**
     * Built in bindQuestion only when the controller has material and the question is not an image
     * type.
     */
    private PhotoAnswerPanel answerImageView;
    /**
     * This field hides the superclass field of the same name, so a plain reference to controller
     * in this class always means this SolutionController; the dialogs reach the other field
     * through QuestionSolutionFragment.super.controller. newInstance sets it, but it is not stored
     * in the arguments bundle.
     */
    public SolutionController controller;
    /**
     * Created lazily by setAnswers with the blank list that the question panel's ubb view holds at
     * that moment; that list is kept until onDestroyView nulls the helper.
     */
    BlankFillingAnswers blankHelper;
    /**
     * The solution view's ubb views, captured in bindQuestion only while this list is still empty;
     * image and SVG rendering run over it as well as over ubbViews.
     */
    private List<UniUbbView> ubbViews2;
    private PanelDelegate panelDelegate;
    private SolutionPanel solutionDelegate;
    private ResourceCallback voicePlayDelegate;

    /**
     * Only builds the delegates; they read controller and arrayIndex when they are called, so both
     * must be set before any panel uses them.
     */
    public QuestionSolutionFragment()
    {
        panelDelegate = new PanelDelegate()
        {
            @Override
            public final boolean isEditable()
            {
                return controller.isEditable();
            }

            @Override
            public final void onNameDescClick(NameDesc nameDesc)
            {
                Bundle bundle = NameDescPage.createArguments(nameDesc);
                // QuestionSolutionFragment.super.controller is the superclass's field, not the
                // SolutionController declared here; NameDescPage receives the NameDesc as its
                // arguments bundle.
                QuestionSolutionFragment.super.controller.showDialog(NameDescPage.class, bundle);
            }

            @Override
            public final void resetScroll()
            {
                // Both resetScroll and onReset send the scroll view back to its top.
                scrollView.scrollTo(0, 0);
            }

            @Override
            public final int getArrayIndex()
            {
                return arrayIndex;
            }

            @Override
            public final int getDisplayIndex()
            {
                return controller.getDisplayIndex(arrayIndex);
            }

            @Override
            public final void onReset()
            {
                scrollView.scrollTo(0, 0);
            }

        };
        solutionDelegate = new SolutionPanel()
        {

            @Override
            public final QuestionWithSolution getQuestionWithSolution()
            {
                // Reads the question from the controller again on each call instead of keeping the
                // bound instance.
                return renderIfIdle2();
            }

            @Override
            public final boolean isSolutionExpanded()
            {
                return controller.isSolutionExpanded(arrayIndex);
            }

            // Expanding rebinds the options with both the correct and the user answer marked.
            // Collapsing rebinds them with neither marked.
            @Override
            public final void onSolutionExpanded()
            {
                controller.setSolutionExpanded(arrayIndex, true);
                addAccessoryOptions(controller.getQuestion(arrayIndex), true, true);
            }

            @Override
            public final void onSolutionCollapsed()
            {
                controller.setSolutionExpanded(arrayIndex, false);
                addAccessoryOptions(controller.getQuestion(arrayIndex), false, false);
            }

            @Override
            public final boolean isSourceVisible()
            {
                return controller.isSourceVisible();
            }

            @Override
            public final boolean isUserAnswerVisible()
            {
                return controller.isUserAnswerVisible();
            }

            @Override
            public final boolean isAnswerTimeVisible()
            {
                return controller.isShowingAnswer();
            }

            @Override
            public final boolean isCompositionAnswerVisible()
            {
                return controller.isTwoOptionLine();
            }

            @Override
            public final void setAnswers(String correctAnswers[], String userAnswers[])
            {
            	// The blank list is read only on the first call, so later calls check answers
            	// against the blanks captured then.
            	if (blankHelper == null)
            	{
            		blankHelper = new BlankFillingAnswers();
            		blankHelper.blanks = questionPanel.getUbbView().getBlankList();
            	}
                blankHelper.checkAnswers(correctAnswers, userAnswers);
            }

            @Override
            public final boolean refresh()
            {
                // Only reports whether comments are visible; it refreshes nothing itself.
                return controller.isCommentVisible();
            }

            @Override
            public final void selectSolution(IdName idName)
            {
				Bundle bundle = new Bundle();
				// The IdName is passed as its JSON form under the key "id_name", which is how
				// IdNamePage receives it.
				bundle.putString("id_name", idName.writeJson());
				QuestionSolutionFragment.super.controller.showDialog(IdNamePage.class, bundle);
            }

            // Opens the current question by its id through Navigator; because of the cast, the
            // host activity must be an FbActivity or a ClassCastException is thrown.
            public final void showSolutionPanel()
            {
                int questionId = controller.getQuestionId(arrayIndex);
                Navigator.start((FbActivity)getActivity(), questionId, null);
            }

        };
        voicePlayDelegate = new ResourceCallback()
        {
            @Override
            public final void onResourceLoaded(AudioRecordView audioRecordView, boolean loaded)
            {
                // Refreshes the unread mark only for a view whose resource actually loaded; a null
                // view or a failed load changes nothing.
                if (audioRecordView != null && loaded)
                {
                    audioRecordView.refreshUnreadState();
                }
            }

        };
    }

    /**
     * Fills every panel for the question at arrayIndex. Each added panel is inserted at index 1 of
     * solutionContainer, so in child order the voice panel ends before the photo panel, which ends
     * before the options.
     */
    @Override
    protected final void bindQuestion(Question question, long l)
    {
        boolean hasNewComment = false;
        FbLinearLayout scrollTarget = null;
        // The question must be a QuestionWithSolution, or this cast throws ClassCastException.
        QuestionWithSolution questionWithSolution = (QuestionWithSolution)question;
        questionPanel.setDelegate(panelDelegate);
        if (mediaPanelDelegate != null)
        {
            AbstractStore mediaPanel = mediaPanelDelegate;
            questionPanel.setMediaPanelDelegate(mediaPanel);
        }
        bindQuestion(questionWithSolution);
        addUbbView(questionPanel.getUbbView());
        questionPanel.setScrollView(scrollView);
        // The options start with the correct answer marked only if the controller says so for this
        // index, and never with the user's answer.
        addAccessoryOptions(questionWithSolution, controller.isCorrectAnswerMarked(arrayIndex), false);
        if (controller.hasMaterial() && !QuestionTypes.isImageType(questionWithSolution.getType()))
        {
            answerImageView = new PhotoAnswerPanel((FbActivity)getActivity());
            solutionContainer.addView(answerImageView, 1, createLayoutParams());
            ImageAnswer imageAnswer;
            // A missing user answer or an answer of another type throws here; the exception is
            // logged and the panel is treated as having no photos.
            try
            {
                imageAnswer = (ImageAnswer)renderIfIdle2().getUserAnswer().getAnswer();
            }
            catch (Exception exception)
            {
                Logger.error(this, "", exception);
                imageAnswer = null;
            }
            PhotoAnswerPanel photoAnswerPanel = answerImageView;
            Comment photoComment = controller.getComment(arrayIndex);
            // Only a comment that passes isValidComment is attached to the panel, but the
            // scratches below are taken from the comment whenever it is non-null.
            if (AnswerFormatUtils.isValidComment(photoComment))
            {
                photoAnswerPanel.comment = photoComment;
            }
            // A new PhotoManager is built on each bind, with the panel's context cast to
            // FbActivity, and its callback is wired to the panel's image callback.
            photoAnswerPanel.photoManager = new PhotoManager((FbActivity)photoAnswerPanel.getContext(), photoAnswerPanel.photoContainer, BaseApiUrls.getUserImagesBatchUrl(), false);
            photoAnswerPanel.photoManager.callback = photoAnswerPanel.imageCallback;
            photoAnswerPanel.answer = imageAnswer;
            photoAnswerPanel.answerLabel.setText("\u4F60\u7684\u7B54\u6848");
            // The upload button and slide tip are hidden here.
            photoAnswerPanel.uploadButton.setVisibility(View.GONE);
            photoAnswerPanel.slideTip.setVisibility(View.GONE);
            if (imageAnswer != null && !CollectionUtils.isEmpty(imageAnswer.getImages()))
            {
                // Photos are drawn here only if the panel has finished layout; otherwise this
                // method does not call showImages, although the answer is still stored on the
                // panel above.
                if (photoAnswerPanel.layoutDone)
                {
                    PhotoManager photoManager = photoAnswerPanel.photoManager;
                    List images = imageAnswer.getImages();
                    java.util.Map scratches;
                    if (photoComment != null)
                    {
                        scratches = photoComment.getScratches();
                    } else
                    {
                        scratches = null;
                    }
                    photoManager.showImages(images, scratches);
                }
            } else
            {
                // Without any photos, the answer label is hidden.
                photoAnswerPanel.answerLabel.setVisibility(View.GONE);
            }
        }
        Comment comment = controller.getComment(arrayIndex);
        // Voice comments need a valid comment that has at least one voice.
        if (AnswerFormatUtils.isValidComment(comment) && !CollectionUtils.isEmpty(comment.getVoices()))
        {
            if (mediaPanelDelegate != null)
            {
                mediaPanelDelegate.getStore();
            }
            ResourceCallback u = voicePlayDelegate;
            // The loader starts with an empty metadata map and reports each load to
            // voicePlayDelegate, which refreshes the unread state.
            ResourceLoader resourceLoader = new ResourceLoader();
            resourceLoader.callback = u;
            HashMap hashmap = new HashMap();

            resourceLoader.resourceMetas = hashmap;
            voiceListView = new VoiceCommentPanel((FbActivity)getActivity(), resourceLoader );
            solutionContainer.addView(voiceListView, 1, createLayoutParams());
            voiceListView.setDelegate(new VoiceItemDelegate(voiceListView)
            {
				@Override
				public final PlaybackController getPlayer()
				{
					// Without a media delegate, no player is returned.
					return null == mediaPanelDelegate ? null : mediaPanelDelegate.getStore();
				}

				@Override
				public final void onVoiceClick(AudioRecordView audioRecordView)
				{
					// Keeps the default click handling, then records a listen click.
					super.onVoiceClick(audioRecordView);
					FrogTracker.getInstance().logClickDeferrable("HomeworkSolution", "listen", false);
				}
            });
            voiceListView.addVoices(comment.getVoices());
        }
        solutionView.setDelegate(solutionDelegate);
        solutionView.bindQuestion(questionWithSolution);
        // The solution ubb views are taken only once, so a later bind keeps the first non-empty
        // list.
        if (!CollectionUtils.isEmpty(solutionView.getUbbViews()) && CollectionUtils.isEmpty(ubbViews2))
        {
            ubbViews2 = solutionView.getUbbViews();
        }
        if (choiceView != null)
        {
            choiceView.setScrollView(scrollView);
        }
        solutionView.setScrollView(scrollView);
        // Both helpers are fetched again on each bind and run over ubbViews and ubbViews2.
        accessoryHelper = getAccessoryHelper();
        accessoryHelper.renderImages(ubbViews);
        accessoryHelper.renderImages(ubbViews2);
        renderHelper = getRenderHelper();
        renderHelper.loadSvgs(ubbViews);
        renderHelper.loadSvgs(ubbViews2);
        controller.onDataChanged();
        Comment currentComment = controller.getComment(arrayIndex);
        if (AnswerFormatUtils.isValidComment(currentComment) && currentComment.isHasNew())
        {
            hasNewComment = true;
        }
        // When there is a new comment, the voice panel is preferred as the scroll target, then the
        // photo panel; otherwise target stays null and the post below scrolls to y 0. These fields
        // are reset only in onDestroyView, so they can still hold panels from an earlier bind.
        if (hasNewComment)
        {
            if (voiceListView != null)
            {
                scrollTarget = voiceListView;
            } else
            if (answerImageView != null)
            {
                scrollTarget = answerImageView;
            }
        }
        // Copied into a final local so that the Runnable can capture it.
        final FbLinearLayout target = scrollTarget;
        // scroll to the newly corrected content once laid out
        scrollView.post(new Runnable()
        {
            @Override
            public void run()
            {
                scrollView.smoothScrollTo(0, target == null ? 0 : target.getTop());
            }

        });
        // The corrected-page event is logged on every bind that has a valid comment, whether or
        // not the comment is new.
        if (AnswerFormatUtils.isValidComment(controller.getComment(arrayIndex)))
        {
            FrogTracker.getInstance().logEventDeferrable("HomeworkSolution/Corrected", "enter", false);
        }
    }

    @Override
    protected final Question getQuestion()
    {
        return renderIfIdle2();
    }

    /**
     * The index, the single flag and the exercise id go into the arguments, but the controller is
     * set only on this instance, so a fragment recreated from its arguments alone would have no
     * controller.
     */
    public static QuestionSolutionFragment newInstance(int arrayIndex, boolean single, SolutionController solutionController, long exerciseId)
    {
        QuestionSolutionFragment questionSolutionFragment = new QuestionSolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("array_index", arrayIndex);
        bundle.putBoolean("single", single);
        bundle.putLong("exercise_id", exerciseId);
        questionSolutionFragment.setArguments(bundle);
        questionSolutionFragment.controller = solutionController;
        return questionSolutionFragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Any scroll turns off ResourceCache and cancels every ThreadPool task.
        scrollView.setScrollChangedListener(new SolutionScrollListener()
        {
            @Override
            public final void onScrollChanged()
            {
                ResourceCache.setEnabled(false);
                ThreadPool.getInstance().cancelAll();
            }

        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (voiceListView != null)
        {
            VoiceCommentPanel voiceCommentPanel = voiceListView;
            // Only direct children that are AudioRecordViews are checked; each pending download is
            // cancelled and cleared, so a later pause finds nothing left to cancel.
            for (int i = 0; i < voiceCommentPanel.getChildCount(); i++)
            {
                View view = voiceCommentPanel.getChildAt(i);
                if (view instanceof AudioRecordView)
                {
                    AudioRecordView audioRecordView = (AudioRecordView)view;
                    if (audioRecordView.downloadApi != null)
                    {
                        audioRecordView.downloadApi.cancel();
                        audioRecordView.downloadApi = null;
                    }
                }
            }

        }
    }

    @Override
    public void onDestroyView()
    {
        // Dropping these fields makes the next bindQuestion build new option, photo and voice
        // panels and capture ubbViews2 again.
        super.onDestroyView();
        choiceView = null;
        blankHelper = null;
        voiceListView = null;
        answerImageView = null;
        ubbViews = null;
        ubbViews2 = null;
        releaseAccessoryHelper();
        releaseRenderHelper();
    }

    @Override
    protected final boolean canRender()
    {
        return controller.getPagerScrollState() == 0;
    }

    @Override
    protected final int getTotalCount()
    {
        return controller.getExerciseId();
    }

    @Override
    protected final int getCurrentIndex()
    {
        return controller.getSheetIndex();
    }

    @Override
    protected final void setCurrentIndex(int i)
    {
        controller.setIndex(i);
    }

    public void bindQuestion(QuestionWithSolution questionWithSolution)
    {
        // The controller's solution index is passed plus one, so an index of 0 reaches the panel
        // as 1.
        questionPanel.bindQuestion(exerciseId, questionWithSolution, controller.getTitle(), controller.getAnswerIndex(arrayIndex), controller.getCount(), controller.getPanelMode(arrayIndex), controller.isMarked(arrayIndex), 1 + controller.getSolutionIndex(arrayIndex));
    }

    protected final void addAccessoryOptions(QuestionWithSolution questionWithSolution, boolean showCorrectAnswer, boolean showUserAnswer)
    {
        // Only OptionAccessory and RichOptionAccessory entries are shown, and all other types are
        // skipped. Each of them rebinds the same choiceView, so when there are several, the
        // options of the last one remain; an empty array binds nothing.
        Accessory accessories[] = AccessoryUtils.getAccessories(questionWithSolution);
        if (!ArrayUtils.isEmpty(accessories))
        {
            int type = questionWithSolution.getType();
            int count = accessories.length;
            for (int k = 0; k < count; k++)
            {
                Accessory accessory = accessories[k];
                if (accessory instanceof OptionAccessory)
                {
                    OptionAccessory optionAccessory = (OptionAccessory)accessory;
                    showOptions(optionAccessory.getOptions(), type, showCorrectAnswer, showUserAnswer);
                } else
                if (accessory instanceof RichOptionAccessory)
                {
                    showOptions(((RichOptionAccessory)accessory).getOptions(), type, showCorrectAnswer, showUserAnswer);
                }
            }

        }
    }

    /**
     * With showCorrectAnswer false, or a correct answer whose type fails isType201, no correct
     * indexes are passed. User indexes likewise need showUserAnswer, a choice user answer and a
     * passing type. Both answers are read from the controller again through renderIfIdle2.
     */
    private void showOptions(String options[], int type, boolean showCorrectAnswer, boolean showUserAnswer)
    {
        if (choiceView == null)
        {
            choiceView = OptionAdapterBase.create(getActivity(), type);
            // For choice types the adapter is cast to OptionGroupView, so create must return one
            // for those types; it then takes the controller's two-options-per-line setting.
            if (QuestionTypes.isChoiceType(type))
            {
                ((OptionGroupView)choiceView).setCanShowTwoOptionInOneLine(controller.isTwoOptionLine());
            }
            // Inserted at index 1, the same slot the photo and voice panels take later, so those
            // later inserts push the options down.
            solutionContainer.addView(choiceView, 1, createLayoutParams());
        }
        int userIndexes[] = null;
        int correctIndexes[];
        if (showCorrectAnswer)
        {
            Answer correctAnswer = renderIfIdle2().getCorrectAnswer();
            if (AnswerFormatUtils.isType201(correctAnswer.getType()))
            {
                correctIndexes = AnswerFormatUtils.choiceToIndexes(((ChoiceAnswer)correctAnswer).getChoice());
            } else
            {
                correctIndexes = null;
            }
        } else
        {
            correctIndexes = null;
        }
        if (showUserAnswer)
        {
            UserAnswer userAnswer = renderIfIdle2().getUserAnswer();
            if (QuestionTypes.hasChoice(userAnswer) && AnswerFormatUtils.isType201(userAnswer.getAnswer().getType()))
            {
                userIndexes = AnswerFormatUtils.choiceToIndexes(((ChoiceAnswer)userAnswer.getAnswer()).getChoice());
            }
        }
        choiceView.bindOptions(0L, 0, options, userIndexes, true, correctIndexes, false, -1);
        // Each bind registers the option ubb views again.
        addUbbViews(choiceView.getUbbViews());
    }

    @Override
    public final void onMediaResume()
    {
        if (mediaPanelDelegate != null)
        {
            // On resume, the panel gets the media store as its player and is marked as not
            // playing.
            questionPanel.setMediaPlayerControl(mediaPanelDelegate.getStore());
            questionPanel.setAudioPlaying(false);
        }
    }

    @Override
    public final void onMediaPause()
    {
        questionPanel.stopAudio();
    }

    private static android.widget.LinearLayout.LayoutParams createLayoutParams()
    {
        return new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_question_solution;
    }

    /**
     * Every question lookup in this class goes through this method, so it returns the controller's
     * current question for arrayIndex; the handleIntent branches check the result for null.
     */
    protected final QuestionWithSolution renderIfIdle2()
    {
        return controller.getQuestion(arrayIndex);
    }

    @Override
    protected final void onQuestionShown()
    {
        controller.markViewed(arrayIndex);
    }

    @Override
    public LocalBroadcastRegistry getHelper()
    {
        // Listens for five actions on top of the superclass's receivers; handleIntent handles
        // these five and passes any other action to the superclass.
        return super.getHelper().addReceiver("update.text.size", this).addReceiver("update.question.meta", this).addReceiver("update.note", this).addReceiver("update.video", this).addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public void handleIntent(Intent intent)
    {
        // An action caught by one of these branches never reaches super.handleIntent, even when
        // the branch does nothing, for example a DIALOG_BUTTON_CLICKED from another dialog or
        // update.video with no question. A null action throws NullPointerException here.
        if (intent.getAction().equals("update.text.size"))
        {
            onFontSizeChanged(TextSizeConfig.getInstance().textSize);
        }
        else if (intent.getAction().equals("update.question.meta"))
        {
            QuestionWithSolution questionWithSolution = renderIfIdle2();
            // Answer hints are appended only for image-type questions.
            if (questionWithSolution != null && QuestionTypes.isImageType(questionWithSolution.getType()))
            {
                solutionView.appendAnswerHint(questionWithSolution);
            }
        }
        else if (intent.getAction().equals("update.note"))
        {
            SolutionView shownSolutionView = solutionView;
            // The note is looked up by question id in CollectCache and is bound only if the
            // solution view has a footer.
            Note note = CollectCache.getInstance().getNote(controller.getQuestionId(arrayIndex));
            if (shownSolutionView.footerView != null)
            {
                shownSolutionView.footerView.bindNote(note, true, true);
            }
        }
        else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED"))
        {
            // Only a matching ReloadOption click is acted on: it reloads the voice panel's current
            // item from its URL. With no voice panel or no current item, nothing happens.
            if (new CancelIntentMatcher(intent).matchesDialog((FbActivity)getActivity(), ReloadOption.class))
            {
                if (voiceListView != null)
                    if (voiceListView.currentItem != null)
                    {
                        voiceListView.resourceStore.loadResource(voiceListView.currentItem.getUrl(), voiceListView.currentItem);
                        return;
                    }
                return;
            }
        }
        else if (intent.getAction().equals("update.video"))
        {
            QuestionWithSolution videoQuestion = renderIfIdle2();
            if (videoQuestion != null)
            {
                solutionView.bindVideoPreview(videoQuestion);
                return;
            }
        }
        else
        {
            super.handleIntent(intent);
        }
    }

    @Override
    public final void onFontSizeChanged(int i)
    {
        questionPanel.setTextSize(i);
        solutionView.setTextSize(i);
        // The option and photo panels may not exist, so each is resized only when present; images
        // are rendered again only after bindQuestion has fetched the accessory helper.
        if (choiceView != null)
        {
            choiceView.setTextSize(i);
        }
        if (answerImageView != null)
        {
            answerImageView.setTextSize(i);
        }
        if (accessoryHelper != null)
        {
            accessoryHelper.renderImages(ubbViews);
            accessoryHelper.renderImages(ubbViews2);
        }
    }




    /** Without its question yet the page stays empty; "got_question" renders it later. */
    @Override
    public void onEmpty()
    {
    }
}
