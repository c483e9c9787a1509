/*
 * Fills all fourteen bound fields of ShareItemMultiImagesView (four containers and ten image
 * views) inside the constructor, looking each required view up by id in the source. Every
 * container and image view must exist in the inflated layout, even though setData makes only one
 * container visible.
 */
package com.torbenia.wwdz.view.share;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ShareItemMultiImagesViewUnbinder<T extends ShareItemMultiImagesView> implements Unbinder {
    /**
     * Lookups run in this order. The first missing or mistyped view stops binding with an error
     * naming its field, so the fields after it stay unset.
     */
    public ShareItemMultiImagesViewUnbinder(T target, Finder finder, Object source) {
        target.ll_image_one = finder.findRequiredViewAsType(source, R.id.ll_image_one, "field 'll_image_one'", LinearLayout.class);
        target.iv_image_one_1 = finder.findRequiredViewAsType(source, R.id.iv_image_one_1, "field 'iv_image_one_1'", ImageView.class);
        target.ll_image_two = finder.findRequiredViewAsType(source, R.id.ll_image_two, "field 'll_image_two'", LinearLayout.class);
        target.iv_image_two_1 = finder.findRequiredViewAsType(source, R.id.iv_image_two_1, "field 'iv_image_two_1'", ImageView.class);
        target.iv_image_two_2 = finder.findRequiredViewAsType(source, R.id.iv_image_two_2, "field 'iv_image_two_2'", ImageView.class);
        target.ll_image_three = finder.findRequiredViewAsType(source, R.id.ll_image_three, "field 'll_image_three'", LinearLayout.class);
        target.iv_image_three_1 = finder.findRequiredViewAsType(source, R.id.iv_image_three_1, "field 'iv_image_three_1'", ImageView.class);
        target.iv_image_three_2 = finder.findRequiredViewAsType(source, R.id.iv_image_three_2, "field 'iv_image_three_2'", ImageView.class);
        target.iv_image_three_3 = finder.findRequiredViewAsType(source, R.id.iv_image_three_3, "field 'iv_image_three_3'", ImageView.class);
        // The four-image group backs lists of four or more entries in setData.
        target.ll_image_four = finder.findRequiredViewAsType(source, R.id.ll_image_four, "field 'll_image_four'", LinearLayout.class);
        target.iv_image_four_1 = finder.findRequiredViewAsType(source, R.id.iv_image_four_1, "field 'iv_image_four_1'", ImageView.class);
        target.iv_image_four_2 = finder.findRequiredViewAsType(source, R.id.iv_image_four_2, "field 'iv_image_four_2'", ImageView.class);
        target.iv_image_four_3 = finder.findRequiredViewAsType(source, R.id.iv_image_four_3, "field 'iv_image_four_3'", ImageView.class);
        target.iv_image_four_4 = finder.findRequiredViewAsType(source, R.id.iv_image_four_4, "field 'iv_image_four_4'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
