/*
 * Group of UbbPositionProvider entries, which may be single CorrectionArea objects or nested
 * groups, plus the group's own upper and lower positions. addOneLevelCorrections collects groups
 * whose first entry is a CorrectionArea. shiftXPositionBy moves the group and its direct
 * sub-groups horizontally.
 */
package com.vallenix.android.common.data.UbbView;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

import unnamed.UbbPosition;
import unnamed.UbbPositionProvider;

public class CorrectionAreas
  extends BaseData
  implements UbbPositionProvider
{
  public CorrectionAreas()
  {
    this.upPosition = new UbbPosition();
    this.downPosition = new UbbPosition();
    this.correctionAreaList = new ArrayList();
  }
  
  public CorrectionAreas(List<UbbPositionProvider> correctionAreaList) {
    this();
    this.correctionAreaList.clear();
    // The caller's list becomes the backing list itself, so later add calls change that list.
    this.correctionAreaList = correctionAreaList;
  }
  
  @Override
  public UbbPosition getUpUbbPosition()
  {
    return this.upPosition;
  }
  
  public void setUpUbbPosition(UbbPosition upPosition) {
    this.upPosition = upPosition;
  }
  
  @Override
  public UbbPosition getDownUbbPosition()
  {
    return this.downPosition;
  }
  
  public void setDownUbbPosition(UbbPosition downPosition) {
    this.downPosition = downPosition;
  }
  
  public List<UbbPositionProvider> getCorrectionAreaList()
  {
    return this.correctionAreaList;
  }
  
  public void setCorrectionAreaList(List<UbbPositionProvider> correctionAreaList) {
    this.correctionAreaList = correctionAreaList;
  }
  
  public void add(UbbPositionProvider ubbCorrectionArea) {
    this.correctionAreaList.add(ubbCorrectionArea);
  }
  
  public void addOneLevelCorrections(CorrectionAreas correctionAreas)
  {
    // If the given group's first entry is a CorrectionArea, the whole group is added as one entry.
    // Otherwise only its direct children that are groups starting with a CorrectionArea are added,
    // and no deeper level is searched. An empty group has a null first entry and takes the second
    // path.
    if ((correctionAreas.get(0) instanceof CorrectionArea))
    {
      add(correctionAreas);
    }
    else
    {
      for (UbbPositionProvider provider : correctionAreas.getCorrectionAreaList())
      {
        if (((provider instanceof CorrectionAreas)) && (((CorrectionAreas)provider).get(0) instanceof CorrectionArea))
          add(provider);
      }
    }
  }
  
  public UbbPositionProvider get(int index) {
    // An out-of-range index, including any index on an empty list, gives null instead of throwing.
    if ((index < 0) || (index >= this.correctionAreaList.size())) {
      return null;
    }
    return this.correctionAreaList.get(index);
  }
  
  public void shiftXPositionBy(float offset, boolean left) {
    if (left) {
      offset = -offset;
    }
    // Only startX moves, and direct CorrectionArea entries keep their positions; only the bounds
    // of direct sub-groups shift. E.g. an offset of 5 with left true subtracts 5 from each of
    // those startX values.
    this.upPosition.startX += offset;
    this.downPosition.startX += offset;
    
    for (UbbPositionProvider correctionArea : this.correctionAreaList) {
      if ((correctionArea instanceof CorrectionAreas))
      {
        correctionArea.getUpUbbPosition().startX += offset;
        correctionArea.getDownUbbPosition().startX += offset;
      }
    }
  }
  
  private UbbPosition upPosition;
  
  private UbbPosition downPosition;
  private List<UbbPositionProvider> correctionAreaList;
}
