/*
 * Holds one fans level's rights as read-only data: a description of the level's rights, a text on
 * its unlock status, and the list of FansRight entries for that level.
 */
package com.torbenia.wwdz.ui.live.fans.myright.model;

import com.torbenia.wwdz.ui.live.fans.model.FansRight;

import java.util.List;

public class FansRightEntity {

  private String levelRightsDesc;
  private String unlockStatusDesc;
  private List<FansRight> fansRightsList;

  public List<FansRight> getFansRightsList() {
    return fansRightsList;
  }

  public String getLevelRightsDesc() {
    return levelRightsDesc;
  }

  public String getUnlockStatusDesc() {
    return unlockStatusDesc;
  }
}
