/*
 * Shows two vertical image lists on an auction page, both filled from the page model in setData: a
 * collapsible list built from the appraisal mind config, and a list of platform service images
 * whose rows ignore collapsing. The collapsible state lives in the expanded field. The expand and
 * pack-up buttons change it, and the adapter's holders read it when they bind. A stored counter
 * below 5 starts the list expanded. A state change reaches rows only when they are rebound, which
 * is why expanding and refreshImageList call notifyDataSetChanged. Packing up reports a scroll
 * offset to an optional listener.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.AuctionMindImageBean;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AuctionDetailMindImageListView extends LinearLayout {

    @BindView(R.id.cv_images_list)
    CardView cv_images_list;
    @BindView(R.id.rv_images_list)
    RecyclerView rv_images_list;
    @BindView(R.id.rv_images_service_list)
    RecyclerView rv_images_service_list;
    @BindView(R.id.view_gradient)
    View view_gradient;
    @BindView(R.id.ll_expend)
    RelativeLayout llExpend;
    @BindView(R.id.ll_pack_up)
    LinearLayout llPackUp;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    /**
     * Built collapsible, so its rows read expanded each time they are bound.
     */
    private MindImageAdapter imageAdapter;
    /**
     * Built with collapsible false, so its rows keep their visibility when the list is expanded or
     * packed up.
     */
    private MindImageAdapter serviceAdapter;
    /**
     * Shared with the inner adapter's holders. It is set from the stored counter in
     * initExpandState and by the two buttons.
     */
    private boolean expanded;
    /**
     * Optional; while it is null, packing up reports no offset.
     */
    private OnImageExpendListener imageExpendListener;

    public AuctionDetailMindImageListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflation must come before ButterKnife.bind, because binding looks up the ids among the
        // children just inflated; in the other order the bound fields stay null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_auction_detail_mind_image_list, this);
        ButterKnife.bind(this);

        rv_images_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Nested scrolling is off so a surrounding scroll container moves the page instead of this
        // list taking the gesture.
        rv_images_list.setNestedScrollingEnabled(false);
        rv_images_list.setFocusableInTouchMode(false);
        this.imageAdapter = new MindImageAdapter(getContext());
        rv_images_list.setAdapter(imageAdapter);

        rv_images_service_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_images_service_list.setNestedScrollingEnabled(false);
        rv_images_service_list.setFocusableInTouchMode(false);
        this.serviceAdapter = new MindImageAdapter(getContext(), false);
        rv_images_service_list.setAdapter(serviceAdapter);
    }

    private void initExpandState() {
        // A stored count under 5 starts expanded: 3 gives true, while 5 or more gives false. This
        // runs on every setData that has mind images, so the click listeners below are replaced
        // rather than stacked.
        expanded = PreferenceUtil.getInstance().getInt("ikey_auction_show_mind_image_time") < 5;
        updateExpandView();
        llPackUp.setOnClickListener(this::onPackUpClick);
        // Expanding must rebind every row through notifyDataSetChanged, because holders apply the
        // expanded state only in setData; rows already on screen would otherwise stay hidden.
        llExpend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expanded = true;
                imageAdapter.notifyDataSetChanged();
                updateExpandView();
            }
        });
    }

    /**
     * Reports the offset only when at least three rows are laid out, because getChildAt(2)
     * returns null with fewer.
     */
    private void onPackUpClick(View view) {
        expanded = false;
        updateExpandView();
        View thirdRow = rv_images_list.getChildAt(2);
        if (imageExpendListener!=null && thirdRow!=null){
            // Worked example: a third row at top 800 and a pack-up bar at top 1200 with height 40
            // give 800 - 1200 - 40 = -440 for the listener.
            imageExpendListener.onImageExpend(thirdRow.getTop()-llPackUp.getTop()-llPackUp.getHeight());
        }
    }

    /**
     * Exactly one of the two buttons is visible at a time. The gradient fades in over 80 ms when
     * collapsed and fades out when expanded.
     */
    private void updateExpandView() {
        if (expanded) {
            llExpend.setVisibility(GONE);
            llPackUp.setVisibility(VISIBLE);
            view_gradient.animate().alpha(0f).setDuration(80).start();
        } else {
            llExpend.setVisibility(VISIBLE);
            llPackUp.setVisibility(GONE);
            view_gradient.animate().alpha(1f).setDuration(80).start();
        }
    }

    /**
     * Despite its name, this returns the number of mind images held by the adapter, or 0 when the
     * adapter or its data is null.
     */
    public int getImageList() {
        if (imageAdapter != null && imageAdapter.getAllData() != null) {
            return imageAdapter.getAllData().size();
        }
        return 0;
    }

    /**
     * Rebinds every mind-image row so each holder reapplies the current expanded or shrink
     * visibility.
     */
    public void refreshImageList() {
        imageAdapter.notifyDataSetChanged();
    }

    public void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel) {
        try {
            // With no detail model the whole component is hidden and neither list is touched.
            if (auctionDetailPageModel.getDetailModel() == null) {
                setVisibility(GONE);
                return;
            }

            // The mind-image list is replaced, not appended to, and the card is shown before the
            // expand state is set up. When this config is empty, the component's visibility is
            // left as it was.
            if (ValueUtils.isNotEmptyCollection(auctionDetailPageModel.getDetailModel().getAppraisalMindConfig())) {
                TrackUtil.get().report().uploadElementShow(this, "服务保障图片", auctionDetailPageModel.getAgentTraceInfo_());
                List<AuctionMindImageBean> list = auctionDetailPageModel.getDetailModel().getAppraisalMindConfig();
                imageAdapter.clear();
                imageAdapter.addAll(list);
                setVisibility(VISIBLE);
                ViewUtils.setVisible(cv_images_list, true);
                initExpandState();
            }

            if (auctionDetailPageModel.getDetailModel().getItemVO() != null
                    && ValueUtils.isNotEmptyCollection(auctionDetailPageModel.getDetailModel().getItemVO().getPlatServiceImages())) {
                // Each platform service image is wrapped in a bean that carries only its image, so
                // both lists can share one adapter and holder type.
                List<AuctionMindImageBean> list = new ArrayList<>();
                for (int i = 0; i < auctionDetailPageModel.getDetailModel().getItemVO().getPlatServiceImages().size(); i++) {
                    AuctionMindImageBean auctionMindImageBean = new AuctionMindImageBean();
                    auctionMindImageBean.setMindImage(auctionDetailPageModel.getDetailModel().getItemVO().getPlatServiceImages().get(i));
                    list.add(auctionMindImageBean);
                }
                serviceAdapter.clear();
                serviceAdapter.addAll(list);
                setVisibility(VISIBLE);
                // When both lists are filled, the card above gets a 6 dp bottom margin that
                // separates it from the service list. The cast is to LinearLayout's LayoutParams,
                // so it relies on the card sitting in a LinearLayout.
                if (ViewUtils.isVisible(cv_images_list)) {
                    LayoutParams layoutParams = (LayoutParams) cv_images_list.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = ViewUtil.dpToPx(6);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception while filling the lists is printed and swallowed, which can leave the
            // view partly updated.
            e.printStackTrace();
        }
    }

    public void setOnImageExpendListener(OnImageExpendListener onImageExpendListener) {
        this.imageExpendListener = onImageExpendListener;
    }

    /**
     * Receives the offset computed in onPackUpClick; how to scroll by it is left to the
     * implementer.
     */
    public interface OnImageExpendListener {
        void onImageExpend(int scrollY);
    }

    private class MindImageAdapter extends RecyclerArrayAdapter<AuctionMindImageBean> {
        /**
         * True for the mind-image list; when false, the holder never changes row visibility.
         */
        private boolean collapsible = true;

        public MindImageAdapter(Context context) {
            super(context);
        }

        public MindImageAdapter(Context context, boolean collapsible) {
            super(context);
            this.collapsible = collapsible;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MindImageViewHolder(parent);
        }

        private class MindImageViewHolder extends BaseViewHolder<AuctionMindImageBean> {
            /**
             * Field initializers run after the super constructor, so the item view is already
             * inflated when $ looks up the image.
             */
            private final ImageView imageView = $(R.id.iv_image_list_item);

            public MindImageViewHolder(ViewGroup parent) {
                super(parent, R.layout.adapter_auction_detail_mind_image);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void setData(AuctionMindImageBean auctionMindImageBean) {
                super.setData(auctionMindImageBean);
                // Collapsed rows hide only beans flagged shrink, and expanded shows them all.
                // Setting visibility in both branches matters because holders are recycled and
                // would otherwise keep a previous row's state.
                if (collapsible) {
                    if (expanded) {
                        ViewUtils.setVisible(imageView, true);
                    } else {
                        ViewUtils.setVisible(imageView, !auctionMindImageBean.isShrink());
                    }
                }
                // A failing load is printed and caught here, so it does not break binding of the
                // row.
                try {
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder
                            .fromContextUrl(getContext(), auctionMindImageBean.getMindImage());
                    requestBuilder.setPlaceholderRes(R.drawable.ic_loading_default);
                    ImageLoader.load(requestBuilder.build(),imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
