/*
 * Highlighted span between an upper and a lower UBB position, with a color int. contain tests
 * inclusion with inclusive bounds, and getLength gives the offset distance. minus cuts a selection
 * out of the span and returns the remaining pieces in the same color.
 */
package com.vallenix.android.common.data.UbbView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.ubb.UbbSelectorPair;

import java.util.ArrayList;
import java.util.List;

import unnamed.UbbPosition;

public class HighlightArea extends BaseData
{
  public HighlightArea()
  {
  }

  public HighlightArea(UbbPosition upUbbPosition, UbbPosition downUbbPosition, int highlightColorIntValue) {
    this.upUbbPosition = upUbbPosition;
    this.downUbbPosition = downUbbPosition;
    this.highlightColorIntValue = highlightColorIntValue;
  }

  public UbbPosition getUpUbbPosition() {
    return this.upUbbPosition;
  }

  public void setUpUbbPosition(UbbPosition upUbbPosition) {
    this.upUbbPosition = upUbbPosition;
  }

  public UbbPosition getDownUbbPosition() {
    return this.downUbbPosition;
  }

  public void setDownUbbPosition(UbbPosition downUbbPosition) {
    this.downUbbPosition = downUbbPosition;
  }

  public int getHighlightColorIntValue() {
    return this.highlightColorIntValue;
  }

  public void setColor(int colorValue) {
    this.highlightColorIntValue = colorValue;
  }

  public boolean contain(UbbPosition ubbPosition)
  {
    if (((ubbPosition.isAfter(this.upUbbPosition)) || (ubbPosition.isEqualTo(this.upUbbPosition))) && ((this.downUbbPosition.isAfter(ubbPosition)) || (this.downUbbPosition.isEqualTo(ubbPosition))))
    {
      return true;
    }
    return false;
  }

  public int getLength() {
    // Offset of the lower bound minus offset of the upper bound, e.g. offsets 10 and 25 give 15.
    // The result is negative if the bounds are reversed.
    return this.downUbbPosition.getOffset() - this.upUbbPosition.getOffset();
  }

  public List<HighlightArea> minus(UbbSelectorPair selector) {
    // E.g. a highlight over 10 to 30 minus a selection over 15 to 20 gives two areas, 10 to 15 and
    // 20 to 30; a selection covering the whole span gives an empty list. The cut points are copies
    // of the selectors, while the kept ends share this area's position objects.
    List<HighlightArea> results = new ArrayList<>();
    if (selector.startSelector.isAfter(this.upUbbPosition)) {
      results.add(new HighlightArea(this.upUbbPosition, selector.startSelector.copy(), this.highlightColorIntValue));
    }
    if (this.downUbbPosition.isAfter(selector.endSelector)) {
      results.add(new HighlightArea(selector.endSelector.copy(), this.downUbbPosition, this.highlightColorIntValue));
    }

    return results;
  }

  private UbbPosition upUbbPosition;
  private UbbPosition downUbbPosition;
  private int highlightColorIntValue;
}
