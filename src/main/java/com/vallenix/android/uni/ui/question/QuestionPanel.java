/*
 * Builds the on-screen panel for one exam question. bindQuestion sets the title and a one-based
 * index badge, then tints the title strip by Mode. It then attaches an audio player, rebuilds the
 * transcript, key-word and translation views under the question, and renders the question text
 * with tags prepended into a UBB view clamped to the delegate's line limit. After layout, a posted
 * check shows the expand toggle only when a visible paragraph ends in a truncated line; the toggle
 * switches between that limit and unlimited lines. The PanelDelegate supplies limits, source-tag
 * preference and playback state and receives fold, expand and keyword events, so it must be set
 * before binding.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.AudioAccessory;
import com.vallenix.android.uni.data.question.Material;
import com.vallenix.android.uni.data.question.NameDesc;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.solution.LabelContentAccessory;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.data.question.solution.TranslationAccessory;
import com.vallenix.android.uni.ui.UniUbbView;

import info.o2147.zfd903g.R;

import java.util.LinkedList;
import java.util.List;

import unnamed.AbstractStore;
import unnamed.ArrayUtils;
import unnamed.ContentFormatter;
import unnamed.ExpandListener;
import unnamed.ExpandableUbbView;
import unnamed.InputTagUtils;
import unnamed.ItemSelectDelegate;
import unnamed.KeyWordsView;
import unnamed.MediaPanelAware;
import unnamed.MediaPanelHolder;
import unnamed.PanelDelegate;
import unnamed.ParagraphView;
import unnamed.Paragraph;
import unnamed.Line;
import unnamed.PlaybackController;
import unnamed.QuestionTypes;
import unnamed.NightModeHelper;
import unnamed.StringUtils2;
import unnamed.Themeable;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class QuestionPanel extends FbLinearLayout implements MediaPanelAware, Themeable {
    /**
     * Chooses the title-strip background. Each constant holds a color resource id that
     * NightModeHelper resolves only when bindQuestion or applyTheme paints the strip, so the color
     * follows the current night-mode setting.
     */
    public enum Mode {
        QUESTION(R.color.bg_question_title_default),
        SOLUTION(R.color.bg_solution_title_default),
        SOLUTION_WRONG(R.color.bg_solution_title_wrong),
        SOLUTION_RIGHT(R.color.bg_solution_title_right);

        private final int colorId;

        private Mode(int colorId) {
            this.colorId = colorId;
        }

        public final int getColorRes(Context context) {
            return NightModeHelper.getColor(context, colorId);
        }
    }

    /**
     * Injected fields are filled by ViewInjector.injectViews in initView from the inflated layout
     * and are null before that.
     */
    @ViewId(R.id.text_title)
    private TextView titleText;
    @ViewId(R.id.question_index)
    private QuestionIndexView questionIndex;

    @ViewId(R.id.container_title)
    public View containerTitle;
    @ViewId(R.id.container_translation)
    private ViewGroup translationContainer;
    @ViewId(R.id.container_media)
    private ViewGroup mediaContainer;
    @ViewId(R.id.ubb_content)
    public UniUbbView ubbContent;
    @ViewId(R.id.expand_collapse)
    CheckedTextView expandCollapse;

    /**
     * Created lazily by updateAudio and reused on later binds; it stays null if no bound question
     * had audio, so every audio method checks it first.
     */
    private AudioView audioView;
    PanelDelegate delegate;

    /**
     * Store set through setMediaPanelDelegate. updateAudio wraps it in a MediaPanelHolder for the
     * player and asks it for the PlaybackController.
     */
    private AbstractStore mediaPanelDelegate;
    /**
     * Stored by bindQuestion before anything else reads it. addTranslationViews reads it to add
     * transcript and translation views only outside QUESTION mode, and applyTheme reads it to
     * recolor the title strip.
     */
    public Mode mode = Mode.QUESTION;

    /**
     * One instance is shared by every expandable transcript and translation view, so expanding any
     * of them reaches the delegate's onExpand.
     */
    private ExpandListener playbackListener = new PlaybackListener(this);

    public QuestionPanel(Context context) {
        super(context);
    }

    public QuestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passes the scroll container to the question text and to each expandable view now in the
     * translation container. Views added by a later bind do not get it unless this is called
     * again.
     */
    public void setScrollView(ScrollView scrollView) {
        ubbContent.setScrollView(scrollView);
        for (int i = 0; i < translationContainer.getChildCount(); i++) {
            View child = translationContainer.getChildAt(i);
            if (child instanceof ExpandableUbbView) {
                ExpandableUbbView view = (ExpandableUbbView) child;
                view.setScrollView(scrollView);
            }
        }
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);

        inflater.inflate(getLayoutId(), this);
        ViewInjector.injectViews(this, this);

        expandCollapse.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                expandCollapse.toggle();
                // The toggle sits in a RelativeLayout. Expanded, it moves below the text;
                // collapsed, it aligns to the text's bottom edge over the clamped last line. An
                // anchor of 0 clears the opposite rule.
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) expandCollapse.getLayoutParams();
                if (expandCollapse.isChecked()) {
                    expandCollapse.setText(R.string.material_translation_fold);
                    ubbContent.setMaxLines(Integer.MAX_VALUE);
                    params.addRule(RelativeLayout.BELOW, ubbContent.getId());
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                } else {
                    expandCollapse.setText(R.string.material_translation_expand);
                    ubbContent.setMaxLines(delegate.getMaxLines());
                    params.addRule(RelativeLayout.BELOW, 0);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, ubbContent.getId());
                }
                // The text is re-highlighted after its line limit changes. The delegate, if set,
                // gets onFold for both expanding and collapsing.
                ubbContent.highlight();
                if (delegate != null) {
                    delegate.onFold();
                }
            }
        });
    }

    /**
     * Reads panel.delegate each time an expand happens, so a delegate set after this listener was
     * built is still reached.
     */
    private static final class PlaybackListener extends ExpandListener {

        final QuestionPanel panel;

        PlaybackListener(QuestionPanel panel) {
            this.panel = panel;
        }

        @Override
        public final void onExpand() {
            panel.delegate.onExpand();
        }
    }

    public final void bindQuestion(final long paperId, final Question question,
                             final String title, final int questionIndex, final int questionCount,
                             Mode mode, boolean optional, int startIndex) {
        // mode is stored first because addTranslationViews and the title color below both read it.
        this.mode = mode;
        titleText.setText(title);

        QuestionIndexView indexView = this.questionIndex;
        // questionIndex is zero-based, so 0 shows "1". Up to three digits use 28dip text; four or
        // more, such as 1000, use 20dip.
        String index = String.valueOf(questionIndex + 1);
        indexView.getIndexText().setText(index);
        if (index.length() <= 3) {
            indexView.getIndexText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0F);
        } else {
            indexView.getIndexText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        }
        indexView.getCountText().setText("/" + String.valueOf(questionCount));
        containerTitle.setBackgroundColor(this.mode.getColorRes(getContext()));

        updateAudio(question);
        addTranslationViews(question);
        showContent(paperId, question, optional, startIndex);
    }

    /**
     * Adds a player only when the question has no material and carries an AudioAccessory;
     * otherwise the media container is left as it was. The player is added only if it has no
     * parent, so repeated binds do not stack players. When a media store is set, its controller is
     * wired in and the store takes the delegate's state.
     */
    public final void updateAudio(Question question) {
        AudioAccessory audioAccessory = QuestionTypes.findAccessory(question.getAccessories(),
                AudioAccessory.class);
        if (question.getMaterial() == null && audioAccessory != null) {
            if (audioView == null) {
                audioView = new AudioView(getContext());
            }
            audioView.setId(R.id.view_audio);
            audioView.setDelegate(new MediaPanelHolder(mediaPanelDelegate) {
                @Override
                public final int getPanelType() {
                    return 1;
                }
            });
            audioView.setAudio(audioAccessory);
            if (audioView.getParent() == null) {
                mediaContainer.addView(audioView);
            }
            mediaContainer.setVisibility(View.VISIBLE);

            if (mediaPanelDelegate != null) {
                setMediaPlayerControl(mediaPanelDelegate.getStore());
                mediaPanelDelegate.setState(delegate.getState());
            }
        }
    }

    /**
     * Acts only when both a player and a controller exist. It finds the player again by the
     * R.id.view_audio id that updateAudio gave it.
     */
    public void setMediaPlayerControl(PlaybackController controller) {
        if (audioView != null && controller != null) {
            audioView.setMediaPlayControl(controller);
            findViewById(R.id.view_audio).setVisibility(View.VISIBLE);
        }
    }

    public final void setAudioPlaying(boolean playing) {
        if (audioView != null) {
            audioView.setPlaying(playing);
        }
    }

    /**
     * Unlike setAudioPlaying, this does nothing until a playback control has been attached to the
     * player.
     */
    public final void stopAudio() {
        if (audioView != null && audioView.mediaPlayControl != null) {
            audioView.setPlaying(false);
        }
    }

    /**
     * Removes only expandable and keyword views, walking backwards so each removal leaves the
     * unvisited indexes unchanged; other children stay. For a question that is not a
     * QuestionWithSolution the method stops after this clearing. From the material it takes the
     * accessory named transcript and the first TranslationAccessory.
     */
    public final void addTranslationViews(Question question) {
        for (int i = translationContainer.getChildCount() - 1; i >= 0; i--) {
            View child = translationContainer.getChildAt(i);
            if (child instanceof ExpandableUbbView || child instanceof KeyWordsView) {
                translationContainer.removeViewAt(i);
            }
        }
        if (!(question instanceof QuestionWithSolution)) {
            return;
        }
        QuestionWithSolution questionWithSolution = (QuestionWithSolution) question;
        TranslationAccessory translationAccessory = null;
        LabelContentAccessory transcript = null;
        Material material = questionWithSolution.getMaterial();
        if (material != null) {
            transcript = QuestionTypes.findAccessoryByName(material.getAccessories(),
                    "transcript");
            Accessory[] accessories = material.getAccessories();
            if (!ArrayUtils.isEmpty(accessories)) {
                for (Accessory accessory : accessories) {
                    if (accessory instanceof TranslationAccessory) {
                        translationAccessory = (TranslationAccessory) accessory;
                        break;
                    }
                }
            }
        }

        // translationCount serves as both insert index and tally. Views go in at the front in the
        // order transcript, key words, translation, ahead of the container's other children. The
        // container is made visible only when the tally is nonzero; otherwise its visibility is
        // left unchanged.
        int translationCount = 0;
        if (transcript != null && mode != Mode.QUESTION
                && StringUtils2.isNotEmpty(transcript.getContent())) {
            ExpandableUbbView ubbView = new ExpandableUbbView(getContext());
            ubbView.setLabelText("听力原文");
            ubbView.setContent(transcript.getContent());
            translationContainer.addView(ubbView, translationCount++);
            ExpandableUbbView.setExpandListener(ubbView, playbackListener);
        }

        if (translationAccessory != null && mode != Mode.QUESTION) {
            NameDesc[] descs;
            // Each word is paired with the translated word at the same index, and the words array
            // sets the length. With no words the array is empty and no keyword view is added.
            if (ArrayUtils.isEmpty(translationAccessory.getWords())) {
                descs = new NameDesc[]{
                };
            } else {
                descs = new NameDesc[translationAccessory.getWords().length];
                for (int i = 0; i < descs.length; i++) {
                    descs[i] = new NameDesc(translationAccessory.getWords()[i],
                            translationAccessory.getTransWords()[i]);
                }
            }
            if (!ArrayUtils.isEmpty(descs)) {
                KeyWordsView keyWordsView = new KeyWordsView(getContext());
                // Selecting a keyword passes its NameDesc to the delegate, if one is set.
                keyWordsView.setDelegate(new ItemSelectDelegate() {
                    @Override
                    public final void onSelect(Object o) {
                        NameDesc nameDesc = (NameDesc) o;
                        if (delegate != null) {
                            delegate.onNameDescSelected(nameDesc);
                        }
                    }
                });
                questionWithSolution.getExerciseId();
                question.getId();
                keyWordsView.showKeyWords("核心词汇", descs);
                translationContainer.addView(keyWordsView, translationCount++);
            }

            if (StringUtils2.isNotEmpty(translationAccessory.getTranslation())) {
                ExpandableUbbView ubbView = new ExpandableUbbView(getContext());
                ubbView.setContent(translationAccessory.getTranslation());
                translationContainer.addView(ubbView, translationCount++);
                ExpandableUbbView.setExpandListener(ubbView, playbackListener);
            }
        }

        if (translationCount > 0) {
            translationContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the raw content first. For one indexed type group the startIndex block is put before
     * the content; for the other two groups the block replaces the content. Each tag is inserted
     * at the front, so the final order is optional label, type label, short source. For example,
     * an optional type-2 question with a source gets three space-joined tags in one em block
     * inserted after the content's prefix.
     */
    public final void showContent(long paperId, final Question question, boolean optional,
            int startIndex) {
        String content = ContentFormatter.format(question.getContent());
        if (QuestionTypes.isIndexedWithContent(question.getType())) {
            content = "[p]" + startIndex + "[/p]" + content;
        } else if (QuestionTypes.isIndexedOnly(question.getType())) {
            content = "[p]" + startIndex + "[/p]";
        } else if (QuestionTypes.isIndexedNoContent(question.getType())) {
            content = "[p]" + startIndex + "[/p]";
        }

        List<String> tags = new LinkedList<String>();
        if (delegate.showShortSource()
                && StringUtils2.isNotEmpty(question.getShortSource())) {
            tags.add(0, question.getShortSource());
        }
        int type = question.getType();
        // Only types 2 and 3 receive a type label, so only the second and third entries of the
        // chain below can be chosen.
        if (type == 2 || type == 3) {
            int questionType = question.getType();
            tags.add(0,
                    questionType == 1 ? "单选题"
                    : questionType == 2 ? "多选题"
                    : questionType == 3 ? "不定项"
                    : questionType == 4 ? "完形填空"
                    : questionType == 5 ? "判断题"
                    : questionType == 6 ? "阅读理解7选5"
                    : questionType == 11 ? "证明题"
                    : questionType == 12 ? "论述题"
                    : questionType == 13 ? "计算题"
                    : questionType == 14 ? "阅读理解"
                    : questionType == 15 ? "分析题"
                    : questionType == 16 ? "改错题"
                    : questionType == 65 ? "作文题" : "其他");
        }
        if (optional) {
            tags.add(0, "选做题");
        }
        if (tags.size() > 0) {
            StringBuilder append = new StringBuilder()
                    .append("[em=@2131296589](")
                    .append(StringUtils2.join(tags, " "))
                    .append(")[/em] ");
            content = InputTagUtils.insertLabelAfterPrefix(content, append.toString());
        }

        // The limit is set before the content so the first layout is already clamped.
        final int maxLines = delegate.getMaxLines();
        ubbContent.setMaxLines(maxLines);
        ubbContent.setPaperUbb(paperId, question.getId(), content);

        // Posted so it runs after layout, when lines and truncation are known. With an unlimited
        // limit the toggle is always hidden; otherwise the first shown paragraph whose last line
        // is truncated keeps it visible.
        post(new Runnable() {
            @Override
            public final void run() {
                // 只有可见段落的最后一项被截断时才显示展开按钮
                int visibility = View.VISIBLE;
                if (maxLines < Integer.MAX_VALUE) {
                    UniUbbView ubbView = ubbContent;
                    boolean truncated = false;
                    for (int i = 0; i < ubbView.getPaperChildCount(); i++) {
                        ParagraphView child = (ParagraphView) ubbView.getPaperChild(i);
                        if (child.isShown()) {
                            Paragraph paragraph = child.getParagraph();
                            Line lastItem = paragraph.lines.get(paragraph.lines.size() - 1);
                            if (lastItem != null && lastItem.isTruncated()) {
                                truncated = true;
                                break;
                            }
                        }
                    }
                    if (!truncated) {
                        visibility = View.GONE;
                    }
                } else {
                    visibility = View.GONE;
                }
                expandCollapse.setVisibility(visibility);
            }
        });
    }

    /**
     * Returns the text view's height from its last measure pass, which is zero before the first
     * measure.
     */
    public int getBlankHeight() {
        return ubbContent.getMeasuredHeight();
    }

    public UniUbbView getUbbView() {
        return ubbContent;
    }

    public int getLayoutId() {
        return R.layout.view_question_panel;
    }

    @Override
    public final void applyTheme() {
        // Recolors the toggle, then repaints the title strip from mode so the strip follows a
        // night-mode switch, and tells the text view about the change.
        getThemePlugin().applyTextColor(expandCollapse, R.color.text_005);
        getThemePlugin().setCheckMarkDrawable(expandCollapse, R.drawable.selector_icon_arrow_up_down);

        if (mode != null) {
            containerTitle.setBackgroundColor(mode.getColorRes(getContext()));
        }
        applyTitleTheme();
        if (ubbContent != null) {
            ubbContent.onThemeChanged();
        }
    }

    public void applyTitleTheme() {
        getThemePlugin().applyTextColor(titleText, R.color.text_question_title);
    }

    @Override
    public final void applyTheme(int themeId) {
        for (int i = 0; i < translationContainer.getChildCount(); i++) {
            View child = translationContainer.getChildAt(i);
            if (child instanceof Themeable) {
                Themeable themeable = (Themeable) child;
                themeable.applyTheme(themeId);
            }
        }
        if (ubbContent != null) {
            ubbContent.applyTheme(themeId);
        }
    }

    /**
     * Must be called before bindQuestion, because showContent reads the delegate unconditionally.
     */
    public void setDelegate(PanelDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setMediaPanelDelegate(AbstractStore delegate) {
        mediaPanelDelegate = delegate;
    }
    /** Re-lays out the question text at the new reading text size (sp). */
    public final void setTextSize(int textSize) {
        if (ubbContent != null) {
            ubbContent.applyMode(textSize);
        }
    }
}
