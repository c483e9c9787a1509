/*
 * Stores eighteen settings-screen views on the activity and gives fourteen views a debounced
 * listener that passes the tapped view to the activity's single onClick method. Thirteen of the
 * clickable views are rows already stored on the activity and are re-read from those fields. The
 * fourteenth is found by id only. tvMineId, mMyId, tvWxBindTips, tvSettingHotFix and
 * juvenileProtect are stored but get no listener here. Unbind walks the binder's fourteen
 * references and detaches each listener.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class SettingActivityBinder<T extends SettingActivity> implements Unbinder {
  /**
   * Each field below mirrors one clickable view, so unbind detaches exactly the views that
   * received listeners, whatever the activity later does with its own fields.
   */
  private View materialView;

  private View addressView;

  private View accountSecurityView;

  private View privacyManagerView;

  private View floatManagerView;

  private View messageNoticeView;

  private View bigFontView;

  private View clearCacheView;

  private View restartView;

  private View checkUpdateView;

  private View aboutView;

  private View doctorView;

  private View logView;

  // Clickable view that has no field on the activity
  private View settingActionView;

  public SettingActivityBinder(final T target, Finder finder, Object source) {
    // Every lookup throws if its id is absent or the view is not of the requested class, so the
    // layout must carry all eighteen ids with matching types before this constructor runs.
    target.tvMineId = finder.findRequiredViewAsType(source, 2131302019, "field 'tvMineId'", CustomFontSizeTextView.class);
    target.mMyId = finder.findRequiredViewAsType(source, 2131299619, "field 'mMyId'", CustomFontSizeTextView.class);
    target.viewMineMaterial = finder.findRequiredViewAsType(source, 2131303503, "field 'viewMineMaterial'", MineCommonHroView.class);
    target.tvWxBindTips = finder.findRequiredViewAsType(source, 2131303037, "field 'tvWxBindTips'", TextView.class);
    target.viewMineAddress = finder.findRequiredViewAsType(source, 2131303491, "field 'viewMineAddress'", MineCommonHroView.class);
    target.viewMineAccountSecurity = finder.findRequiredViewAsType(source, 2131303490, "field 'viewMineAccountSecurity'", MineCommonHroView.class);
    target.viewMinePrivacyManager = finder.findRequiredViewAsType(source, 2131303507, "field 'viewMinePrivacyManager'", MineCommonHroView.class);
    target.viewMineFloatManager = finder.findRequiredViewAsType(source, 2131303497, "field 'viewMineFloatManager'", MineCommonHroView.class);
    // juvenileProtect is stored like its neighbours but, unlike them, receives no listener below.
    target.juvenileProtect = finder.findRequiredViewAsType(source, 2131303501, "field 'juvenileProtect'", MineCommonHroView.class);
    target.viewMineMessageNotice = finder.findRequiredViewAsType(source, 2131303504, "field 'viewMineMessageNotice'", MineCommonHroView.class);
    target.viewMineBigFont = finder.findRequiredViewAsType(source, 2131303492, "field 'viewMineBigFont'", MineCommonHroView.class);
    target.viewMineClearCache = finder.findRequiredViewAsType(source, 2131303495, "field 'viewMineClearCache'", MineCommonHroView.class);
    target.viewMineRestart = finder.findRequiredViewAsType(source, 2131303508, "field 'viewMineRestart'", MineCommonHroView.class);
    target.viewMineCheckUpdate = finder.findRequiredViewAsType(source, 2131303494, "field 'viewMineCheckUpdate'", MineCommonHroView.class);
    target.viewMineAboutWwdz = finder.findRequiredViewAsType(source, 2131303489, "field 'viewMineAboutWwdz'", MineCommonHroView.class);
    target.viewMineDoctor = finder.findRequiredViewAsType(source, 2131303496, "field 'viewMineDoctor'", MineCommonHroView.class);
    target.viewMainLog = finder.findRequiredViewAsType(source, 2131303502, "field 'viewMainLog'", MineCommonHroView.class);
    // Stored only; no click handling is attached to the hot-fix text.
    target.tvSettingHotFix = finder.findRequiredViewAsType(source, 2131302611, "field 'tvSettingHotFix'", TextView.class);
    // Wiring starts only after all lookups because each step reads back a field assigned above;
    // moving a step earlier would call setOnClickListener on null.
    materialView = target.viewMineMaterial;
    materialView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables them after the first one. That flag is shared by every such listener, so a
        // quick second tap on any row is dropped.
        target.onClick(v);
      }
    });
    addressView = target.viewMineAddress;
    addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All rows funnel into the same onClick, so a row added here also has to be recognised by
        // the activity from the view it is given.
        target.onClick(v);
      }
    });
    accountSecurityView = target.viewMineAccountSecurity;
    accountSecurityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    privacyManagerView = target.viewMinePrivacyManager;
    privacyManagerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    floatManagerView = target.viewMineFloatManager;
    floatManagerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    messageNoticeView = target.viewMineMessageNotice;
    messageNoticeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    bigFontView = target.viewMineBigFont;
    bigFontView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clearCacheView = target.viewMineClearCache;
    clearCacheView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    restartView = target.viewMineRestart;
    restartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    checkUpdateView = target.viewMineCheckUpdate;
    checkUpdateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    aboutView = target.viewMineAboutWwdz;
    aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    doctorView = target.viewMineDoctor;
    doctorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    logView = target.viewMainLog;
    logView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Wired last, after the thirteen field-backed rows; the description string matters only for
    // the lookup's failure message.
    settingActionView = finder.findRequiredView(source, 2131302612, "field '2131302612' and method 'click'");
    settingActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaches all fourteen listeners in the order they were attached and nulls each reference, so
    // the views stop holding listeners that capture the activity.
    materialView.setOnClickListener(null);
    materialView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    privacyManagerView.setOnClickListener(null);
    privacyManagerView = null;
    floatManagerView.setOnClickListener(null);
    floatManagerView = null;
    messageNoticeView.setOnClickListener(null);
    messageNoticeView = null;
    bigFontView.setOnClickListener(null);
    bigFontView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    doctorView.setOnClickListener(null);
    doctorView = null;
    logView.setOnClickListener(null);
    logView = null;
    // The id-only view is released last, matching its place in the constructor.
    settingActionView.setOnClickListener(null);
    settingActionView = null;
  }
}
