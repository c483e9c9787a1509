/*
 * Shows the result of a blind-box auction in a full-screen tips dialog, with either a list of
 * every winner or a single winner card. newInstance stores the result bean and an animation flag
 * as arguments, and initView reads them back. initView then schedules the close button, the header
 * animation or static image, the bottom glow, and the reveal of the result view, all on delayed
 * posts. When the animation plays, these steps are staggered; otherwise they all run at once.
 * Multi-winner lists put the current user's wins first.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxListResultBean;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxResultBean;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.BlindShootSuccessAdapter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import com.torbenia.wwdz.util.StringUtil;

import java.util.ArrayList;

public class BlindShootSuccessDialog extends WwdzBaseTipsDialog {
    @BindView(2131299435)
    ImageView mIvBlindShootSuccessBottom;
    @BindView(2131298487)
    ImageView mIvCloseDialog;
    @BindView(2131299216)
    WwdzLottieAnimationView mLottieBlindShootSuccessRoot;
    @BindView(2131301424)
    TextView mTvTips;
    @BindView(2131299308)
    ViewStub mVsAllRoot;
    @BindView(2131299314)
    ViewStub mVsOnlyOneRoot;
    /**
     * Decides every delay in initView; it is overwritten from the arguments (missing key reads as
     * false) and then further gated by a remote switch.
     */
    boolean showLottie = true;
    MysteryBoxListResultBean bean;
    BlindShootSuccessAdapter mAdapter;
    /**
     * Combined list handed to the adapter: the current user's wins first, then everyone else's,
     * each group in server order.
     */
    ArrayList<MysteryBoxResultBean> mAllBlindShootList = new ArrayList<>();

    /**
     * The bean goes in with putSerializable, so it must be Serializable; both values are read back
     * under the same keys in initView.
     */
    public static BlindShootSuccessDialog newInstance(MysteryBoxListResultBean bean, boolean showLottie2) {
        BlindShootSuccessDialog dialog = new BlindShootSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MysteryBoxListResultBean", bean);
        bundle.putBoolean("show_lottie", showLottie2);
        dialog.setArguments(bundle);
        return dialog;
    }

    public int getLayoutId() {
        return 2131493931;
    }

    protected int getDialogWidth() {
        return ViewUtil.getScreenWidth();
    }

    protected int getDialogHeight() {
        return ViewUtil.getScreenHeight();
    }

    public void initView() {
        try {
            Bundle bundle = getArguments();
            if (getArguments() != null) {
                this.bean = (MysteryBoxListResultBean)bundle.getSerializable("MysteryBoxListResultBean");
                this.showLottie = bundle.getBoolean("show_lottie", false);
            }
            // Everything below needs at least one result, so a null bean or an empty list leaves
            // the layout exactly as inflated.
            if (this.bean != null && this.bean.getListBean() != null && this.bean.getListBean().size() >= 1) {
                if (StringUtil.isNotEmpty(this.bean.getTips())) {
                    this.mTvTips.setText(this.bean.getTips());
                }
                this.mIvCloseDialog.setOnClickListener(view -> onCloseClick(view));
                // The animation plays only when the caller asked for it and the
                // "live_blind_show_lottie" switch, which defaults to on, allows it.
                this.showLottie = this.showLottie && WwdzConfigHelper.switchEnable("live_blind_show_lottie", true) ? true : false;
                // With animation, the timeline is: header animation at 250 ms, glow fade at 1500
                // ms, result view at 1750 ms, close button at 2050 ms. Without it, each of these
                // steps is posted with a delay of 0.
                this.mIvCloseDialog.postDelayed(new Runnable() {
                    public void run() {
                        BlindShootSuccessDialog.this.mIvCloseDialog.setVisibility(View.VISIBLE);
                    }
                }, this.showLottie ? 2050 : 0);
                // The Lottie file is loaded from a local file and played once, since the repeat
                // count is 0. Without animation, a static image takes its place.
                this.mLottieBlindShootSuccessRoot.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (BlindShootSuccessDialog.this.showLottie) {
                                LottieLoader lottieLoader = LottieLoader.create();
                                lottieLoader.setUrl("lottie/blind_shoot_success.json");
                                lottieLoader.setFromFile(true);
                                lottieLoader.setRepeatCount(0);
                                lottieLoader.applyTo(BlindShootSuccessDialog.this.mLottieBlindShootSuccessRoot);
                            } else {
                                BlindShootSuccessDialog.this.mLottieBlindShootSuccessRoot.setImageResource(2131231714);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, this.showLottie ? 250 : 0);
                // The glow fades in over 250 ms starting at 1500 ms, then fades out over 328 ms
                // when that animation ends, finishing near 2078 ms. Without animation it keeps its
                // layout alpha.
                if (this.showLottie) {
                    this.mIvBlindShootSuccessBottom.postDelayed(new Runnable() {
                        public void run() {
                            BlindShootSuccessDialog.this.mIvBlindShootSuccessBottom.animate().setDuration(250).alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                                public void onAnimationEnd(Animator animation) {
                                    BlindShootSuccessDialog.this.mIvBlindShootSuccessBottom.animate().setDuration(328).alpha(0.0f);
                                }
                            });
                        }
                    }, 1500);
                }
                // More than one result shows the scrolling list; exactly one shows the single
                // card.
                if (this.bean.getListBean().size() > 1) {
                    showVsAllRoot();
                } else {
                    showVsOnlyOneRoot();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Fills the inflated single-winner layout from one result. Any exception is printed and the
     * remaining fields are left unset.
     */
    private void setSingleBlindShoot(MysteryBoxResultBean bean2, View view) {
        if (bean2 != null) {
            try {
                ImageView ivIcon = (ImageView)view.findViewById(R.id.iv_icon);
                ImageView ivLabel = (ImageView)view.findViewById(R.id.iv_label);
                TextView tvSeq = (TextView)view.findViewById(R.id.tv_seq);
                TextView tvName = (TextView)view.findViewById(R.id.tv_name);
                ImageView ivSelf = (ImageView)view.findViewById(R.id.iv_self);
                TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
                // Both the item image and the label are requested with the memory cache skipped
                // and a 4 dp blur radius.
                if (StringUtil.isNotEmpty(bean2.getImage())) {
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(this.mContext, bean2.getImage());
                    builder.setSkipMemoryCache(true);
                    builder.setBlurRadius(ScreenUtils2.dpToPxInt(this.mContext, 4));
                    ImageLoader.load(builder.build(), ivIcon);
                }
                // The label view is made visible only when a label URL exists; otherwise it keeps
                // its layout visibility.
                if (StringUtil.isNotEmpty(bean2.getImageLabel())) {
                    ivLabel.setVisibility(View.VISIBLE);
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(this.mContext, bean2.getImageLabel());
                    requestBuilder.setSkipMemoryCache(true);
                    requestBuilder.setBlurRadius(ScreenUtils2.dpToPxInt(this.mContext, 4));
                    ImageLoader.load(requestBuilder.build(), ivLabel);
                }
                // The "self" marker shows only when the logged-in user id and the result's user id
                // are both non-empty and equal.
                if (!StringUtil.isNotEmpty(AccountUtil.getInstance().getUserId2()) || !StringUtil.isNotEmpty(bean2.getUserId()) || !AccountUtil.getInstance().getUserId2().equals(bean2.getUserId())) {
                    ivSelf.setVisibility(View.GONE);
                } else {
                    ivSelf.setVisibility(View.VISIBLE);
                }
                tvName.setText(bean2.getUserName());
                tvSeq.setText(bean2.getSeqStr());
                tvTitle.setText(bean2.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits the results by owner before the delayed reveal, so the list is ready when the stub
     * inflates. For example, results [A other, B mine, C other] become [B, A, C], and B gets the
     * fixed self label and the reward-self flag.
     */
    private void showVsAllRoot() {
        this.mAdapter = new BlindShootSuccessAdapter(getContext());
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (MysteryBoxResultBean result : this.bean.getListBean()) {
            if (!StringUtil.isNotEmpty(AccountUtil.getInstance().getUserId2()) || !StringUtil.isNotEmpty(result.getUserId()) || !AccountUtil.getInstance().getUserId2().equals(result.getUserId())) {
                arrayList2.add(result);
            } else {
                result.setUserName("我的中拍");
                result.setRewardSelf(true);
                arrayList.add(result);
            }
        }
        this.mAllBlindShootList.addAll(arrayList);
        this.mAllBlindShootList.addAll(arrayList2);
        // ViewStub.inflate works only once, so this runnable must not be posted twice for the same
        // dialog.
        this.mVsAllRoot.postDelayed(new Runnable() {
            public void run() {
                View inflate = BlindShootSuccessDialog.this.mVsAllRoot.inflate();
                // The inflated view and the tips text start transparent, then fade to full opacity
                // together over 328 ms.
                inflate.setAlpha(0.0f);
                inflate.setVisibility(View.VISIBLE);
                BlindShootSuccessDialog.this.mTvTips.setAlpha(0.0f);
                BlindShootSuccessDialog.this.mTvTips.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.rv_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BlindShootSuccessDialog.this.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(BlindShootSuccessDialog.this.mAdapter);
                BlindShootSuccessDialog.this.mAdapter.setItems(BlindShootSuccessDialog.this.mAllBlindShootList);
                inflate.animate().setDuration(328).alpha(1.0f);
                BlindShootSuccessDialog.this.mTvTips.animate().setDuration(328).alpha(1.0f);
            }
        }, (long)(this.showLottie ? 1750 : 0));
    }

    /**
     * Reveals the single-winner card after the same delay as the list view: 1750 ms with
     * animation, 0 without.
     */
    private void showVsOnlyOneRoot() {
        this.mVsOnlyOneRoot.postDelayed(new Runnable() {
            public void run() {
                View inflate = BlindShootSuccessDialog.this.mVsOnlyOneRoot.inflate();
                inflate.setAlpha(0.0f);
                BlindShootSuccessDialog.this.mTvTips.setAlpha(0.0f);
                // The card is bound and faded in only when exactly one non-null result exists;
                // otherwise the inflated view stays transparent.
                if (BlindShootSuccessDialog.this.bean.getListBean().size() == 1 && BlindShootSuccessDialog.this.bean.getListBean().get(0) != null) {
                    BlindShootSuccessDialog.this.setSingleBlindShoot((MysteryBoxResultBean) BlindShootSuccessDialog.this.bean.getListBean().get(0), inflate);
                    inflate.setVisibility(View.VISIBLE);
                    inflate.animate().setDuration(328).alpha(1.0f);
                    BlindShootSuccessDialog.this.mTvTips.setVisibility(View.VISIBLE);
                    BlindShootSuccessDialog.this.mTvTips.animate().setDuration(328).alpha(1.0f);
                }
            }
        }, (long)(this.showLottie ? 1750 : 0));
    }
}
