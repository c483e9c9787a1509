/*
 * A tips dialog that asks for a written reason before blacklisting a user in a live room.
 * newInstance packs the flag, room id, user id and alert text; initView reads them back, shows the
 * alert text only when present, and wires the two buttons. Submitting closes the dialog and passes
 * the reason to LiveUtil.addBlackUser.
 */
package com.torbenia.wwdz.ui.live.dialog;

import com.torbenia.wwdz.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class LiveBlackListReasonDialog extends WwdzBaseTipsDialog {
  @BindView(R.id.et_detail_reason)
  EditText etDetailReason;
  @BindView(R.id.cancel_txt)
  TextView cancelTxt;
  @BindView(R.id.submit_txt)
  TextView submitTxt;
  @BindView(R.id.red_info_tip_txt)
  TextView redInfoTipTxt;
  private static final String KEY_USER_ID = "userId";
  private static final String KEY_ROOM_ID = "roomId";
  private static final String KEY_IS_BLACK = "isBlack";
  private static final String KEY_ALERT_TEXT = "alertText";

  /**
   * Empty defaults match the fallbacks used in initView, so missing arguments give empty strings
   * instead of null.
   */
  private String mUserId = "";
  private String mRoomId = "";
  private boolean mIsBlack;

  private void onCancelClick(View v) {
    close();
  }

  private void onSubmitClick(View v) {
    addBlack();
  }

  /**
   * The reason is trimmed and must have at least 20 chars; for example "  too rude  " trims to 9
   * and is rejected with the short-reason toast.
   */
  private void addBlack() {
    String content = etDetailReason.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showToastText(mContext, "请填写拉黑原因");
      return;
    }

    if (content.length() < 20) {
      ToastUtils.showToastText(mContext, "拉黑原因字数不足20个字");
      return;
    }
    // The dialog closes before the request is made, so a failed request cannot keep it open.
    close();
    LiveUtil.addBlackUser(mContext, mRoomId, mUserId, content, mIsBlack, 1);
  }

  public static LiveBlackListReasonDialog newInstance(boolean isBlack, String roomId, String userId, String alertText) {
    LiveBlackListReasonDialog dialog = new LiveBlackListReasonDialog();
    Bundle args = new Bundle();
    args.putBoolean(KEY_IS_BLACK, isBlack);
    args.putString(KEY_USER_ID, userId);
    args.putString(KEY_ALERT_TEXT, alertText);
    args.putString(KEY_ROOM_ID, roomId);
    dialog.setArguments(args);
    return dialog;
  }

  private void setListeners() {
    cancelTxt.setOnClickListener(this::onCancelClick);
    submitTxt.setOnClickListener(this::onSubmitClick);
  }

  /**
   * Touches outside the dialog do not dismiss it, so only the cancel or submit button closes it.
   */
  @Override
  protected boolean canDismissOutSide() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return 2131493282;
  }

  /**
   * Arguments are read with defaults, so a missing flag is false and missing strings are empty.
   */
  @Override
  public void initView() {
    mIsBlack = getArguments().getBoolean(KEY_IS_BLACK, false);
    mUserId = getArguments().getString(KEY_USER_ID, "");
    mRoomId = getArguments().getString(KEY_ROOM_ID, "");
    String alertText = getArguments().getString(KEY_ALERT_TEXT, "");
    redInfoTipTxt.setText(alertText);
    // The tip view is hidden when the alert text is empty.
    ViewUtils.setVisible(redInfoTipTxt, !TextUtils.isEmpty(alertText));
    setListeners();
  }
}
