/*
 * Static prepare, start, pause and release entry points taking an IFeedListPlayItemView; each body
 * is empty, so calls have no effect.
 */
package com.torbenia.wwdz.ui.home.view;

public final class FeedListPlayItemActions {
  public static void prepare(IFeedListPlayItemView target) {}

  public static void start(IFeedListPlayItemView target) {}

  public static void pause(IFeedListPlayItemView target) {}

  public static void release(IFeedListPlayItemView target) {}

}
