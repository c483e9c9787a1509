/*
 * Describes one tab by its title and type code, both fixed at construction.
 */
package com.torbenia.wwdz.ui.classify.model;

public class ClassifyTabModel {
  private final String tabTitle;
  private final int tabType;
  private String embedUrl;

  public ClassifyTabModel(String tabTitle, int tabType) {
    this.tabTitle = tabTitle;
    this.tabType = tabType;
  }

  /**
   * Stays null, because neither the constructor nor any method here assigns embedUrl.
   */
  public String getEmbedUrl() {
    return embedUrl;
  }

  public String getTabTitle() {
    return tabTitle;
  }

  public int getTabType() {
    return tabType;
  }
}
