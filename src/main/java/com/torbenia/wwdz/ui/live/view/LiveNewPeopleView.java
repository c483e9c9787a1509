/*
 * Floating new-user banner with two states driven by taps: a collapsed expand button, or an
 * expanded share banner with a close button. loadBanner records the target URL and loads the
 * banner image, and setNewUserFlag chooses what a banner tap does. onClick either switches the
 * visible state or acts on the banner. With flag 1 the URL goes into an EasyDialog, and with any
 * other flag the URL opens as a web page.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.ui.live.dialog.EasyDialog;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

@Deprecated
public class LiveNewPeopleView extends RelativeLayout implements View.OnClickListener {

    private ImageView shareBtn;
    private ImageView closeBtn;
    private ImageView expandBtn;
    private String jumpUrl;
    /**
     * Defaults to 0, so until setNewUserFlag is called a banner tap takes the web page path.
     */
    private int newUserFlag;

    public LiveNewPeopleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNewPeopleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.live_new_people_new, this);
        expandBtn = view.findViewById(R.id.image_expand);
        shareBtn = view.findViewById(R.id.share_banner);
        closeBtn = view.findViewById(R.id.image_close);
        expandBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    public void loadBanner(String imgUrl, String url) {
        // The URL is stored even when imgUrl is empty, and in that case the banner image view
        // keeps whatever it showed before.
        jumpUrl = url;
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideImageUtil.getInstance().loadError(shareBtn.getContext(), imgUrl, shareBtn, true);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // Expand and close are mirror steps. Expand hides the expand button and shows the banner
        // and close button, and close restores the collapsed state.
        switch (view.getId()) {
            case R.id.image_expand:
                expandBtn.setVisibility(GONE);
                shareBtn.setVisibility(VISIBLE);
                closeBtn.setVisibility(VISIBLE);
                break;
            case R.id.share_banner:
                if (newUserFlag == 1) {
                    DialogFragment fragment = EasyDialog.newInstance(jumpUrl);
                    // The dialog is shown only when the context is itself an Activity, and any
                    // other context shows nothing. The web branch instead resolves the activity
                    // through ActivityUtil.
                    if (getContext() != null && getContext() instanceof Activity) {
                        fragment.show(((Activity) getContext()).getFragmentManager(), "easyDialog");
                    }
                } else {
                    Activity activity = ActivityUtil.getActivity(getContext());
                    if (activity != null && !activity.isDestroyed()) {
                        // An empty or null jumpUrl falls back to WebUrls.getActivity869Url, so a
                        // banner tap still opens a page before loadBanner has supplied a URL.
                        String url = TextUtils.isEmpty(jumpUrl) ? WebUrls.getActivity869Url() : jumpUrl;
                        WWDZRouterJump.toWebH5(activity, url);
                    }
                }
                break;
            case R.id.image_close:
                expandBtn.setVisibility(VISIBLE);
                shareBtn.setVisibility(GONE);
                closeBtn.setVisibility(GONE);
                break;
            default:
        }
    }

    public void setNewUserFlag(int newUserFlag) {
        this.newUserFlag = newUserFlag;
    }
}
