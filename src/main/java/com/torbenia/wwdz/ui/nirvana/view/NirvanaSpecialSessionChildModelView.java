/*
 * Renders one special session as a row: title, item and viewer counts, an enter button, a
 * horizontal list of activity images and a status badge. bindData fills all of these from a
 * session model and one of its specials, reports an exposure to the tracker, and routes both the
 * enter button and the whole row to onItemClick. onItemClick reports a click and opens the
 * special's link. Each constructor inflates the layout and binds the fields, so bindData can only
 * run after construction.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.HomeSpecialSessionIMageAdapter;
import com.torbenia.wwdz.ui.item.auction.view.status.site.AuctionSiteStatusView;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSpecialSessionModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class NirvanaSpecialSessionChildModelView extends RelativeLayout {
    public NirvanaSpecialSessionChildModelView(@NonNull Context context) {
        super(context);
        initView();
    }

    public NirvanaSpecialSessionChildModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NirvanaSpecialSessionChildModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Assigned by ButterKnife.bind in initView, so null until a constructor has run.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;//标题
    @BindView(R.id.auction_site_status)
    AuctionSiteStatusView auctionSiteStatusView;
    @BindView(R.id.tv_item_count)
    TextView tvItemCount;//件数
    @BindView(R.id.tv_item_onlookers)
    TextView tvItemOnlookers;//围观多少人
    @BindView(R.id.btn_item_onlookers)
    TextView btnItemOnlookers;//围观
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept across bindData calls so that a non-empty activity list reuses it; set back to null
     * whenever the list is empty.
     */
    private HomeSpecialSessionIMageAdapter adapter;

    @SuppressLint("SetTextI18n")
    public void bindData(final NirvanaSpecialSessionModel nirvanaSpecialSessionModel, final NirvanaSpecialSessionModel.SpecialDTO special) {
        // The exposure record takes its title from the session's container list and its jump URL
        // from the special, and it is reported for this view before any field is filled.
        TrackViewData data = new TrackViewData();
        data.setTitle(nirvanaSpecialSessionModel.getContainerList());
        data.setAgentTraceInfo_(nirvanaSpecialSessionModel.getAgentTraceInfo_());
        data.setJumpUrl(special.getJumpUrl());
        data.setElement(TrackUtil.get().getElement(this));
        TrackUtil.get().report().uploadElementShow(this, data);
        // SpanUtils applies the typeface to the segment appended just before it, so only the
        // number uses that typeface and the suffix keeps the default; for example, 1200 views show
        // as a styled "1200" followed by the plain suffix.
        SpanUtils onlookersSpan = new SpanUtils();
        onlookersSpan.append(String.valueOf(special.getViewNumbers()));
        onlookersSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
        onlookersSpan.append(special.getViewNumbersSuffix());
        tvItemOnlookers.setText(onlookersSpan.create());
        SpanUtils countSpan = new SpanUtils();
        countSpan.append(String.valueOf(special.getItemNumbers()));
        countSpan.setTypeface(ViewUtil.getBrownRegularTypeface());
        countSpan.append(special.getItemNumbersSuffix());
        tvItemCount.setText(countSpan.create());
        btnItemOnlookers.setText(special.getEnterTitle());
        // The button and the whole row both lead to onItemClick, so either tap sends the same
        // click report and opens the same URL.
        btnItemOnlookers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(nirvanaSpecialSessionModel, special);
            }
        });
        bindActivityList(special, special.getActivityPlatformAggList(), nirvanaSpecialSessionModel);

        txtTitle.setText(special.getTitle());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(nirvanaSpecialSessionModel, special);
            }
        });

        // Start, end and current time all come from the special, so the status is judged against
        // its own current value rather than the device clock.
        long s = special.getStart();
        long e = special.getEnd();
        long c = special.getCurrent();
        long remainSeconds = 0;//距离结束的秒数
        int status;//1.进行中 2已结束 5预告
        // The boundaries count as in progress: with start 100 and end 400, a current of 100 or 400
        // gives status 1, while 401 gives 2 and 99 gives 5.
        if (c > e) {//已结束
            status = 2;
        } else if (c < s) {//预告
            status = 5;
        } else {//进行中
            // Only the in-progress case has time left; for example, current 250 and end 400 leave
            // 150, which is passed on as 150000.
            remainSeconds = e - c;
            status = 1;
        }
        // The remaining time is multiplied by 1000 before it is passed on; the ended and preview
        // states pass 0.
        auctionSiteStatusView.showStatus(special.getLiveStatus(),status, remainSeconds * 1000, Color.parseColor("#ffffff"));
    }

    /**
     * Fills the horizontal image list from the activity list and the special's data.
     */
    private void bindActivityList(NirvanaSpecialSessionModel.SpecialDTO special, List<NirvanaSpecialSessionModel.SpecialDTO.ActivityPlatformAggListDTO> activityPlatformAggList, NirvanaSpecialSessionModel nirvanaSpecialSessionModel) {
        // An empty list detaches the adapter, so no rows from an earlier bind stay shown.
        if (ValueUtils.isEmptyCollection(activityPlatformAggList)) {
            recyclerView.setAdapter(null);
            adapter = null;
            return;
        }
        // This branch runs on the first non-empty list, or on the first one after an empty list
        // dropped the adapter: a fresh adapter and a horizontal layout manager are made, and the
        // data is set before the adapter is attached.
        if (ValueUtils.isEmptyObject(adapter)) {
            adapter = new HomeSpecialSessionIMageAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            adapter.setList(special, activityPlatformAggList, nirvanaSpecialSessionModel);
            recyclerView.setAdapter(adapter);
        } else {
            // Reuse path: the data is replaced, then a full refresh is requested.
            adapter.setList(special, activityPlatformAggList, nirvanaSpecialSessionModel);
            adapter.notifyDataSetChanged();
        }
    }


    private void initView() {
        inflate(getContext(), R.layout.new_home_special_session_child_layout_model, this);
        ButterKnife.bind(this);
    }

    /**
     * Reports the click with title, link, activity id and trace info, taking the element from the
     * root view, then opens the special's jump URL; the report is sent before navigation starts.
     */
    public void onItemClick(NirvanaSpecialSessionModel nirvanaSpecialSessionModel, NirvanaSpecialSessionModel.SpecialDTO special) {
        TrackViewData data = new TrackViewData();
        data.setTitle(special.getTitle());
        data.setJumpUrl(special.getJumpUrl());
        data.setContent(special.getActivityId());
        data.setAgentTraceInfo_(nirvanaSpecialSessionModel.getAgentTraceInfo_());
        data.setElement(TrackUtil.get().getElement(getRootView()));
        TrackUtil.get().report().uploadElementClick(getRootView(), data);
        SchemeUtil.openUrl(getContext(), special.getJumpUrl());
    }
}
