/*
 * Binds the live setup form of a LiveSettingActivity: the title, theme and content inputs, the
 * classification, start time and room tag, the commission, group-send and share options, goods
 * adding and the agreement. Clicks from seven of these views go to the activity's onClick method,
 * not click as in the live room binders. Views are found by id in source through
 * Finder.findRequiredViewAsType, so a missing view or one of the wrong class ends binding with an
 * error. Only the back icon's id is taken from the shared module's R class. The seven clickable
 * views are also stored on the binder so that unbind can detach them in the same order.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.ui.live.view.LiveAgreementView;
import com.torbenia.wwdz.ui.live.view.LiveHotRecommendView;
import com.torbenia.wwdz.view.GoodsPercentAddView;

public class LiveSettingActivityBinder<T extends LiveSettingActivity> implements Unbinder {
  private View classifyView;

  private View startButton;

  /**
   * The seven private fields mirror the seven clickable target fields one for one and exist only
   * for unbind.
   */
  private View startTimeView;

  private View uploadView;

  private View selectRoomView;

  private View roomTagView;

  private View tagTipView;

  /**
   * Lookups come before listener setup so that each listener is attached to a view already stored
   * on the target; a failed lookup leaves the later fields null.
   */
  public LiveSettingActivityBinder(final T target, Finder finder, Object source) {
    target.tvGroupMessage = finder.findRequiredViewAsType(source, 2131301910, "field 'tvGroupMessage'", TextView.class);
    target.rlStartTime = finder.findRequiredViewAsType(source, 2131300048, "field 'rlStartTime'", RelativeLayout.class);
    target.cbShareFlag = finder.findRequiredViewAsType(source, 2131296752, "field 'cbShareFlag'", CheckBox.class);
    target.cbGroupSendFlag = finder.findRequiredViewAsType(source, 2131296751, "field 'cbGroupSendFlag'", CheckBox.class);
    target.btnLiveStart = finder.findRequiredViewAsType(source, 2131296641, "field 'btnLiveStart'", Button.class);
    target.tvLiveClassify = finder.findRequiredViewAsType(source, 2131301854, "field 'tvLiveClassify'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLiveStartTime = finder.findRequiredViewAsType(source, 2131301919, "field 'tvLiveStartTime'", TextView.class);
    // The vLiveSetting fields are bound as plain View, so no widget class is checked for them.
    target.vLiveSettingStartTime = finder.findRequiredViewAsType(source, 2131303179, "field 'vLiveSettingStartTime'", View.class);
    target.vLiveSettingCommission = finder.findRequiredViewAsType(source, 2131303177, "field 'vLiveSettingCommission'", View.class);
    target.ivUpload = finder.findRequiredViewAsType(source, 2131298310, "field 'ivUpload'", ImageView.class);
    // etTitle uses the same id as etLiveTitle on the application screen, and etContent,
    // tvLiveClassify and lavAgreement also share their ids with that screen.
    target.etTitle = finder.findRequiredViewAsType(source, 2131297249, "field 'etTitle'", EditText.class);
    target.etLiveTheme = finder.findRequiredViewAsType(source, 2131297248, "field 'etLiveTheme'", EditText.class);
    target.etContent = finder.findRequiredViewAsType(source, 2131297215, "field 'etContent'", SlideEditText.class);
    target.tvLiveSelectRoom = finder.findRequiredViewAsType(source, 2131301909, "field 'tvLiveSelectRoom'", TextView.class);
    target.rlRoomTag = finder.findRequiredViewAsType(source, 2131300126, "field 'rlRoomTag'", RelativeLayout.class);
    target.tvRoomTag = finder.findRequiredViewAsType(source, 2131302505, "field 'tvRoomTag'", TextView.class);
    target.lineRoomTag = finder.findRequiredViewAsType(source, 2131298840, "field 'lineRoomTag'", View.class);
    target.goodsPercentAddView = finder.findRequiredViewAsType(source, 2131297515, "field 'goodsPercentAddView'", GoodsPercentAddView.class);
    target.rlGroupSend = finder.findRequiredViewAsType(source, 2131300047, "field 'rlGroupSend'", RelativeLayout.class);
    target.vLiveSettingGroupSend = finder.findRequiredViewAsType(source, 2131303178, "field 'vLiveSettingGroupSend'", View.class);
    target.rlLiveSettingCommission = finder.findRequiredViewAsType(source, 2131300046, "field 'rlLiveSettingCommission'", RelativeLayout.class);
    target.lavAgreement = finder.findRequiredViewAsType(source, 2131298763, "field 'lavAgreement'", LiveAgreementView.class);
    target.mLiveHotRecommendView = finder.findRequiredViewAsType(source, 2131303437, "field 'mLiveHotRecommendView'", LiveHotRecommendView.class);
    target.viewHotRecommendView = finder.findRequiredViewAsType(source, 2131298839, "field 'viewHotRecommendView'", View.class);
    target.ivLiveTagTip = finder.findRequiredViewAsType(source, 2131298309, "field 'ivLiveTagTip'", ImageView.class);
    target.addGoodsLay = finder.findRequiredViewAsType(source, 2131298982, "field 'addGoodsLay'", LinearLayout.class);
    target.txtGoToChooseGoods = finder.findRequiredViewAsType(source, 2131303061, "field 'txtGoToChooseGoods'", TextView.class);
    // Every listener passes the tapped view to target.onClick. For example, a tap on the start
    // time label passes tvLiveStartTime, so onClick has to branch on view identity or id.
    classifyView = target.tvLiveClassify;
    classifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    startButton = target.btnLiveStart;
    startButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    startTimeView = target.tvLiveStartTime;
    startTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    uploadView = target.ivUpload;
    uploadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    selectRoomView = target.tvLiveSelectRoom;
    selectRoomView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The listener sits on the RelativeLayout row rather than the tvRoomTag text inside it, so a
    // tap anywhere in the row arrives as rlRoomTag.
    roomTagView = target.rlRoomTag;
    roomTagView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    tagTipView = target.ivLiveTagTip;
    tagTipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Same order as the constructor. Each field is nulled after its listener is cleared, so only
    // one call per binder is expected.
    classifyView.setOnClickListener(null);
    classifyView = null;
    startButton.setOnClickListener(null);
    startButton = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    selectRoomView.setOnClickListener(null);
    selectRoomView = null;
    roomTagView.setOnClickListener(null);
    roomTagView = null;
    tagTipView.setOnClickListener(null);
    tagTipView = null;
  }
}
