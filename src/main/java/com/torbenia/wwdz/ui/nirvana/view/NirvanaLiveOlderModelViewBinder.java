/*
 * Binds six views of a NirvanaLiveOlderModelView target in its constructor, looking each id up in
 * the source through the Butter Knife Finder and casting it to the listed class. unbind does
 * nothing, so the fields keep their views afterwards.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.living.LiveTagView;

public class NirvanaLiveOlderModelViewBinder<T extends NirvanaLiveOlderModelView> implements Unbinder {
  public NirvanaLiveOlderModelViewBinder(T target, Finder finder, Object source) {
    // Each lookup is required, so a missing id or a mismatched class throws with the quoted field
    // name; the layout must provide every id in the type given.
    target.cl_container = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", ConstraintLayout.class);
    target.iv_model_bg = finder.findRequiredViewAsType(source, R.id.iv_model_bg, "field 'iv_model_bg'", ImageView.class);
    target.tv_model_title = finder.findRequiredViewAsType(source, R.id.tv_model_title, "field 'tv_model_title'", TextView_.class);
    target.v_live_tag = finder.findRequiredViewAsType(source, R.id.v_live_tag, "field 'v_live_tag'", LiveTagView.class);
    target.iv_model_right_img = finder.findRequiredViewAsType(source, R.id.iv_model_right_img, "field 'iv_model_right_img'", ImageView.class);
    // Bound as a plain RecyclerView; no layout manager or adapter is attached here.
    target.rv_room_list = finder.findRequiredViewAsType(source, R.id.rv_room_list, "field 'rv_room_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
