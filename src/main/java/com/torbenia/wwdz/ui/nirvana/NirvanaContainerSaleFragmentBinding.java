/*
 * Copies views out of a sale-container fragment's layout into that fragment's fields at
 * construction, with one Butter Knife lookup per field. Every lookup is required: the Finder
 * throws when the id is not in the searched hierarchy or the view is not of the given class, and
 * the quoted string names the field in that error. Fields are written top to bottom, so a failure
 * partway leaves the earlier ones set and the later ones untouched. The binding keeps no state of
 * its own.
 */
package com.torbenia.wwdz.ui.nirvana;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.tab.WTablayout;

public class NirvanaContainerSaleFragmentBinding<T extends NirvanaContainerSaleFragment> implements Unbinder {
    /**
     * The target's fields are assigned directly, so they must be visible to this class from the
     * same package. object is whatever the Finder searches, such as an inflated root view.
     */
    public NirvanaContainerSaleFragmentBinding(T target, Finder finder, Object object) {
        target.clParentContainer = finder.findRequiredViewAsType(object, R.id.cl_parent_container, "field 'clParentContainer'", ConstraintLayout.class);
        target.viewStatus = finder.findRequiredViewAsType(object, R.id.view_status, "field 'viewStatus'", View.class);
        // The actionBar and viewPager ids come from other packages' R classes, not
        // com.torbenia.wwdz.R, so the layout must define ids with those names.
        target.actionBar = finder.findRequiredViewAsType(object, com.mobile.auth.R.id.action_bar, "field 'actionBar'", ConstraintLayout.class);
        target.wTablayout = finder.findRequiredViewAsType(object, R.id.w_tablayout, "field 'wTablayout'", WTablayout.class);
        target.viewPager = finder.findRequiredViewAsType(object, com.example.modelcommon.R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // Only the stub itself is bound, because the popup's own views are not in the hierarchy
        // until the stub is inflated.
        target.vbLuckyBagPopup = finder.findRequiredViewAsType(object, R.id.vb_lucky_bag_popup, "field 'vbLuckyBagPopup'", ViewStub.class);
        target.llHeaderSearch = finder.findRequiredViewAsType(object, R.id.ll_header_search, "field 'llHeaderSearch'", TrackLinearLayout.class);
        target.vfWordsFlipper = finder.findRequiredViewAsType(object, R.id.vf_words_flipper, "field 'vfWordsFlipper'", ViewsFlipper.class);
        target.ivSearchIcon = finder.findRequiredViewAsType(object, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
        target.ivBottomMessageUnread = finder.findRequiredViewAsType(object, R.id.iv_bottom_message_unread, "field 'ivBottomMessageUnread'", ImageView.class);
        target.tvBottomMessageUnread = finder.findRequiredViewAsType(object, R.id.tv_bottom_message_unread, "field 'tvBottomMessageUnread'", TextView.class);
        target.topContainerMessage = finder.findRequiredViewAsType(object, R.id.top_container_message, "field 'topContainerMessage'", ConstraintLayout.class);
    }

    /**
     * Nothing is released here, so the target keeps every view reference after unbind.
     */
    @Override
    public void unbind() {}
}
