/*
 * Shows a single tappable image that opens the live page through BusinessRouter. The constructors
 * chain down to the three-argument one, which inflates the layout and wires the click, and
 * setImgRes later loads an image URL into the view. Each tap opens the live page and then reports
 * event 8 when a PayResultListener is set.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.listener.PayResultListener;
import com.torbenia.wwdz.util.image.ImageLoader;

public class PayResultLiveView extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    private ImageView imageView;
    private PayResultListener uploadEventListener;

    public PayResultLiveView(Context context) {
        this(context, null);
    }

    public PayResultLiveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PayResultLiveView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The image view is stored before the click listener is attached, and setImgRes later
        // loads into this same view.
        this.imageView = (ImageView) View.inflate(getContext(), R.layout.wwdz_view_pay_result_live, this).findViewById(R.id.iv_pay_result_live_img);
        this.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 4432, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Navigation happens before the event is reported, and it happens even when no
                // listener is set.
                BusinessRouter.openLivePage(PayResultLiveView.this.getContext());
                if (PayResultLiveView.this.uploadEventListener != null) {
                    PayResultLiveView.this.uploadEventListener.onUploadEvent(8);
                }
            }
        });
    }

    public void setImgRes(String reminderTwo) {
        if (PatchProxy.proxy(new Object[]{reminderTwo}, this, patchRedirect, false, 4431, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL is loaded through the shared ImageLoader instance into the image view found in
        // initView.
        ImageLoader.getInstance().displayImage(getContext(), reminderTwo, this.imageView);
    }

    /**
     * Replaces any earlier listener; with null, taps still open the live page but report nothing.
     */
    public void setUploadEventListener(PayResultListener uploadEventListener2) {
        this.uploadEventListener = uploadEventListener2;
    }
}
