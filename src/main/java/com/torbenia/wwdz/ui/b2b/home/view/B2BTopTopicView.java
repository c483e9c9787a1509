/*
 * Builds a vertical strip of at most two topic rows from a list of hot-topic entries. setData
 * clears the strip and, for each kept entry, adds a spacer and then a row inflated by
 * createTopicItem. Each row reports an exposure event as soon as it is built, and reports a click
 * and routes to the entry's jump URL when tapped.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.home.model.B2BTopTopicResourceModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class B2BTopTopicView extends LinearLayout {
    public B2BTopTopicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public B2BTopTopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    private void initOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * The spacer height depends on the row count: one row gets a fixed 12dp gap above it, and two
     * rows get zero-height spacers with weight 1 each, so the spacers split the leftover vertical
     * space equally.
     */
    private View createSpacer(int number) {
        View spacer = new View(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        // 根据数量设置间距
        if (number == 1) {
            params.height = ViewUtil.dpToPx(12f);
            params.weight = 0;
        } else {
            params.height = 0;
            params.weight = 1;
        }

        spacer.setLayoutParams(params);
        return spacer;
    }

    public void setData(List<B2BTopTopicResourceModel.HotTopicModuleVO.HotTopicList> list) {
        // Clearing first means repeated calls replace the rows instead of stacking them, and an
        // empty list leaves the strip blank.
        removeAllViews();
        if(ValueUtils.isCollectionEmpty(list)){
            return;
        }
        // Only the first two entries are shown; for example, five entries render as entries 0 and
        // 1.
        if(list.size() > 2){
            list = list.subList(0, 2);
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Every row is preceded by its own spacer, so two entries give spacer, row, spacer,
            // row, with nothing after the last row.
            addView(createSpacer(size));
            B2BTopTopicResourceModel.HotTopicModuleVO.HotTopicList hotTopicList = list.get(i);
            View itemView = createTopicItem(hotTopicList, (i == list.size() - 1));
            // Exposure is reported when the row is created, before it is attached, using the
            // entry's trace info.
            TrackUtil.get().report().uploadElementShow(itemView, "社区金刚位", hotTopicList.getAgentTraceInfo_());
            addView(itemView);
        }
    }

    private View createTopicItem(B2BTopTopicResourceModel.HotTopicModuleVO.HotTopicList data, boolean isLast) {
        // Inflating with a null parent drops the layout root's own layout params, so addView gives
        // the row default LinearLayout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fr_b2b_topic_item, null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        MaxThreeImageListView viewListView = view.findViewById(R.id.view_list);
        TextView tvContent = view.findViewById(R.id.tv_content);

        // The icon is hidden when the entry has none, and placeholder and error images are cleared
        // so nothing shows while it loads or if loading fails.
        if(ValueUtils.isObjectNotEmpty(data.getIcon())){
            ivIcon.setVisibility(VISIBLE);
            RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(getContext(), data.getIcon().getUrl());
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), ivIcon);
        }else {
            ivIcon.setVisibility(GONE);
        }
        tvTitle.setText(data.getTitle());
        viewListView.setImages(data.getAvatarList());
        tvContent.setText(data.getSubTitle());

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty jump URL a tap does nothing, and no click is reported.
                if (ValueUtils.isStringNotEmpty(data.getJumpUrl())){
                    TrackUtil.get().report().uploadElementClick(view, "社区金刚位", data.getAgentTraceInfo_());
                    RouteUtils.route(getContext(), data.getJumpUrl());
                }
            }
        });
        return view;
    }
}
