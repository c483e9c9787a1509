/*
 * Looks up fifteen views in source by id and stores each one, cast to the class named in its call,
 * in a field of the OnePriceDetailParamInfo target. The constructor does all of the work. Because
 * no listeners are attached, unbind has nothing to release and leaves the target's fields set.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.view.UserAvatarRoundView;

public class OnePriceDetailParamBinding<T extends OnePriceDetailParamInfo> implements Unbinder {

    /**
     * Each findRequiredViewAsType call throws if the id is absent from source or if the view found
     * is not of the requested class. The quoted field string only labels that error. Fields are
     * assigned in order, so a failure leaves the earlier ones set and the later ones untouched.
     */
    public OnePriceDetailParamBinding(T target, Finder finder, Object source) {
        target.tv_param_title = finder.findRequiredViewAsType(source, R.id.tv_param_title, "field 'tv_param_title'", FakeBoldTextView.class);
        target.rv_params_list = finder.findRequiredViewAsType(source, R.id.rv_params_list, "field 'rv_params_list'", RecyclerView.class);
        target.tv_details_desc = finder.findRequiredViewAsType(source, R.id.tv_details_desc, "field 'tv_details_desc'", TextView.class);
        target.rv_images_list = finder.findRequiredViewAsType(source, R.id.rv_images_list, "field 'rv_images_list'", RecyclerView.class);
        target.iv_certificates_1 = finder.findRequiredViewAsType(source, R.id.iv_certificates_1, "field 'iv_certificates_1'", ImageView.class);
        target.iv_certificates_2 = finder.findRequiredViewAsType(source, R.id.iv_certificates_2, "field 'iv_certificates_2'", ImageView.class);
        target.cv_expert = finder.findRequiredViewAsType(source, R.id.cv_expert, "field 'cv_expert'", CardView.class);
        // Unlike the others, this lookup passes a numeric literal as the id instead of an R.id
        // constant. It is still required and is cast to UserAvatarRoundView.
        target.iv_shop_avatar = finder.findRequiredViewAsType(source, 2131298602, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
        target.tv_expert_name = finder.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'tv_expert_name'", TextView.class);
        target.tv_expert = finder.findRequiredViewAsType(source, R.id.tv_expert, "field 'tv_expert'", TextView.class);
        target.view_must_see = finder.findRequiredViewAsType(source, R.id.view_must_see, "field 'view_must_see'", View.class);
        target.tv_see_param_item = finder.findRequiredViewAsType(source, R.id.tv_see_param_item, "field 'tv_see_param_item'", TextView.class);
        target.tv_param_must_see = finder.findRequiredViewAsType(source, R.id.tv_param_must_see, "field 'tv_param_must_see'", TextView.class);
        target.cl_statement = finder.findRequiredViewAsType(source, R.id.cl_statement, "field 'cl_statement'", ConstraintLayout.class);
        target.tv_statement_content = finder.findRequiredViewAsType(source, R.id.tv_statement_content, "field 'tv_statement_content'", TextView.class);
    }

    /**
     * Empty because the constructor attached no listeners. The target's fields keep their view
     * references after this call.
     */
    @Override
    public void unbind() {

    }
}
