/*
 * Binds OpenRedPacketDialog's annotated fields to their views with Butter Knife. The constructor
 * looks up the container, the avatar, the name and the remark as required views. It then gives the
 * container a debouncing click listener that calls onViewClicked. unbind later detaches that
 * listener.
 */
package com.torbenia.wwdz.ui.im.redpacket.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class OpenRedPacketDialogUnbinder<T extends OpenRedPacketDialog> implements Unbinder {

    /**
     * Keeps a reference to the container so unbind can remove the listener from the same view it
     * was added to.
     */
    private View containerView;

    /**
     * findRequiredViewAsType fails if a view is missing or has the wrong type, and the quoted
     * field names go into that failure message.
     */
    public OpenRedPacketDialogUnbinder(final T target, Finder finder, Object source) {
        target.dialogContainer = finder.findRequiredViewAsType(source, R.id.dialog_container,
                "field 'dialogContainer'", RelativeLayout.class);
        target.ivSendUserAvatar = finder.findRequiredViewAsType(source, R.id.iv_send_user_avatar,
                "field 'ivSendUserAvatar'", ImageView.class);
        target.tvSendUserName = finder.findRequiredViewAsType(source, R.id.tv_send_user_name,
                "field 'tvSendUserName'", TextView.class);
        target.tvRedPacketRemark = finder.findRequiredViewAsType(source, R.id.tv_red_packet_remark,
                "field 'tvRedPacketRemark'", TextView.class);
        (this.containerView = target.dialogContainer).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind() {
        // Clearing the listener and then the reference releases the dialog held by the click
        // callback.
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
