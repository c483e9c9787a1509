/*
 * Inflates a single notice text into this linear layout and lets callers replace the text through
 * setData. Both methods start with a patch-proxy check that can take over the call.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

/**
 * 订单必知headview
 */

public class OrderNoticeHeadView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    private TextView noticeText;

    public OrderNoticeHeadView(Context context) {
        this(context, null);
    }

    public OrderNoticeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,9914,new Class[0],Void.TYPE).isSupported) return;
        // With attachToRoot true the inflater returns this view as the parent, so the lookup
        // searches the children it just added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_notice_headview, this, true);
        noticeText = (TextView) view.findViewById(R.id.tv_notice);
    }

    public void setData(String notice) {
        if(PatchProxy.proxy(new Object[]{notice},this,patchRedirect,false,9915,new Class[]{String.class},Void.TYPE).isSupported) return;
        // A null notice shows as empty text, and each call replaces the previous notice.
        noticeText.setText(notice);
    }
}
