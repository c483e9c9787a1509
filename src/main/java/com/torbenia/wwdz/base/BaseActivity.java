/*
 * Base activity that builds the shared title bar, turns market back-link extras into the global
 * back button, opens share sheets and owns a per-activity dialog manager. setupTitleBar looks up
 * the views of the common title layout, so it can only run after a content view containing those
 * ids is set; the other title helpers just fill in defaults for it. checkFloatView runs in
 * onCreate and again in onNewIntent after setIntent, so a reused activity reads the new extras.
 * The tracking methods return empty values for subclasses to override.
 */
package com.torbenia.wwdz.base;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.modelcommon.R;
import com.torbenia.tracker.interfaces.IPageDataTrack;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogManagerOwner;
import com.torbenia.wwdz.dialog.manager.WwdzDialogManager;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.SearchClassifyShareMode;
import com.torbenia.wwdz.ui.live.link.manager.LiveLinkGlobalManager;
import com.torbenia.wwdz.ui.share.CommonShareDialog;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.devtools.FloatingEventWindow;
import com.torbenia.wwdz.util.globalback.GlobalBackViewUtils;

import java.util.Map;

public abstract class BaseActivity extends CommonBaseActivity implements DialogManagerOwner,IPageDataTrack {

    public String sourcePageName = "";
    public long startRecordTime = 0;
    /**
     * Created once with this activity as owner and handed out unchanged by getDialogManager.
     */
    private final DialogManager dialogManager = new WwdzDialogManager(this);

    /**
     * Expects a color resource id and returns the resolved ARGB int. Passing an already resolved
     * color value makes the resource lookup throw.
     */
    protected int resolveColor(int colorValue) {
        return ContextCompat.getColor(this, colorValue);
    }

    protected void setTitleBarStyle(int backgroundColor, String titleText, String rightText, int rightIcon) {
        setupTitleBar(backgroundColor, titleText, rightText, rightIcon, null);
    }

    protected void setTitleBarWithIconRes(String titleText, int rightIcon) {
        setTitleBarStyle(R.color.white, titleText, "", rightIcon);
    }

    protected void setTitleBarWithSubtitle(String titleText, String rightText) {
        setTitleBarStyle(R.color.white, titleText, rightText, 0);
    }

    protected void setTitleBarColor(int backgroundColor, String titleText) {
        setTitleBarStyle(backgroundColor, titleText, "", 0);
    }

    protected void setTitleBarWithListener(String titleText, OnTitleBarClickListener listener) {
        setupTitleBar(R.color.white, titleText, "", 0, listener);
    }

    protected void setWhiteTitleBar(String titleText) {
        setTitleBarStyle(R.color.white, titleText, "", 0);
    }

