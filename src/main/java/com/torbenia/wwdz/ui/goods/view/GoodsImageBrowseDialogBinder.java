/*
 * Fills the view fields of a GoodsImageBrowseDialog by looking each id up in the source through
 * the Finder, all within the constructor. Every one of the eleven lookups is required, so the
 * dialog layout must hold each id with a matching view type, and binding stops at the first one
 * that is missing or of the wrong type. unbind is empty and leaves the fields set.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.PhotoViewPager;
import com.torbenia.wwdz.view.UserAvatarRoundView;

public class GoodsImageBrowseDialogBinder<T extends GoodsImageBrowseDialog> implements Unbinder {

    public GoodsImageBrowseDialogBinder(T target, Finder finder, Object source) {
        // The pager is bound as PhotoViewPager, so a plain ViewPager under this id fails the typed
        // lookup.
        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PhotoViewPager.class);
        target.tvDialogTitle = finder.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogGoodsName = finder.findRequiredViewAsType(source, R.id.tv_dialog_goods_name, "field 'tvDialogGoodsName'", TextView.class);
        target.tvDialogPrice = finder.findRequiredViewAsType(source, R.id.tv_dialog_price, "field 'tvDialogPrice'", TextView.class);
        target.tvDialogPosition = finder.findRequiredViewAsType(source, R.id.tv_dialog_position, "field 'tvDialogPosition'", TextView.class);
        target.ivDialogClose = finder.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
        target.tvDialogCode = finder.findRequiredViewAsType(source, R.id.tv_dialog_code, "field 'tvDialogCode'", TextView.class);
        target.tvDialogAppraisal = finder.findRequiredViewAsType(source, R.id.tv_dialog_appraisal, "field 'tvDialogAppraisal'", TextView.class);
        // The avatar id must hold a UserAvatarRoundView, not a plain ImageView, for this typed
        // lookup to pass.
        target.ivDialogShopAvatar = finder.findRequiredViewAsType(source, R.id.iv_dialog_shop_avatar, "field 'ivDialogShopAvatar'", UserAvatarRoundView.class);
        target.tvDialogName = finder.findRequiredViewAsType(source, R.id.tv_dialog_name, "field 'tvDialogName'", TextView.class);
        target.ivDialogLevel = finder.findRequiredViewAsType(source, R.id.iv_dialog_level, "field 'ivDialogLevel'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
