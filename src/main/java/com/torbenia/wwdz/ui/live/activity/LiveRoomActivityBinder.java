/*
 * Connects the live room screen's views to the fields of a LiveRoomActivity: the video surface,
 * the message list, the goods, gift and price views, and the status overlays. Clicks on three of
 * them are forwarded to the activity's click method. Each view is looked up by id in source
 * through Finder.findRequiredViewAsType, so binding stops with an error at the first missing or
 * mistyped view, and the fields after it stay unset. The video view and progress bar ids come from
 * the shared module's R class, while the rest are given as numbers. The binder keeps the three
 * clickable views so that unbind can release their listeners. The assistant binder runs this whole
 * setup first and then adds its own.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.handtip.BusinessHandTipView;
import com.torbenia.wwdz.ui.live.link.view.LiveAnchorRightLinkView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserPriceView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView;
import com.torbenia.wwdz.ui.live.view.ConstraintHeightListView;
import com.torbenia.wwdz.ui.live.view.ImmediateShootingView;
import com.torbenia.wwdz.ui.live.view.LiveCreateGoodsProgressView;
import com.torbenia.wwdz.ui.live.view.LiveGoodsView;
import com.torbenia.wwdz.ui.live.view.LiveRoomBottomView;
import com.torbenia.wwdz.ui.live.view.LiveRoomTopView;
import com.torbenia.wwdz.ui.live.view.LiveSeekBarZoomView;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveWeakNetworkView;
import com.torbenia.wwdz.ui.live.view.LiveWelcomeView;

public class LiveRoomActivityBinder<T extends LiveRoomActivity> implements Unbinder {
  /**
   * Private, so the assistant subclass cannot reach these references and keeps its own for the
   * same views.
   */
  private View videoView;

  private View msgFailView;

  private View closeView;

  /**
   * Order matters: all target fields are filled first, and the listener section then reads
   * mVideoView, tvMsgFail and ivLiveClose back from the target.
   */
  public LiveRoomActivityBinder(final T target, Finder finder, Object source) {
    target.vLiveState = finder.findRequiredViewAsType(source, 2131303182, "field 'vLiveState'", View.class);
    target.ivLiveClose = finder.findRequiredViewAsType(source, 2131298283, "field 'ivLiveClose'", ImageView.class);
    target.tvWelcome = finder.findRequiredViewAsType(source, 2131303015, "field 'tvWelcome'", LiveWelcomeView.class);
    target.liveTopView = finder.findRequiredViewAsType(source, 2131298963, "field 'liveTopView'", LiveRoomTopView.class);
    target.liveBottomView = finder.findRequiredViewAsType(source, 2131298858, "field 'liveBottomView'", LiveRoomBottomView.class);
    // The video view and progress bar use ids from com.example.modelcommon.R, so the activity's
    // layout must carry those same resource ids.
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.llMsgLayout = finder.findRequiredViewAsType(source, 2131299238, "field 'llMsgLayout'", LinearLayout.class);
    target.businessHandTipView = finder.findRequiredViewAsType(source, 2131296694, "field 'businessHandTipView'", BusinessHandTipView.class);
    target.lvMsgGroup = finder.findRequiredViewAsType(source, 2131299549, "field 'lvMsgGroup'", ConstraintHeightListView.class);
    target.tvMsgFail = finder.findRequiredViewAsType(source, 2131302046, "field 'tvMsgFail'", TextView.class);
    target.lgvLayout = finder.findRequiredViewAsType(source, 2131297377, "field 'lgvLayout'", LiveGoodsView.class);
    target.highView = finder.findRequiredViewAsType(source, 2131297557, "field 'highView'", LiveGoodsView.class);
    target.rlUpcomingTimer = finder.findRequiredViewAsType(source, 2131297424, "field 'rlUpcomingTimer'", ImmediateShootingView.class);
    target.lpvPrice = finder.findRequiredViewAsType(source, 2131299543, "field 'lpvPrice'", LiveUserPriceView.class);
    target.liveFansUpgradeView = finder.findRequiredViewAsType(source, 2131298866, "field 'liveFansUpgradeView'", LiveFansLevelUpgradeView.class);
    target.mLiveSpecialView = finder.findRequiredViewAsType(source, 2131298961, "field 'mLiveSpecialView'", LiveSpecialView.class);
    target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.ivLiveBg = finder.findRequiredViewAsType(source, 2131298269, "field 'ivLiveBg'", ImageView.class);
    target.liveSeekBar = finder.findRequiredViewAsType(source, 2131300396, "field 'liveSeekBar'", LiveSeekBarZoomView.class);
    target.viewWeakNetwork = finder.findRequiredViewAsType(source, 2131303635, "field 'viewWeakNetwork'", LiveWeakNetworkView.class);
    target.viewGoodsProgress = finder.findRequiredViewAsType(source, 2131303422, "field 'viewGoodsProgress'", LiveCreateGoodsProgressView.class);
    target.leftGiftView = finder.findRequiredViewAsType(source, 2131303623, "field 'leftGiftView'", GiftViewGroup.class);
    target.viewGiftFull = finder.findRequiredViewAsType(source, 2131303417, "field 'viewGiftFull'", GiftFullScreenAnimationView.class);
    target.mLiveAnchorRightLinkView = finder.findRequiredViewAsType(source, 2131298854, "field 'mLiveAnchorRightLinkView'", LiveAnchorRightLinkView.class);
    // A tap anywhere on the video surface counts as a click, and target.click receives mVideoView
    // as the view.
    videoView = target.mVideoView;
    videoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The message-failure label and, below, the close icon are routed the same way, so the
    // activity must branch on view identity or id to tell the three apart.
    msgFailView = target.tvMsgFail;
    msgFailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    closeView = target.ivLiveClose;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Listeners are released in the order they were set. Each field is nulled afterwards, so
    // unbind is expected to run once. The assistant subclass calls this before clearing its own
    // references.
    videoView.setOnClickListener(null);
    videoView = null;
    msgFailView.setOnClickListener(null);
    msgFailView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
