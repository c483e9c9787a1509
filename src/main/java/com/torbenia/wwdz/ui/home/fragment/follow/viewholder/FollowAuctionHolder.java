/*
 * Binds a DataListBean whose module object is a FollowAuctionDto into an auction card: a cover
 * sized by the dto's length-to-width ratio and clamped by its max and min sizes, a title with an
 * optional left icon, a price, tags, a shop logo and a click that opens detail. Only type 3 gets
 * the auction count, the bottom-left slot and the detail jump. Countdowns live in the shared
 * WwdzCountdownTimer under the child adapter, keyed by the dto's hashCode, and the callbacks
 * ignore keys that don't match the dto bound now.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowAuctionDto;
import com.torbenia.wwdz.ui.home.view.CardTagsView;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.home.view.goods.GoodsItemPriceTagView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.UserAvatarView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

public class FollowAuctionHolder extends BaseFollowHolder<DataListBean> {
    private ViewGroup rootLayout;
    private UserAvatarView avatarView;
    private TextView tvTitle;
    private MultiLineLabelView titleBelowLabelView;
    private TextView tvShopName;
    private ImageView ivCover;
    private GoodsItemPriceTagView priceTagView;
    private WwdzCommonTagView priceTopTagView;
    private WwdzCommonTagView bottomLeftTagView;
    private LinearLayout llCountDownIng;
    private TextView tvCountDownTime;

    private CardTagsView cardTagsView;
    private ImageView ivTitleLeft;
    /**
     * Dto from the latest setData. Click handling and both timer callbacks read it, and its
     * hashCode string is the countdown key.
     */
    private FollowAuctionDto auctionDto;
    /**
     * Fragment handed to every image load here and to the avatar load.
     */
    private Fragment fragment;

    protected FollowAuctionHolder() {
        super(null, 0);
    }



    /**
     * Drops rapid repeat taps and opens auction detail only for type 3. The follow flag is
     * inverted, so a followed item passes 0 and an unfollowed one passes 1.
     */
    private void jumpAuctionDetail(DataListBean dataListBean, View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int currentAuctionIsFollow = dataListBean.isFollow() ? 0 : 1;
        if (auctionDto.getType() == 3) {
            WWDZRouterJump.toAuctionDetail(getContext(), auctionDto.getItemId(), false, currentAuctionIsFollow, auctionDto.getShopId(), null);
        }
    }

    /**
     * Hides the tag first so a recycled holder never keeps an old one, then shows only the first
     * entry of a non-empty list.
     */
    private void setPriceTopTag(FollowAuctionDto auctionDto){
        priceTopTagView.setVisibility(View.GONE);
        if (ValueUtils.isNotEmptyCollection(auctionDto.getPriceTopTagList())) {
            WwdzCommonTagView.CommonTagModel model = auctionDto.getPriceTopTagList().get(0);
            priceTopTagView.setData(model);
            priceTopTagView.setVisibility(View.VISIBLE);
        }
    }

    //取消倒计时
    public void cancelTimerTask(@NonNull CountdownModel model) {
        // Removes the countdown stored under the child adapter with this model's hashCode as key.
        // Any exception is printed and swallowed, so binding carries on.
        try {
            WwdzCountdownTimer.getInstance().removeSecondCountdown(getChildAdapter(), model.hashCode() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(DataListBean dataListBean) {
        super.setData(dataListBean);
        try {
            // A module object of another type throws ClassCastException, which is caught below. A
            // null dto returns early and leaves the views as the previous bind set them.
            auctionDto = (FollowAuctionDto) dataListBean.getModuleDtoObject();
            if (auctionDto == null) {
                return;
            }

            // The bottom-left tag starts hidden, so cards other than type 3 never show it.
            bottomLeftTagView.setVisibility(View.GONE);
            if (auctionDto.getTitleBelowTagList() != null && auctionDto.getTitleBelowTagList().size() > 0) {
               titleBelowLabelView.setVisibility(View.VISIBLE);
               titleBelowLabelView.setShowCommonTagListData(auctionDto.getTitleBelowTagList());
            } else {
                titleBelowLabelView.setVisibility(View.GONE);
            }
            setPriceTopTag(auctionDto);
            //按宽高比计算封面尺寸，并受最大、最小高度限制
            ViewGroup.LayoutParams params = ivCover.getLayoutParams();
            // The int is halved by the shift before it becomes a float. For example, 1080px minus
            // 108px (36dp at 3x) gives 972, and 972 >> 1 = 486.
            float width = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(36)) >> 1;
            float height = width;

            // A zero length or width would make the ratio below infinite or NaN, so such covers
            // keep the square size with CENTER_CROP.
            if (auctionDto.getWidth() == 0 || auctionDto.getLength() == 0) {
                params.width = (int) width;
                params.height = (int) height;
                ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // Height follows length/width. For example, length 1200 and width 800 give a ratio
                // of 1.5, so a 486px width gives 729px.
                float ratio = (float) auctionDto.getLength() / auctionDto.getWidth();
                height = ratio * width;
                // Each clamp applies only when its bound is positive. With imgMaxSize 200 at 3x
                // (600px), a 729px height is capped at 600 and FIT_CENTER shows the whole image.
                // With imgMinSize 100 (300px), a 243px height is raised to 300 with CENTER_CROP.
                if (auctionDto.getImgMaxSize() > 0 && height > ViewUtil.dpToPx(auctionDto.getImgMaxSize())) {
                    params.width = (int) width;
                    params.height = ViewUtil.dpToPx(auctionDto.getImgMaxSize());
                    ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else if (auctionDto.getImgMinSize() > 0 && height < ViewUtil.dpToPx(auctionDto.getImgMinSize())) {
                    params.width = (int) width;
                    params.height = ViewUtil.dpToPx(auctionDto.getImgMinSize());
                    ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    params.width = (int) width;
                    params.height = (int) height;
                    // Within both bounds the view takes the computed size, and CENTER draws the
                    // image unscaled in the middle.
                    ivCover.setScaleType(ImageView.ScaleType.CENTER);
                }

            }

            ivCover.setLayoutParams(params);
            //大图
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, auctionDto.getImage());
            requestBuilder.setPlaceholderRes(R.drawable.icon_default_smail);
            ImageLoader.load(requestBuilder.build(), ivCover);
            tvTitle.setText(auctionDto.getTitle());


            // The left icon shows only when the list has a first entry with a non-empty icon URL;
            // otherwise it is hidden, so a recycled row loses it.
            if(auctionDto.getTitleLeftTagList()!= null && !auctionDto.getTitleLeftTagList().isEmpty() && ValueUtils.isNotEmptyText(auctionDto.getTitleLeftTagList().get(0).getIconUrl())){
                ivTitleLeft.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder titleLeftDraw =  ImageLoader.RequestBuilder.fromFragmentUrl(fragment,auctionDto.getTitleLeftTagList().get(0).getIconUrl());
                titleLeftDraw.setOverrideSize(Integer.MIN_VALUE,Integer.MIN_VALUE);
                ImageLoader.load(titleLeftDraw.build(), ivTitleLeft);
            }else{
                ivTitleLeft.setVisibility(View.GONE);
            }

            //价格
            priceTagView.setPrice(ValueUtils.parseDoubleSafe(auctionDto.getSalePrice()));

            //加价数量
            if (auctionDto.getType() == 3) {
                // Type 3 shows the auction count as a string and switches the price view to type
                // 1001. This method does not set the type for other types.
                priceTagView.setAuctionInfo("" + auctionDto.getAuctionCount(), "");
                priceTagView.setType(1001);
            }

            //倒计时
            cancelTimerTask(auctionDto);
            // The countdown under this dto's key has just been removed. The row and the card tags
            // view start hidden, and only the countdown branch below shows the row again.
            llCountDownIng.setVisibility(View.GONE);
            cardTagsView.setVisibility(View.GONE);
            if (auctionDto.getType() == 3) {
                // Priority for the type 3 slot: the first card tag as white text on the celebrity
                // label background, then a running countdown, then the first image-bottom tag, and
                // otherwise nothing.
                if(auctionDto.getCardTags() != null && !auctionDto.getCardTags().isEmpty()) {
                    //卡片标签
                    WwdzCommonTagView.CommonTagModel commonTagModel = new WwdzCommonTagView.CommonTagModel();
                    commonTagModel.setTextColor("#FFFFFF");
                    commonTagModel.setDrawableRes(R.drawable.feed_item_celebrity_label_bg);
                    commonTagModel.setContent(auctionDto.getCardTags().get(0));
                    bottomLeftTagView.setData(commonTagModel);
                    bottomLeftTagView.setVisibility(View.VISIBLE);
                }else if (auctionDto.isShowCountDown()) {
                    llCountDownIng.setVisibility(View.VISIBLE);
                    startTimerTask(auctionDto);

                    bottomLeftTagView.setVisibility(View.GONE);
                } else {
                    if(ValueUtils.isNotEmptyCollection(auctionDto.getImgBottomTagList())){
                        WwdzCommonTagView.CommonTagModel model = auctionDto.getImgBottomTagList().get(0);
                        bottomLeftTagView.setData(model);
                        bottomLeftTagView.setVisibility(View.VISIBLE);
                    }else{
                        bottomLeftTagView.setVisibility(View.GONE);
                    }
                }

            }

            //店铺logo
            avatarView.setRadius(ViewUtil.dpToPx(2));
            // The shop logo gets a 2dp radius and a mask and loads through the fragment; the shop
            // name follows it.
            avatarView.setShowMask(true);
            avatarView.setUrl(auctionDto.getLogo());
            avatarView.load(fragment);
            tvShopName.setText(auctionDto.getShopName());

            //点击事件
            rootLayout.setOnClickListener(view -> jumpAuctionDetail(dataListBean, view));

        } catch (Exception e) {
            // Any failure is printed and swallowed, and the views bound before it keep their new
            // values.
            e.printStackTrace();
        }
    }


    /**
     * Sets the closed text only when the key is the hash of the dto bound now, so a timer left
     * over from an earlier bind cannot overwrite it.
     */
    public void onTimerFinish(String key) {
        if (auctionDto == null) {
            return;
        }
        if (TextUtils.equals(key, auctionDto.hashCode() + "")) {
            tvCountDownTime.setText("已截拍");
        }
    }

    /**
     * For a matching key, shows the remaining whole seconds formatted by WwdzDateUtils; 125000 ms
     * becomes 125 s. An empty format falls back to zero minutes and seconds.
     */
    public void onTimerTicks(String key, long millisUntilFinished) {
        if (auctionDto == null) {
            return;
        }
        if (TextUtils.equals(key, auctionDto.hashCode() + "")) {
            String time = WwdzDateUtils.formatChineseDuration(millisUntilFinished / 1000);
            tvCountDownTime.setText("距截拍: " + (TextUtils.isEmpty(time) ? "00分00秒" : time));
        }
    }

    //启动倒计时
    public void startTimerTask(@NonNull CountdownModel model) {
        // Syncs the model's time once. If time remains, it builds a task keyed by the model's
        // hashCode, renders the first value at once so the row isn't blank until the first tick,
        // and registers the task under the child adapter. Otherwise it shows the closed text
        // directly.
        try {
            if (!model.isTimeSync()) {
                model.syncCountdownTime();
            }

            if (model.getTimeDiff() > 0) {
                long timeDiff = model.getTimeDiff();

                CountdownTask task = new CountdownTask(timeDiff) {
                    @Override
                    public void onFinish() {
                        FollowAuctionHolder.this.onTimerFinish(getKey());
                    }

                    @Override
                    public void onTicks(long millisUntilFinished) {
                        // Each tick passes model.getTimeDiff() rather than the task's
                        // millisUntilFinished, so the text follows the model's remaining time.
                        FollowAuctionHolder.this.onTimerTicks(getKey(), model.getTimeDiff());
                    }
                };

                task.setKey(model.hashCode() + "");
                onTimerTicks(task.getKey(), timeDiff);
                WwdzCountdownTimer.getInstance().startKeyedCountdown(getChildAdapter(), task.getKey(), task);
            } else {
                onTimerFinish(model.hashCode() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
