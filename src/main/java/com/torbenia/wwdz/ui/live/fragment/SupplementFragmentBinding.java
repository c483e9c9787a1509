/*
 * Binds the supplement form's views into the target fragment and routes clicks on the new-goods
 * button and the upload image to the fragment's click method. The constructor stores those two
 * views in private fields so that unbind can later detach their listeners and drop the references.
 * The other eleven bound fields are left as they are by unbind.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.LoadView;

public class SupplementFragmentBinding<T extends SupplementFragment> implements Unbinder {
    /**
     * These are held only between construction and unbind; unbind nulls them, so a second unbind
     * call would throw a NullPointerException.
     */
    private View btnNewGoodsView;
    private View ivUploadImageView;

    public SupplementFragmentBinding(T target, Finder finder, Object source) {
        target.flexboxLayout = finder.findRequiredViewAsType(source, R.id.f_supplement_flex_box, "field 'flexboxLayout'", FlexboxLayout.class);
        target.cbGoodseditDelayed = finder.findRequiredViewAsType(source, R.id.cb_goodsedit_delayed, "field 'cbGoodseditDelayed'", FlexboxLayout.class);
        target.etStartPrice = finder.findRequiredViewAsType(source, R.id.et_start_price, "field 'etStartPrice'", EditText.class);
        target.etMarkupRange = finder.findRequiredViewAsType(source, R.id.et_markup_range, "field 'etMarkupRange'", EditText.class);
        target.etMarkerPrice = finder.findRequiredViewAsType(source, R.id.et_marker_price, "field 'etMarkerPrice'", EditText.class);
        target.ivUploadImage = finder.findRequiredViewAsType(source, R.id.f_supplement_iv_upload_image, "field 'ivUploadImage'", ImageView.class);
        target.btnNewGoods = finder.findRequiredViewAsType(source, R.id.f_supplement_btn_ng, "field 'btnNewGoods'", TextView.class);
        target.rlServices = finder.findRequiredViewAsType(source, R.id.rl_services, "field 'rlServices'", RelativeLayout.class);
        target.appraisalTv = finder.findRequiredViewAsType(source, R.id.appraisal_tv, "field 'appraisalTv'", TextView.class);
        target.presaleTv = finder.findRequiredViewAsType(source, R.id.presale_tv, "field 'presaleTv'", TextView.class);
        target.goodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", EditText.class);
        target.rvService = finder.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
        target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
        (btnNewGoodsView = target.btnNewGoods).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same target.click, so the fragment must tell the two
                // sources apart by the view it receives, for example by its id.
                target.click(p0);
            }
        });
        (ivUploadImageView = target.ivUploadImage).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listener breaks the link from each view back to this binding and, through
        // the anonymous listener that captured it, to the target fragment.
        btnNewGoodsView.setOnClickListener(null);
        btnNewGoodsView = null;
        ivUploadImageView.setOnClickListener(null);
        ivUploadImageView = null;
    }
}
