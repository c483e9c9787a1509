/*
 * Binds the rule-setting screen: two EditTexts, two time TextViews and a Button are looked up by
 * id and stored on the activity. Then the two time views and the button get debounced listeners
 * that all call the activity's click. The wiring reads the views back from the fields just
 * assigned, so it must follow the lookups.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RuleSetBinder<T extends RuleSetActivity> implements Unbinder {
  private View startTimeSet;
  private View endTimeSet;
  private View mBtnPublish;

  public RuleSetBinder(T target, Finder finder, Object source) {
    target.oldEt = finder.findRequiredViewAsType(source, 2131297257, "field 'oldEt'", EditText.class);
    target.countEt = finder.findRequiredViewAsType(source, 2131297265, "field 'countEt'", EditText.class);
    target.startTimeSet = finder.findRequiredViewAsType(source, 2131302754, "field 'startTimeSet'", TextView.class);
    target.endTimeSet = finder.findRequiredViewAsType(source, 2131301434, "field 'endTimeSet'", TextView.class);
    target.publishBtn = finder.findRequiredViewAsType(source, 2131296655, "field 'publishBtn'", Button.class);
    // All three listeners share click(view), so the activity has to distinguish start time, end
    // time and publish by the view passed in.
    startTimeSet = target.startTimeSet;
    startTimeSet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    endTimeSet = target.endTimeSet;
    endTimeSet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    mBtnPublish = target.publishBtn;
    mBtnPublish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Clears only the three listeners and this binder's references; the fields are null afterwards,
   * so it is called once.
   */
  @Override
  public void unbind() {
    startTimeSet.setOnClickListener(null);
    startTimeSet = null;
    endTimeSet.setOnClickListener(null);
    endTimeSet = null;
    mBtnPublish.setOnClickListener(null);
    mBtnPublish = null;
  }
}
