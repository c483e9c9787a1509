/*
 * Assigns ten view fields of a LiveBlindShotHeaderView by required lookups in source through the
 * Finder: two RecyclerViews, two ConstraintLayout Groups, a CardView, an ImageView and four
 * TextViews. Nothing is wired for clicks, so unbind has no work.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveBlindShotHeaderView_ViewBinder2<T extends LiveBlindShotHeaderView> implements Unbinder {
   public LiveBlindShotHeaderView_ViewBinder2(T target, Finder finder, Object source) {
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131299856, "field 'mRecyclerView'", RecyclerView.class);
      target.mRecyclerViewOnlyWaitShot = finder.findRequiredViewAsType(source, 2131299857, "field 'mRecyclerViewOnlyWaitShot'", RecyclerView.class);
      target.ivProcess = finder.findRequiredViewAsType(source, 2131298446, "field 'ivProcess'", ImageView.class);
      target.mTvTips = finder.findRequiredViewAsType(source, 2131302880, "field 'mTvTips'", TextView.class);
      target.mCardViewInfo = finder.findRequiredViewAsType(source, 2131296724, "field 'mCardViewInfo'", CardView.class);
      target.tvBottomTitle = finder.findRequiredViewAsType(source, 2131301052, "field 'tvBottomTitle'", TextView.class);
      // This id comes from the shared modelcommon R class instead of a literal, so the inflated
      // layout must contain that shared id.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // A Group sets the visibility of all the views it references at once, so the target can show
      // or hide whole sections through these two fields.
      target.mGroupShotNow = finder.findRequiredViewAsType(source, 2131297530, "field 'mGroupShotNow'", Group.class);
      target.mGroupWaitNum = finder.findRequiredViewAsType(source, 2131297534, "field 'mGroupWaitNum'", Group.class);
      target.mTvCurrentNum = finder.findRequiredViewAsType(source, 2131301308, "field 'mTvCurrentNum'", TextView.class);
   }

   @Override
   public void unbind() {
   }
}
