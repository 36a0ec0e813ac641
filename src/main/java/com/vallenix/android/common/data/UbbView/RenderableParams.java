/*
 * Mutable bag of arguments for UBB rendering: canvas, drawing origin, a rect, text builders,
 * highlight areas, the current position, selector pairs, a show-select flag, a delegate and a
 * correction list. Each setter returns the same object, so calls can be chained. The full
 * newInstance fills the first ten fields in one call, and the correction fields are set only
 * through their own setters.
 */
package com.vallenix.android.common.data.UbbView;

import android.graphics.Canvas;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;
import com.vallenix.android.common.ubb.UbbSelectorPair;

import java.util.List;

import unnamed.UbbDelegate;
import unnamed.UbbPosition;
import unnamed.UbbRect;

public class RenderableParams
  extends BaseData
{
  /**
   * Private, so instances come only from the two newInstance factories.
   */
  private RenderableParams()
  {
  }
  
  /**
   * Returns an object whose reference fields are all null, with x and y at zero and showSelect
   * false.
   */
  public static RenderableParams newInstance() { return new RenderableParams(); }
  
  public static RenderableParams newInstance(Canvas canvas, float x, float y, UbbRect fRect, StringBuilder selectedStringBuilder, HighlightAreas highlightAreas, UbbPosition ubbPosition, UbbSelectorPair ubbSelectorPair, boolean showSelect, UbbDelegate delegate)
  {
    RenderableParams params = new RenderableParams();
    
    // The chain leaves the correction selector pair, the correction string builder and the
    // correction list unset, so callers that need them must set them afterwards.
    params.setCanvas(canvas)
      .setX(x)
      .setY(y)
      .setfRect(fRect)
      .setSelectedStringBuilder(selectedStringBuilder)
      .setHighlightAreas(highlightAreas)
      .setUbbPosition(ubbPosition)
      .setUbbSelectorPair(ubbSelectorPair)
      .setShowSelect(showSelect)
      .setDelegate(delegate);
    
    return params;
  }
  
  public Canvas getCanvas() {
    return this.canvas;
  }
  
  public RenderableParams setCanvas(Canvas canvas) {
    this.canvas = canvas;
    return this;
  }
  
  public float getX() {
    return this.x;
  }
  
  public RenderableParams setX(float x) {
    this.x = x;
    return this;
  }
  
  public float getY() {
    return this.y;
  }
  
  public RenderableParams setY(float y) {
    this.y = y;
    return this;
  }
  
  public UbbRect getfRect() {
    return this.fRect;
  }
  
  public RenderableParams setfRect(UbbRect fRect) {
    this.fRect = fRect;
    return this;
  }
  
  public StringBuilder getSelectedStringBuilder() {
    // Returns the caller's builder itself, so any append made through this getter changes the
    // builder that was passed in.
    return this.selectedStringBuilder;
  }
  
  public RenderableParams setSelectedStringBuilder(StringBuilder selectedStringBuilder) {
    this.selectedStringBuilder = selectedStringBuilder;
    return this;
  }
  
  public HighlightAreas getHighlightAreas() {
    return this.highlightAreas;
  }
  
  public RenderableParams setHighlightAreas(HighlightAreas highlightAreas) {
    this.highlightAreas = highlightAreas;
    return this;
  }
  
  public UbbPosition getUbbPosition() {
    return this.ubbPosition;
  }
  
  public RenderableParams setUbbPosition(UbbPosition ubbPosition) {
    this.ubbPosition = ubbPosition;
    return this;
  }
  
  public UbbSelectorPair getUbbSelectorPair() {
    return this.ubbSelectorPair;
  }
  
  public RenderableParams setUbbSelectorPair(UbbSelectorPair ubbSelectorPair) {
    this.ubbSelectorPair = ubbSelectorPair;
    return this;
  }
  
  public boolean isShowSelect() {
    return this.showSelect;
  }
  
  public RenderableParams setShowSelect(boolean showSelect) {
    this.showSelect = showSelect;
    return this;
  }
  
  public UbbDelegate getDelegate() {
    return this.delegate;
  }
  
  public RenderableParams setDelegate(UbbDelegate delegate) {
    this.delegate = delegate;
    return this;
  }
  
  public RenderableParams setUbbCorrectionSelectorPair(UbbCorrectionSelectorPair ubbCorrectionSelectorPair) {
    this.ubbCorrectionSelectorPair = ubbCorrectionSelectorPair;
    return this;
  }
  
  public UbbCorrectionSelectorPair getUbbCorrectionSelectorPair() {
    return this.ubbCorrectionSelectorPair;
  }
  
  public RenderableParams setCorrectionSelectedStringBuilder(StringBuilder correctionSelectedStringBuilder) {
    this.correctionSelectedStringBuilder = correctionSelectedStringBuilder;
    return this;
  }
  
  public StringBuilder getCorrectionSelectedStringBuilder() {
    return this.correctionSelectedStringBuilder;
  }
  
  public RenderableParams setCorrectionAreaList(List<CorrectionArea> correctionAreaList) {
    // Keeps the given list by reference, so later changes to it are seen here.
    this.correctionAreaList = correctionAreaList;
    return this;
  }
  
  public List<CorrectionArea> getCorrectionAreaList() { return this.correctionAreaList; }
  
  /**
   * No field is copied or validated; each getter returns exactly what was last set.
   */
  private Canvas canvas;
  private float x;
  private float y;
  private UbbRect fRect;
  private StringBuilder selectedStringBuilder;
  private HighlightAreas highlightAreas;
  private UbbPosition ubbPosition;
  private UbbSelectorPair ubbSelectorPair;
  private boolean showSelect;
  private UbbDelegate delegate;
  private UbbCorrectionSelectorPair ubbCorrectionSelectorPair;
  private StringBuilder correctionSelectedStringBuilder;
  private List<CorrectionArea> correctionAreaList;
}
