/*
 * Shows a lucky-bag icon with a state label driven by a LuckyBagLeftModel. setLuckyBagLeftData
 * stores the model, shows the view and passes the model's state to setTvLuckyBagLeftState. For the
 * Create state that method starts a RedPacketCountDown; for other states it stops the countdown
 * and sets the label. Countdown ticks write their text into the label and pass the milliseconds
 * left to the listener, and the end of the countdown moves the label to the StartDraw state. reset
 * hides the view, drops the model and stops the timer.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagState;
import com.torbenia.wwdz.ui.countdown.RedPacketCountDown;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class NewLiveUserLeftLuckyBagView extends RelativeLayout {
   private ImageView iconView;
   private TextView stateText;
   private LuckyBagLeftModel bagModel;
   private RedPacketCountDown countdownTimer;
   /**
    * When 9001, countdown ticks are not forwarded to the listener; set through setType.
    */
   int bagType;
   private BagListener listener;

   public NewLiveUserLeftLuckyBagView(Context context) {
      this(context, null);
   }

   private void initView() {
      View root = inflate(this.getContext(), 2131494061, this);
      this.iconView = (ImageView)root.findViewById(2131298345);
      this.stateText = (TextView)root.findViewById(2131301979);
      this.stateText.setTypeface(ViewUtil.getBrownRegularTypeface());
      ClickFilter.setSafeClickListener(this.iconView, (view) -> this.onBagClick(view));
   }

   private void onBagClick(View view) {
      // Needs both a listener and a model, so taps after reset do nothing.
      if (this.listener != null && this.bagModel != null) {
         this.listener.onBagTapped(this.bagModel.getLuckyBagId());
         TrackUtil.get().report().uploadElement(view, "福袋", true, this.getContext());
      }

   }

   private void onBagDraw(long millisLeft) {
      if (this.listener != null && this.bagType != 9001 && this.bagModel != null) {
         this.listener.onDrawRequested(millisLeft, this.bagModel.getLuckyBagId());
      }

   }

   private void startCountdown(long seconds) {
      // Stopping the old timer first keeps at most one running. The argument is in seconds, so 30
      // becomes 30000 ms.
      this.cancelCountdown();
      this.countdownTimer = new RedPacketCountDown(seconds * 1000L);
      this.countdownTimer.setCallback(new RedPacketCountDown.CountDownListener() {
         @Override
         public void onTimeChanged(String text) {
            NewLiveUserLeftLuckyBagView.this.showResultText(text);
         }

         @Override
         public void onFinish() {
            NewLiveUserLeftLuckyBagView.this.setTvLuckyBagLeftState(LuckyBagState.StartDraw.getState());
         }
      });
      this.countdownTimer.setTickListener((millisLeft) -> this.onBagDraw(millisLeft));
      this.countdownTimer.start();
   }

   private void showResultText(String text) {
      if (this.stateText != null) {
         ViewUtils.setVisible(this.stateText, true);
         this.stateText.setText(text);
         ViewCompat.setBackground(this.stateText, ContextCompat.getDrawable(this.getContext(), 2131232382));
      }
   }

   public void cancelCountdown() {
      // Nulling the field after cancel makes repeated calls do nothing.
      CountDownTimer timer = this.countdownTimer;
      if (timer != null) {
         timer.cancel();
         this.countdownTimer = null;
      }

   }

   public void reset() {
      ViewUtils.setVisible(this, false);
      this.bagModel = null;
      this.cancelCountdown();
   }

   public void setLuckyBagLeftData(LuckyBagLeftModel model) {
      // model must be non-null, since its state is read at once.
      this.bagModel = model;
      this.setTvLuckyBagLeftState(model.getBagState());
      ViewUtils.setVisible(this, true);
   }

   public void setLuckyBagListener(BagListener listener) {
      this.listener = listener;
   }

   public void setTvLuckyBagLeftState(int state) {
      String text = "";
      long remaining;
      // Every state other than Create stops a running countdown, including the StartDraw state the
      // countdown's own finish sets.
      if (state != LuckyBagState.Create.getState()) {
         this.cancelCountdown();
      }
      if (state == LuckyBagState.Create.getState()) {
         if (this.bagModel != null) {
            // Seconds left = created + viewTime - now. For example, created 1000, viewTime "60"
            // and now 1030 give 30, a 30-second countdown. Zero or less, or no model, starts
            // nothing and leaves the label empty.
            remaining = this.bagModel.getCreated() + ValueUtils.parseLongSafe(this.bagModel.getViewTime()) - this.bagModel.getNowTime();
            if (remaining > 0L) {
               this.startCountdown(remaining);
            }
         }
      } else if (state != LuckyBagState.StartDraw.getState() && state != LuckyBagState.Receive.getState()) {
         if (state == LuckyBagState.FinishDraw.getState()) {
            ViewCompat.setBackground(this.stateText, ContextCompat.getDrawable(this.getContext(), 2131232381));
            text = "已抢光";
         }
      } else if (this.bagModel != null && this.bagModel.isDrawFlag() || state == LuckyBagState.Receive.getState()) {
         ViewCompat.setBackground(this.stateText, ContextCompat.getDrawable(this.getContext(), 2131232381));
         text = "已领取";
      } else {
         ViewCompat.setBackground(this.stateText, ContextCompat.getDrawable(this.getContext(), 2131232380));
         text = "待领取";
      }

      // For Create the label is emptied here and then filled by the countdown's text callback.
      this.stateText.setText(text);
   }

   public void setType(int type) {
      this.bagType = type;
   }

   public NewLiveUserLeftLuckyBagView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public NewLiveUserLeftLuckyBagView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView();
   }

   /**
    * onDrawRequested receives the milliseconds left on each countdown tick; onBagTapped receives
    * the bag id when the icon is tapped.
    */
   public interface BagListener {
      void onDrawRequested(long millisLeft, String luckyBagId);

      void onBagTapped(String luckyBagId);
   }
}
