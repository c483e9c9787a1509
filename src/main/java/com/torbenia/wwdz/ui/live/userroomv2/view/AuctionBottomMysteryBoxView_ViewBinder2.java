/*
 * Fills an AuctionBottomMysteryBoxView's view fields by looking each id up in source through the
 * Finder, and sends clicks on the right-info ConstraintLayout to target.onViewClick through a
 * debounced listener. All binding happens in the constructor; unbind later detaches only that one
 * click listener.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AuctionBottomMysteryBoxView_ViewBinder2<T extends AuctionBottomMysteryBoxView> implements Unbinder {
   /**
    * Kept only so unbind can clear the listener. unbind dereferences it and then nulls it, so
    * unbind must be called at most once.
    */
   private View rightInfoView;

   public AuctionBottomMysteryBoxView_ViewBinder2(final T target, Finder finder, Object source) {
      // Each lookup is required: the Finder throws if the id is missing or the view is not of the
      // given class.
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131299852, "field 'mRecyclerView'", RecyclerView.class);
      target.ivEllipsis = finder.findRequiredViewAsType(source, 2131298043, "field 'ivEllipsis'", ImageView.class);
      target.ivArrow = finder.findRequiredViewAsType(source, 2131297849, "field 'ivArrow'", ImageView.class);
      target.tvTotalText = finder.findRequiredViewAsType(source, 2131302929, "field 'tvTotalText'", TextView.class);
      ConstraintLayout layout = finder.findRequiredViewAsType(source, 2131297020, "field 'mCslRightInfo'", ConstraintLayout.class);
      target.mCslRightInfo = layout;
      this.rightInfoView = layout;
      layout.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClick(view);
         }
      });
   }

   @Override
   public void unbind() {
      this.rightInfoView.setOnClickListener(null);
      this.rightInfoView = null;
   }
}
