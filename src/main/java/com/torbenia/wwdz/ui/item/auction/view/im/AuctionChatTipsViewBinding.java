/*
 * Binds the views of an AuctionChatTipsView to its fields by looking each one up by id through a
 * ButterKnife Finder, then routes clicks from three views to the target's onViewClicked. All
 * lookups and listener wiring happen in the constructor, so the target's fields are usable as soon
 * as the binding exists. unbind detaches the three listeners and drops the held views, so it must
 * come after construction and be called only once, because a second call would dereference the
 * nulled fields.
 */
package com.torbenia.wwdz.ui.item.auction.view.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.ui.im.view.OnlineTipsView;

/**
 * The type parameter lets the same binding fill in any subclass of AuctionChatTipsView.
 */
public class AuctionChatTipsViewBinding<T extends AuctionChatTipsView> implements Unbinder {
  /**
   * Kept only so unbind can remove the click listener; the view itself is not exposed on the
   * target.
   */
  private View firstClickView;

  private View secondClickView;

  private View closeView;

  public AuctionChatTipsViewBinding(final T target, Finder finder, Object source) {
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.content_container = finder.findRequiredViewAsType(source, 2131296961, "field 'content_container'", LinearLayout.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, 2131302676, "field 'tv_shop_name'", TextView.class);
    target.tv_online_tips = finder.findRequiredViewAsType(source, 2131302118, "field 'tv_online_tips'", OnlineTipsView.class);
    // Uses an R.id constant from the shared common module; this field is also reused below as the
    // close click target.
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_left_tips_offline = finder.findRequiredViewAsType(source, 2131299188, "field 'll_left_tips_offline'", LinearLayout.class);
    target.ll_left_tips_online = finder.findRequiredViewAsType(source, 2131299189, "field 'll_left_tips_online'", LinearLayout.class);
    target.ll_shop_answer1 = finder.findRequiredViewAsType(source, 2131299362, "field 'll_shop_answer1'", LinearLayout.class);
    target.iv_shop_avatar1 = finder.findRequiredViewAsType(source, 2131298603, "field 'iv_shop_avatar1'", ImageView.class);
    target.tv_shop_answer1 = finder.findRequiredViewAsType(source, 2131302661, "field 'tv_shop_answer1'", TextView.class);
    target.ll_shop_answer2 = finder.findRequiredViewAsType(source, 2131299363, "field 'll_shop_answer2'", LinearLayout.class);
    target.iv_shop_avatar2 = finder.findRequiredViewAsType(source, 2131298604, "field 'iv_shop_avatar2'", ImageView.class);
    target.tv_shop_answer2 = finder.findRequiredViewAsType(source, 2131302662, "field 'tv_shop_answer2'", TextView.class);
    target.fl_input_group = finder.findRequiredViewAsType(source, 2131297386, "field 'fl_input_group'", FlexboxLayout.class);
    target.iv_mine_avatar = finder.findRequiredViewAsType(source, 2131298368, "field 'iv_mine_avatar'", ImageView.class);
    target.tv_msg_input = finder.findRequiredViewAsType(source, 2131302047, "field 'tv_msg_input'", TextView.class);
    // Looked up only to take a click, so it is stored here rather than on the target.
    View view = finder.findRequiredView(source, 2131296515, "field '2131296515' and method 'click'");
    firstClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the one in progress has been
    // dispatched, which stops rapid double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three click targets share this handler, so onViewClicked must tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296718, "field '2131296718' and method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Reuses the iv_close field bound above instead of a second lookup, so this must run after
    // that assignment.
    view = target.iv_close;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener drops the anonymous class's reference to target, so the view no longer
    // calls back into it.
    firstClickView.setOnClickListener(null);
    firstClickView = null;

    secondClickView.setOnClickListener(null);
    secondClickView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
