/*
 * One correction span between an upper and a lower UBB position, with its index, operation code,
 * source and target text, answer state, optional question index and a layout rect. contain tests a
 * position against the inclusive span. CorrectionAreas holds these objects as UbbPositionProvider
 * entries, alone or in nested groups.
 */
package com.vallenix.android.common.data.UbbView;

import com.vallenix.android.common.data.BaseData;

import unnamed.UbbPosition;
import unnamed.UbbPositionProvider;
import unnamed.UbbRect;

public class CorrectionArea
  extends BaseData
  implements UbbPositionProvider
{
  public CorrectionArea() {}
  
  @Override
  public UbbPosition getUpUbbPosition()
  {
    return this.upUbbPosition;
  }
  
  public void setUpUbbPosition(UbbPosition upUbbPosition) {
    this.upUbbPosition = upUbbPosition;
  }
  
  @Override
  public UbbPosition getDownUbbPosition()
  {
    return this.downUbbPosition;
  }
  
  public void setDownUbbPosition(UbbPosition downUbbPosition) {
    this.downUbbPosition = downUbbPosition;
  }
  
  public int getIndex()
  {
    return this.index;
  }
  
  public void setIndex(int index) {
    this.index = index;
  }
  
  public int getOperation()
  {
    return this.operation;
  }
  
  public void setOperation(int operation) {
    this.operation = operation;
  }
  
  public String getSource()
  {
    return this.source;
  }
  
  public void setSource(String source) {
    this.source = source;
  }
  
  public String getTarget()
  {
    return this.target;
  }
  
  public void setTarget(String target) {
    this.target = target;
  }
  
  public CorrectState getState()
  {
    return this.state;
  }
  
  public void setState(CorrectState state) {
    this.state = state;
  }
  
  public int getQuestionIndex()
  {
    return this.questionIndex;
  }
  
  public void setQuestionIndex(int questionIndex) {
    this.questionIndex = questionIndex;
  }
  
  public boolean isQuestionIndexShown()
  {
    return this.isQuestionIndexShown;
  }
  
  public void setIsQuestionIndexShown(boolean isQuestionIndexShown) {
    this.isQuestionIndexShown = isQuestionIndexShown;
  }
  
  public boolean contain(UbbPosition ubbPosition)
  {
    // Both bounds are inclusive, so a position equal to either one counts as inside. The method
    // returns false whenever either bound is unset, so an area without positions contains nothing.
    if ((this.upUbbPosition != null) && (this.downUbbPosition != null)) {
      if ((!ubbPosition.isAfter(this.upUbbPosition)) && (!ubbPosition.isEqualTo(this.upUbbPosition))) {
        return false;
      }
      if ((!this.downUbbPosition.isAfter(ubbPosition)) && (!this.downUbbPosition.isEqualTo(ubbPosition))) {
        return false;
      }
      return true;
    }
    return false;
  }
  
  public boolean isCanceled()
  {
    // Compares the raw operation code with the code of CANCEL, which is 0. A newly constructed
    // area has operation 0, so it counts as canceled until setOperation changes it.
    return this.operation == CorrectOperation.CANCEL.getValue();
  }
  
  public boolean isValidQuestionIndex() {
    // -1 is the starting value and means that no question index was assigned.
    return this.questionIndex != -1;
  }
  
  public UbbRect getfRect() {
    return this.fRect;
  }
  
  public void setfRect(UbbRect fRect) { this.fRect = fRect; }
  
  private UbbRect fRect;
  private UbbPosition upUbbPosition;
  private UbbPosition downUbbPosition;
  private int index;
  private int operation;
  private String source;
  private String target;
  /**
   * Starts as UNKNOWN rather than null, so getState returns null only after setState is given
   * null.
   */
  private CorrectState state = CorrectState.UNKNOWN;
  private int questionIndex = -1;
  private boolean isQuestionIndexShown;

  /**
   * How an answered span compares with the correct answer.
   */
  public enum CorrectState {
    UNKNOWN, RIGHT, WRONG, NOTFIND, NOTANSWER, DISABLED
  }

  /**
   * The edit a correction makes; its value is what the operation field holds.
   */
  public enum CorrectOperation {
    /**
     * Each constant carries a fixed code from 0 to 3, and getOperation and setOperation exchange
     * that code.
     */
    CANCEL(0), REPLACE(1), INSERT(2), DELETE(3);

    private final int value;

    CorrectOperation(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}
