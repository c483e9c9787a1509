package com.torbenia.wwdz.ui.community.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowLiveAdapter;

/**
 * Binds the views and click handlers of ViewHolder (the worker CommunityFollowLiveAdapter$ViewHolder_ViewBinder creates).
 */
public class CommunityFollowLiveAdapter$ViewHolder_ViewBinding<T extends CommunityFollowLiveAdapter.ViewHolder> implements Unbinder {
  private T target;

  public CommunityFollowLiveAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivLiveRoom = finder.findRequiredViewAsType(source, R.id.iv_live_room, "field 'ivLiveRoom'", ImageView.class);
    target.lsvLiveState = finder.findRequiredViewAsType(source, R.id.lsv_live_state, "field 'lsvLiveState'", SmallLiveStateStyleView.class);
    target.tvRoomName = finder.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLiveRoom = null;
    target.lsvLiveState = null;
    target.tvRoomName = null;

    this.target = null;
  }
}
