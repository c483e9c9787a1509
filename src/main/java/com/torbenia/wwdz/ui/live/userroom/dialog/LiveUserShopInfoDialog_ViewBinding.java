/*
 * Looks up the dialog's views in the given source by resource id, stores each in the matching
 * field of the target, and routes clicks on six of them to the target's click method. Every lookup
 * is a required one, so a missing view or a view of the wrong type fails while the binding is
 * being constructed. The binding keeps its own references to the six clickable views so that
 * unbind can later detach their listeners. The constructor does all the binding, and unbind ends
 * it.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.shop.ShopLevelView;

/**
 * T lets the same binding serve the dialog or a subclass of it, because only the fields and the
 * click method declared on LiveUserShopInfoDialog are used.
 */
public class LiveUserShopInfoDialog_ViewBinding<T extends LiveUserShopInfoDialog>
    implements Unbinder {
  /**
   * One of six view references held only so that unbind can reach the views whose listeners this
   * binding set; the five fields below follow the same pattern.
   */
  private View backgroundView;

  private View buyStrategyView;

  private View shopAvatarView;

  private View roomNameView;

  private View goShopView;

  private View followShopView;

  /**
   * All twenty-two fields are bound before any listener is attached, because each listener goes on
   * a view read back from a target field that must already be filled.
   */
  public LiveUserShopInfoDialog_ViewBinding(T target, Finder finder, Object source) {
    target.viewBackground = finder.findRequiredViewAsType(source, 2131303285, "field 'viewBackground'", View.class);
    target.loadingView = finder.findRequiredViewAsType(source, 2131299496, "field 'loadingView'", RelativeLayout.class);
    target.ivShopAvatar = finder.findRequiredViewAsType(source, 2131298602, "field 'ivShopAvatar'", ImageView.class);
    target.shopLevelView = finder.findRequiredViewAsType(source, 2131300481, "field 'shopLevelView'", ShopLevelView.class);
    target.tvShopFansNum = finder.findRequiredViewAsType(source, 2131302672, "field 'tvShopFansNum'", TextView.class);
    // tvBuyStrategy is bound as a LinearLayout, so the dialog's field must be a LinearLayout or a
    // supertype of it.
    target.tvBuyStrategy = finder.findRequiredViewAsType(source, 2131299043, "field 'tvBuyStrategy'", LinearLayout.class);
    target.tvRoomName = finder.findRequiredViewAsType(source, 2131302504, "field 'tvRoomName'", TextView.class);
    target.tvRoomDesc = finder.findRequiredViewAsType(source, 2131302502, "field 'tvRoomDesc'", TextView.class);
    target.divideDottedLine = finder.findRequiredViewAsType(source, 2131297104, "field 'divideDottedLine'", View.class);
    target.llBuyTips = finder.findRequiredViewAsType(source, 2131299044, "field 'llBuyTips'", LinearLayout.class);
    target.tvBuyTipsDest = finder.findRequiredViewAsType(source, 2131301083, "field 'tvBuyTipsDest'", TextView.class);
    target.llLiveUserInfo = finder.findRequiredViewAsType(source, 2131299212, "field 'llLiveUserInfo'", LinearLayout.class);
    target.iv_liveUserAvatar = finder.findRequiredViewAsType(source, 2131298319, "field 'iv_liveUserAvatar'", ImageView.class);
    target.tvLiveUserName = finder.findRequiredViewAsType(source, 2131301941, "field 'tvLiveUserName'", TextView.class);
    target.tvLiveUserDesc = finder.findRequiredViewAsType(source, 2131301937, "field 'tvLiveUserDesc'", TextView.class);
    target.rlAppraiserInfo = finder.findRequiredViewAsType(source, 2131299928, "field 'rlAppraiserInfo'", RelativeLayout.class);
    target.mIvInfoImg = finder.findRequiredViewAsType(source, 2131298190, "field 'mIvInfoImg'", ImageView.class);
    target.divideBottomLine = finder.findRequiredViewAsType(source, 2131297103, "field 'divideBottomLine'", View.class);
    target.llShopInfoBottom = finder.findRequiredViewAsType(source, 2131299370, "field 'llShopInfoBottom'", LinearLayout.class);
    target.tvGoShop = finder.findRequiredViewAsType(source, 2131301558, "field 'tvGoShop'", TextView.class);
    target.llFollowShop = finder.findRequiredViewAsType(source, 2131299141, "field 'llFollowShop'", LinearLayout.class);
    target.tvFollowShop = finder.findRequiredViewAsType(source, 2131301515, "field 'tvFollowShop'", TextView.class);
    backgroundView = target.viewBackground;
    // All six listeners call the same target.click, so that method must tell the views apart by
    // the view it receives; the debouncing base class ignores rapid repeat clicks.
    backgroundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    buyStrategyView = target.tvBuyStrategy;
    buyStrategyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    shopAvatarView = target.ivShopAvatar;
    shopAvatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    roomNameView = target.tvRoomName;
    roomNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    goShopView = target.tvGoShop;
    goShopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    followShopView = target.llFollowShop;
    followShopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Detaches the six click listeners and drops this binding's view references; the fields assigned
   * on the target are left as they are, so the dialog still holds its views afterwards.
   */
  @Override
  public void unbind() {
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    buyStrategyView.setOnClickListener(null);
    buyStrategyView = null;
    shopAvatarView.setOnClickListener(null);
    shopAvatarView = null;
    roomNameView.setOnClickListener(null);
    roomNameView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
    followShopView.setOnClickListener(null);
    followShopView = null;
  }
}
