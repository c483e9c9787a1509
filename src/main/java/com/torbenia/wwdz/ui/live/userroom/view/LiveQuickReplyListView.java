/*
 * Shows a horizontal row of quick-reply phrases in the live room and passes the tapped phrase to
 * an outside listener. loadQuickReplies parses a JSON string list, shows or hides the whole view
 * depending on whether the list is empty, and reports a show event. A tap on a phrase reports a
 * click event and then calls the listener. Both reports use the liveId stored by the last
 * loadQuickReplies call. The view also stops parents from intercepting its touches, and
 * updatePadding shifts it sideways to sit beside another view.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveQuickReplyListView extends LinearLayout {
    @BindView(R.id.rv_quick_reply_list)
    RecyclerView rv_quick_reply_list;

    private QuickReplyAdapter adapter;
    /**
     * Set through setOnItemTextClick; while it is null, taps are neither forwarded nor reported.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Stored by loadQuickReplies and read by every later show or click report.
     */
    private String liveId;
    /**
     * Told after each successful load, since showing or hiding the row can change the layout
     * around it.
     */
    private LiveGoodsCardManager.LocationChangeListener locationChangeListener;

    public LiveQuickReplyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveQuickReplyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_live_quick_reply_list_view, this);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(HORIZONTAL);
        rv_quick_reply_list.setLayoutManager(linearLayoutManager);
        adapter = new QuickReplyAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only String items are handled; the empty check below also skips blank phrases.
                if (baseQuickAdapter.getItem(i) instanceof String) {
                    String data = (String) baseQuickAdapter.getItem(i);
                    if (!TextUtils.isEmpty(data) && itemClickListener != null) {
                        // The click is reported before the listener runs, so the report still goes
                        // out if the listener throws.
                        reportQuickReply(true, data);
                        itemClickListener.onItemClick(data);
                    }
                }
            }
        });
        rv_quick_reply_list.setAdapter(adapter);
    }

    /**
     * Builds one tracker event for either a click (isClick true) or a show, and catches and prints
     * any exception so a failing report never reaches the caller.
     */
    private void reportQuickReply(boolean isClick, String content) {
        try {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("直播间快捷短语");
            trackViewData.setContent(content);

            Map<String, Object> param = new HashMap<>();
            param.put("type", 4);
            // liveId is parsed here on every report, so it reflects the latest loadQuickReplies
            // call.
            param.put("id", ValueUtils.parseIntSafe(liveId));
            trackViewData.setAgentTraceInfo_(GsonUtil.toJson2(param));
            trackViewData.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
            if (isClick) {
                TrackUtil.get().report().uploadElementClick(this, trackViewData);
            } else {
                TrackUtil.get().report().uploadElementShow(this, trackViewData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept on every event, so an ancestor cannot take over a
        // gesture that starts on this row, including horizontal scrolls of the list.
        if(null != getParent()){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The liveId is stored first, so the show report sent below already carries it.
     */
    public void loadQuickReplies(String liveId, String gsonStr) {
        try {
            this.liveId = liveId;
            List<String> list = GsonUtil.fromJsonTypedList(gsonStr, new TypeToken<List<String>>() {
            }.getType());
            if (ValueUtils.isNotEmptyCollection(list)) {
                //列表不为空显示
                reportQuickReply(false, gsonStr);
                setVisibility(VISIBLE);
                adapter.setNewData(list);
                // Jumps back to the first phrase, so a new list never opens at the scroll offset
                // left by the old one.
                rv_quick_reply_list.scrollToPosition(0);
            } else {
                setVisibility(GONE);
            }
            // Runs whether the list was empty or not; it is skipped only when an exception ends
            // the method early.
            if (locationChangeListener != null) {
                locationChangeListener.onLocationChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When noVip is true, the row is moved to start after the given view; otherwise the inner list
     * gets a 10dp start padding and the row's horizontal margins are zeroed.
     */
    public void updatePadding(View view, boolean noVip) {
        try {
            if (noVip) {
                if (view == null) return;
                // Posted so the margin is computed once the view has been laid out; before that
                // its measured width may still be zero.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && rv_quick_reply_list != null) {
                            rv_quick_reply_list.setPadding(0, ViewUtil.dpToPx(8.0F), 0, ViewUtil.dpToPx(2.0F));
                            // One horizontal margin becomes the view's width plus 8dp and the
                            // other zero; for example, a width of 120px at a density of 3 gives
                            // 120 + 24 = 144px.
                            ViewUtil.setHorizontalMargins(LiveQuickReplyListView.this, view.getMeasuredWidth() + ViewUtil.dpToPx(8.0F), 0);
                        }
                    }
                });
            } else {
                rv_quick_reply_list.setPadding(ViewUtil.dpToPx(10.0F), ViewUtil.dpToPx(8.0F), 0, ViewUtil.dpToPx(2.0F));
                ViewUtil.setHorizontalMargins(LiveQuickReplyListView.this, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemTextClick(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setOnLocationMaybeChangeListener(LiveGoodsCardManager.LocationChangeListener locationChangeListener) {
        this.locationChangeListener = locationChangeListener;
    }

    /**
     * Starts with an empty list that setNewData replaces, and puts each phrase into the tv_text
     * view of its item layout.
     */
    private static class QuickReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        QuickReplyAdapter() {
            super(R.layout.layout_live_quick_reply_list_item, new ArrayList<String>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item) {
            baseViewHolder.setText(R.id.tv_text, item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String msg);
    }
}
