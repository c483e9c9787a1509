/*
 * Full-screen tips dialog offering up to three entry routes from a VIPSelectedEnterModel, plus
 * static logic that decides where a chosen route leads. setData must be called before initView
 * runs, because initView reads the model once to fill the cards. Tapping a card goes through
 * beforeSaveTypeSelected. For routes flagged as needing real-name checks, it calls the server,
 * then opens the real-name page, the route itself, or a limit notice. The dialog closes only when
 * the route itself is opened after that check. skipEnterDialog runs the same logic for the first
 * route without showing any dialog.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.me.dialog.NormalTipsDialog;
import com.torbenia.wwdz.ui.vipSelected.model.BeforeSaveTypeSelectedModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedEnterModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import fr.tvbarthel.lib.blurdialogfragment.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VIPSelectedEnterDialog extends WwdzBaseTipsDialog {

    /**
     * Used as both preference key and stored value; a non-empty stored value marks that the
     * real-name route was already opened once by this flow.
     */
    public static final String ENTER_VERIFY = "enter_verify";

    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_one_container)
    ConstraintLayout clOneContainer;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_one_title)
    TextView tvOneTitle;
    @BindView(R.id.tv_one_desc)
    TextView tvOneDesc;
    @BindView(R.id.cl_one_button)
    ConstraintLayout clOneButton;
    @BindView(R.id.tv_one_button)
    TextView tvOneButton;
    @BindView(R.id.tv_one_tip)
    TextView tvOneTip;
    @BindView(R.id.cl_two_container)
    ConstraintLayout clTwoContainer;
    @BindView(R.id.tv_type_two_title)
    TextView tvTypeTwoTitle;
    @BindView(R.id.tv_type_two_desc)
    TextView tvTypeTwoDesc;
    @BindView(R.id.cl_three_container)
    ConstraintLayout clThreeContainer;
    @BindView(R.id.tv_type_three_title)
    TextView tvTypeThreeTitle;
    @BindView(R.id.tv_type_three_desc)
    TextView tvTypeThreeDesc;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_tips)
    ImageView ivTips;

    /**
     * Set through setData; null leaves every card with its layout defaults and no click listener.
     */
    private VIPSelectedEnterModel vipSelectedEnterModel;
    /**
     * Created in onCreate, so the later calls in onResume, onDismiss and onDestroy rely on
     * onCreate having run first.
     */
    private a_2 mBlurEngine; // the blur engine

    @Override
    protected int getDialogWidth() {
        return ScreenUtils2.getRealScreenWidth(getContext());
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_enter;
    }

    @Override
    public void initView() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        tvOneTitle.getPaint().setFakeBoldText(true);
        tvTypeTwoTitle.getPaint().setFakeBoldText(true);
        tvTypeThreeTitle.getPaint().setFakeBoldText(true);
        if (ValueUtils.isNotEmptyObject(vipSelectedEnterModel)) {
            List<VIPSelectedEnterModel.SaveItemRoutersBean> saveItemRoutersBeanList = vipSelectedEnterModel.getSaveItemRouters();
            if (ValueUtils.isNotEmptyCollection(saveItemRoutersBeanList)) {
                // Only indexes 0 to 2 are used. Further routers are ignored, and missing ones
                // leave their cards with layout text and no listener.
                for (int i = 0; i < saveItemRoutersBeanList.size(); i++) {
                    VIPSelectedEnterModel.SaveItemRoutersBean saveItemRoutersBean = saveItemRoutersBeanList.get(i);
                    if (i == 0) {
                        // Only the first card gets an image, button text, tip and the optional
                        // real-name badge.
                        tvOneTitle.setText(saveItemRoutersBean.getTitle());
                        tvOneDesc.setText(saveItemRoutersBean.getDescription());
                        tvOneTip.setText(saveItemRoutersBean.getTips());
                        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(getActivity(), saveItemRoutersBean.getImage());
                        builder.clearPlaceholderAndError();
                        ImageLoader.load(builder.build(), ivOne);
                        tvOneButton.setText(saveItemRoutersBean.getButtonText());
                        clOneContainer.setOnClickListener(new CloseDialogOnClickListener(saveItemRoutersBean));
                        // The badge appears only when an icon URL exists. Tapping it opens the
                        // real-name route directly, with no server check and without closing the
                        // dialog.
                        if (ValueUtils.isNotEmptyText(saveItemRoutersBean.getRealNameIcon())) {
                            ivTips.setVisibility(View.VISIBLE);
                            ImageLoader.RequestBuilder builder2 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), saveItemRoutersBean.getRealNameIcon());
                            ImageLoader.load(builder2.build(), ivTips);
                            ivTips.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SchemeUtil.openUrl(getContext(), saveItemRoutersBean.getRealNameRouter());
                                }
                            });
                        } else {
                            ivTips.setVisibility(View.GONE);
                        }
                    } else if (i == 1) {
                        tvTypeTwoTitle.setText(saveItemRoutersBean.getTitle());
                        tvTypeTwoDesc.setText(saveItemRoutersBean.getDescription());
                        clTwoContainer.setOnClickListener(new CloseDialogOnClickListener(saveItemRoutersBean));
                    } else if (i == 2) {
                        tvTypeThreeTitle.setText(saveItemRoutersBean.getTitle());
                        tvTypeThreeDesc.setText(saveItemRoutersBean.getDescription());

                        clThreeContainer.setOnClickListener(new CloseDialogOnClickListener(saveItemRoutersBean));
                    }
                }
            }
        }
        // Fades the title image, title text, close icon and all three cards from transparent to
        // opaque over 500 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The checks guard the boxed animated value before it is unboxed to float.
                if (ValueUtils.isNotEmptyObject(animation) && ValueUtils.isNotEmptyObject(animation.getAnimatedValue())) {
                    float value = (float) animation.getAnimatedValue();
                    ivTitle.setAlpha(value);
                    tvTitle.setAlpha(value);
                    clOneContainer.setAlpha(value);
                    clTwoContainer.setAlpha(value);
                    clThreeContainer.setAlpha(value);
                    ivClose.setAlpha(value);
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isClicked) {
        // A click on a card replaces the fixed title with that card's current title and
        // description. Any other view, or a non-click event, keeps the fixed title. The tvOneTitle
        // null check skips the lookup while views are unbound.
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("212首页弹窗");
        if (isClicked && tvOneTitle != null) {
            //有点击再去获取下text
            if (view.getId() == R.id.cl_one_container) {
                trackDialogData.setTitle(tvOneTitle.getText().toString());
                trackDialogData.setContent(tvOneDesc.getText().toString());
            } else if (view.getId() == R.id.cl_two_container) {
                trackDialogData.setTitle(tvTypeTwoTitle.getText().toString());
                trackDialogData.setContent(tvTypeTwoDesc.getText().toString());
            } else if (view.getId() == R.id.cl_three_container) {
                trackDialogData.setTitle(tvTypeThreeTitle.getText().toString());
                trackDialogData.setContent(tvTypeThreeDesc.getText().toString());
            }
        }

        return trackDialogData;
    }

    public void setData(VIPSelectedEnterModel model) {
        this.vipSelectedEnterModel = model;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while dropping the frame.
        setStyle(STYLE_NO_FRAME, 0);

        // init the blur engine
        mBlurEngine = new a_2(getActivity());
        mBlurEngine.u(10);
        mBlurEngine.v(4 * 7.5f);
        mBlurEngine.j(false);
        mBlurEngine.t(false);
        mBlurEngine.x(true);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        mBlurEngine.p();
    }

    @Override
    public void onDestroyView() {
        // Done before super.onDestroyView, while the dialog instance still exists.
        if (getDialog() != null) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        mBlurEngine.q();
    }

    @Override
    public void onResume() {
        super.onResume();

        mBlurEngine.r(getRetainInstance());

        //设置窗口全屏
        setStatusBar();
    }

    /**
     * On Lollipop and later the window lays out under a transparent status bar. On KitKat the
     * translucent-status flag is OR-ed into the window attributes instead. Both branches assume
     * getDialog() and its window are non-null, which holds when called from onResume.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getDialog().getWindow().getDecorView();
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        }
    }

    /**
     * Sends saveType and scene 7. The runnable runs only when the route itself is opened after a
     * successful real-name check; routes without the real-name flag open without it.
     */
    private static void beforeSaveTypeSelected(VIPSelectedEnterModel.SaveItemRoutersBean saveItemRoutersBean, @Nullable Runnable runnable) {
        //请求接口
        Map<String, Object> params = new HashMap<>();
        params.put("saveType", saveItemRoutersBean.getSaveType());
        params.put("scene", 7);
        // Starts from the top activity, then scans the list from the end backwards; each
        // non-finishing entry overwrites the choice. The result is the lowest-index non-finishing
        // activity, or the top activity if every entry is finishing. Example: [A finishing, B, C]
        // gives B.
        List<Activity> activities = com.blankj.utilcode.util.ActivityUtils.getActivityList();
        Activity first = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                first = activities.get(i);
            }
        }
        final Activity showActivity = first;
        // Routes without the real-name flag skip the request and open directly from the chosen
        // activity.
        if (saveItemRoutersBean.isNeedRealName()) {
            WwdzNet.getInstance().createService(VIPSelectedService.class).beforeSaveTypeSelected(params).subscribe(new WwdzObserver<WwdzNetResponse<BeforeSaveTypeSelectedModel>>(showActivity) {

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<BeforeSaveTypeSelectedModel> response) {
                    ToastUtils.showToastText(showActivity, "网络错误");
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<BeforeSaveTypeSelectedModel> response) {
                    BeforeSaveTypeSelectedModel data = response.getData();
                    if (ValueUtils.isNotEmptyObject(data)) {
                        // The daily limit takes precedence over everything else: the notice shows
                        // and no route opens.
                        if (data.getAmount().isLimited()) {
                            NormalTipsDialog normalTipsDialog = new NormalTipsDialog("您在该频道内的发布商品数量，已经达到今日上限，暂不支持发拍");
                            normalTipsDialog.show(showActivity);
                            return;
                        }
                        BeforeSaveTypeSelectedModel.RealNameBean realName = data.getRealName();
                        // A null real-name section means a successful response leads to no
                        // navigation at all.
                        if (ValueUtils.isNotEmptyObject(realName)) {
                            if (realName.isVerified()) {
                                // Worked case for a verified user: the first tap finds an empty
                                // stored value, opens the real-name route and stores ENTER_VERIFY.
                                // The next tap finds it set, opens the route and runs the
                                // runnable, which closes the dialog when called from a card.
                                String enterVerify = PreferenceUtil.getInstance().getStringOrDefault(ENTER_VERIFY, "");
                                if ((ValueUtils.isEmptyText(enterVerify))) {
                                    SchemeUtil.openUrl(showActivity, saveItemRoutersBean.getRealNameRouter());
                                    PreferenceUtil.getInstance().putString(ENTER_VERIFY, ENTER_VERIFY);
                                } else {
                                    SchemeUtil.openUrl(showActivity, saveItemRoutersBean.getRouter());
                                    if (null != runnable) {
                                        runnable.run();
                                    }
                                }
                            } else {
                                // Unverified users always go to the real-name route, and the
                                // dialog stays open.
                                SchemeUtil.openUrl(showActivity, saveItemRoutersBean.getRealNameRouter());
                            }
                        }
                    }
                }
            });
        } else {
            SchemeUtil.openUrl(first, saveItemRoutersBean.getRouter());
        }

    }

    /**
     * A null model or an empty or null router list does nothing. Otherwise only the first router
     * is processed, and no close action is passed because no dialog is involved.
     */
    public static void skipEnterDialog(VIPSelectedEnterModel vipSelectedEnterModel) {
        if (null == vipSelectedEnterModel) {
            return;
        }
        if (null == vipSelectedEnterModel.getSaveItemRouters() || vipSelectedEnterModel.getSaveItemRouters().isEmpty()) {
            return;
        }
        VIPSelectedEnterModel.SaveItemRoutersBean bean = vipSelectedEnterModel.getSaveItemRouters().get(0);
        beforeSaveTypeSelected(bean, null);
    }

    /**
     * Inner class so closeDialog can reach the outer dialog's close(); each card gets its own
     * instance bound to one router.
     */
    private class CloseDialogOnClickListener implements View.OnClickListener {

        private final VIPSelectedEnterModel.SaveItemRoutersBean saveItemRoutersBean;

        public CloseDialogOnClickListener(VIPSelectedEnterModel.SaveItemRoutersBean saveItemRoutersBean) {
            this.saveItemRoutersBean = saveItemRoutersBean;
        }

        private void closeDialog() {
            close();
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped before any request is built, which limits duplicate
            // server calls and navigations.
            if (ClickFilter.isFastClick()) {
                return;
            }
            beforeSaveTypeSelected(saveItemRoutersBean, this::closeDialog);
        }

    }
}
