/*
 * Base for a count-up callback that measures elapsed time from a start instant in epoch
 * milliseconds and carries a tag and a running flag.
 */
package com.torbenia.wwdz.view.base.timer.count;

public abstract class CountUpTask {
  private String tag;
  /**
   * Volatile because the main-thread pause and resume calls set it while the timer's worker
   * threads read it.
   */
  private volatile boolean running = true;
  private long startMillis = -1;

  public CountUpTask(long startMillis) {
    this.startMillis = startMillis;
  }

  public String getTag() {
    return this.tag;
  }

  /**
   * Negative when the start lies ahead, e.g. a start 5000 ms in the future gives -5000.
   */
  public long getElapsedMillis() {
    return System.currentTimeMillis() - this.startMillis;
  }

  public boolean isRunning() {
    return this.running;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public abstract void onTick(long elapsedMillis);
}
