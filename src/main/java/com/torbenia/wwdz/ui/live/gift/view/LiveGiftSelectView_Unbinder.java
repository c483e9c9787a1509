package com.torbenia.wwdz.ui.live.gift.view;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Looks up the two tab buttons and sends their clicks to target.onViewClicked. unbind removes the
 * listeners.
 */
public class LiveGiftSelectView_Unbinder<T extends LiveGiftSelectView> implements Unbinder {
  private T target;
  private View giftView;
  private View giftListView;

  public LiveGiftSelectView_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    RadioButton gift = finder.findRequiredViewAsType(source, R.id.rbt_gift, "field 'rbtGift' and method 'onViewClicked'", RadioButton.class);
    target.rbtGift = gift;
    giftView = gift;
    gift.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    RadioButton giftList = finder.findRequiredViewAsType(source, R.id.rbt_gift_list, "field 'rbtGiftList' and method 'onViewClicked'", RadioButton.class);
    target.rbtGiftList = giftList;
    giftListView = giftList;
    giftList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.rbtGift = null;
    target.rbtGiftList = null;
    target = null;
    giftView.setOnClickListener(null);
    giftView = null;
    giftListView.setOnClickListener(null);
    giftListView = null;
  }
}
