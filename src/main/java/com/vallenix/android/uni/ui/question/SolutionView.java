/*
 * Builds the solution panel for one question. bindQuestion fills the content container with
 * sections in a fixed order: the answer hint or rich-text answer, an optional composition
 * evaluation panel, accessory sections, a video preview, the solution text, keypoints, tags,
 * flags, the source and a note footer. It then aligns the expanded state with the SolutionPanel
 * delegate and applies night mode. Toggling shows or hides the container, tells the delegate, and
 * pushes blank-filling answers back through delegate.setAnswers. bindQuestion calls delegate
 * methods without a null check, so setDelegate has to come first.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.question.CompositionEvaluation;
import com.vallenix.android.s.data.question.Evaluation;
import com.vallenix.android.s.video.data.VideoInfo;
import com.vallenix.android.s.video.data.VideoPreviewFrogData;
import com.vallenix.android.s.video.data.VideoPreviewWrapper;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.CompositionAnswer;
import com.vallenix.android.uni.data.question.ErrorCorrectionAnswer;
import com.vallenix.android.uni.data.question.RichTextAnswer;
import com.vallenix.android.uni.data.question.solution.BKeypoint;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.LabelContentAccessory;
import com.vallenix.android.uni.data.question.solution.QuestionMeta;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.UniUbbView;

import info.o2147.zfd903g.R;

import java.util.LinkedList;
import java.util.List;

import unnamed.ExpandListener;
import unnamed.ExpandableUbbView;
import unnamed.ChipListView;
import unnamed.CollectCache;
import unnamed.LabeledSectionView;
import unnamed.ViewInjector;
import unnamed.CompositionAnswerPanel;
import unnamed.ViewId;
import unnamed.TimeFormatter;
import unnamed.VideoPreviewSectionView;
import unnamed.VideoInfoCache;
import unnamed.FrogTracker;
import unnamed.ItemSelectDelegate;
import unnamed.SolutionPanel;
import unnamed.QuestionTypes;
import unnamed.InputTagUtils;
import unnamed.AnswerFormatUtils;
import unnamed.NativeLibLoader;
import unnamed.NightModeHelper;
import unnamed.ArrayUtils;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.SpanHelper;
import unnamed.StringUtils2;
import unnamed.Themeable;
import unnamed.QuestionCache;
import unnamed.NoteView;
import unnamed.TextSectionView;
import unnamed.ThemeSettings;

/**
 * A vertical layout whose content container is filled by bindQuestion and shown or hidden as a
 * whole. As a Themeable, it passes theme and night-mode changes on to the answer text and to the
 * sections that support them.
 */
public class SolutionView extends FbLinearLayout implements Themeable {

    /**
     * Receives every section that bindQuestion builds. Its visibility follows the expanded state:
     * GONE while collapsed and VISIBLE while expanded.
     */
    @ViewId(R.id.container_content)
    public ViewGroup container;
    /**
     * Visible only while the solution is collapsed, so isExpanded is read straight from this
     * view's visibility.
     */
    @ViewId(R.id.btn_expand)
    private TextView expandButton;
    @ViewId(R.id.expand_divider)
    private View expandDivider;
    /**
     * Holds the answer hint and the statistics line. appendAnswerHint rebuilds it with coloured
     * spans.
     */
    @ViewId(R.id.text_answer_desc)
    private TextView answerDescView;

    /**
     * Created on the first bindVideoPreview call and reused after that, so the container only ever
     * gets one video section from this view.
     */
    private VideoPreviewSectionView videoPreviewView;
    
    /**
     * The note footer. A new one is created and added as the last section on each bindQuestion
     * call.
     */
    public NoteView footerView;
    
    public SolutionPanel delegate;
    public long exerciseId;
    public QuestionWithSolution question;

    /**
     * The UBB content views of the labelled sections, kept so that setTextSize can resize them. It
     * stays null until the first section with content is added.
     */
    private List<UniUbbView> ubbViews;
    
  public SolutionView(Context context) {
      super(context);
  }

  public SolutionView(Context context, AttributeSet attrs) {
      super(context, attrs);
  }

