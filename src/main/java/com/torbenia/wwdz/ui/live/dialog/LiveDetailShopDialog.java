/*
 * Bottom sheet with a live shop's details: room name and introduction, origin, anchor name and
 * avatar, shop image, fan counts, shop level, anchor stars, guarantee text, a point-out hint and a
 * room level block. newInstance puts the room type and a DoPushModel in the arguments, initDialog
 * reads them back, and bindModel fills each section and hides the ones whose data is missing.
 * Clicks dismiss, forward follow to the ShopDetailListener, open web pages or show a fans tip.
 * dismiss drops the listener, so follow clicks made after it reach no one.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.view.DetailStarView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class LiveDetailShopDialog extends BaseDialogFragment {
    @BindView(2131296700)
    TextView buyStrategy;
    /**
     * Read from "live_type" in initDialog, defaulting to 9002; only 9002 shows the follow control
     * and lets the shop head image and tvLiveDetailShop open the shop page.
     */
    private int liveType;
    @BindView(2131299199)
    LinearLayout llLiveFollow;
    @BindView(2131298289)
    ImageView tvLiveHead;
    @BindView(2131298281)
    ImageView ivLiveDetailShopHead;
    @BindView(2131301862)
    TextView tvLiveLeverTopTitle;
    @BindView(2131301880)
    TextView tvLiveLevelTitle;
    @BindView(2131301879)
    TextView tvLiveLevelDesc;
    @BindView(2131301833)
    TextView tvLevelNum;
    @BindView(2131299553)
    LinearLayout lyLevel;
    @BindView(2131300038)
    RelativeLayout rlLiveLayerLevel;
    @BindView(2131303587)
    DetailStarView viewStar;
    @BindView(2131303136)
    View vDottedLine;
    @BindView(2131298282)
    ImageView ivLiveDetailShopV;
    @BindView(2131301859)
    TextView tvLiveDetailFollow;
    @BindView(2131301858)
    TextView tvLiveDetailFansNum;
    @BindView(2131301863)
    TextView tvLiveDetailShop;
    @BindView(2131301885)
    TextView tvLiveName;
    @BindView(2131301865)
    TextView tvLiveDetailShopName;
    @BindView(2131301860)
    TextView tvLiveDetailHint;
    @BindView(2131301864)
    TextView tvLiveDetailShopDesc;
    @BindView(2131301845)
    TextView tvLiveAddress;
    @BindView(2131301857)
    TextView tvLiveDesc;
    @BindView(2131301861)
    TextView tvLiveDetailHintText;
    @BindView(2131301866)
    TextView tvLiveDetailShopZhiBaoJin;
    @BindView(2131298297)
    ImageView ivLiveLevelTip;
    @BindView(2131298974)
    LinearLayout mLlActiveFans;
    @BindView(2131300825)
    TextView mTvActiveFansNum;
    @BindView(2131300827)
    TextView mTvActiveFansTitle;
    @BindView(2131303410)
    View mViewFirstMiddleDivider;
    /**
     * Set by bindModel; the shop and level-tip clicks read it.
     */
    private DoPushModel model;
    private ShopDetailListener listener;


   @BindView(2131303285)
    View viewBackground;

    /**
     * Argument keys match those read in initDialog; the model travels as a Parcelable.
     */
    public static LiveDetailShopDialog newInstance(int liveType, DoPushModel model) {
        LiveDetailShopDialog liveDetailDialog = new LiveDetailShopDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("live_type", liveType);
        bundle.putParcelable("result_key", model);
        liveDetailDialog.setArguments(bundle);
        return liveDetailDialog;
    }

    public void setListener(ShopDetailListener listener) {
        this.listener = listener;
    }

    private void showFansTip() {
        ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                .setContent("活跃粉丝为近90日登录过平台的粉丝")
                .setCommonAction("我知道了")).show(getContext());
    }

    /**
     * view_background and iv_close both dismiss; the tip icon opens the level explanation URL, the
     * shop head and tvLiveDetailShop open the shop page, and the active fans title shows the fans
     * tip.
     */
    @OnClick({2131303285, R.id.iv_close, 2131296700, 2131298281, 2131301863, 2131301859, 2131298297, 2131300827})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.view_background:
            case R.id.iv_close:
                dismiss();
                break;


            // Forwarded only while a listener is set; after dismiss it is null and the click is
            // ignored.
            case 2131301859:
                if (this.listener != null) {
                    this.listener.onAction();
                    return;
                }
                return;
            case R.id.buy_strategy:
                WWDZRouterJump.toWebH5(getActivity(), WebUrls.getPage128Url());
                break;
            case 2131298297:
                // bindModel makes this icon visible only when a level description exists and the
                // level explanation URL is non-empty.
                SchemeUtil.openUrl(getActivity(), this.model.getLiveRoomLevelExplainCustomHtmlUrl());
                return;
            case 2131298281:
            case 2131301863:
                // Only for liveType 9002 with a bound model; the sheet is dismissed before the
                // shop page opens.
                if ((liveType == 9002) && model != null && !TextUtils.isEmpty("" + model.getShopId())) {
                    dismiss();
                    WWDZRouterJump.toWebH5(getActivity(), WebUrls.getShopUrl("" + model.getShopId(), 1));
                }
                break;
            case R.id.tv_active_fans_title:
                showFansTip();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Closing needs an attached fragment manager and allows state loss; the listener is
        // dropped whether or not a close happened.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        if (this.listener != null) {
            this.listener = null;
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), 2131886325);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493430);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Gravity 80 is Gravity.BOTTOM and width -1 is MATCH_PARENT: a full-width window on
            // the bottom edge with its own animation style.
            layoutParams.gravity = 80;
            layoutParams.width = -1;
            // 覆盖原有的window动画
            window.setWindowAnimations(2131886881);
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        liveType = getArguments().getInt("live_type", 9002);
        DoPushModel model = (DoPushModel) getArguments().getParcelable("result_key");
        // With no model, bindModel is skipped and the views stay as the layout defines them.
        if (model != null) {
            bindModel(model);
        }
    }

    /**
     * The unfollowed case needs the fragment attached and the label view present, or it returns;
     * it then sets the start icon and white text. The followed case passes 0 as the icon and greys
     * the text. Both cases put the background on the llLiveFollow container and expect it to be
     * bound.
     */
    public void updateFollowState(boolean follow) {
        if (!follow) {
            if (!isAdded() || this.tvLiveDetailFollow == null) {
                return;
            }
            this.tvLiveDetailFollow.setText("关注");
            ViewUtil.setStartDrawableRes(this.tvLiveDetailFollow, 2131624041);
            this.tvLiveDetailFollow.setTextColor(Color.parseColor("#FFFFFF"));
            this.llLiveFollow.setBackgroundResource(2131231438);
        } else if (this.tvLiveDetailFollow != null) {
            this.tvLiveDetailFollow.setText("已关注");
            ViewUtil.setStartDrawableRes(this.tvLiveDetailFollow, 0);
            this.tvLiveDetailFollow.setTextColor(Color.parseColor("#96999D"));
            this.llLiveFollow.setBackgroundResource(2131231434);
        }
    }

    public void bindModel(DoPushModel model) {
        // A null model is ignored and the previous one is kept; otherwise all views below must
        // already be bound.
        if (model != null) {
            this.model = model;
            this.tvLiveDetailShopName.setText(model.getRoomName());
            this.tvLiveDetailShopDesc.setText(model.getRoomIntroduce());
            this.tvLiveAddress.setText(model.getSourcePlace());
            this.tvLiveName.setText("主播" + ":" + model.getAnchorNick());
            this.tvLiveDesc.setText(model.getAnchorIntroduce());
            // The shop image loads with 2 dp corners and a white placeholder, and the anchor
            // avatar with a placeholder resource; both load without animation.
            ImageLoader.RequestBuilder requestBuilder1 = com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(ivLiveDetailShopHead.getContext(), model.getShopImg());
            requestBuilder1.setDontAnimate(true);
            requestBuilder1.setRadiusPx(CommonUtil.dp2px(2f));
            requestBuilder1.setPlaceholderColor(Color.WHITE);
            com.torbenia.wwdz.image.ImageLoader.load(requestBuilder1.build(), ivLiveDetailShopHead);
            ImageLoader.RequestBuilder requestBuilder2 = com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(tvLiveHead.getContext(), model.getAnchorHeadImg());
            requestBuilder2.setDontAnimate(true);
            requestBuilder2.setPlaceholderRes(2131624298);
            com.torbenia.wwdz.image.ImageLoader.load(requestBuilder2.build(), tvLiveHead);
            // The active fans block and its divider show only for non-empty count text; the title
            // falls back to 活跃粉丝 when fansDesc is empty.
            final boolean temp = ValueUtils.isNotEmptyText(model.getActiveFansNum());
            if (temp) {
                mLlActiveFans.setVisibility(View.VISIBLE);
                mTvActiveFansNum.setText(model.getActiveFansNum());
                String fansDesc = TextUtils.isEmpty(model.getFansDesc()) ? "活跃粉丝" : model.getFansDesc();
                mTvActiveFansTitle.setText(fansDesc);
                mViewFirstMiddleDivider.setVisibility(View.VISIBLE);
            }else {
                mViewFirstMiddleDivider.setVisibility(View.GONE);
                mLlActiveFans.setVisibility(View.GONE);
            }
            // The total fan count is always shown, formatted by ValueUtils.formatCount.
            tvLiveDetailFansNum.setText(ValueUtils.formatCount(model.getFansNum()));
            // liveType 9002 with collectShopFlag 0 shows the 关注 look and any other flag the 已关注
            // look; other liveTypes hide the follow control and shop link.
            if (liveType == 9002) {
                boolean followed = true;
                if (model.getCollectShopFlag() == 0) {
                    followed = false;
                }
                updateFollowState(followed);
                this.llLiveFollow.setVisibility(View.VISIBLE);
                this.tvLiveDetailShop.setVisibility(View.VISIBLE);
            } else {
                this.llLiveFollow.setVisibility(View.GONE);
                this.tvLiveDetailShop.setVisibility(View.GONE);
            }
            this.tvLiveDetailShopZhiBaoJin.setText(model.getShopGuarantee());
            // A null or non-positive shop level hides the level badge; for example, level 3 shows
            // "3".
            if (model.getShopLevel() == null || model.getShopLevel() <= 0) {
                this.lyLevel.setVisibility(View.GONE);
            } else {
                this.lyLevel.setVisibility(View.VISIBLE);
                this.tvLevelNum.setText(String.valueOf(model.getShopLevel()));
            }
            // The stars hide their level text; a null anchorLevel is passed as 5.
            if (this.viewStar != null) {
                this.viewStar.setLevelTextVisible(false);
                if (model.getAnchorLevel() != null) {
                    this.viewStar.updateStarImages(2131624366, 2131624368, model.getAnchorLevel());
                } else {
                    this.viewStar.updateStarImages(2131624366, 2131624368, 5);
                }
                this.viewStar.setVisibility(View.VISIBLE);
            }
            // The hint and its label show or hide together, depending on whether livePointOut is
            // empty.
            if (!TextUtils.isEmpty(model.getLivePointOut())) {
                this.tvLiveDetailHint.setText(model.getLivePointOut());
                this.tvLiveDetailHintText.setVisibility(View.VISIBLE);
                this.tvLiveDetailHint.setVisibility(View.VISIBLE);
            } else {
                this.tvLiveDetailHintText.setVisibility(View.GONE);
                this.tvLiveDetailHint.setVisibility(View.GONE);
            }
            // The dotted line shows when either the hint or the level description has text; for
            // example, an empty hint with a level description still shows it.
            ViewUtils.setVisible(this.vDottedLine, !TextUtils.isEmpty(model.getLivePointOut()) || ValueUtils.isNotEmptyText(model.getLiveRoomLevelDesc()));
            // With no level description there is no else branch, so the level layer and top title
            // keep the visibility they already had.
            if (ValueUtils.isNotEmptyText(model.getLiveRoomLevelDesc())) {
                ViewUtils.setVisible(this.rlLiveLayerLevel, true);
                ViewUtils.setVisible(this.tvLiveLeverTopTitle, true);
                this.tvLiveLeverTopTitle.setText(model.getLiveRoomLevelDesc());
                this.tvLiveLevelTitle.setText(model.getLiveRoomLevelDesc());
                this.tvLiveLevelDesc.setText(model.getLiveRoomLevelExplain());
                ViewUtils.setVisible(this.ivLiveLevelTip, ValueUtils.isNotEmptyText(model.getLiveRoomLevelExplainCustomHtmlUrl()));
            }
        }
    }

    /**
     * Called when the follow label is clicked while a listener is set.
     */
    public interface ShopDetailListener {
        void onAction();
    }
}
