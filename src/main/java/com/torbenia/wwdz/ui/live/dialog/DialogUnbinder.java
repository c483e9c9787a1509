package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import com.jude.easyrecyclerview.EasyRecyclerView;
import android.widget.TextView;
import com.torbenia.wwdz.view.EmptyView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Looks up ShareListDialog's bound views and sends their clicks to target.click.
 */
public class DialogUnbinder<T extends ShareListDialog> implements Unbinder {
  private T target;
  private View clickView0;
  private View clickView1;

  public DialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.rvShareList = finder.findRequiredViewAsType(source, R.id.rv_share_list, "field 'rvShareList'", EasyRecyclerView.class);
    target.tvLiveInviteFriends = finder.findRequiredViewAsType(source, R.id.live_invite_friends, "field 'tvLiveInviteFriends'", TextView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.tvShareListTitle = finder.findRequiredViewAsType(source, R.id.tv_share_list_title, "field 'tvShareListTitle'", TextView.class);
    target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    clickView0 = finder.findRequiredView(source, R.id.iv_close, "method 'click'");
    clickView0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    clickView1 = finder.findRequiredView(source, R.id.live_invite_friends, "method 'click'");
    clickView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.rvShareList = null;
    target.tvLiveInviteFriends = null;
    target.emptyView = null;
    target.tvShareListTitle = null;
    target.tvText = null;
    target = null;
    clickView0.setOnClickListener(null);
    clickView0 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
