/*
 * Connects a StaticSaleHomeFragment to its inflated layout. The constructor looks up fourteen
 * views by id, casts each to the declared class and stores it on the target. It then attaches
 * debounced click listeners to two views, and both forward to target.onViewClicked. This object
 * keeps those two views only so that unbind can detach their listeners; the target's view fields
 * stay assigned afterwards.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.ui.static_sale.view.SaleFilterShrinkView;
import com.torbenia.wwdz.ui.static_sale.view.SaleMessageTopFlipper;
import com.torbenia.wwdz.ui.static_sale.view.SaleMultipleSelectView;
import com.torbenia.wwdz.ui.static_sale.view.SaleSelectTopView;
import com.torbenia.wwdz.ui.static_sale.view.SaleTodayGoodView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class StaticSaleHomeFragmentBinding<T extends StaticSaleHomeFragment> implements Unbinder {
   /**
    * Found by id only and not stored on the target, so this field is the only way unbind can reach
    * it.
    */
   private View clickView;

   /**
    * The same view object as target.cl_sale_strategy, kept so unbind can clear its listener.
    */
   private View strategyView;

   public StaticSaleHomeFragmentBinding(final T target, Finder finder, Object source) {
      View view;
      // Each findRequiredViewAsType call throws if the id is absent from the layout or the view is
      // not of the given class, and the quoted field text is included in that error message.
      target.clParentView = finder.findRequiredViewAsType(source, 2131296889, "field 'clParentView'", ConstraintLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, 2131299871, "field 'refreshLayout'", WwdzRefreshLayout.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, 2131296425, "field 'appBarLayout'", AppBarLayout.class);
      target.mTvSaleWareHouseNum = finder.findRequiredViewAsType(source, 2131302527, "field 'mTvSaleWareHouseNum'", TextView.class);
      target.mSaleSelectTopView = finder.findRequiredViewAsType(source, 2131300370, "field 'mSaleSelectTopView'", SaleSelectTopView.class);
      target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
      target.rvSaleGoodsList = finder.findRequiredViewAsType(source, 2131300328, "field 'rvSaleGoodsList'", RecyclerView.class);
      target.filterShrinkView = finder.findRequiredViewAsType(source, 2131300355, "field 'filterShrinkView'", SaleFilterShrinkView.class);
      target.rlGuideFindSame = finder.findRequiredViewAsType(source, 2131300004, "field 'rlGuideFindSame'", RelativeLayout.class);
      target.ivFindSameBubble = finder.findRequiredViewAsType(source, 2131298077, "field 'ivFindSameBubble'", ImageView.class);
      target.ll_sale_multiple_sale = finder.findRequiredViewAsType(source, 2131299327, "field 'll_sale_multiple_sale'", SaleMultipleSelectView.class);
      target.stf_sale_message = finder.findRequiredViewAsType(source, 2131300581, "field 'stf_sale_message'", SaleMessageTopFlipper.class);
      target.cl_sale_strategy = finder.findRequiredViewAsType(source, 2131296897, "field 'cl_sale_strategy'", ConstraintLayout.class);
      target.ll_today_good = finder.findRequiredViewAsType(source, 2131299445, "field 'll_today_good'", SaleTodayGoodView.class);
      // Both listeners pass the clicked view along, so onViewClicked has to tell the two sources
      // apart by the view itself.
      view = finder.findRequiredView(source, 2131296898, "field '2131296898' and method 'click'");
      clickView = view;
      // The debouncing listener ignores further clicks until the main thread has re-enabled it, so
      // a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClicked(view);
         }
      });
      // Reads the field assigned above, so this has to stay after the cl_sale_strategy lookup or
      // it would get null.
      view = target.cl_sale_strategy;
      strategyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClicked(view);
         }
      });
   }

   @Override
   public void unbind() {
      // Each listener is cleared before its reference is dropped. Both fields are null afterwards,
      // so this expects to be called once.
      this.clickView.setOnClickListener(null);
      this.clickView = null;
      this.strategyView.setOnClickListener(null);
      this.strategyView = null;
   }
}
