/*
 * Assigns the five view fields of a LargeLiveItemView by looking up each view id in the given
 * source through the Finder, typed to the field's class. unbind does nothing, so the fields stay
 * set after it is called.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.living.LiveTagView;

public class LargeLiveItemViewUnbinder<T extends LargeLiveItemView> implements Unbinder {
  public LargeLiveItemViewUnbinder(T target, Finder finder, Object source) {
    // The quoted text names the field in the error that findRequiredViewAsType reports when a view
    // is absent or has another type.
    target.ivLiveCover = finder.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivLiveCover'", ImageView.class);
    target.liveTagView = finder.findRequiredViewAsType(source, R.id.live_tag_view, "field 'liveTagView'", LiveTagView.class);
    target.tvLiveRoomName = finder.findRequiredViewAsType(source, R.id.tv_live_room_name, "field 'tvLiveRoomName'", TextView.class);
    target.tvLiveRoomAddress = finder.findRequiredViewAsType(source, R.id.tv_live_room_address, "field 'tvLiveRoomAddress'", TextView.class);
    target.ivLiveRedBag = finder.findRequiredViewAsType(source, R.id.iv_live_red_bag, "field 'ivLiveRedBag'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
