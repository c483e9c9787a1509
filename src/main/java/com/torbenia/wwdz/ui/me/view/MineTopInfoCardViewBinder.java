/*
 * Looks up twelve views in the source by resource id, assigns them to the target's fields, and
 * sends clicks on six of them to the target's onViewClicked. Finder.findRequiredViewAsType throws
 * when a view is missing or has another type, so the layout must contain every listed id. The six
 * clickable views are also kept in this binder's own fields so unbind can later detach their
 * listeners and clear those fields.
 */
package com.torbenia.wwdz.ui.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;
import com.torbenia.wwdz.view.base.user.UserLevelView;

/**
 * Generic so the binder accepts MineTopInfoCardView or a subclass; the target's fields are
 * assigned directly, so they must be reachable from this package.
 */
public class MineTopInfoCardViewBinder<T extends MineTopInfoCardView> implements Unbinder {
  /**
   * Held only so unbind can remove the avatar's listener; the other five View fields do the same
   * for their views.
   */
  private View avatarView;

  private View nickView;

  private View levelIconView;

  private View levelProgressView;

  private View levelTipsView;

  private View topScoresView;

  public MineTopInfoCardViewBinder(final T target, Finder finder, Object source) {
    // The string argument is the description ButterKnife puts in its error when this view cannot
    // be found or cast.
    target.iv_mine_avatar = finder.findRequiredViewAsType(source, 2131298368, "field 'iv_mine_avatar'", DecorateUserAvatarView.class);
    target.tv_mine_nick = finder.findRequiredViewAsType(source, 2131302021, "field 'tv_mine_nick'", TextView.class);
    target.v_mine_level_icon = finder.findRequiredViewAsType(source, 2131303192, "field 'v_mine_level_icon'", UserLevelView.class);
    target.pb_mine_level_progress = finder.findRequiredViewAsType(source, 2131299746, "field 'pb_mine_level_progress'", ProgressBar.class);
    target.tv_mine_level_tips = finder.findRequiredViewAsType(source, 2131302020, "field 'tv_mine_level_tips'", TextView.class);
    target.ll_switch_button = finder.findRequiredViewAsType(source, 2131299420, "field 'll_switch_button'", LinearLayout.class);
    target.tv_switch_tips = finder.findRequiredViewAsType(source, 2131302818, "field 'tv_switch_tips'", TextView.class);
    target.rv_header_top_data_list = finder.findRequiredViewAsType(source, 2131300273, "field 'rv_header_top_data_list'", RecyclerView.class);
    target.v_top_scores_view = finder.findRequiredViewAsType(source, 2131303228, "field 'v_top_scores_view'", MineTopScoresView.class);
    target.topContainerMessage = finder.findRequiredViewAsType(source, 2131300775, "field 'topContainerMessage'", ConstraintLayout.class);
    target.tvBottomMessageUnread = finder.findRequiredViewAsType(source, 2131301045, "field 'tvBottomMessageUnread'", TextView.class);
    target.ivBottomMessageUnread = finder.findRequiredViewAsType(source, 2131297900, "field 'ivBottomMessageUnread'", ImageView.class);
    // Each chained assignment stores the view in a binder field for unbind and in this scratch
    // local for attaching the listener.
    View view;
    avatarView = view = target.iv_mine_avatar;
    // ButterKnife's debouncing listener ignores further clicks, across all such listeners, until
    // the main looper re-enables them, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All six views share this one handler, so onViewClicked must tell them apart from the
        // view it receives.
        target.onViewClicked(view);
      }
    });
    nickView = view = target.tv_mine_nick;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    levelIconView = view = target.v_mine_level_icon;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    levelProgressView = view = target.pb_mine_level_progress;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    levelTipsView = view = target.tv_mine_level_tips;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    topScoresView = view = target.v_top_scores_view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is removed before its field is nulled; the target's own view fields stay
    // assigned.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    levelIconView.setOnClickListener(null);
    levelIconView = null;
    levelProgressView.setOnClickListener(null);
    levelProgressView = null;
    levelTipsView.setOnClickListener(null);
    levelTipsView = null;
    topScoresView.setOnClickListener(null);
    topScoresView = null;
  }
}