    /**
     * Each looked-up view is used without a null check, so every title-layout id must exist in the
     * current content view. A rightIcon of 0 leaves the right icon without a drawable, and an
     * empty rightText leaves the right label blank.
     */
    protected void setupTitleBar(int backgroundColor, String titleText, String rightText, int rightIcon, OnTitleBarClickListener listener) {
        RelativeLayout rlTitleLayout = findViewById(R.id.rl_title_layout);
        View vStatusHeight = findViewById(R.id.view_status_height);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvRightText = findViewById(R.id.tv_right_text);
        ImageView ivRightIcon = findViewById(R.id.iv_right_icon);

        int color = resolveColor(backgroundColor);
        vStatusHeight.setBackgroundColor(color);
        rlTitleLayout.setBackgroundColor(color);

        if (tvTitle.getPaint() != null) {
            tvTitle.getPaint().setFakeBoldText(true);
        }
        tvTitle.setText(titleText);
        tvRightText.setText(rightText);
        ivRightIcon.setImageResource(rightIcon);

        // With a listener, all three targets call it, and the back arrow no longer finishes the
        // activity. Without one, only the back arrow gets a handler, which finishes the activity.
        // The right text and icon then keep whatever click listener they already had.
        if (listener != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onBackClick(view);
                }
            });
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRightTextClick(view);
                }
            });
            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRightIconClick(view);
                }
            });
        } else {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // Sizes the spacer to the status bar height held in ViewUtil. If the spacer has no layout
        // params, the exception is only printed and the spacer keeps the size from its layout.
        try {
            vStatusHeight.getLayoutParams().height = ViewUtil.statusBarHeight;
            vStatusHeight.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnTitleBarClickListener {
        void onBackClick(View v);

        void onRightTextClick(View v);

        void onRightIconClick(View v);
    }

    /**
     * The back button is set up only when both the scope flag and the back url are non-empty; the
     * title may be null. The url goes through Uri.decode twice, so a value that was
     * percent-encoded twice comes out fully decoded. A flag of "true", in any letter case, limits
     * the button to this activity class. Any other non-empty flag calls setActivityNames with no
     * names.
     */
    public void checkFloatView() {
        String marketExtShowBackSingle = getIntent().getStringExtra("marketExtShowBackSingle");   //true 时仅当前页面生效，否则所有页面生效
        String marketExtBackUrl = getIntent().getStringExtra("marketExtBackUrl");
        String marketExtBackTitle = getIntent().getStringExtra("marketExtBackTitle");
        if (!TextUtils.isEmpty(marketExtShowBackSingle) && !TextUtils.isEmpty(marketExtBackUrl)) {
            String url = Uri.decode(marketExtBackUrl);
            GlobalBackViewUtils.getInstance().setEnabled(true);
            if ("true".equalsIgnoreCase(marketExtShowBackSingle)) {
                GlobalBackViewUtils.getInstance().setActivityNames(getClass().getName());
            } else {
                GlobalBackViewUtils.getInstance().setActivityNames();
            }
            String  decode = Uri.decode(url);
            GlobalBackViewUtils.getInstance().setUrl(decode);
            GlobalBackViewUtils.getInstance().setBackText(marketExtBackTitle);
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        return null;
    }


    /**
     * isDestroyed only exists from API 17. Below that, the support FragmentManager's destroyed
     * flag is checked in its place.
     */
    public boolean isActivityEnable() {
        boolean isEnabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isEnabled = !(isDestroyed() || isFinishing());
        } else {
            isEnabled = !(getSupportFragmentManager().isDestroyed() || isFinishing());
        }
        return isEnabled;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("CurrentPage", "current is " + getClass().getSimpleName());
        FloatingEventWindow.getInstance().appendLog(getClass().getSimpleName(), 1);
        checkFloatView();
        // The manager is given the activity and its lifecycle, and no reference to it is kept in
        // this class.
        new LiveLinkGlobalManager(this, getLifecycle());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent inside checkFloatView would still return the intent the
        // activity was created with, and new back-link extras would be missed.
        setIntent(intent);
        checkFloatView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        // Only event code 5001 is acted on; every other code is ignored here.
        if (msg.getCode() == 5001) {
            toggleReceiveLoginEventbus(true);
            onMessage2(msg);
        }
    }

    /**
     * The sheet is added to the framework FragmentManager under the tag CommonShareDialog.
     * commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, but a
     * transaction committed then is not kept in the saved state.
     */
    protected void showShareDialog(int type, SearchClassifyShareMode shareMode,String from) {
        CommonShareDialog shareDialogFragment = CommonShareDialog.newSearchInstance(type, shareMode,from);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(shareDialogFragment, "CommonShareDialog");
        ft.commitAllowingStateLoss();
    }

    /** The share sheet of the given share type, added the same way as above. */
    protected void showShareDialog(int type) {
        addShareDialog(CommonShareDialog.newInstance(type));
    }

    /** The share sheet of the given share type for a banner's page. */
    protected void showShareDialog(int type, BannerModel bannerModel) {
        addShareDialog(CommonShareDialog.newInstance(type, bannerModel));
    }

    private void addShareDialog(CommonShareDialog shareDialogFragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(shareDialogFragment, "CommonShareDialog");
        ft.commitAllowingStateLoss();
    }
}
