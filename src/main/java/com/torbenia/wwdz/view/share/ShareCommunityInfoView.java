/*
 * Renders a community vote as a card and turns it into a bitmap. setShareCommunityData sets the
 * title, rebuilds one styled row for each option, and then calls createBitmap. createBitmap waits
 * 500 ms and draws the whole view through RxUtils.executeAsync. It reports either the bitmap or a
 * fixed failure message to the ShareBitmapListener.
 */
package com.torbenia.wwdz.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.flutter.share.model.ShareCommunityInfo;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.concurrent.Callable;
import com.torbenia.wwdz.R;

public class ShareCommunityInfoView extends ConstraintLayout {
  @BindView(R.id.ll_card_vote) LinearLayout llCardVote;
  @BindView(R.id.tv_card_vote_title) TextView tvCardVoteTitle;
  /**
   * This is optional, but it must be set before setShareCommunityData for the capture result or
   * failure to reach anyone.
   */
  private ShareBitmapListener bitmapCreateListener;

  public ShareCommunityInfoView(@NonNull Context context) {
    super(context);
    initView();
  }

  public ShareCommunityInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ShareCommunityInfoView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // The layout is inflated into this view, and binding follows so the two @BindView fields are
    // filled.
    inflate(getContext(), 2131494700, this);
    ButterKnife.bind(this);
  }

  public void setBitmapCreateListener(ShareBitmapListener bitmapCreateListener) {
    this.bitmapCreateListener = bitmapCreateListener;
  }

  private void createBitmap() {
    // The 500 ms delay lets the option rows added just before be measured and laid out before the
    // view is drawn.
    postDelayed(
        new Runnable() {
          @Override
          public void run() {
            // Drawing the view to a bitmap goes through RxUtils.executeAsync, with the outcome
            // passed to the ResultCallback below.
            RxUtils.executeAsync(
                new Callable<Bitmap>() {
                  @Override
                  public Bitmap call() throws Exception {
                    return ImageUtils.drawViewToBitmap(ShareCommunityInfoView.this);
                  }
                },
                new ResultCallback<Bitmap>() {
                  @Override
                  public void onSuccess(Bitmap result) {
                    // A null bitmap counts as a failure and reports the same message as onError.
                    if (result != null) {
                      if (bitmapCreateListener != null) {
                        bitmapCreateListener.onBitmapCreated(result);
                      }
                    } else {
                      showError("图片保存失败，请稍后再试");
                    }
                  }

                  @Override
                  public void onError(Throwable e) {
                    showError("图片保存失败，请稍后再试");
                    // Only thrown errors go to the tracker. A null bitmap just notifies the
                    // listener.
                    TrackUtil.get().report()
                            .uploadTryCatch("ShareCommunityInfoView",e);
                  }
                });
          }
        },
        500);
  }

  private void showError(String error) {
    if (bitmapCreateListener != null) {
      bitmapCreateListener.onFail(error);
    }
  }

  public void setShareCommunityData(ShareCommunityInfo info) {
    // Null info returns early, so no capture happens and the listener gets no callback.
    if (info == null) {
      return;
    }
    tvCardVoteTitle.setText(info.getVoteTitle());
    // Old rows are removed first, so calling this again replaces the options instead of appending
    // to them.
    llCardVote.removeAllViews();
    if (info.getVoteOptions() != null && info.getVoteOptions().size() > 0) {
      for (int i = 0; i < info.getVoteOptions().size(); i++) {
        String option = info.getVoteOptions().get(i);
        // Each row fills the width, is 33 dp tall, and has 9 dp side margins and a 7 dp bottom
        // margin. Three options therefore stack to 3 × (33 + 7) = 120 dp.
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(33));
        layoutParams.leftMargin = ViewUtil.dpToPx(9);
        layoutParams.rightMargin = ViewUtil.dpToPx(9);
        layoutParams.bottomMargin = ViewUtil.dpToPx(7);
        TextView voteTextView = new TextView(this.getContext());
        voteTextView.setGravity(Gravity.CENTER);
        voteTextView.setTextColor(Color.parseColor("#2792C3"));
        voteTextView.setTextSize(11f);
        voteTextView.setText(option);
        voteTextView.setBackgroundResource(2131231008);
        llCardVote.addView(voteTextView, layoutParams);
      }
    }
    // A capture is scheduled even when there are no options, in which case the card shows only the
    // title.
    createBitmap();
  }
}
