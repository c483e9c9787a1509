/*
 * Fills fifteen view fields of an AuctionDetailParamInfo by looking each id up in source through
 * ButterKnife's Finder and casting it to the declared class. The views include a title, a
 * parameter list, a description text, an image list, two certificate images, an expert card with
 * its name texts, a must-see row and a statement panel. Nothing is registered, so unbind is empty.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.UserAvatarRoundView;

/**
 * 拍品详情 -- 参数详情
模块组件
 */
public class AuctionDetailParamInfoUnbinder<T extends AuctionDetailParamInfo> implements Unbinder {
    /**
     * Each call is a required lookup. The layout passed as source must hold all fifteen ids with
     * matching types, or the constructor throws before the later fields are set.
     */
    public AuctionDetailParamInfoUnbinder(T target, Finder finder, Object source) {
        // FakeBoldTextView is not imported, so it resolves to a class in this package.
        target.tv_param_title = finder.findRequiredViewAsType(source, R.id.tv_param_title, "field 'tv_param_title'", FakeBoldTextView.class);
        target.rv_params_list = finder.findRequiredViewAsType(source, R.id.rv_params_list, "field 'rv_params_list'", RecyclerView.class);
        target.tv_details_desc = finder.findRequiredViewAsType(source, R.id.tv_details_desc, "field 'tv_details_desc'", TextView.class);
        target.rv_images_list = finder.findRequiredViewAsType(source, R.id.rv_images_list, "field 'rv_images_list'", RecyclerView.class);
        target.iv_certificates_1 = finder.findRequiredViewAsType(source, R.id.iv_certificates_1, "field 'iv_certificates_1'", ImageView.class);
        target.iv_certificates_2 = finder.findRequiredViewAsType(source, R.id.iv_certificates_2, "field 'iv_certificates_2'", ImageView.class);
        target.cv_expert = finder.findRequiredViewAsType(source, R.id.cv_expert, "field 'cv_expert'", CardView.class);
        // The avatar view is cast to UserAvatarRoundView, so a plain ImageView under this id fails
        // the type check.
        target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
        target.tv_expert_name = finder.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'tv_expert_name'", TextView.class);
        target.tv_expert = finder.findRequiredViewAsType(source, R.id.tv_expert, "field 'tv_expert'", TextView.class);
        target.view_must_see = finder.findRequiredViewAsType(source, R.id.view_must_see, "field 'view_must_see'", View.class);
        target.tv_see_param_item = finder.findRequiredViewAsType(source, R.id.tv_see_param_item, "field 'tv_see_param_item'", TextView.class);
        target.tv_param_must_see = finder.findRequiredViewAsType(source, R.id.tv_param_must_see, "field 'tv_param_must_see'", TextView.class);
        target.cl_statement = finder.findRequiredViewAsType(source, R.id.cl_statement, "field 'cl_statement'", ConstraintLayout.class);
        target.tv_statement_content = finder.findRequiredViewAsType(source, R.id.tv_statement_content, "field 'tv_statement_content'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
