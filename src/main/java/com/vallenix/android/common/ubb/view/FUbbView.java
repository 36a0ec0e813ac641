/*
 * Turns a UBB markup string into a vertical stack of paragraph views. parseUbb runs the pooled
 * parser over the ubb field, collectResources gathers LaTeX sources and SVG images from the parsed
 * paragraphs, and layoutViews rebuilds every child from scratch. Blank and cloze views are created
 * hidden as direct children of this frame, and paragraphs reach them by index through the
 * delegate. The delegate also forwards clicks and text, audio and image requests to the abstract
 * callbacks a subclass implements. Text size, line space and colour come from XML attributes or
 * setters and must be set before rendering, because each render copies them into new paragraph
 * views.
 */
package com.vallenix.android.common.ubb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ui.container.FbFrameLayout;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.BlankInput;
import unnamed.BlankView;
import unnamed.ClozeView;
import unnamed.CustomViewAttrs;
import unnamed.DimenResources;
import unnamed.ImageElement;
import unnamed.IoUtils;
import unnamed.LatexElement;
import unnamed.Logger;
import unnamed.NightModeHelper;
import unnamed.ObjectPools;
import unnamed.Paragraph;
import unnamed.ParagraphView;
import unnamed.StringUtils2;
import unnamed.TagMarkers;
import unnamed.UbbDelegate;
import unnamed.UbbDocument;
import unnamed.UbbElement;
import unnamed.UbbFormat;
import unnamed.UbbHandler;
import unnamed.UbbIndent;
import unnamed.UbbParseResult;
import unnamed.UbbParser;

/**
 * UBB文本展示
 */
public abstract class FUbbView extends FbFrameLayout
{
    /**
     * Set by setUbb, but parseUbb may rewrite it in place when it replaces the marker below, so
     * getUbb returns the rewritten text after a parse.
     */
    private String ubb;
    /**
     * Both lists are rebuilt by collectResources on every render and stay null until the first
     * one.
     */
    private List<String> latexList;
    private List<ImageElement> svgList;
    /**
     * A colour resource id; 0 makes every paragraph plain black instead of reading a themed
     * colour.
     */
    private int textColorId;
    private float textSize = 0;
    private float lineSpace = 0;
    /**
     * Created in layoutViews, one per blank counted by the parser, and read by index through the
     * delegate's getBlankView.
     */
    public List<BlankView> blankViews; // 留空
    public List<ClozeView> clozeViews; // 完形
    public LinearLayout contentLayout;
    public static float defaultIndent;
    protected DisplayMode displayMode = DisplayMode.NORMAL;
    int maxLines = Integer.MAX_VALUE;
    // 是否可处理点击事件
    protected boolean elementClickable = true;
    // 是否禁止响应Touch事件
    public boolean forbidTouch = true;
    // 是否是初始化显示
    protected boolean initialDisplay = true;
    /**
     * 0 keeps the base UbbIndent widths; any other value multiplies them by 2.5.
     */
    public int indentStyle = 0;
    /**
     * Handed as it stands to each paragraph during layout, so it is null there unless
     * getCorrectionAreaList or outside code set it first.
     */
    public List<CorrectionArea> correctionAreas; // 纠错范围

    /**
     * Created during field initialisation, so it already exists when parseAttributes and any
     * render run.
     */
    public UbbDelegate delegate = new FUbbViewDelegate(this);

    public FUbbView(Context context)
    {
        super(context);
        parseAttributes(null);
    }

    public FUbbView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public FUbbView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    protected boolean isPreviewMode()
    {
        return false;
    }

