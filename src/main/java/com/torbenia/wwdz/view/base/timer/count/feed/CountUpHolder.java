/*
 * View holder base that drives one per-second count-up per model, keyed by the model's hashCode
 * under the holder's adapter. Starting always cancels that key first, then shows the current
 * elapsed time at once and registers a task. Each tick of that task reports the model's elapsed
 * time through onTimerTicks. A model whose start is not in the past gets no task.
 */
package com.torbenia.wwdz.view.base.timer.count.feed;

import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.view.base.timer.count.WwdzCountUpTimer;
import com.torbenia.wwdz.view.base.timer.count.CountUpTask;

/**
 * 多条的正计时界面可以实现在 {@code item} 里实现正计时
 */
@Keep
public abstract class CountUpHolder<T> extends BaseRViewHolder<T> {
  protected RecyclerArrayAdapter<T> listAdapter;

  public CountUpHolder(RecyclerArrayAdapter adapter, ViewGroup parent, int layoutId) {
    super(parent, layoutId);
    this.listAdapter = adapter;
  }

  /**
   * Called once directly from startTimerTask and then on the main thread at each tick. The tag is
   * the model's hashCode as text, which isSameCountModel can check against the model bound now,
   * since holders are reused.
   */
  public abstract void onTimerTicks(String tag, long elapsedTime);

  public void cancelTimerTask(@NonNull CountUpModel model) {
    try {
        WwdzCountUpTimer.getInstance().removeSecondTask(listAdapter, "" + model.hashCode());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void startTimerTask(@NonNull CountUpModel model) {
    //防止重复添加
    cancelTimerTask(model);
    startTimerTask(model, false);
  }

  /**
   * 开启计时任务
   */
  public void startTimerTask(@NonNull CountUpModel model, boolean timeType) {
    try {
      // Zero or negative elapsed time, i.e. a start now or later, registers nothing and never
      // calls onTimerTicks.
      if (model.getTimeDiff() > 0) {
        long elapsedTime = model.getTimeDiff();

          CountUpTask task = new CountUpTask(model.getStartTimeMills()) {
              @Override
              public void onTick(long elapsedTime) {
                  // Reports the model's own elapsed time, read fresh through getStartTimeMills,
                  // instead of the value the task measured.
                  onTimerTicks(getTag(), model.getTimeDiff());
              }
          };

          task.setTag("" + model.hashCode());

          onTimerTicks(task.getTag(), elapsedTime);

          WwdzCountUpTimer.getInstance().startTask(listAdapter, task.getTag(),
                timeType, task
        );
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
