/*
 * Header for a shop-fans list: a banner carousel, total and new follow counts, and a grey-to-white
 * gradient strip. It acts as a RecyclerArrayAdapter.ItemView whose view is built once in initView,
 * so the adapter receives the same instance every time and data arrives only through the two
 * setData overloads.
 */
package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.player.model.ShopFansInfoModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.banner.WheelBannerView;

import java.util.List;

public class FansHeaderView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
    private View contentView;
    // 轮播图
    private WheelBannerView bannerView;
    // 店铺总关注
    private TextView followCountText;
    // 店铺新增关注
    private TextView newFollowCountText;
    // 渐变
    private View gradientView;

    public FansHeaderView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Because this is passed as root, inflate returns this view itself, so contentView is the
        // header view.
        contentView = View.inflate(getContext(), R.layout.layout_fans_content_head, this);
        bannerView = findViewById(R.id.banner_view);
        followCountText = findViewById(R.id.total_follow_count_text);
        newFollowCountText = findViewById(R.id.new_follow_count_text);
        gradientView = findViewById(R.id.view_gradient_bg);
        newFollowCountText.setTypeface(ViewUtil.getBrownRegularTypeface());
        followCountText.setTypeface(ViewUtil.getBrownRegularTypeface());

        // 模拟渐变
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#FFFFFF"),
                        Color.parseColor("#CCCCCC"),
                        Color.parseColor("#FFFFFF")
                });
        gradientView.setBackground(gradientDrawable);
    }

    /**
     * Nothing is done on bind; the counts and banner persist from the last setData call.
     */
    @Override
    public void onBindView(View headerView) {

    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Returns the instance built in the constructor, so each adapter call gets this same view.
        return contentView;
    }

    public void setData(List<BannerModel> bannerModelList) {
        // The ratio is passed to the banner along with the list.
        bannerView.setDataWithRatio(bannerModelList, 0.16f);
    }

    public void setData(ShopFansInfoModel shopFansInfoModel) {
        // 门店关注信息
        try {
            // A null model throws here, and the catch leaves both counts unchanged.
            newFollowCountText.setText(shopFansInfoModel.getNewShopFollowCount());
            // Both branches produce the same decimal text, for example 0 gives "0" and 128 gives
            // "128".
            followCountText.setText(shopFansInfoModel.getShopFollowCount() == 0 ? "0" : String.valueOf(shopFansInfoModel.getShopFollowCount()));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public FansHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FansHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
