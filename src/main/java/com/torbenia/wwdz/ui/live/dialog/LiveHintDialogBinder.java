/*
 * Binds the live hint dialog by finding ten views in the source and storing them on the target
 * dialog. It also attaches debouncing click listeners to six views, which include a cancel view
 * that has no field on the target. Every listener forwards the tapped view to the target's click
 * method, so that method must branch on which view arrived. unbind clears those six listeners in
 * binding order.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveHintDialogBinder<T extends LiveHintDialog> implements Unbinder {
  /**
   * The six fields keep references to the click-wired views only, so that unbind can remove their
   * listeners.
   */
  private View immediatelyLiveView;

  private View livePreviewView;

  private View goodsManageView;

  private View redPackageManageView;

  private View cancelView;

  private View liveUpdateView;

  public LiveHintDialogBinder(final T target, Finder finder, Object source) {
    target.tvImmediatelyLive = finder.findRequiredViewAsType(source, 2131301687, "field 'tvImmediatelyLive'", TextView.class);
    // The v-prefixed views are looked up but given no listener here; only the text views, the
    // cancel view and the update container respond to taps.
    target.vImmediatelyLive = finder.findRequiredViewAsType(source, 2131303154, "field 'vImmediatelyLive'", View.class);
    target.tvLivePreview = finder.findRequiredViewAsType(source, 2131301892, "field 'tvLivePreview'", TextView.class);
    target.vLivePreview = finder.findRequiredViewAsType(source, 2131303173, "field 'vLivePreview'", View.class);
    target.tvLiveGoodsManage = finder.findRequiredViewAsType(source, 2131301872, "field 'tvLiveGoodsManage'", TextView.class);
    target.vLiveRedPackage = finder.findRequiredViewAsType(source, 2131303175, "field 'vLiveRedPackage'", View.class);
    target.tvLiveRedPackageManage = finder.findRequiredViewAsType(source, 2131301901, "field 'tvLiveRedPackageManage'", TextView.class);
    // llLiveUpdate is a LinearLayout container that is wired for clicks below, while
    // tvLiveUpdateTips inside this group is not.
    target.llLiveUpdate = finder.findRequiredViewAsType(source, 2131299211, "field 'llLiveUpdate'", LinearLayout.class);
    target.vLiveUpdate = finder.findRequiredViewAsType(source, 2131303185, "field 'vLiveUpdate'", View.class);
    target.tvLiveUpdateTips = finder.findRequiredViewAsType(source, 2131301936, "field 'tvLiveUpdateTips'", TextView.class);
    // This reads the target field set by the lookup above, so the order of lookup before wiring
    // must be kept.
    immediatelyLiveView = target.tvImmediatelyLive;
    immediatelyLiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    livePreviewView = target.tvLivePreview;
    livePreviewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    goodsManageView = target.tvLiveGoodsManage;
    goodsManageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    redPackageManageView = target.tvLiveRedPackageManage;
    redPackageManageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    // The cancel view is found directly because the target keeps no field for it; the quoted
    // string is only used in the exception message on failure.
    cancelView = finder.findRequiredView(source, R.id.tv_cancel, "field '2131301097' and method 'click'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    // The whole update container takes the click. Android passes a tap on a child that is not
    // itself clickable up to this layout, and click then receives the container rather than the
    // child.
    liveUpdateView = target.llLiveUpdate;
    liveUpdateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
  }

  /**
   * Call this at most once, because each field is nulled after its listener is cleared and a
   * repeat call would throw on the first field.
   */
  @Override
  public void unbind() {
    immediatelyLiveView.setOnClickListener(null);
    immediatelyLiveView = null;
    livePreviewView.setOnClickListener(null);
    livePreviewView = null;
    goodsManageView.setOnClickListener(null);
    goodsManageView = null;
    redPackageManageView.setOnClickListener(null);
    redPackageManageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    liveUpdateView.setOnClickListener(null);
    liveUpdateView = null;
  }
}