  public SolutionView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
  }

  /**
   * Inflates the layout and injects the annotated views before anything touches them. The click
   * listener needs expandButton, so injection has to happen before it is set.
   */
  @Override
  protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
      super.initView(context, inflater, attrs);
      inflater.inflate(R.layout.view_solution, this);
      ViewInjector.injectViews(this, this);
      setOrientation(LinearLayout.VERTICAL);
      
      expandButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Clears the InputTagUtils caches before each manual toggle.
              InputTagUtils.clearCaches();
              toggleExpand();
          }
      });
  }
  
  /**
   * Passes the scroll view only to the direct children already in the container that are of the
   * three supported types. Sections added later will not receive it, so call this after
   * bindQuestion.
   */
  public void setScrollView(ScrollView scrollView) {
      for(int i = 0; i < container.getChildCount(); i++) {
          View child = container.getChildAt(i);
          if (child instanceof LabeledSectionView) {
                  ((LabeledSectionView)child).setScrollView(scrollView);
          }else if(child instanceof ExpandableUbbView){
              ((ExpandableUbbView)child).setScrollView(scrollView);
          }else if(child instanceof CompositionAnswerPanel){
              ((CompositionAnswerPanel)child).setScrollView(scrollView);
          }
      }
  }
  
  /**
   * Stores the question and its exercise id, then adds the sections in display order. Each
   * optional section is added only when its content is non-empty. The method ends by syncing the
   * expanded state and applying the current night mode to everything that was added.
   */
  public final void bindQuestion(QuestionWithSolution question) {
      this.question = question;
      exerciseId = question.getExerciseId();
      // Objective question types get the coloured answer hint and blank filling. Other types can
      // instead get a rich-text answer section, but only when the correct answer is of type 203.
      boolean showHints = QuestionTypes.isObjective(question.getType());
      if (showHints) {
          fillBlanks(question);
          appendAnswerHint(question);
      }

      if (!showHints) {
          Answer correctAnswer = question.getCorrectAnswer();
          if(correctAnswer != null && AnswerFormatUtils.isType203(correctAnswer.getType())) {
              LabeledSectionView sectionView = new LabeledSectionView(getContext());
              String answer = ((RichTextAnswer)question.getCorrectAnswer()).getAnswer();
              // An empty rich-text answer adds no section at all, so no UBB view is recorded for
              // it.
              if (!TextUtils.isEmpty(answer)) {
                  sectionView.setData("答案", answer);
                  addUbbView(sectionView.getContentView());
                  container.addView(sectionView);
              }
          }
      }

      // The composition panel is added only for composition questions, and only when the delegate
      // asks for it. It is added before its data is checked, so a panel with no data is hidden
      // rather than left out.
      if(this.delegate != null && this.delegate.isCompositionAnswerVisible() && QuestionTypes.isComposition(question.getType())) {
          CompositionAnswerPanel panel = new CompositionAnswerPanel(getContext());
          container.addView(panel);

          Answer tempAnswer = null;
          // Any failure along this chain is logged and leaves tempAnswer null, which hides the
          // panel. That covers a missing user answer and a wrong answer class.
          try {
              tempAnswer = (CompositionAnswer) delegate.getQuestionWithSolution().getUserAnswer().getAnswer();
          } catch (Exception e) {
              Logger.logError(this, "", e);
          }
          if (!(tempAnswer instanceof CompositionAnswer)) {
              panel.setVisibility(View.GONE);
          } else {
              panel.answer = (CompositionAnswer) tempAnswer;
              // The evaluation is looked up in QuestionCache by the answer's text id. If no
              // CompositionEvaluation is cached, the panel is hidden as well.
              Evaluation evaluation = QuestionCache.loadEvaluation(panel.answer.getTextMeta().getTextId());
              if (evaluation instanceof CompositionEvaluation) {
                  panel.evaluation = (CompositionEvaluation) evaluation;
                  panel.setPanelDataAndVisibility(false);
              } else {
                  panel.setVisibility(View.GONE);
              }
          }
      }
      //范文
      LabelContentAccessory composition = QuestionTypes.findAccessory(
              question.getSolutionAccessories(), "composition");
      if (composition != null && StringUtils2.isNotEmpty(composition.getContent())) {
          final ExpandableUbbView expandableUbbView = new ExpandableUbbView(getContext());
          expandableUbbView.setLabelText("参考范文");
          expandableUbbView.setContent(composition.getContent());
          container.addView(expandableUbbView);

          // The reference essay starts expanded unless the user has an answered type-207 answer.
          // The click is posted, so it runs from the view's queue after bindQuestion returns.
          if (!QuestionTypes.hasUserAnswer(this.question.getUserAnswer()) ||
               !AnswerFormatUtils.isType207(this.question.getUserAnswer().getAnswer().getType()) ||
             !this.question.getUserAnswer().getAnswer().isAnswered()) {
              expandableUbbView.post(new Runnable() {
                  @Override
                  public void run() {
                      expandableUbbView.btnExpand.performClick();
                  }
              });
          }
      }
      //听力原文
      LabelContentAccessory transcript = QuestionTypes.findAccessory(question.getSolutionAccessories(),
              "transcript");
      if (transcript != null && StringUtils2.isNotEmpty(transcript.getContent())) {
          LabeledSectionView sectionView = new LabeledSectionView(getContext());
          sectionView.setData("听力原文", transcript.getContent());
          addUbbView(sectionView.getContentView());
          container.addView(sectionView);
      }
      //翻译
        LabelContentAccessory translateAccessory = QuestionTypes.findAccessory(question.getSolutionAccessories(),
                "translate");
        if (translateAccessory != null && StringUtils2.isNotEmpty(translateAccessory.getContent())) {
            LabeledSectionView sectionView = new LabeledSectionView(getContext());
            sectionView.setData("翻译", translateAccessory.getContent());
            addUbbView(sectionView.getContentView());
            container.addView(sectionView);
        }
        //视频解析
      bindVideoPreview(question);
      //解析
      if (!StringUtils2.isEmpty(question.getSolution())) {
          LabeledSectionView sectionView = new LabeledSectionView(getContext());
          sectionView.setData("解析", question.getSolution());
          addUbbView(sectionView.getContentView());
          container.addView(sectionView);
      }
      //解读
      LabelContentAccessory interpret = QuestionTypes.findAccessory(question.getSolutionAccessories(),
              "explain");
      if (interpret != null && StringUtils2.isNotEmpty(interpret.getContent())) {
          LabeledSectionView interpretView = new LabeledSectionView(getContext());
          interpretView.setData("解读", interpret.getContent());
          addUbbView(interpretView.getContentView());
          container.addView(interpretView);
      }
      //拓展
      LabelContentAccessory extend = QuestionTypes.findAccessory(question.getSolutionAccessories(),
              "expand");
      if (extend != null && StringUtils2.isNotEmpty(extend.getContent())) {
          LabeledSectionView sectionView = new LabeledSectionView(getContext());
          sectionView.setData("拓展", extend.getContent());
            addUbbView(sectionView.getContentView());
          container.addView(sectionView);
      }
      //速解
      LabelContentAccessory solutionAccessory = QuestionTypes.findAccessory(question.getSolutionAccessories(),"quickSolution");
      if (solutionAccessory != null && StringUtils2.isNotEmpty(solutionAccessory.getContent())) {
          LabeledSectionView sectionView = new LabeledSectionView(getContext());
          sectionView.setData("速解", solutionAccessory.getContent());
          addUbbView(sectionView.getContentView());
          container.addView(sectionView);
      }
      //考点
      BKeypoint[] keypoints = question.getKeypoints();
      if (!ArrayUtils.isEmpty(keypoints)) {
          ChipListView chipListView = new ChipListView(getContext());
          // Chip taps go to idNameListener, which forwards the selected item to
          // delegate.selectSolution.
          chipListView.setDelegate(this.idNameListener);

          List<BKeypoint> paradigmKeypoints = new LinkedList<BKeypoint>();
          for (BKeypoint point : keypoints) {
              if (point.isParadigm()) {
                  paradigmKeypoints.add(point);
              }
          }

          if (!paradigmKeypoints.isEmpty()) {
              keypoints = paradigmKeypoints.toArray(new BKeypoint[paradigmKeypoints.size()]);
          }

          chipListView.setData("考点", keypoints);
          container.addView(chipListView);
      }
      
      // Tags reuse the chip list and the same selection listener as the keypoints.
      if (!ArrayUtils.isEmpty(question.getTags())) {
          ChipListView chipListView = new ChipListView(getContext());
          chipListView.setDelegate(this.idNameListener);
          chipListView.setData("标签", question.getTags());
          container.addView(chipListView);
      }

      //属性
      if (!ArrayUtils.isEmpty(question.getFlags())) {
          TextSectionView flagSection = new TextSectionView(getContext());
          // The flags are shown as one plain-text section, joined by QuestionTypes.joinFlags.
          flagSection.setData("说明", QuestionTypes.joinFlags(question.getFlags()));
          container.addView(flagSection);
      }

      //秒杀计
      LabelContentAccessory trickAccessory = QuestionTypes.findAccessory(question.getSolutionAccessories(),
              "trick");
      if (trickAccessory != null && StringUtils2.isNotEmpty(trickAccessory.getContent())) {
          LabeledSectionView labeledSectionView = new LabeledSectionView(getContext());
          labeledSectionView.setData("秒杀计", trickAccessory.getContent());
          addUbbView(labeledSectionView.getContentView());
          container.addView(labeledSectionView);
      }

      //来源
      String source = question.getSource();
      // The source line appears only when the delegate reports isSourceVisible.
      if (delegate.isSourceVisible() &&
              !StringUtils2.isEmpty(source)) {
          TextSectionView sectionView = new TextSectionView(getContext());
          sectionView.setData("来源", source);
          container.addView(sectionView);
      }
      //笔记
      footerView = new NoteView(getContext(), expandListener);
      footerView.setNote(CollectCache.getInstance().getNote(question.getId()));
      container.addView(footerView);
      new StringBuilder("is solution expanded ? ").append(delegate.isSolutionExpanded()).append("/").append(isExpanded());
      Logger.logState(this);
      // Brings the expanded state in line with the delegate's: expanded exactly when it says so.
      // Toggling here also calls delegate.onSolutionExpanded or delegate.onSolutionCollapsed.
      if (delegate.isSolutionExpanded() != isExpanded()) {
          toggleExpand();
      }
      // Night mode is applied last, so every section added above gets the current mode.
      int nightMode = ThemeSettings.get().mode;
      onNightModeChanged(nightMode);
  }

  /**
   * Shows the video section only when the native libraries exist and VideoInfoCache holds a
   * VideoInfo for this question id. Otherwise the section is hidden. When it is shown, a tracking
   * event is logged with the question id, course id, page and control names.
   */
  public final void bindVideoPreview(QuestionWithSolution question) {
      if (videoPreviewView == null) {
          videoPreviewView = new VideoPreviewSectionView(getContext());
          container.addView(videoPreviewView);
      }

      VideoInfo videoInfo = VideoInfoCache.getVideoInfo(question.getId());
      if (!NativeLibLoader.librariesExist() ||  null == videoInfo) {
          videoPreviewView.setVisibility(View.GONE);
      } else {
          videoPreviewView.setVisibility(View.VISIBLE);
          // The preview wrapper carries the question id, the course id and the episode built from
          // the cached VideoInfo.
          videoPreviewView.setData("视频解析", new VideoPreviewWrapper(question.getId(), question.getCourseId(),
                     videoInfo.toEpisode()));
          FrogTracker frogTracker = FrogTracker.getInstance();
          int qid= question.getId();
          int sectionId = question.getCourseId();
          String PAGE = "Analysis";
          if (!StringUtils2.isNotEmpty(PAGE)) {
              return;
          }
          String CTRL = "videoPreview";
          if (!StringUtils2.isNotEmpty(CTRL)) {
              return;
          }
          frogTracker.log
                  (new VideoPreviewFrogData(qid,sectionId,"/event",PAGE,CTRL));
      }
  }

  /**
   * Null content views are skipped. The list is created whenever it is found empty, so the first
   * section that has content starts it.
   */
  private void addUbbView(UniUbbView view) {
      if (view != null) {
          if (CollectionUtils.isEmpty(ubbViews)) {
              ubbViews = new LinkedList<UniUbbView>();
          }
          ubbViews.add(view);
      }
  }
  
  /**
   * The expanded state lives only in expandButton's visibility. Collapsing and expanding tell
   * the delegate. Blanks are refilled afterwards because fillBlanks depends on isExpanded.
   */
  final void toggleExpand() {
      // Collapsing hides the divider and the container and shows the button. Expanding does the
      // reverse. Either way the delegate is told, if one is set.
      if (isExpanded()) {//toggleExpand前已经展开，现变为收缩状态
          expandDivider.setVisibility(View.GONE);
          expandButton.setVisibility(View.VISIBLE);
          container.setVisibility(View.GONE);
          
          if(delegate != null){
              delegate.onSolutionCollapsed();
          }
      } else {
          expandDivider.setVisibility(View.VISIBLE);
          expandButton.setVisibility(View.GONE);
          container.setVisibility(View.VISIBLE);
          
          if(delegate != null){
              delegate.onSolutionExpanded();
          }
      }
      
      fillBlanks(question);
  }
  
  /**
   * Any visibility other than VISIBLE, GONE or INVISIBLE, counts as expanded.
   */
  private boolean isExpanded() {
      return expandButton.getVisibility() != View.VISIBLE;
  }
  
  /**
   * The correct, wrong and user colours are resolved through NightModeHelper on every call. Text
   * built later therefore picks up the colours in effect at that moment.
   */
  private int getCorrectColor() {
      return NightModeHelper.getColor(getContext(), R.color.text_answer_correct);
  }

  private int getWrongColor() {
      return NightModeHelper.getColor(getContext(), R.color.text_answer_wrong);
  }

  private int getUserColor() {
      return NightModeHelper.getColor(getContext(), R.color.text_answer_user);
  }
  /**
   * Returns the field itself, which is null when no section with UBB content has been added.
   */
  public List<UniUbbView> getUbbViews() {
      return ubbViews;
  }
  
  public void setDelegate(SolutionPanel delegate) {
      this.delegate = delegate;
  }

  /**
   * Acts only on type-202 (blank-filling) correct answers of questions that are not compound.
   * Other questions send nothing to the delegate.
   */
  private void fillBlanks(QuestionWithSolution question) {
      if (null == question) {
          return;
      }
      Answer answer = question.getCorrectAnswer();
      if (answer == null || !AnswerFormatUtils.isType202(answer.getType()) ||
              QuestionTypes.isCompound(question.getType())) {
          return;
      }

      String[] correctBlanks = ((BlankFillingAnswer) answer).getBlanks();
      // When collapsed, or when the user's answer is hidden, only the correct blanks are shown.
      // Otherwise the user's blanks are passed too, as null when there is no user answer.
      if (!isExpanded() || !delegate.isUserAnswerVisible()) {
          delegate.setAnswers(correctBlanks, null);
          return;
      }

      String[] userBlanks = null;
      if (QuestionTypes.hasUserAnswer(question.getUserAnswer())) {
          // The user answer is cast to BlankFillingAnswer, in line with the type-202 correct
          // answer.
          userBlanks = ((BlankFillingAnswer) question.getUserAnswer().getAnswer()).getBlanks();
      }
      delegate.setAnswers(correctBlanks, userBlanks);
  }

  /**
   * Writes the answer hint into answerDescView according to the correct answer's type. Type 201
   * (choice) and type 206 use the separator "，", and type 202 (blanks) uses a newline. After that
   * it appends the answer statistics from QuestionCache. The hint paths start from setText, so
   * calling this again, as applyTheme does, rebuilds the text instead of doubling it.
   */
  public final void appendAnswerHint(QuestionWithSolution question) {
      String separator = "";
      int type = question.getCorrectAnswer().getType();
      // -1 marks that no answer time was recorded. appendBlankComparison shows a time only when it
      // is 0 or more.
      int time = -1;
      if (AnswerFormatUtils.isType201(type)) {
          ChoiceAnswer answerCorrect = (ChoiceAnswer) question.getCorrectAnswer();
          String[] correctBlanks = new String[] {
                  AnswerFormatUtils.formatChoiceAnswer(question.getType(), answerCorrect, "") };

          if (question.getUserAnswer() != null) {
              time = question.getUserAnswer().getTime();
          }

          // A choice answer that is not done leaves one empty user blank, which
          // appendBlankComparison passes to isAllEmpty.
          String[] userBlanks = new String[] { "" };
          if (question.getUserAnswer() != null && question.getUserAnswer().isDone()) {
              ChoiceAnswer answerUser = (ChoiceAnswer) question.getUserAnswer().getAnswer();
              userBlanks[0] = AnswerFormatUtils.formatChoiceAnswer(question.getType(), answerUser, "");
          }

          if (delegate == null || !delegate.isUserAnswerVisible()) {
              // The compound assignment is evaluated as the argument, so "，" is passed. Only the
              // "\n" separator changes the layout of the plain answer text.
              appendAnswerText(correctBlanks[0], separator += "，");
          } else {
              separator += "，";
              appendBlankComparison(correctBlanks, userBlanks, time, separator);
          }
      } else if (AnswerFormatUtils.isType202(type)) {
          separator = "\n";
          // Blank answers are joined with newlines when the user's answer is hidden. With blanks
          // {"a","b"} the hint shows "a", a line break, then "b".
          String[] correctBlanks = ((BlankFillingAnswer) question.getCorrectAnswer()).getBlanks();
          if (question.getUserAnswer() != null) {
              time = question.getUserAnswer().getTime();
          }
          String[] userBlanks = null;
          if (QuestionTypes.hasUserAnswer(question.getUserAnswer())) {
              userBlanks = ((BlankFillingAnswer) question.getUserAnswer().getAnswer()).getBlanks();
          }

          if (delegate == null || !delegate.isUserAnswerVisible()) {
              appendAnswerText(joinBlanks(correctBlanks, separator), separator);
          } else {
              appendBlankComparison(correctBlanks, userBlanks, time, separator);
          }
      } else if (AnswerFormatUtils.isType206(type)) {
          ErrorCorrectionAnswer correctAnswer = (ErrorCorrectionAnswer) question.getCorrectAnswer();
          if (correctAnswer != null) {
              ErrorCorrectionAnswer userAnswer = null;
              if (QuestionTypes.hasUserAnswer(question.getUserAnswer())) {
                  userAnswer = (ErrorCorrectionAnswer) question.getUserAnswer().getAnswer();
              }

              if (delegate == null || !delegate.isUserAnswerVisible()) {
                  appendAnswerText(correctAnswer.getDesc(), separator += "，");
              } else {
                  // Picks one of four result hints. The index matches and the answer is correct
                  // gives "correct". The index matches but the answer is wrong gives "wrong". A
                  // different index gives "not answered" when there is no user answer, and "not
                  // found" when there is one.
                  DensityUtils.clearText(answerDescView);

                  String resultHint = "";
                  if (correctAnswer.isSameIndex(userAnswer)) {
                      if (userAnswer.isCorrect(correctAnswer)) {
                          resultHint = "你回答正确";
                      } else {
                          resultHint = "你没有答对";
                      }
                  } else {
                      if (userAnswer == null) {
                          resultHint = "你未作答";
                      } else {
                          resultHint = "你没有找出";
                      }
                  }

                  // Shows the hint label, then the correct description in the correct colour, then
                  // the result hint, ending with a full stop.
                  answerDescView.setText(getContext().getText(R.string.solution_answer_answer_hint));
                  answerDescView.append(SpanHelper.colorText(correctAnswer.getDesc(), getCorrectColor()));
                  answerDescView.append("，");
                  answerDescView.append(resultHint);
                  answerDescView.append("。");
              }
          }
      }

      // Statistics are added only when QuestionCache has meta for this question id. They start on
      // a new line below the hint.
      QuestionMeta meta = QuestionCache.loadQuestionMeta(question.getId());
      StringBuilder sb = new StringBuilder();
      if (meta != null) {
          sb.append("\n");
          int answerCount = meta.getAnswerCount();
          int wrongCount = meta.getWrongCount();
          // The answer and wrong counts line appears only when the user has answered more than
          // once.
          if (answerCount > 1) {
              String tip = getResources().getString(R.string.solution_answer_stat, answerCount, wrongCount);
              sb.append(tip);
              sb.append("\n");
          }

          int totalCount = meta.getTotalCount();
          // The ratio is rounded to a whole percent, so 66.6 shows as 67. A negative result means
          // no rate: the line then ends after the total count and the most-wrong choice is
          // skipped.
          int correctPercent = (int) Math.round(meta.getCorrectRatio());

          Answer mostWrongAnswer = meta.getMostWrongAnswer();

          sb.append(String.format("本题共被作答%d次", totalCount));
          if (correctPercent >= 0) {
              sb.append(String.format("，正确率为%d%%", correctPercent));
          } else {
              sb.append("。");
              this.answerDescView.append(sb.toString());
              return;
          }

          // The most frequently chosen wrong option is shown only for choice answers and for
          // question types that QuestionTypes.shouldShowMostWrong allows.
          if (mostWrongAnswer != null && mostWrongAnswer instanceof ChoiceAnswer
                  && QuestionTypes.shouldShowMostWrong(question.getType())) {
              String mostWrong = AnswerFormatUtils.formatChoiceAnswer(question.getType(), mostWrongAnswer, "");
              sb.append("，易错项为").append(mostWrong);
          }

          sb.append("。");
          this.answerDescView.append(sb.toString());
      }
  }

  /**
   * Expects at least one blank. A single blank is returned unchanged, and several are joined with
   * the given joiner.
   */
  private static String joinBlanks(String[] blanks, String joiner) {
      return blanks.length > 1 ? StringUtils2.join(blanks, joiner) : blanks[0];
  }

  /**
   * Clears the hint view, then writes the label and the correct text with no suffix.
   */
  private void appendAnswerText(String text, String separator) {
      DensityUtils.clearText(answerDescView);
      appendAnswerTextWithSuffix(separator, text, null);
  }
  /**
   * Writes the answer label, a line break for blank-filling answers only, the text in the correct
   * colour, and then the suffix if it is non-empty. The separator itself is never appended here.
   */
  private void appendAnswerTextWithSuffix(String separator, String text, String suffix) {
      answerDescView.setText(getContext().getText(R.string.solution_answer_answer_hint));
      if (separator.equals("\n")) {
          answerDescView.append("\n");
      }
      SpannableString ss = SpanHelper.colorText(text, getCorrectColor());
      answerDescView.append(ss);

      if (StringUtils2.isNotEmpty(suffix)) {
          answerDescView.append(suffix);
      }
  }

  /**
   * Compares the user's answer with the correct one. Unless isAllEmpty reports the user blanks as
   * empty, it shows the correct text, then either the correct hint or the user's answer with the
   * wrong hint, and then the time when allowed. Otherwise it shows the correct text with the
   * not-answered hint. Correctness is read from the question field, so it reflects the last
   * question passed to bindQuestion.
   */
  private void appendBlankComparison(String[] correctBlanks, String[] userBlanks, int time, String separator) {
      DensityUtils.clearText(answerDescView);

      String userHint = getContext().getString(R.string.solution_answer_user_hint);
      String correctHint = getContext().getString(R.string.solution_answer_correct_hint);
      String wrongHint = getContext().getString(R.string.solution_answer_wrong_hint);
      String noAnswerHint = getContext().getString(R.string.solution_answer_not_answer);
      String correctText = joinBlanks(correctBlanks, separator);

      if (!QuestionTypes.isAllEmpty(userBlanks)) {
          answerDescView.setText(getContext().getString(R.string.solution_answer_answer_hint));
          if (separator.equals("\n")) {
              answerDescView.append("\n");
          }
          answerDescView.append(SpanHelper.colorText(correctText, getCorrectColor()));

          if (this.question.isCorrect()) {
              String suffix = null;
              // Choice answers end the sentence with a full stop before the hint. Blank answers
              // put the hint on a new line.
              if(AnswerFormatUtils.isType201(this.question.getCorrectAnswer().getType())) {
                  suffix = "。" + correctHint;
              }else {
                  suffix = "\n" + correctHint;
              }
              answerDescView.append(suffix);
          }else {
              answerDescView.append(separator + userHint);
              String suffix = null;
              // A wrong choice answer is shown whole in the wrong colour. Blank answers are shown
              // one per line as per-character diffs.
              if(AnswerFormatUtils.isType201(this.question.getCorrectAnswer().getType())) {
                  SpannableString ss = SpanHelper.colorText(joinBlanks(userBlanks, separator), getWrongColor());
                  answerDescView.append(ss);
                  suffix = "。" + wrongHint;
              }else {
                  for (int i = 0; i < correctBlanks.length; ++i) {
                      String blankCorrect = correctBlanks[i];
                      String blankUser = null;
                      // The user may have fewer blanks than the correct answer. Missing ones count
                      // as null and, like blank entries, get no line.
                      if (userBlanks.length > i) {
                          blankUser = userBlanks[i];
                      }
                      if(StringUtils2.isNotBlank(blankUser)) {
                          answerDescView.append("\n");
                          SpannableString ss = buildBlankDiff(blankCorrect, blankUser);
                          answerDescView.append(ss);
                      }
                  }
                  suffix = "\n" + wrongHint;
              }
              answerDescView.append(suffix);
          }

          // The time is shown only when the delegate shows the answer time and a time was recorded.
          if (delegate.isAnswerTimeVisible() && time >= 0) {
              String timeHint = String.format("，作答用时%s。", TimeFormatter.formatDuration(time));
              answerDescView.append(timeHint);
          } else {
              answerDescView.append("。");
          }
      } else {
          // The no-answer path adds the separator before the not-answered hint. Its time text has
          // no leading comma, because it follows that hint directly.
          appendAnswerTextWithSuffix(separator, correctText, separator + noAnswerHint);
          if (delegate.isAnswerTimeVisible() && time >= 0) {
              String timeHint = String.format("用时%s。", TimeFormatter.formatDuration(time));
              answerDescView.append(timeHint);
          }
      }
  }

  /**
   * With lengths that differ, the whole user blank gets one colour: the user colour when
   * BlankFillingAnswer.isBlankCorrect accepts it, otherwise the wrong colour. With equal lengths,
   * runs of matching characters get the user colour and runs of differing characters get the wrong
   * colour. For correct "cat" and user "cut", the span [0,1) "c" is user-coloured, [1,2) "u" is
   * wrong-coloured and [2,3) "t" is user-coloured.
   */
  private SpannableString buildBlankDiff(String blankCorrect, String blankUser) {
      SpannableString ss = new SpannableString(blankUser);
      if (blankUser.length() != blankCorrect.length()) {
          if ((BlankFillingAnswer.isBlankCorrect(blankCorrect, blankUser))) {
              ss = SpanHelper.colorText(blankUser, getUserColor());
          } else {
              ss = SpanHelper.colorText(blankUser, getWrongColor());
          }
      } else {
          // Each pass covers one whole run and moves startIndex to its end, so every character
          // gets exactly one span.
          int startIndex = 0;
          while (startIndex < blankUser.length()) {
              if (blankUser.charAt(startIndex) == blankCorrect.charAt(startIndex)) {
                  int endIndex = startIndex + 1;
                  while (endIndex < blankUser.length() && blankUser.charAt(endIndex) == blankCorrect.charAt(endIndex)) {
                      ++endIndex;
                  }
                  // insert user color
                  ss.setSpan(new ForegroundColorSpan(getUserColor()), startIndex, endIndex,
                          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                  startIndex = endIndex;
              } else {
                  int endIndex = startIndex + 1;
                  while (endIndex < blankUser.length() && blankUser.charAt(endIndex) != blankCorrect.charAt(endIndex)) {
                      ++endIndex;
                  }
                  // insert wrong color
                  ss.setSpan(new ForegroundColorSpan(getWrongColor()), startIndex, endIndex,
                          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                  startIndex = endIndex;
              }
          }
      }
      return ss;
  }

    /**
     * Passed to each NoteView footer. Any expansion there asks the delegate to refresh.
     */
    public ExpandListener expandListener = new ExpandListener() {
        @Override
        public void onExpand() {
            delegate.refresh();
        }
    };

    /**
     * Shared by the keypoint and tag chip lists. It forwards the tapped item to
     * delegate.selectSolution.
     */
    public ItemSelectDelegate<IdName> idNameListener = new ItemSelectDelegate<IdName>() {
        @Override
        public void onSelect(IdName item) {
            delegate.selectSolution(item);
        }
    };

    /**
     * Re-colours the expand button and its arrow. For objective questions it also rebuilds the
     * answer hint, because the coloured spans keep the colours that were resolved when the text
     * was built.
     */
    @Override
    public final void applyTheme() {
        getThemePlugin().applyTextColor(expandButton, R.color.text_emph).applyRightDrawable(expandButton,
                R.drawable.selector_icon_arrow_down);
        if (question != null && QuestionTypes.isObjective(question.getType())) {
            appendAnswerHint(question);
        }
    }

    /**
     * Passes night mode only to direct children of the container that implement Themeable. The
     * answer text is handled separately through DensityUtils.
     */
    @Override
    public final void onNightModeChanged(int nightMode) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof Themeable) {
                ((Themeable) view).onNightModeChanged(nightMode);
            }
        }
        DensityUtils.applyNightMode(answerDescView, nightMode);
    }
    /** Re-lays out every UBB section at the new reading text size (sp). */
    public final void setTextSize(int textSize) {
        // Nothing happens when no section with UBB content was ever added.
        if (ubbViews != null) {
            for (UniUbbView view : ubbViews) {
                view.applyMode(textSize);
            }
        }
    }
}
