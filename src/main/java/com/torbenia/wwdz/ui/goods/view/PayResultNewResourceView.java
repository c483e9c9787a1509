/*
 * Renders a horizontal card strip from a header model's detail, plus an optional "more" image, an
 * optional badge image and a background image. setData converts the detail to a list of rookie
 * models through a JSON round trip and uses only the first one. Each content entry is read once as
 * a base model to find its type code and again as the matching concrete card model. The typed
 * cards go into a freshly created adapter. The parsed list is then written back to the model's
 * detail.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedRookieModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieAppraisalAuctionModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieAuctionModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieGoodsAdapter;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieGoodsModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieImageModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieLiveGoodsModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieLiveModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.List;

/**
 * @Description: 成交页面新 View，复用首页的样式
 */
public class PayResultNewResourceView extends FrameLayout {

    /**
     * Layout root whose background receives the remote background image.
     */
    private ConstraintLayout container;
    private ImageView moreImage;
    private RecyclerView goodsList;
    private ImageView youngOnlyImage;

    /**
     * Only attribute-taking constructors exist, so this view is created from XML or with an
     * AttributeSet.
     */
    public PayResultNewResourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PayResultNewResourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this FrameLayout and looks up the four views used by setData.
     * Nothing is bound until setData runs.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_rookie_auction_new, this, true);
        container = view.findViewById(com.example.modelcommon.R.id.csl_container);
        moreImage = view.findViewById(R.id.iv_more);
        goodsList = view.findViewById(R.id.rv_goods_list);
        youngOnlyImage = view.findViewById(R.id.iv_young_only);
    }

    public void setData(VIPSelectedHeaderParentBaseModel model) {
        if (model == null) {
            return;
        }

        // The detail object is serialized to JSON and parsed back as a list of
        // VIPSelectedRookieModel, whatever its current runtime type.
        List<VIPSelectedRookieModel> data = GsonUtil.fromJsonList(GsonUtil.toJson2(model.getDetail()), VIPSelectedRookieModel.class);

        // A new layout manager and adapter are installed on every call, so items from an earlier
        // call are dropped rather than appended to.
        goodsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter = new VIPSelectedRookieGoodsAdapter(getContext());
        goodsList.setAdapter(adapter);

        // Everything below uses only the first parsed entry. An empty list, or an empty first
        // entry, leaves the adapter empty and the images unchanged.
        if (ValueUtils.isNotEmptyCollection(data) && ValueUtils.isNotEmptyObject(data.get(0))) {

            VIPSelectedRookieModel rookieModel = data.get(0);

            if (ValueUtils.isNotEmptyCollection(rookieModel.getContent())) {
                for (int i = 0; i < rookieModel.getContent().size(); i++) {
                    // The entry is converted to JSON again for every read. Here only the type
                    // field is needed to choose which concrete class to parse into.
                    VIPSelectedRookieBaseModel temp = GsonUtil.fromJson2(GsonUtil.toJson2(rookieModel.getContent().get(i)), VIPSelectedRookieBaseModel.class);
                    // Type codes not listed below add nothing, so those entries are skipped
                    // silently.
                    switch (temp.getType()) {
                        //商品
                        case 0:
                            VIPSelectedRookieGoodsModel goodsModel = GsonUtil.fromJson2(GsonUtil.toJson2(rookieModel.getContent().get(i)), VIPSelectedRookieGoodsModel.class);
                            rookieModel.getData().add(goodsModel);
                            break;
                        //拍品
                        case 1:
                        case 2:
                            VIPSelectedRookieAuctionModel auctionModel = GsonUtil.fromJson2(GsonUtil.toJson2(rookieModel.getContent().get(i)), VIPSelectedRookieAuctionModel.class);
                            // The auction-style models (types 1, 2, 4 and 5) call
                            // syncCountdownTime straight after parsing, before they are added to
                            // the adapter.
                            auctionModel.syncCountdownTime();
                            rookieModel.getData().add(auctionModel);
                            break;
                        //图片
                        case 3:
                            VIPSelectedRookieImageModel imageModel = GsonUtil.fromJson2(GsonUtil.toJson2(rookieModel.getContent().get(i)), VIPSelectedRookieImageModel.class);
                            rookieModel.getData().add(imageModel);
                            break;
                        //鉴定拍卖
                        case 4:
                            VIPSelectedRookieAppraisalAuctionModel appraisalAuctionModel = GsonUtil.fromJson2(GsonUtil.toJson2(rookieModel.getContent().get(i)), VIPSelectedRookieAppraisalAuctionModel.class);
                            appraisalAuctionModel.syncCountdownTime();
                            rookieModel.getData().add(appraisalAuctionModel);
                            break;
                        //直播商品
                        case 5:
                            VIPSelectedRookieLiveGoodsModel liveGoodsModel = GsonUtil.fromJson2(GsonUtil.toJson2(rookieModel.getContent().get(i)), VIPSelectedRookieLiveGoodsModel.class);
                            liveGoodsModel.syncCountdownTime();
                            rookieModel.getData().add(liveGoodsModel);
                            break;
                        //直播
                        case 6:
                            VIPSelectedRookieLiveModel liveModel = GsonUtil.fromJson2(GsonUtil.toJson2(rookieModel.getContent().get(i)), VIPSelectedRookieLiveModel.class);
                            rookieModel.getData().add(liveModel);
                            break;
                    }

                }
                // Every card receives the first entry's common jump url after all types are
                // parsed, overwriting any value parsed into the card itself.
                for (VIPSelectedRookieBaseModel rookieBaseModel : rookieModel.getData()) {
                    rookieBaseModel.setItemCommonJumpUrl(data.get(0).getItemCommonJumpUrl());
                }
                // Adds the whole data list, including any items the parsed JSON already placed in
                // it before the loop.
                adapter.addAll(rookieModel.getData());

            }

            // The image is shown only when both the image object and its url are present. The tap
            // handler checks moreUrl separately, so a shown image without moreUrl does nothing
            // when tapped.
            if (ValueUtils.isNotEmptyObject(rookieModel.getMoreImg()) && ValueUtils.isNotEmptyText(rookieModel.getMoreImg().getUrl())) {
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), rookieModel.getMoreImg().getUrl()).build(), moreImage);
                moreImage.setVisibility(View.VISIBLE);
                moreImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ValueUtils.isNotEmptyText(rookieModel.getMoreUrl())) {
                            RouteUtils.route(getContext(), rookieModel.getMoreUrl());
                        }
                    }
                });
            } else {
                // GONE removes the space of the "more" image, unlike the badge branch below.
                moreImage.setVisibility(View.GONE);
            }

            if (ValueUtils.isNotEmptyObject(rookieModel.getYoungOnlyImg()) && ValueUtils.isNotEmptyText(rookieModel.getYoungOnlyImg().getUrl())) {
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), rookieModel.getYoungOnlyImg().getUrl()).build(), youngOnlyImage);
                youngOnlyImage.setVisibility(View.VISIBLE);

                //根据屏幕宽度进行自适应
                int width = (int) (1.0 * 132 * ScreenUtils2.getRealScreenWidth(getContext()) / 375);
                ViewGroup.LayoutParams layoutParams = youngOnlyImage.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = (int) (1.0 * width * 41 / 132);
                youngOnlyImage.setLayoutParams(layoutParams);

            } else {
                // INVISIBLE keeps the badge's space in the layout even without an image.
                youngOnlyImage.setVisibility(View.INVISIBLE);
            }

            if (ValueUtils.isNotEmptyObject(rookieModel.getBackGroundImage()) && ValueUtils.isNotEmptyText(rookieModel.getBackGroundImage().getUrl())) {
                // The image loads through a custom view target tied to the container. Only a
                // successful load replaces the container background; a failure or a clear leaves
                // the current background in place.
                ImageLoader.loadTarget(ImageLoader.RequestBuilder.fromContextUrl(getContext(), rookieModel.getBackGroundImage().getUrl()).build(), new CustomViewTarget<View, Drawable>(container) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        container.setBackground(resource);
                    }
                });
            }
        }
        // The parsed list replaces the model's raw detail even when it is empty, so a later call
        // serializes this typed list instead of the original detail.
        model.setDetail(data);
    }
}
