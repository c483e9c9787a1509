/*
 * Renders a business school section: a title, an optional more link, up to three blurred image
 * tiles and a list. setData routes each source entry by its show value: 1 makes a tile through
 * setImageView, 2 goes to the RecyclerView adapter, and other values are ignored. sourceList is
 * kept so onItemClicked can rebuild the show 2 entries and map an adapter position back to one.
 * imageHeight caches the tile height across the tiles of one setData call. Shows and clicks are
 * reported to TrackUtil, and urls open through SchemeUtil.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.seller.adapter.SellerCenterBusinessCollegeAdapter;
import com.torbenia.wwdz.ui.seller.model.BusinessSchoolSourceBean;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SellerCenterBusinessCollegeView extends LinearLayout {

    private final Context context;
    private View dividerView;
    private TextView titleText;
    private TextView forMoreTitle;
    private LinearLayout forMoreLayout;
    private LinearLayout imageContainer;
    private RecyclerView recyclerView;
    private SellerCenterBusinessCollegeAdapter adapter;
    /**
     * The last non-empty list given to setData; onItemClicked filters it again on each click.
     */
    private List<BusinessSchoolSourceBean.SourceListBean> sourceList;

    public SellerCenterBusinessCollegeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Ignores quick repeated clicks, negative positions, an empty source list, and entries whose
     * jump url fails the StringUtils.isNotBlank check.
     */
    private void onItemClicked(int position) {
        if (!ClickFilter.isQuickClick() && position >= 0 && ValueUtils.isNotEmptyCollection(sourceList)) {
            // This filter must match the show 2 branch of setData, because positions come from the
            // adapter that branch fills: with shows 1, 2, 2, position 1 is the third entry.
            List<BusinessSchoolSourceBean.SourceListBean> listItems = new ArrayList<>();
            for (BusinessSchoolSourceBean.SourceListBean bean : sourceList) {
                if (bean.getShow() == 2) {
                    listItems.add(bean);
                }
            }
            if (StringUtils.isNotBlank(listItems.get(position).getJumpUrl())) {
                SchemeUtil.openUrl(context, listItems.get(position).getJumpUrl());
            }
        }
    }

    private void onForMoreClicked(TrackViewData data, BusinessSchoolSourceBean info, View v) {
        // The TrackViewData reported when the link was shown gets the jump url and is reported as
        // a click on forMoreLayout before the url opens.
        data.setJumpUrl(info.getForMore().getJumpUrl());
        TrackUtil.get().report().uploadElementClick(forMoreLayout, data);
        SchemeUtil.openUrl(context, info.getForMore().getJumpUrl());
    }

    private void onImageClicked(TrackImageView imageView, TrackListExtData extData, BusinessSchoolSourceBean.SourceListBean sourceListBean, View v) {
        // The click is reported before any check, so taps on a tile with a blank url, or during a
        // quick repeat, still count; only navigation is filtered.
        TrackUtil.get().report().uploadListClick(imageView, extData);
        if (StringUtils.isNotBlank(sourceListBean.getJumpUrl())) {
            if (ClickFilter.isQuickClick()) return;
            SchemeUtil.openUrl(context, sourceListBean.getJumpUrl());
        }
    }

    private void setImageView(BusinessSchoolSourceBean.SourceListBean sourceListBean) {
        try {
            if (sourceListBean != null && sourceListBean.getImage() != null && StringUtils.isNotBlank(sourceListBean.getImage().getUrl())) {
                // Caps the container at three tiles; extra show 1 entries are skipped.
                if (imageContainer.getChildCount() >= 3) return;
                TrackImageView imageView = new TrackImageView(context);
                // Three equal tiles share the screen width minus 56dp: on a 1080px screen at 3x
                // density, (1080 - 168) / 3 = 304px each.
                float imageWidth = (float) (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(56)) / (float) 3;
                LayoutParams imageParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                imageParams.width = (int) imageWidth;
                // Only the first tile of a setData call sets imageHeight, so later tiles take that
                // height whatever their own size.
                if (imageHeight == 0) {
                    float ratio = (float) sourceListBean.getImage().getWidth() / sourceListBean.getImage().getHeight();
                    // If width or height is not sent, the height falls back to 72dp.
                    // Otherwise the tile keeps the image aspect ratio: a 300px tile and a 600x400
                    // image give 200px.
                    if (sourceListBean.getImage().getHeight() == 0 || sourceListBean.getImage().getWidth() == 0) {
                        // 未下发宽高的情况
                        imageHeight = ViewUtil.dpToPx(72);
                    } else {
                        // 计算出缩放高度
                        imageHeight = (int) (imageWidth / ratio);
                    }
                }
                imageParams.height = imageHeight;
                imageView.setLayoutParams(imageParams);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, sourceListBean.getImage().getUrl());
                // Each tile loads from its url without the memory cache and with a 6dp blur
                // radius.
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(6));
                ImageLoader.load(requestBuilder.build(), imageView);
                TrackListExtData extData = new TrackListExtData();
                extData.setAgentTraceInfo_(sourceListBean.getAgentTraceInfo_());
                // A show event with the entry's trace info is reported as each tile is built,
                // before it is added.
                TrackUtil.get().report().uploadListShow(imageView, Arrays.asList(extData));
                imageView.setOnClickListener(v -> onImageClicked(imageView, extData, sourceListBean, v));
                imageContainer.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the constructor; exceptions are printed, so a missing view leaves the later setup
     * steps undone.
     */
    public void initViews() {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_seller_center_business_college_layout, this);
            imageContainer = view.findViewById(R.id.img_root_container);
            forMoreLayout = view.findViewById(R.id.layout_title_for_more);
            forMoreTitle = view.findViewById(R.id.tv_for_more_title);
            titleText = view.findViewById(R.id.tv_title);
            titleText.setTypeface(ViewUtil.getLocalSongtiTypeface());
            recyclerView = view.findViewById(R.id.rv_college);
            dividerView = view.findViewById(R.id.divider_view);

            adapter = new SellerCenterBusinessCollegeAdapter(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            // The line_return_black drawable replaces the decoration's default divider only when
            // the resource resolves.
            if (context != null && ContextCompat.getDrawable(context, R.drawable.line_return_black) != null) {
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_return_black));
            }
            recyclerView.addItemDecoration(divider);
            adapter.setOnItemClickListener(this::onItemClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(BusinessSchoolSourceBean data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The more link appears only with a non-blank jump url. Its show event is reported on
        // every setData call, and a blank title leaves the layout's own text.
        if (data.getForMore() != null && StringUtils.isNotBlank(data.getForMore().getJumpUrl())) {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("商学院-查看更多");
            TrackUtil.get().report().uploadElementShow(forMoreLayout, trackViewData);
            forMoreLayout.setVisibility(VISIBLE);
            if (StringUtils.isNotBlank(data.getForMore().getTitle())) {
                forMoreTitle.setText(data.getForMore().getTitle());
            }
            forMoreLayout.setOnClickListener(v -> onForMoreClicked(trackViewData, data, v));
        } else {
            forMoreLayout.setVisibility(GONE);
        }
        // An empty source list hides the whole section even when the more link was set up.
        if (ValueUtils.isNotEmptyCollection(data.getSourceList())) {
            setVisibility(VISIBLE);
            sourceList = data.getSourceList();
            // Clearing the adapter, cached height, tiles and divider first keeps a second setData
            // from mixing old and new content.
            adapter.clear();
            if (imageHeight != 0) {
                imageHeight = 0;
            }
            imageContainer.removeAllViews();
            // The divider is shown only when at least one show 1 entry exists.
            dividerView.setVisibility(GONE);
            for (BusinessSchoolSourceBean.SourceListBean tempSourceListBean : sourceList) {
                if (tempSourceListBean.getShow() == 2) {
                    adapter.add(tempSourceListBean);
                }
                if (tempSourceListBean.getShow() == 1) {
                    dividerView.setVisibility(VISIBLE);
                    setImageView(tempSourceListBean);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Tile height in pixels for the current data; 0 means not yet computed.
     */
    int imageHeight = 0;
}
