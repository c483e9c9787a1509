/*
 * Shows the top images of one sold item in a swipeable pager, next to its title, price and the
 * buyer's avatar, name and level badge; tapping an image opens a full ImageBrowseDialog.
 * newInstance packs the item and the start position into the arguments bundle. createDialog builds
 * a centered, full-width window, and initDialog reads the arguments and fills the views. The page
 * listener keeps currentPosition on the visible page, and the inner adapter reads both imageUrls
 * and currentPosition to build pages and open the browser.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.detail.SimilarBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.PhotoViewPager;
import com.torbenia.wwdz.view.RoundedImageView;
import com.torbenia.wwdz.view.UserAvatarRoundView;

import java.util.ArrayList;
import java.util.List;

public class GoodsImageBrowseDialog extends BaseDialogFragment {
    /**
     * Stays null until initDialog passes its null checks; the adapter is only created after it is
     * filled.
     */
    private List<String> imageUrls = null;
    private int currentPosition = 0;
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @BindView(R.id.tv_dialog_appraisal)
    TextView tvDialogAppraisal;
    @BindView(R.id.tv_dialog_code)
    TextView tvDialogCode;
    @BindView(R.id.tv_dialog_goods_name)
    TextView tvDialogGoodsName;
    @BindView(R.id.tv_dialog_price)
    TextView tvDialogPrice;
    @BindView(R.id.iv_dialog_shop_avatar)
    UserAvatarRoundView ivDialogShopAvatar;
    @BindView(R.id.tv_dialog_name)
    TextView tvDialogName;
    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_position)
    TextView tvDialogPosition;
    @BindView(R.id.iv_dialog_level)
    ImageView ivDialogLevel;

    /**
     * The data travels in the arguments bundle, so it comes back when the framework recreates the
     * fragment; the item must therefore be Serializable.
     */
    private static GoodsImageBrowseDialog createInstance(SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO data, int position) {
        GoodsImageBrowseDialog dialog = new GoodsImageBrowseDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_DATA", data);
        bundle.putInt("BUNDLE_POSITION",position);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static GoodsImageBrowseDialog newInstance(SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO data, int position) {
        return createInstance(data, position);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    @Override
    protected Dialog createDialog() {
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen and size to
        // its content; touching outside or pressing back cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.GuideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_goods_image_browse);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return dialog;
    }
    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    protected void initDialog(Bundle savedInstanceState) {
        try {
            // Any failure here, such as missing arguments, is caught below and only printed, which
            // leaves the dialog partly filled.
            SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO similarSoldItemsDTO = (SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO) getArguments().getSerializable("BUNDLE_DATA");
            // Without images or a buyer, nothing is filled and no adapter is set, so the pager
            // stays empty.
            if (null == similarSoldItemsDTO.getTopImages() || null == similarSoldItemsDTO.getBuyer()) return;
            currentPosition = getArguments().getInt("BUNDLE_POSITION");
            imageUrls = new ArrayList<>();
            // With an empty image list, the counter keeps its layout text and the adapter reports
            // zero pages.
            if (ValueUtils.isNotEmptyCollection(similarSoldItemsDTO.getTopImages()))  {
                imageUrls.addAll(similarSoldItemsDTO.getTopImages());
                tvDialogPosition.setText("1/" + imageUrls.size());
            }

            tvDialogTitle.setTypeface(ViewUtil.getBrownRegularTypeface());
            tvDialogGoodsName.setTypeface(ViewUtil.getDinProMediumTypeface());
            tvDialogPrice.setTypeface(ViewUtil.getDinProMediumTypeface());
            tvDialogCode.setTypeface(ViewUtil.getDinProMediumTypeface());
            tvDialogAppraisal.setTypeface(ViewUtil.getDinProMediumTypeface());
            ivDialogShopAvatar.setAvatarImage(similarSoldItemsDTO.getBuyer().getAvatar());
            tvDialogName.setText(similarSoldItemsDTO.getBuyer().getCleanUnick());

            viewPager.setAdapter(new ViewPagerAdapter());
            viewPager.setCurrentItem(currentPosition);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentPosition on the page being shown so a tap opens the full
                    // browser there. For example, swiping to the third of five images sets 2 and
                    // shows "3/5".
                    currentPosition = position;
                    tvDialogPosition.setText((position + 1) + "/" + imageUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tvDialogGoodsName.setText(similarSoldItemsDTO.getTitle());
            tvDialogPrice.setText("￥" + similarSoldItemsDTO.getShowPriceY());
            // 设置等级
            switch (similarSoldItemsDTO.getBuyer().getLevel()) {
                // Levels 0 to 9 map to their badge; any other level leaves the image view as the
                // layout set it.
                case 0:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v0_pic));
                    break;
                case 1:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v1_pic));
                    break;
                case 2:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v2_pic));
                    break;
                case 3:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v3_pic));
                    break;
                case 4:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v4_pic));
                    break;
                case 5:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v5_pic));
                    break;
                case 6:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v6_pic));
                    break;
                case 7:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v7_pic));
                    break;
                case 8:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v8_pic));
                    break;
                case 9:
                    ivDialogLevel.setImageDrawable(getContext().getDrawable(R.mipmap.v9_pic));
                    break;
            }

            ivDialogClose.setOnClickListener(v -> {
                onCloseClick(v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public class ViewPagerAdapter extends PagerAdapter {
        ViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            // imageUrls is filled before this adapter is created, so the page count is its size.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages the pager no longer keeps are removed here, and instantiateItem builds them
            // again when needed.
            container.removeView((View) object);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new view; the builder's placeholder and error images are cleared
            // before the load starts.
            RoundedImageView imageView = new RoundedImageView(getContext());
            imageView.setCornerRadius(1, 12);
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrls.get(position));
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), imageView);
            // PagerAdapter expects the page to be added to the container here, before it is
            // returned.
            container.addView(imageView);

            imageView.setOnClickListener(view -> {
                showImageBrowse(view);
            });

            return imageView;
        }

        private void showImageBrowse(View view) {
            // Opens at currentPosition rather than this page's index; the two match because
            // onPageSelected tracks the visible page and the start page comes from the same
            // argument.
            ImageBrowseDialog imageBrowseDialog = ImageBrowseDialog
                    .newInstanceForList(imageUrls, currentPosition);
            // The cast requires the context to be an Activity.
            imageBrowseDialog.show(((Activity) getContext()).getFragmentManager(), "ImageBrowseDialog");
        }
    }
}
