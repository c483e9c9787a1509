/*
 * Looks up three required child views of a LiveBackLastRoomView by resource id and stores each one
 * directly in the matching target field, checked against its expected widget type. All lookups
 * happen in the constructor, and unbind is empty, so the fields stay set.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveBackLastRoomViewUnbinder<T extends LiveBackLastRoomView> implements Unbinder {

    public LiveBackLastRoomViewUnbinder(T target, Finder finder, Object source) {
        target.ll_back_last_room = finder.findRequiredViewAsType(source, R.id.ll_back_last_room, "field 'll_back_last_room'", LinearLayout.class);
        target.tv_back_room_desc = finder.findRequiredViewAsType(source, R.id.tv_back_room_desc, "field 'tv_back_room_desc'", TextView.class);
        target.iv_last_room_image = finder.findRequiredViewAsType(source, R.id.iv_last_room_image, "field 'iv_last_room_image'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
