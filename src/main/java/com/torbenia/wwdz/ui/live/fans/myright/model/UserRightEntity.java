/*
 * Read-only top-level data for the user's rights view: the current intimacy status and the
 * per-level groups of rights, each group being a FansRightEntity.
 */
package com.torbenia.wwdz.ui.live.fans.myright.model;

import com.torbenia.wwdz.ui.live.fans.model.FansIntimacyStatus;

import java.util.List;

public class UserRightEntity {
  private FansIntimacyStatus fansIntimacyStatus;
  private List<FansRightEntity> fansLevelRightsList;

  public FansIntimacyStatus getFansIntimacyStatus() {
    return fansIntimacyStatus;
  }

  public List<FansRightEntity> getFansLevelRightsList() {
    return fansLevelRightsList;
  }
}
