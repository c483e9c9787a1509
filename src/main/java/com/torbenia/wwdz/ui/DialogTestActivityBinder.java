/*
 * Binds the dialog test activity's title bar and sixteen buttons, then sends a click on any of
 * those buttons to the activity's single onViewClicked handler, which receives the clicked view
 * and must branch on it. The constructor first assigns every target field, then copies each button
 * into a private field of the binder and attaches a debounced listener. unbind later uses those
 * private copies to detach all sixteen listeners, so it does not depend on the activity's own
 * fields.
 */
package com.torbenia.wwdz.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class DialogTestActivityBinder<T extends DialogTestActivity> implements Unbinder {
  /**
   * Binder-owned references to each clickable button; they let unbind clear the listeners even if
   * the activity later nulls or replaces its own button fields.
   */
  private View commonDialogView;

  private View commonInputDialogView;

  private View newTipsDialogView;

  private View newTipsTitleDialogView;

  private View bottomListDialogView;

  private View bottomListDialogWithHeaderView;

  private View baseTipsDialogView;

  private View baseTipsDialogFullScreenView;

  private View baseBottomDialogView;

  private View baseBottomDialogFixHeightView;

  private View loadingFactoryShowView;

  private View loadingFactoryDismissView;

  private View sendImTopPushView;

  private View sendImTopPushWithImgView;

  private View queryImInfoView;

  private View getImInfoView;

  /**
   * target is final because each anonymous listener captures it and calls back into it on every
   * click.
   */
  public DialogTestActivityBinder(final T target, Finder finder, Object source) {
    // The title bar is only looked up; it is the one bound view that gets no listener here.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", WwdzTitleBar.class);
    // Every lookup must succeed before any listener is attached: if one id is missing, the finder
    // throws, the constructor stops, and no button gets a listener.
    target.btnCommonDialog = finder.findRequiredViewAsType(source, R.id.btn_common_dialog, "field 'btnCommonDialog'", Button.class);
    target.btnCommonInputDialog = finder.findRequiredViewAsType(source, R.id.btn_common_input_dialog, "field 'btnCommonInputDialog'", Button.class);
    target.btnBottomListDialog = finder.findRequiredViewAsType(source, R.id.btn_bottom_list_dialog, "field 'btnBottomListDialog'", Button.class);
    target.btnBottomListDialogWithHeader = finder.findRequiredViewAsType(source, R.id.btn_bottom_list__dialog_with_header, "field 'btnBottomListDialogWithHeader'", Button.class);
    target.btnNewTipsDialog = finder.findRequiredViewAsType(source, R.id.btn_new_tips_dialog, "field 'btnNewTipsDialog'", Button.class);
    target.btn_newTipsTitleDialog = finder.findRequiredViewAsType(source, R.id.btn_new_tips_title_dialog, "field 'btn_newTipsTitleDialog'", Button.class);
    target.btnBaseTipsDialog = finder.findRequiredViewAsType(source, R.id.btn_base_tips_dialog, "field 'btnBaseTipsDialog'", Button.class);
    target.btnBaseTipsDialogFullScreen = finder.findRequiredViewAsType(source, R.id.btn_base_tips_dialog_full_screen, "field 'btnBaseTipsDialogFullScreen'", Button.class);
    target.btnBaseBottomDialog = finder.findRequiredViewAsType(source, R.id.btn_base_bottom_dialog, "field 'btnBaseBottomDialog'", Button.class);
    target.btnBaseBottomDialogFixHeight = finder.findRequiredViewAsType(source, R.id.btn_base_bottom_dialog_fix_height, "field 'btnBaseBottomDialogFixHeight'", Button.class);
    target.btnLoadingFactoryShow = finder.findRequiredViewAsType(source, R.id.btn_loading_factory_show, "field 'btnLoadingFactoryShow'", Button.class);
    target.btnLoadingFactoryDismiss = finder.findRequiredViewAsType(source, R.id.btn_loading_factory_dismiss, "field 'btnLoadingFactoryDismiss'", Button.class);
    target.btnSendImTopPush = finder.findRequiredViewAsType(source, R.id.btn_Send_im_top_push, "field 'btnSendImTopPush'", Button.class);
    target.btnSendImTopPushWithImg = finder.findRequiredViewAsType(source, R.id.btn_Send_im_top_push_with_img, "field 'btnSendImTopPushWithImg'", Button.class);
    target.btnQueryImInfo = finder.findRequiredViewAsType(source, R.id.btn_query_im_info, "field 'btnQueryImInfo'", Button.class);
    target.btnGetImInfo = finder.findRequiredViewAsType(source, R.id.btn_get_im_info, "field 'btnGetImInfo'", Button.class);
    // Listener wiring starts only after all seventeen lookups and reads back the fields just
    // assigned, so this order matters: moving it above the lookups would hit a null field.
    commonDialogView = target.btnCommonDialog;
    // DebouncingOnClickListener ignores further clicks that arrive before its re-enable step runs,
    // so a quick double tap yields one onViewClicked call.
    commonDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through unchanged; the activity tells the sixteen buttons apart
        // by that view.
        target.onViewClicked(v);
      }
    });
    // Same pattern as above: store the button in the binder, then attach a debounced listener that
    // forwards to onViewClicked.
    commonInputDialogView = target.btnCommonInputDialog;
    commonInputDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Buttons are wired in a different order from their lookups, with the new tips buttons before
    // the bottom list ones; this has no effect because each listener is independent.
    newTipsDialogView = target.btnNewTipsDialog;
    newTipsDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    newTipsTitleDialogView = target.btn_newTipsTitleDialog;
    newTipsTitleDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    bottomListDialogView = target.btnBottomListDialog;
    bottomListDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    bottomListDialogWithHeaderView = target.btnBottomListDialogWithHeader;
    bottomListDialogWithHeaderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The base tips and base bottom buttons go to the same handler as the rest; nothing in the
    // binder separates dialog kinds.
    baseTipsDialogView = target.btnBaseTipsDialog;
    baseTipsDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    baseTipsDialogFullScreenView = target.btnBaseTipsDialogFullScreen;
    baseTipsDialogFullScreenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    baseBottomDialogView = target.btnBaseBottomDialog;
    baseBottomDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    baseBottomDialogFixHeightView = target.btnBaseBottomDialogFixHeight;
    baseBottomDialogFixHeightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading show and dismiss buttons share the handler with the dialog buttons; the activity
    // decides which action applies.
    loadingFactoryShowView = target.btnLoadingFactoryShow;
    loadingFactoryShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    loadingFactoryDismissView = target.btnLoadingFactoryDismiss;
    loadingFactoryDismissView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The IM buttons are wired the same way; the binder treats dialog, loading and IM buttons
    // identically.
    sendImTopPushView = target.btnSendImTopPush;
    sendImTopPushView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    sendImTopPushWithImgView = target.btnSendImTopPushWithImg;
    sendImTopPushWithImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    queryImInfoView = target.btnQueryImInfo;
    queryImInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the sixteen; after this, every bound button has exactly one debounced listener.
    getImInfoView = target.btnGetImInfo;
    getImInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Detaches all sixteen listeners in the order they were attached and drops the binder's
   * references, releasing the activity captured by each listener. Call it at most once: afterwards
   * the fields are null, and a second call would dereference them.
   */
  @Override
  public void unbind() {
    // Setting the listener to null is what breaks the link from view to activity; nulling the
    // field alone would leave the listener attached.
    commonDialogView.setOnClickListener(null);
    commonDialogView = null;
    commonInputDialogView.setOnClickListener(null);
    commonInputDialogView = null;
    newTipsDialogView.setOnClickListener(null);
    newTipsDialogView = null;
    newTipsTitleDialogView.setOnClickListener(null);
    newTipsTitleDialogView = null;
    bottomListDialogView.setOnClickListener(null);
    bottomListDialogView = null;
    bottomListDialogWithHeaderView.setOnClickListener(null);
    bottomListDialogWithHeaderView = null;
    // Order within unbind does not matter, since each pair of lines touches only its own button.
    baseTipsDialogView.setOnClickListener(null);
    baseTipsDialogView = null;
    baseTipsDialogFullScreenView.setOnClickListener(null);
    baseTipsDialogFullScreenView = null;
    baseBottomDialogView.setOnClickListener(null);
    baseBottomDialogView = null;
    baseBottomDialogFixHeightView.setOnClickListener(null);
    baseBottomDialogFixHeightView = null;
    loadingFactoryShowView.setOnClickListener(null);
    loadingFactoryShowView = null;
    loadingFactoryDismissView.setOnClickListener(null);
    loadingFactoryDismissView = null;
    // The IM buttons are released exactly like the dialog buttons before them.
    sendImTopPushView.setOnClickListener(null);
    sendImTopPushView = null;
    sendImTopPushWithImgView.setOnClickListener(null);
    sendImTopPushWithImgView = null;
    queryImInfoView.setOnClickListener(null);
    queryImInfoView = null;
    // The activity's own button fields are left untouched; only the binder's copies are cleared.
    getImInfoView.setOnClickListener(null);
    getImInfoView = null;
  }
}
