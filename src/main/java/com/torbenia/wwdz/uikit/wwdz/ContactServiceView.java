/*
 * Shows a "联系客服" label. Tapping it opens the customer-service screen with the service text from
 * AccountUtil, then posts an EventMessage with code 6010 on the default EventBus for any
 * subscriber. Only the constructor with attributes exists, so the view is built through layout
 * inflation or with an AttributeSet.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;

import org.greenrobot.eventbus.EventBus;

public class ContactServiceView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private TextView contactText;

    public ContactServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.chat_contect_service, this);
        contactText = view.findViewById(R.id.tv_contect_service);
        // The view registers itself as the label's click listener, so onClick handles only this
        // id.
        contactText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 14303, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_contect_service:
                CustomerServiceUtil.openServiceWithTitle(getContext(), AccountUtil.getInstance().getServiceText2(), "联系客服");
                // The event is posted after the service screen is asked to open, on the default
                // bus; the 6010 code is the only payload.
                EventBus.getDefault().post(new EventMessage<>(6010));
                break;
        }
    }
}
