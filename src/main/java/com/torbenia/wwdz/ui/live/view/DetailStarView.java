/*
 * Shows a text label and five star images inflated from a layout, and fills the first N stars for
 * a level N from 1 to 5. setStarLevel uses fixed lit and empty star drawables. updateStarImages
 * takes both drawables from the caller and also sets right padding on each star. Any level outside
 * 1 to 5, such as 0 or 6, shows all five stars unlit, and the view starts at level 5 with the
 * fixed drawables.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;

/**
 * 直播间商品详情鉴定级别星级view
 *
 */
public class DetailStarView extends LinearLayout {

    /**
     * Stars in fill order: star1 is lit first for level 1, and star5 only for level 5.
     */
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    /**
     * Label toggled only by setLevelTextVisible; the star methods never touch it.
     */
    private TextView levelText;

    public DetailStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_detail_star_view, this);
        levelText = view.findViewById(R.id.tv_appraisal_level);
        star1 = view.findViewById(R.id.iv_star_1);
        star2 = view.findViewById(R.id.iv_star_2);
        star3 = view.findViewById(R.id.iv_star_3);
        star4 = view.findViewById(R.id.iv_star_4);
        star5 = view.findViewById(R.id.iv_star_5);
        // This call must follow the findViewById calls, because setStarLevel uses all five stars
        // without a null check.
        setStarLevel(5);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden label also gives up its space in the layout.
     */
    public void setLevelTextVisible(boolean on){
        if (on) {
            levelText.setVisibility(VISIBLE);
        } else {
            levelText.setVisibility(GONE);
        }
    }

    /**
     *
     * @param highLightRes 高亮星星图片
     * @param defaultRes 默认星星图片
     * @param levelInt 评分等级
     */
    public void updateStarImages(int highLightRes, int defaultRes, int levelInt) {
        // Returns with no change if any star is missing, so the view keeps its old images and
        // padding.
        if (null == star1 || null == star2 || null == star3 || null == star4 || null == star5) {
            return;
        }

        // Sets right padding of dp2px(7) on every star on each call. setStarLevel never resets it,
        // so the padding stays after a later setStarLevel.
        star1.setPadding(0,0, CommonUtil.dp2px(7),0);
        star2.setPadding(0,0, CommonUtil.dp2px(7),0);
        star3.setPadding(0,0, CommonUtil.dp2px(7),0);
        star4.setPadding(0,0, CommonUtil.dp2px(7),0);
        star5.setPadding(0,0, CommonUtil.dp2px(7),0);

        // Example: levelInt 3 sets star1 to star3 to highLightRes and star4 and star5 to
        // defaultRes. Every case sets all five stars, so no image from an earlier level survives.
        switch (levelInt) {
            case 1:
                star1.setImageResource(highLightRes);
                star2.setImageResource(defaultRes);
                star3.setImageResource(defaultRes);
                star4.setImageResource(defaultRes);
                star5.setImageResource(defaultRes);
                break;
            case 2:
                star1.setImageResource(highLightRes);
                star2.setImageResource(highLightRes);
                star3.setImageResource(defaultRes);
                star4.setImageResource(defaultRes);
                star5.setImageResource(defaultRes);
                break;
            case 3:
                star1.setImageResource(highLightRes);
                star2.setImageResource(highLightRes);
                star3.setImageResource(highLightRes);
                star4.setImageResource(defaultRes);
                star5.setImageResource(defaultRes);
                break;
            case 4:
                star1.setImageResource(highLightRes);
                star2.setImageResource(highLightRes);
                star3.setImageResource(highLightRes);
                star4.setImageResource(highLightRes);
                star5.setImageResource(defaultRes);
                break;
            case 5:
                star1.setImageResource(highLightRes);
                star2.setImageResource(highLightRes);
                star3.setImageResource(highLightRes);
                star4.setImageResource(highLightRes);
                star5.setImageResource(highLightRes);
                break;
            // Covers 0, negative values and values above 5 alike.
            default:
                star1.setImageResource(defaultRes);
                star2.setImageResource(defaultRes);
                star3.setImageResource(defaultRes);
                star4.setImageResource(defaultRes);
                star5.setImageResource(defaultRes);
                break;
        }
    }

    /**
     * Follows the same level rules as updateStarImages, with detail_star_l as lit and
     * detail_star_e as unlit. It makes no padding change and has no null check.
     */
    public void setStarLevel(int levelInt) {
        switch (levelInt) {
            case 1:
                star1.setImageResource(R.drawable.detail_star_l);
                star2.setImageResource(R.drawable.detail_star_e);
                star3.setImageResource(R.drawable.detail_star_e);
                star4.setImageResource(R.drawable.detail_star_e);
                star5.setImageResource(R.drawable.detail_star_e);
                break;
            case 2:
                star1.setImageResource(R.drawable.detail_star_l);
                star2.setImageResource(R.drawable.detail_star_l);
                star3.setImageResource(R.drawable.detail_star_e);
                star4.setImageResource(R.drawable.detail_star_e);
                star5.setImageResource(R.drawable.detail_star_e);
                break;
            case 3:
                star1.setImageResource(R.drawable.detail_star_l);
                star2.setImageResource(R.drawable.detail_star_l);
                star3.setImageResource(R.drawable.detail_star_l);
                star4.setImageResource(R.drawable.detail_star_e);
                star5.setImageResource(R.drawable.detail_star_e);
                break;
            case 4:
                star1.setImageResource(R.drawable.detail_star_l);
                star2.setImageResource(R.drawable.detail_star_l);
                star3.setImageResource(R.drawable.detail_star_l);
                star4.setImageResource(R.drawable.detail_star_l);
                star5.setImageResource(R.drawable.detail_star_e);
                break;
            case 5:
                star1.setImageResource(R.drawable.detail_star_l);
                star2.setImageResource(R.drawable.detail_star_l);
                star3.setImageResource(R.drawable.detail_star_l);
                star4.setImageResource(R.drawable.detail_star_l);
                star5.setImageResource(R.drawable.detail_star_l);
                break;
            // A level of 0, a negative level or one above 5 leaves all five stars unlit.
            default:
                star1.setImageResource(R.drawable.detail_star_e);
                star2.setImageResource(R.drawable.detail_star_e);
                star3.setImageResource(R.drawable.detail_star_e);
                star4.setImageResource(R.drawable.detail_star_e);
                star5.setImageResource(R.drawable.detail_star_e);
                break;
        }
    }

}
