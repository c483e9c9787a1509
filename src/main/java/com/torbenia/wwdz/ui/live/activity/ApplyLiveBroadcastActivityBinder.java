/*
 * Binds the views of the live broadcast application screen to the fields of an
 * ApplyLiveBroadcastActivity. It also routes clicks from the classification label and the start
 * button to the activity's click method. The constructor needs the layout to already exist in
 * source, because each lookup goes through Finder.findRequiredViewAsType, which fails when no view
 * with that id exists or its class does not match. The quoted field name is used only in that
 * error message. The binder keeps its own references to the two clickable views so that unbind can
 * detach their listeners later.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.ui.live.view.ApplyLiveCommitView;
import com.torbenia.wwdz.ui.live.view.ApplyLiveNoticeView;
import com.torbenia.wwdz.ui.live.view.ApplyLiveSettingImagesView;
import com.torbenia.wwdz.ui.live.view.LiveAgreementView;

public class ApplyLiveBroadcastActivityBinder<T extends ApplyLiveBroadcastActivity> implements Unbinder {
  /**
   * Reference held by the binder only so unbind can remove this view's listener.
   */
  private View classifyView;

  private View startButton;

  /**
   * Every target field is filled before any listener is attached, because the listener setup reads
   * tvLiveClassify and btnApplyLiveBroadcastStart back from the target; if a lookup fails, the
   * fields after it stay unset.
   */
  public ApplyLiveBroadcastActivityBinder(final T target, Finder finder, Object source) {
    target.alcvCommit = finder.findRequiredViewAsType(source, 2131296411, "field 'alcvCommit'", ApplyLiveCommitView.class);
    target.nsvApplyLiveBroadcast = finder.findRequiredViewAsType(source, 2131299664, "field 'nsvApplyLiveBroadcast'", NestedScrollView.class);
    target.etLiveTitle = finder.findRequiredViewAsType(source, 2131297249, "field 'etLiveTitle'", EditText.class);
    target.tvLiveClassify = finder.findRequiredViewAsType(source, 2131301854, "field 'tvLiveClassify'", TextView.class);
    target.etLivePlace = finder.findRequiredViewAsType(source, 2131297246, "field 'etLivePlace'", EditText.class);
    target.etContent = finder.findRequiredViewAsType(source, 2131297215, "field 'etContent'", SlideEditText.class);
    target.tvContentCount = finder.findRequiredViewAsType(source, 2131301227, "field 'tvContentCount'", TextView.class);
    target.alsivImages = finder.findRequiredViewAsType(source, 2131296418, "field 'alsivImages'", ApplyLiveSettingImagesView.class);
    target.rlApplyLiveBroadcastBottom = finder.findRequiredViewAsType(source, 2131299924, "field 'rlApplyLiveBroadcastBottom'", RelativeLayout.class);
    target.btnApplyLiveBroadcastStart = finder.findRequiredViewAsType(source, 2131296582, "field 'btnApplyLiveBroadcastStart'", Button.class);
    target.lavAgreement = finder.findRequiredViewAsType(source, 2131298763, "field 'lavAgreement'", LiveAgreementView.class);
    target.applyNotice = finder.findRequiredViewAsType(source, 2131296446, "field 'applyNotice'", ApplyLiveNoticeView.class);
    // Both listeners call the same target.click, so the activity has to tell the label from the
    // button by the view it is passed.
    classifyView = target.tvLiveClassify;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has finished handling the current one, so a quick double tap runs click only
    // once.
    classifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    startButton = target.btnApplyLiveBroadcastStart;
    startButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Meant to run once: each field is nulled after its listener is removed, so a second call
    // would throw NullPointerException. The target's own view fields stay assigned.
    classifyView.setOnClickListener(null);
    classifyView = null;
    startButton.setOnClickListener(null);
    startButton = null;
  }
}
