/*
 * Shows a lottery entry with an icon and a status label driven by a LiveLotteryMsg, and reports
 * ticks, results and clicks to a BannerListener. bindData stores the message and passes its status
 * and endTime minus nowTime to updateState. updateState either starts a countdown in the shared
 * WwdzCountdownTimer under the key "LotteryBannerView" or shows the opening or winner-list label.
 * The countdown's ticks update the label and the listener, and its finish shows the winner list
 * and reports the lottery id. isIdle is cleared when a countdown starts and set again on finish,
 * on status 1 and on reset.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.listener.OnViewClickListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.example.modelcommon.R;

public class NewLotteryBannerView extends TrackRelativeLayout {
   /**
    * Both fields are set by ButterKnife in the constructor from the inflated layout.
    */
   @BindView(R.id.iv_res_pos)
   ImageView ivResPos;
   @BindView(R.id.tv_info)
   TextView tvInfo;
   private BannerListener listener;
   private LiveLotteryMsg lotteryMsg;
   boolean isIdle = true;
   Unbinder unbinder;

   public NewLotteryBannerView(@NonNull Context context) {
      this(context, (AttributeSet)null);
   }

   private void startCountdown(long seconds) {
      // The same key string is passed to removeSecondCountdown in updateState, release and reset;
      // those calls are how this countdown is stopped.
      WwdzCountdownTimer.getInstance().startKeyedCountdown(this.getContext(), "LotteryBannerView", new CountdownTask(seconds * 1000L) {
         @Override
         public void onTicks(long millisLeft) {
            try {
               // For example, 65500 ms left gives 65 seconds for formatClockHms; an empty result
               // falls back to "00:00".
               long secondsLeft = millisLeft / 1000L;
               String text = WwdzDateUtils.formatClockHms(secondsLeft);
               if (TextUtils.isEmpty(text)) {
                  text = "00:00";
               }

               if (NewLotteryBannerView.this.listener != null) {
                  NewLotteryBannerView.this.listener.onCountdownTick(text, secondsLeft);
               }

               NewLotteryBannerView.this.showCountdownText(text);
            } catch (Exception e) {
               return;
            }

         }

         @Override
         public void onFinish() {
            try {
               NewLotteryBannerView.this.isIdle = true;
               NewLotteryBannerView.this.showWinnerList();
               // The result is reported only while a message is bound and a listener is set.
               if (NewLotteryBannerView.this.lotteryMsg != null && NewLotteryBannerView.this.listener != null) {
                  NewLotteryBannerView.this.listener.onResultReady(NewLotteryBannerView.this.lotteryMsg.getLotteryId());
               }
            } catch (Exception e) {
               return;
            }

         }
      });
   }

   private void showOpeningState() {
      this.tvInfo.setText("开奖中");
      ViewCompat.setBackground(this.tvInfo, ContextCompat.getDrawable(this.getContext(), 2131232380));
   }

   private void showWinnerList() {
      this.tvInfo.setText("中奖名单");
      ViewCompat.setBackground(this.tvInfo, ContextCompat.getDrawable(this.getContext(), 2131232381));
   }

   private void showCountdownText(String text) {
      this.tvInfo.setText(text);
      ViewCompat.setBackground(this.tvInfo, ContextCompat.getDrawable(this.getContext(), 2131232382));
   }

   /**
    * remaining is in seconds, so endTime 500 and nowTime 440 start a 60-second countdown. Status 0
    * with no time left shows the opening label and reports it as a zero tick, without changing
    * isIdle. Status 1 stops the countdown and shows the winner list. Any other status only makes
    * the view visible.
    */
   private void updateState(int status, long remaining) {
      if (status == 0) {
         if (remaining > 0L) {
            this.isIdle = false;
            this.startCountdown(remaining);
         } else {
            this.showOpeningState();
            if (this.listener != null) {
               this.listener.onCountdownTick("开奖中", 0L);
            }
         }
      } else if (status == 1) {
         this.isIdle = true;
         WwdzCountdownTimer.getInstance().removeSecondCountdown(this.getContext(), "LotteryBannerView");
         this.showWinnerList();
      }

      ViewUtils.setVisible(this, true);
   }

   public boolean isIdle() {
      return this.isIdle;
   }

   /**
    * Stops the countdown and unbinds the views, but leaves isIdle and the bound message as they
    * are.
    */
   public void release() {
      WwdzCountdownTimer.getInstance().removeSecondCountdown(this.getContext(), "LotteryBannerView");
      if (this.unbinder != null) {
         this.unbinder.unbind();
      }

   }

   /**
    * Unlike release, this keeps the ButterKnife binding, so the view can be bound again.
    */
   public void reset() {
      ViewUtils.setVisible(this, false);
      WwdzCountdownTimer.getInstance().removeSecondCountdown(this.getContext(), "LotteryBannerView");
      this.lotteryMsg = null;
      this.isIdle = true;
   }

   public void bindData(LiveLotteryMsg msg, Boolean flag) {
      // A null message changes nothing, not even visibility.
      if (msg != null) {
         TrackViewData trackViewData = new TrackViewData();
         trackViewData.setButtonName("抽奖入口");
         trackViewData.setAgentTraceInfo_(msg.getAgentTraceInfo_());
         this.setTrackViewData(trackViewData);
         this.lotteryMsg = msg;
         // Lottery type 4 gets one icon, and every other type gets the other.
         int drawableRes = msg.getLotteryType() == 4 ? 2131232390 : 2131232391;
         this.ivResPos.setImageDrawable(ContextCompat.getDrawable(this.getContext(), drawableRes));
         this.updateState(msg.getLotteryStatus(), msg.getEndTime() - msg.getNowTime());
      }
   }

   @OnClick(R.id.rl_res_entry)
   public void onViewClicked(View view) {
      if (!ClickFilter.isQuickClick()) {
         // A click must pass the quick-click filter and this id check, and it reaches the listener
         // only once a message is bound.
         if (view.getId() == 2131300121) {
            if (this.lotteryMsg == null) {
               return;
            }

            if (this.listener != null) {
               this.listener.onClick(view, this.lotteryMsg.getLotteryId());
            }
         }
      }

   }

   public void setData(LiveLotteryMsg msg) {
      this.bindData(msg, false);
   }

   public void setOnBannerListener(BannerListener listener) {
      this.listener = listener;
   }

   public NewLotteryBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public NewLotteryBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Inflating with attachToRoot true returns this view, so ButterKnife binds against this
      // view's own hierarchy.
      this.unbinder = ButterKnife.bind(this, LayoutInflater.from(this.getContext()).inflate(2131494058, this, true));
      this.tvInfo.setTypeface(ViewUtil.getBrownRegularTypeface());
   }

   /**
    * Besides onClick, called with the view and the lottery id, the listener receives the lottery
    * id when a countdown finishes and, on each tick, the label text with the seconds left.
    */
   public interface BannerListener extends OnViewClickListener {
      void onResultReady(String lotteryId);

      void onCountdownTick(String text, long secondsLeft);
   }
}
