/*
 * Pairs a lookup key with a count-up task; a null key reads back as empty, so key comparisons
 * never meet null.
 */
package com.torbenia.wwdz.view.base.timer.count;

class CountUpEntry {
  private CountUpTask task;
  private String key;

  public CountUpEntry(String key, CountUpTask task) {
    this.key = key;
    this.task = task;
  }

  public CountUpTask getTask() {
    return this.task;
  }

  public String getKey() {
    return this.key == null ? "" : this.key;
  }
}