    private void parseAttributes(AttributeSet attrs)
    {
        // Without attributes or in preview mode, text size and line space stay 0 and the colour id
        // stays 0, which means black.
        if (isPreviewMode() || attrs == null)
            return;
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, CustomViewAttrs.UbbView, 0, 0);
        this.textColorId = a.getResourceId(CustomViewAttrs.UbbView_UbbViewTextColorId, 0);
        // Falls back to the text_large dimension when the attribute is absent.
        this.textSize = a.getDimension(CustomViewAttrs.UbbView_UbbViewTextSize, getResources().getDimension(
                DimenResources.text_large));
        this.lineSpace = a.getDimension(CustomViewAttrs.UbbView_UbbViewTextLineSpacing, 0);
        a.recycle();
    }

    /**
     * UBB解析，渲染
     */
    public final void renderUbb(HighlightAreas highlightAreas)
    {
        UbbParseResult document = parseUbb();
        if (document == null)
        {
            return;
        }
        UbbDocument doc = document.document;
        collectResources(doc);
        // The blank and cloze counts from the parse decide how many input views layoutViews
        // creates.
        layoutViews(doc, document.blankCount, document.clozeCount, highlightAreas);
    }

    /**
     * Returns null when ubb is null or empty, or when an exception occurs before the result object
     * is made; an exception during parsing is logged and the result, holding whatever the handler
     * had filled in, is still returned.
     */
    public final UbbParseResult parseUbb()
    {
        UbbParseResult document = null;
        UbbHandler handler = null;
        UbbParser parser = null;
        StringReader reader = null;
        if (StringUtils2.isNotEmpty(ubb))
        {
            try
            {
                // 含有其他标签时，将该标记替换为两个全角空格
                if (ubb.contains(TagMarkers.openTag(18))
                        && Pattern.compile("\\[(url|img|tex|input|label)").matcher(ubb).find())
                {
                    // The open and close pair is replaced first so no close marker is left behind,
                    // then any lone open marker; the regex only matches lower-case tag names right
                    // after a bracket.
                    ubb = ubb.replace(TagMarkers.openTag(18) + TagMarkers.closeTag(18), "\u3000\u3000");
                    ubb = ubb.replace(TagMarkers.openTag(18), "\u3000\u3000");
                }
                reader = new StringReader(ubb);
                // Parser and handler are borrowed from shared pools and returned in the finally
                // block, so neither may be kept after this method; the result survives only
                // through handler.result.
                parser = ObjectPools.obtainParser();
                handler = ObjectPools.obtainHandler();
                document = new UbbParseResult();
                handler.result = document;
                parser.handler = handler;
                parser.parse(reader);
            }
            catch (Exception e)
            {
                Logger.error("ubb", "parse ubb failed", e);
            }
            finally
            {
                if (handler != null)
                {
                    ObjectPools.recycleHandler(handler);
                }
                if (parser != null)
                {
                    ObjectPools.recycleParser(parser);
                }
                if (reader != null)
                {
                    IoUtils.closeQuietly(reader);
                }
            }
        }
        return document;
    }

    /**
     * Lays out an already parsed document with no blank or cloze views and no highlight areas.
     */
    public final void renderDocument(UbbDocument doc)
    {
        if (doc == null)
        {
            return;
        }
        collectResources(doc);
        layoutViews(doc, 0, 0, null);
    }

    /**
     * 收集Latex和SVG资源
     */
    private void collectResources(UbbDocument doc)
    {
        // New lists on every call, so lists returned earlier by getLatexList or getSvgList keep
        // the previous document's items.
        latexList = new LinkedList<String>();
        svgList = new LinkedList<ImageElement>();
        List<Paragraph> paragraphs = doc.paragraphs;
        for (Paragraph p : paragraphs)
        {
            List<UbbElement> ds = p.elements;
            for (UbbElement d : ds)
            {
                if (d instanceof LatexElement)
                {
                    LatexElement latexData = (LatexElement) d;
                    latexList.add(latexData.latex);
                }
                else
                {
                    // Only images whose source ends in lower-case .svg are collected, while every
                    // LaTeX element is gathered.
                    if ((d instanceof ImageElement) && ((ImageElement) d).source.endsWith(".svg"))
                    {
                        svgList.add((ImageElement) d);
                    }
                }
            }
        }
    }

    /**
     * UBB对象布局
     */
    private void layoutViews(UbbDocument doc, int blankNum, int labeledClozeNum, HighlightAreas highlightAreas)
    {
        // clear data
        removeAllViews();
        // removeAllViews above also dropped the previous blank and cloze views; paragraphs go into
        // this new vertical container, while blank and cloze views are added straight to this
        // frame.
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addView(contentLayout, linearLay);
        // add paragraphs
        UbbFormat format = new UbbFormat();
        // A single UbbFormat instance is shared by every paragraph of this render.
        for (int i = 0; i < doc.paragraphs.size(); ++i)
        {
            ParagraphView paragraphLayout = new ParagraphView(getContext(), highlightAreas);
            paragraphLayout.setTextSize(this.textSize);
            paragraphLayout.setLineSpace(this.lineSpace);
            paragraphLayout.setTextColor(this.textColorId == 0 ? Color.BLACK : NightModeHelper.getColor(getContext(),
                    this.textColorId));
            paragraphLayout.setFormat(format);
            paragraphLayout.setParagraph(doc.paragraphs.get(i));
            paragraphLayout.setIndex(i);
            paragraphLayout.setDelegate(delegate);
            paragraphLayout.setCorrectionAreas(correctionAreas);
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only NORMAL mode separates paragraphs: each paragraph after the first gets a top
            // margin of lineSpace, truncated to int, so 12.7 becomes 12.
            if (i > 0 && displayMode == DisplayMode.NORMAL)
            {
                lay.setMargins(0, (int) this.lineSpace, 0, 0);
            }
            contentLayout.addView(paragraphLayout, lay);
        }
        // add blank views
        blankViews = new ArrayList<BlankView>(blankNum);
        // Builds a focus chain: each blank after the first takes its text view's hashCode as id
        // and the previous blank's next-focus-down points to it, so with three blanks focus moves
        // from 0 to 1 to 2 and only blank 2 is marked last. With blankNum 0 the list is empty, not
        // null.
        for (int i = 0; i < blankNum; ++i)
        {
            BlankView blankView = new BlankView(this.getContext());
            if (i > 0)
            {
                int id = blankView.getBlankText().hashCode();
                blankView.getBlankText().setId(id);
                blankViews.get(i - 1).getBlankText().setNextFocusDownId(id);
            }
            if (i == blankNum - 1)
            {
                blankView.isLast = true;
            }
            // Hidden until placed over its spot in a paragraph.
            blankView.setVisibility(View.GONE);
            blankViews.add(blankView);
            this.addView(blankView);
        }
        // add labeled cloze views
        clozeViews = new ArrayList<ClozeView>(labeledClozeNum);
        // Same pattern without a focus chain; renderDocument passes 0 here, so it leaves the list
        // empty.
        for (int i = 0; i < labeledClozeNum; ++i)
        {
            ClozeView blankView = new ClozeView(this.getContext());
            blankView.setVisibility(View.GONE);
            clozeViews.add(blankView);
            this.addView(blankView);
        }
    }

    /**
     * 设置文字颜色
     */
    public void setTextColorId(int id)
    {
        this.textColorId = id;
    }

    /**
     * 获取文字大小
     */
    public float getTextSize()
    {
        return textSize;
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

    /**
     * 获取行距
     */
    public float getLineSpace()
    {
        return lineSpace;
    }

    /**
     * 设置行距
     */
    public void setLineSpace(float lineSpace)
    {
        this.lineSpace = lineSpace;
    }

    /**
     * 获取UBB内容
     */
    public String getUbb()
    {
        return ubb;
    }

    /**
     * 设置UBB内容
     */
    public void setUbb(String content)
    {
        this.ubb = content;
    }

    /**
     * 获取Latex列表
     */
    public List<String> getLatexList()
    {
        return latexList;
    }

    /**
     * 获取SVG列表
     */
    public List<ImageElement> getSvgList()
    {
        return svgList;
    }

    /**
     * 获取留空列表
     */
    public List<BlankView> getBlankList()
    {
        // Null before the first render; otherwise a fresh list, so changing it does not change
        // blankViews.
        if (blankViews == null)
            return null;
        List<BlankView> blanks = new ArrayList<BlankView>();
        for (BlankView blankView : blankViews)
        {
            blanks.add(blankView);
        }
        return blanks;
    }

    /**
     * 获取完形填空列表
     */
    public List<BlankInput> getClozeList()
    {
        if (clozeViews == null)
            return null;
        // Copies the cloze views into a list typed by their BlankInput interface.
        List<BlankInput> clozes = new ArrayList<BlankInput>();
        for (ClozeView clozeView : clozeViews)
        {
            clozes.add(clozeView);
        }
        return clozes;
    }

    /**
     * 获取纠错范围列表
     */
    public List<CorrectionArea> getCorrectionAreaList()
    {
        // Created lazily; layout hands paragraphs the field as it is at that moment, so create and
        // fill it before rendering for the areas to reach them.
        if (correctionAreas == null)
        {
            correctionAreas = new ArrayList<CorrectionArea>();
        }
        return correctionAreas;
    }

    public float getIndentBefore()
    {
        // Example: with a base of 10, indentStyle 0 gives 10 and indentStyle 1 gives 25.
        return indentStyle == 0 ? UbbIndent.before : UbbIndent.before * 2.5f;
    }

    public float getIndentAfter()
    {
        return indentStyle == 0 ? UbbIndent.after : UbbIndent.after * 2.5f;
    }

    /**
     * Lays the paragraphs out again, which moves the blank and cloze views over their places.
     */
    public void refreshBlankViews()
    {
        if (contentLayout != null)
        {
            // Only requests layout; nothing is re-parsed and no view is recreated.
            for (int i = 0; i < contentLayout.getChildCount(); ++i)
            {
                contentLayout.getChildAt(i).requestLayout();
            }
        }
    }

    public void setMaxLines(int lines)
    {
        this.maxLines = lines;
    }

    public void setDisplayMode(DisplayMode mode)
    {
        // Paragraphs read the mode through the delegate; margins set by an earlier layout stay
        // until the next render.
        this.displayMode = mode;
        // After an explicit mode is set, the delegate's isAutoMode reports false from then on.
        this.initialDisplay = false;
    }

    public void setElementClickable(boolean clickable)
    {
        this.elementClickable = clickable;
    }

    public void setForbidTouch(boolean forbidTouch)
    {
        this.forbidTouch = forbidTouch;
    }


    /**
     * NORMAL puts the line space between paragraphs; THUMBNAIL (compact lists) does not.
     */
    public enum DisplayMode
    {
        NORMAL, THUMBNAIL
    }

    /**
     * Callbacks, Implements by subclass
     */
    protected abstract String translateText(String content, int uttId);

    protected abstract void onBlankClicked(int index);

    protected abstract void onElementClicked(UbbElement data);

    protected abstract String getAudioUrl(String text, int uttId);

    protected abstract Bitmap loadImage(String uri, int maxWidth);

    public abstract void onRenderFinished();
}
