/*
 * Renders lottery draw entries as cards whose status, progress, fans hint, time line and action
 * button depend on two adapter-wide values set through setDisplayState: a draw state and a view
 * mode. Each holder's setData loads the image, takes one of three branches by draw state (-1, 0,
 * or any other value), then fills in the title, the price and the row tap. Taps on the row or the
 * action button open the entry's share link through the router's web page jump, but only when that
 * link is non-empty.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.player.model.LotteryDrawModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LotteryDrawAdapter extends RecyclerArrayAdapter<LotteryDrawModel> {
    /**
     * When true and an entry has a non-empty message, the fans hint shows that message parsed as
     * HTML instead of the built counts text.
     */
    private boolean customMessageEnabled;
    private int drawState;
    /**
     * One instance is shared by every row; SimpleDateFormat is not thread-safe, so use it only
     * from the thread that binds rows.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
    /**
     * setData compares this with 1 and 2; any other value takes the default side of each check.
     */
    private int viewMode;


    class LotteryDrawViewHolder extends BaseViewHolder<LotteryDrawModel> {
        /**
         * Field initialisers run after the super constructor has inflated the row, so $ can
         * already search itemView.
         */
        private final TextView btnAction = ((TextView) $(2131302618));
        private final ImageView ivImage = ((ImageView) $(2131298445));
        private final ProgressBar progressBar = ((ProgressBar) $(R.id.progressBar));
        private final RelativeLayout progressLayout = ((RelativeLayout) $(2131299301));
        private final TextView tvFansHint = ((TextView) $(2131302293));
        private final TextView tvName = ((TextView) $(2131302291));
        private final TextView tvPrice = ((TextView) $(2131302292));
        private final TextView tvProgress = ((TextView) $(2131302300));
        private final TextView tvStatus = ((TextView) $(2131302295));
        private final TextView tvTimeText = ((TextView) $(2131302296));
        private final TextView tvValue = ((TextView) $(2131302109));

        public LotteryDrawViewHolder(ViewGroup viewGroup) {
            super(viewGroup, 2131493772);
        }

        private void bindFansInfo(LotteryDrawModel model) {
            int gainFansCount = model.getGainFansCount();
            int gainFollowCount = model.getGainFollowCount();
            this.tvFansHint.setVisibility(View.VISIBLE);
            if (!LotteryDrawAdapter.this.customMessageEnabled || TextUtils.isEmpty(model.getMessage())) {
                this.tvFansHint.setText(LotteryDrawAdapter.this.buildGainFansText(gainFansCount, gainFollowCount));
            } else {
                this.tvFansHint.setText(Html.fromHtml(model.getMessage()));
            }
        }

        /**
         * E.g. with totalDrawCode 10 and usedDrawCode 3, the bar's max is 10, its progress 3 and
         * the label reads 3/10. A total of 0 or less hides the block with INVISIBLE. The hint and
         * the button are made visible in every case.
         */
        private void bindProgress(LotteryDrawModel model) {
            this.tvFansHint.setVisibility(View.VISIBLE);
            this.btnAction.setVisibility(View.VISIBLE);
            int totalDrawCode = model.getTotalDrawCode();
            int usedDrawCode = model.getUsedDrawCode();
            if (totalDrawCode > 0) {
                this.progressLayout.setVisibility(View.VISIBLE);
                this.progressBar.setMax(totalDrawCode);
                this.progressBar.setProgress(usedDrawCode);
                this.tvProgress.setText(usedDrawCode + "/" + totalDrawCode);
                return;
            }
            this.progressLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void setData(LotteryDrawModel model) {
            super.setData(model);
            final String shareJumpUrl = model.getShareJumpUrl();
            String image = model.getImage();
            ImageLoader.RequestBuilder fromContextUrl = ImageLoader.RequestBuilder.fromContextUrl(getContext(), image);
            fromContextUrl.setSkipMemoryCache(true);
            fromContextUrl.setPlaceholderRes(2131232203);
            fromContextUrl.setErrorRes(2131624474);
            ImageLoader.load(fromContextUrl.build(), this.ivImage);
            // Draw state -1 gives a grey status and hides progress, hint and button; tvTimeText is
            // set only when startTime is positive.
            if (LotteryDrawAdapter.this.drawState == -1) {
                this.tvStatus.setText(getContext().getString(2131821638));
                this.tvStatus.setTextColor(Color.parseColor("#B4B4B4"));
                this.progressLayout.setVisibility(View.INVISIBLE);
                this.tvFansHint.setVisibility(View.INVISIBLE);
                long startTime = model.getStartTime();
                if (startTime > 0) {
                    // Times are in seconds and Date takes milliseconds, so startTime 1,000 becomes
                    // 1,000,000; startTime is a long, so the product is computed as a long.
                    this.tvTimeText.setText(String.format(getContext().getResources().getString(2131821463), LotteryDrawAdapter.this.dateFormat.format(new Date(startTime * 1000))));
                }
                this.btnAction.setVisibility(View.GONE);
            } else if (LotteryDrawAdapter.this.drawState == 0) {
                this.tvStatus.setText(getContext().getString(2131821044));
                this.tvStatus.setTextColor(Color.parseColor("#EA3131"));
                if (LotteryDrawAdapter.this.viewMode == 2) {
                    bindFansInfo(model);
                } else {
                    this.tvFansHint.setVisibility(View.INVISIBLE);
                }
                bindProgress(model);
                long endTime = model.getEndTime();
                if (endTime > 0) {
                    this.tvTimeText.setText(String.format(getContext().getResources().getString(2131821462), LotteryDrawAdapter.this.dateFormat.format(new Date(endTime * 1000))));
                }
                // Only view mode 1 writes tvValue here; other modes leave its text unchanged.
                if (LotteryDrawAdapter.this.viewMode == 1) {
                    this.btnAction.setText("邀请好友助力");
                    this.tvValue.setText("价值");
                } else {
                    this.btnAction.setText(getContext().getString(2131820960));
                }
                this.btnAction.setBackgroundResource(2131230973);
                this.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link opens with the sharing flag, appended when it lacks one
                        if (!TextUtils.isEmpty(shareJumpUrl)) {
                            String str = shareJumpUrl.contains("allowShare") ? shareJumpUrl : shareJumpUrl + "&allowShare=1";
                            LotteryDrawAdapter.this.openUrl(str);
                        }
                    }
                });
            } else {
                // Any other draw state gives a grey status and a red-text button. View mode 1
                // hides progress and skips fans info; other modes bind both. The win code is shown
                // only when it is non-empty.
                this.tvStatus.setText(getContext().getString(2131820643));
                this.tvStatus.setTextColor(Color.parseColor("#B4B4B4"));
                if (LotteryDrawAdapter.this.viewMode == 1) {
                    this.progressLayout.setVisibility(View.INVISIBLE);
                    this.btnAction.setVisibility(View.VISIBLE);
                    this.tvValue.setText("价值");
                } else {
                    bindProgress(model);
                    bindFansInfo(model);
                }
                String winCode = model.getWinCode();
                if (!TextUtils.isEmpty(winCode)) {
                    this.tvTimeText.setText(String.format(getContext().getResources().getString(2131821464), winCode));
                }
                this.btnAction.setText(getContext().getString(2131820801));
                this.btnAction.setTextColor(Color.parseColor("#EA3131"));
                this.btnAction.setBackgroundResource(2131230942);
                // Unlike the state-0 button, this one opens the share link unchanged, without
                // adding the sharing flag.
                this.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(shareJumpUrl)) {
                            LotteryDrawAdapter.this.openUrl(shareJumpUrl);
                        }
                    }
                });
            }
            model.getStatus();
            model.getDescription();
            // Title, price and row tap are set after the branch, so they apply in every draw
            // state; the row tap opens the link unchanged.
            final String title = model.getTitle();
            this.tvName.setText(title);
            final String originPrice = model.getOriginPrice();
            this.tvPrice.setText(originPrice);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(shareJumpUrl)) {
                        LotteryDrawAdapter.this.openUrl(shareJumpUrl);
                    }
                }
            });
        }
    }

    public LotteryDrawAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    /**
     * Wraps each count in a font tag of the highlight color, then parses the markup, using the
     * flags overload on API 24 and above. E.g. counts 5 and 2 show as 5 and 2 in that color.
     */
    private CharSequence buildGainFansText(int fansCount, int followCount) {
        StringBuilder sb = new StringBuilder();
        sb.append("获得专属粉丝");
        sb.append("<font color='#EA3131'>");
        sb.append(fansCount);
        sb.append("</font>");
        sb.append("个，");
        sb.append("店铺关注");
        sb.append("<font color='#EA3131'>");
        sb.append(followCount);
        sb.append("</font>");
        sb.append("个");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(sb.toString(), 63);
        }
        return Html.fromHtml(sb.toString());
    }

    private void openUrl(String str) {
        WWDZRouterJump.toWebH5(getContext(), str, true);
    }

    /**
     * Every row uses the same holder, so the view type argument is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LotteryDrawViewHolder(viewGroup);
    }

    public void setCustomMessageEnabled(boolean enabled) {
        this.customMessageEnabled = enabled;
    }

    /**
     * Only stores the values; rows that are already bound keep their look until they are bound
     * again.
     */
    public void setDisplayState(int drawState, int viewMode) {
        this.drawState = drawState;
        this.viewMode = viewMode;
    }
}
