/*
 * Binds a DeliveryViewHolder's views for ButterKnife: the constructor looks up the name, tag and
 * description TextViews and the select ImageView from the item view and stores them in the
 * holder's fields.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class DeliveryViewHolderBinding<T extends DeliveryAdapter.DeliveryViewHolder> implements Unbinder {
   /**
    * findRequiredViewAsType throws if the id is missing or the view is not of the given class, and
    * the quoted field name is used in that error message.
    */
   public DeliveryViewHolderBinding(T target, Finder finder, Object source) {
      target.name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
      target.tag = finder.findRequiredViewAsType(source, R.id.tv_tags, "field 'tag'", TextView.class);
      target.desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
      target.select = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
   }

   @Override
   public void unbind() {
   }
}
