/*
 * Looks up nine views of an OldWineViewHolder by numeric id in source and stores each in a field
 * after checking its declared class. The views are the goods image, a tag view, the title, two
 * price texts, and two price-change rows with a text each. unbind leaves all of them set.
 */
package com.torbenia.wwdz.ui.home.card;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

public class OldWineViewHolderUnbinder<T extends OldWineViewHolder> implements Unbinder {
  public OldWineViewHolderUnbinder(T target, Finder finder, Object source) {
    // This is a required lookup. If the id is absent from source or the view is not an ImageView,
    // the constructor throws and the fields after this one stay unassigned.
    target.ivGoods = finder.findRequiredViewAsType(source, 2131298101, "field 'ivGoods'", ImageView.class);
    target.tagViewProperty = finder.findRequiredViewAsType(source, 2131300650, "field 'tagViewProperty'", WwdzCommonTagView.class);
    target.tvGoods = finder.findRequiredViewAsType(source, 2131301569, "field 'tvGoods'", TextView.class);
    target.tvPriceFake = finder.findRequiredViewAsType(source, 2131302265, "field 'tvPriceFake'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, 2131302259, "field 'tvPrice'", TextView.class);
    target.llPriceDown = finder.findRequiredViewAsType(source, 2131299292, "field 'llPriceDown'", LinearLayout.class);
    target.tvPriceDown = finder.findRequiredViewAsType(source, 2131302263, "field 'tvPriceDown'", TextView.class);
    target.llPriceUp = finder.findRequiredViewAsType(source, 2131299297, "field 'llPriceUp'", LinearLayout.class);
    target.tvPriceUp = finder.findRequiredViewAsType(source, 2131302283, "field 'tvPriceUp'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
