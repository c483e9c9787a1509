/*
 * Shows a horizontal strip of similar sold items and hides itself when there are none. setData
 * pulls the item list out of the page model and keeps only items that have an image. It then fills
 * a fresh SimilarItemAdapter and opens an image browser dialog when a card is tapped. Each card is
 * a SimilarItemViewHolder that sizes its cover from the screen width and fills buyer, title and
 * price texts. Both constructors inflate the layout and bind the two fields before any setData
 * call can touch them.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.view.GoodsImageBrowseDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.SimilarBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *   detail模块组件 -- 成交详情
 */
public class SimilarTransactionsInfo extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in initView and null until then.
     */
    @BindView(R.id.rv_similar)
    RecyclerView rvSimilar;
    @BindView(R.id.tv_similar_title)
    TextView tv_similar_title;

    /**
     * There is no Context-only constructor. Both constructors run initView right after the
     * LinearLayout is built.
     */
    public SimilarTransactionsInfo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimilarTransactionsInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initView() {
        // Inflates the layout into this view itself. ButterKnife.bind must come after it, since
        // the bound ids only exist once the children have been added.
        inflate(getContext(), 2131494710, this);
        ButterKnife.bind(this);
        // Needs tv_similar_title to be bound already. Called before the bind, it would throw a
        // NullPointerException.
        tv_similar_title.setTypeface(ViewUtil.getDinProMediumTypeface());
    }

    /**
     * position indexes the list passed in. In setData that list is the filtered imageListData, so
     * position matches the adapter's rows.
     */
    private void showImageBrowser(List<SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO> mListData, int position) {
        GoodsImageBrowseDialog dialog = GoodsImageBrowseDialog.newInstance(mListData.get(position), 0);
        // The cast requires getContext() to be an Activity. The dialog is shown through that
        // Activity's platform FragmentManager under the tag GoodsImageBrowseDialog.
        dialog.show(((Activity)getContext()).getFragmentManager(),"GoodsImageBrowseDialog");
    }

    @SuppressLint("ResourceType")
    public void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel) {
        try {
            AuctionDetailModel auctionDetailModel = auctionDetailPageModel.getDetailModel();
            // A null anywhere on the path from the detail model down to the sold-items list, or an
            // empty list, hides the whole component.
            if (auctionDetailModel == null || auctionDetailModel.getSimilar() == null
                    || auctionDetailModel.getSimilar().getSimilarSold() == null
                    || auctionDetailModel.getSimilar().getSimilarSold().getSimilarSoldItems() == null
                    || auctionDetailModel.getSimilar().getSimilarSold().getSimilarSoldItems().size() == 0) {
                setVisibility(GONE);
                return;
            }
            // Set back to VISIBLE because an earlier call may have hidden it.
            setVisibility(VISIBLE);
            // The show event is reported only when the list is non-empty, using the page's trace
            // info.
            TrackUtil.get().report().uploadElementShow(this, "相似品成交", auctionDetailPageModel.getAgentTraceInfo_());
            List<SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO> mListData = auctionDetailModel.getSimilar().getSimilarSold().getSimilarSoldItems();
            // Adding the spacing decoration only when none exists keeps repeated setData calls
            // from stacking extra gaps between cards.
            if (rvSimilar.getItemDecorationCount() == 0) {
                GridItemDecoration.Builder2 dividerBuilder2 = new GridItemDecoration.Builder2(getContext());
                dividerBuilder2.setIncludeEdge(true);
                dividerBuilder2.setIncludeLastRow(true);
                // The colour is fully transparent, so the decoration only adds space and draws
                // nothing visible.
                dividerBuilder2.setColor(Color.parseColor("#00000000"));
                dividerBuilder2.setEdgeSpacingRes(com.luck.picture.lib.R.dimen.dimen_8dp);
                GridItemDecoration gridItemDecoration = dividerBuilder2.build();
                rvSimilar.addItemDecoration(gridItemDecoration);
            }
            // A new layout manager and a new adapter are installed on each call, replacing
            // whatever the previous call showed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvSimilar.setLayoutManager(layoutManager);
            RecyclerArrayAdapter similarItemAdapter = new SimilarItemAdapter(getContext());
            List<SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO> imageListData = new ArrayList<>();
            // Items whose image text is empty are dropped. For example, five items of which two
            // lack an image give three cards. The emptiness check above runs on the unfiltered
            // list, so if every image is blank the view stays visible with no cards.
            for (int i = 0; i < mListData.size(); i++) {
                SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO itemsDTO = mListData.get(i);
                if (ValueUtils.isNotEmptyText(itemsDTO.getImage())) {
                    imageListData.add(itemsDTO);
                }
            }
            similarItemAdapter.addAll(imageListData);
            rvSimilar.setAdapter(similarItemAdapter);
            // The listener captures imageListData, so tapping position 2 opens the third filtered
            // item, not the third item of mListData.
            similarItemAdapter.setOnItemClickListener(position -> {
                showImageBrowser(imageListData,position);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it holds no reference to the outer view. It only supplies the holder type.
     */
    private static class SimilarItemAdapter extends BaseRecyclerArrayAdapter<SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO> {

        public SimilarItemAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Every viewType gets the same holder, since the list has one card layout.
            return new SimilarItemViewHolder(parent);
        }

        private static class SimilarItemViewHolder extends BaseViewHolder<SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO> {

            private final ImageView coverImage;
            private final ImageView buyerAvatar;

            private final TextView buyerName;
            private final ImageView levelIcon;
            private final TextView titleText;
            private final TextView priceText;
            private final TextView labelText;
            private final TextView appraiseStartText;
            private final TextView appraiseEndText;
            /**
             * Cover width in pixels, worked out once per holder from the screen width. Three 12dp
             * gaps are taken off and the rest is divided by 2.5, so about two and a half cards
             * fill the width.
             */
            private final float itemSize;


            public SimilarItemViewHolder(ViewGroup parent) {
                // super inflates the card layout into parent. The $ calls then look up its
                // children by id.
                super(parent, 2131493862);
                coverImage = $(R.id.coverImage);
                buyerAvatar = $(R.id.buyerAvatar);
                buyerName = $(R.id.buyerName);
                levelIcon = $(R.id.levelIcon);
                titleText = $(R.id.titleText);
                priceText = $(R.id.priceText);
                appraiseStartText = $(R.id.appraiseStartText);
                labelText = $(R.id.labelText);
                appraiseEndText = $(R.id.appraiseEndText);

                priceText.setTypeface(ViewUtil.getBrownRegularTypeface());
                appraiseStartText.setTypeface(ViewUtil.getBrownRegularTypeface());
                labelText.setTypeface(ViewUtil.getBrownRegularTypeface());
                appraiseEndText.setTypeface(ViewUtil.getBrownRegularTypeface());
                // The title gets synthetic bold through its Paint rather than a bold typeface.
                titleText.getPaint().setFakeBoldText(true);

                // Example: with a width of 1080 and ScreenUtils2.dp2px(12f) returning 36,
                // (1080 - 108) / 2.5 = 388.8. That gives a cover 388 wide and 368 tall.
                itemSize = (float) ((ViewUtil.getScreenWidth() - ScreenUtils2.dp2px(12f)*3.0F)/2.5);
            }

            @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
            @Override
            public void setData(SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO data) {
                super.setData(data);

                try {
                    ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
                    // The cast truncates before the 20 is subtracted, so the height is always 20
                    // pixels less than the width.
                    layoutParams.width = (int)itemSize;
                    layoutParams.height = (int)itemSize-20;
                    coverImage.setLayoutParams(layoutParams);

                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                            data.getImage());
                    builder.setPlaceholderRes(2131232203);
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), coverImage);

                    // With no buyer, avatar, name and level icon are shown empty.
                    buyerAvatar.setImageDrawable(null);
                    buyerName.setText("");
                    levelIcon.setImageDrawable(null);
                    // The clears above matter because holders are recycled. Without them, a card
                    // whose item has no buyer would keep the avatar, name and level icon of the
                    // row it showed before.
                    if (data.getBuyer() != null) {
                        ImageLoader.RequestBuilder userBuilder = ImageLoader.RequestBuilder.fromContextUrl(
                                getContext(), data.getBuyer().getAvatar());
                        userBuilder.setPlaceholderRes(2131232203);
                        userBuilder.setSkipMemoryCache(true);
                        userBuilder.setDontAnimate(true);
                        userBuilder.setPlaceholderColor(getContext().getResources().getColor(com.example.modelcommon.R.color.white));
                        userBuilder.setRadiusPx(1);
                        ImageLoader.load(userBuilder.build(), buyerAvatar);
                        buyerName.setText(data.getBuyer().getCleanUnick());

                        // Levels 0 to 9 each map to their own drawable. Any other level leaves
                        // levelIcon empty.
                        switch (data.getBuyer().getLevel()) {
                            case 0:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624576));
                                break;
                            case 1:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624577));
                                break;
                            case 2:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624578));
                                break;
                            case 3:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624579));
                                break;
                            case 4:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624580));
                                break;
                            case 5:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624581));
                                break;
                            case 6:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624582));
                                break;
                            case 7:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624583));
                                break;
                            case 8:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624584));
                                break;
                            case 9:
                                levelIcon.setImageDrawable(getContext().getDrawable(2131624585));
                                break;
                        }
                    }

                    titleText.setText(data.getTitle());
                    // Price and appraisal start get a currency sign prepended, while the appraisal
                    // end is shown as returned. labelText is never set here, so it keeps the text
                    // from the card layout.
                    priceText.setText("￥" + data.getShowPriceY());
                    appraiseStartText.setText("￥" + data.getAppraisePriceStartY());
                    appraiseEndText.setText(data.getAppraisePriceEndY());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
