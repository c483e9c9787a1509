/*
 * Wires the views of the sub-account add/update screen into the activity's fields and sends taps
 * on the avatar, job selector, save and delete views to the activity's single click(view) method.
 * The constructor must run once the activity's layout exists, because each required lookup fails
 * when its id is absent or the view has another type. Only the four clickable views are kept here,
 * so that unbind can detach their listeners later.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SubAccountAddOrUpdateActivityBinding<T extends SubAccountAddOrUpdateActivity> implements Unbinder {
  /**
   * The four view fields point to the same objects as the target's fields assigned below, and they
   * exist only for unbind.
   */
  private View headView;

  private View jobSelectView;

  private View saveView;

  private View deleteView;

  public SubAccountAddOrUpdateActivityBinding(final T target, Finder finder, Object source) {
    // Each lookup checks that the id exists under source and that the view has the given class;
    // the quoted text only names the field in the error raised when a check fails.
    target.etSubAccountId = finder.findRequiredViewAsType(source, R.id.et_sub_account_id, "field 'etSubAccountId'", EditText.class);
    target.etSubAccountNickName = finder.findRequiredViewAsType(source, R.id.et_sub_account_nick_name, "field 'etSubAccountNickName'", EditText.class);
    target.tvSubAccountJobSelect = finder.findRequiredViewAsType(source, R.id.tv_sub_account_job_select, "field 'tvSubAccountJobSelect'", TextView.class);
    target.ivSubAccountHead = finder.findRequiredViewAsType(source, R.id.iv_sub_account_head, "field 'ivSubAccountHead'", ImageView.class);
    target.llOnlineSetting = finder.findRequiredViewAsType(source, R.id.ll_online_setting, "field 'llOnlineSetting'", LinearLayout.class);
    target.tvOnlineStatus = finder.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.cbOnlineStatus = finder.findRequiredViewAsType(source, R.id.cb_online_status, "field 'cbOnlineStatus'", CheckBox.class);
    target.tvSubAccountSave = finder.findRequiredViewAsType(source, R.id.tv_sub_account_save, "field 'tvSubAccountSave'", TextView.class);
    target.tvSubAccountDelete = finder.findRequiredViewAsType(source, R.id.tv_sub_account_delete, "field 'tvSubAccountDelete'", TextView.class);
    // All four listeners call the same target.click, so click gets the tapped view and has to
    // branch on it itself.
    headView = target.ivSubAccountHead;
    // The debouncing listener drops a tap that arrives while an earlier tap in the same frame is
    // still being handled, so a quick double tap on save reaches click once.
    headView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    jobSelectView = target.tvSubAccountJobSelect;
    jobSelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    saveView = target.tvSubAccountSave;
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    deleteView = target.tvSubAccountDelete;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    headView.setOnClickListener(null);
    this.headView = null;
    jobSelectView.setOnClickListener(null);
    this.jobSelectView = null;
    saveView.setOnClickListener(null);
    this.saveView = null;
    deleteView.setOnClickListener(null);
    this.deleteView = null;
  }
}
