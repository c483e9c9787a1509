/*
 * Wires the test activity's widgets into its fields and routes clicks on four buttons to the
 * activity's click method. The constructor first assigns all typed fields. It then finds each
 * button, keeps it in a private field and attaches a debouncing listener. Those private fields
 * exist only so that unbind can later detach the listeners and drop the references; the activity's
 * own fields stay set.
 */
package com.torbenia.wwdz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.cashbag.view.LiveLeftLuckyBagView;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.view.LiveCountDownView;
import com.torbenia.wwdz.ui.onePrice.view.AppraisalEvaluateStarView;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.tab.TabHeaderView;

public class TestActivityViewBinding<T extends TestActivity> implements Unbinder {
  /**
   * Held from construction until unbind, which dereferences all four, so each must be set before
   * unbind runs.
   */
  private View btnPrem;

  private View btnVisibility;

  private View btnMemoryCheck;

  private View btnMemoryCheck11;

  /**
   * The target is final because each anonymous listener captures it and calls its click method
   * later.
   */
  public TestActivityViewBinding(final T target, Finder finder, Object source) {
    View view;
    target.tv_time_test = finder.findRequiredViewAsType(source, R.id.tv_time_test, "field 'tv_time_test'", TextView.class);
    target.liveCountDownView = finder.findRequiredViewAsType(source, R.id.liveCountDownView, "field 'liveCountDownView'", LiveCountDownView.class);
    target.editMoney = finder.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.viewLuckyBag = finder.findRequiredViewAsType(source, R.id.viewLuckyBag, "field 'viewLuckyBag'", LiveLeftLuckyBagView.class);
    target.tv_lucky_bag_property_select_text = finder.findRequiredViewAsType(source, R.id.tv_lucky_bag_property_select_text, "field 'tv_lucky_bag_property_select_text'", TextView.class);
    target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", WwdzEmptyView.class);
    target.tvText = finder.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.vf = finder.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    target.viewSale = finder.findRequiredViewAsType(source, R.id.viewSale, "field 'viewSale'", View.class);
    // Looked up here as a Button so that the same instance can be reused below when its click
    // listener is attached.
    target.btn_visibility = finder.findRequiredViewAsType(source, R.id.btn_visibility, "field 'btn_visibility'", Button.class);
    target.viewGift = finder.findRequiredViewAsType(source, R.id.viewGift, "field 'viewGift'", GiftViewGroup.class);
    target.view_gift1 = finder.findRequiredViewAsType(source, R.id.view_gift1, "field 'view_gift1'", GiftFullScreenAnimationView.class);
    target.tabHeaderView = finder.findRequiredViewAsType(source, R.id.tabHeaderView, "field 'tabHeaderView'", TabHeaderView.class);
    target.view_evaluate_star = finder.findRequiredViewAsType(source, R.id.view_evaluate_star, "field 'view_evaluate_star'", AppraisalEvaluateStarView.class);
    // Found as a plain View because only its click handling is needed; the message string is what
    // the finder reports if the id is absent.
    view = finder.findRequiredView(source, R.id.btn_prem, "field '2131296687' and method 'click'");
    btnPrem = view;
    // DebouncingOnClickListener ignores a click that follows another before it re-enables itself,
    // and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four listeners pass on the clicked view, so the activity's click method has to tell
        // the buttons apart by id.
        target.click(view);
      }
    });
    // Reuses the field bound above instead of doing a second lookup, so the field and the listener
    // share one view.
    view = target.btn_visibility;
    btnVisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_memory_check, "field '2131296622' and method 'click'");
    btnMemoryCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_memory_check11, "field '2131296623' and method 'click'");
    btnMemoryCheck11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Detaches each listener before dropping its reference, so a later click cannot call back into a
   * finished activity.
   */
  @Override
  public void unbind() {
    btnPrem.setOnClickListener(null);
    btnPrem = null;

    btnVisibility.setOnClickListener(null);
    btnVisibility = null;

    btnMemoryCheck.setOnClickListener(null);
    btnMemoryCheck = null;

    btnMemoryCheck11.setOnClickListener(null);
    btnMemoryCheck11 = null;
  }
}
