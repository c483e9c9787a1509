/*
 * Shows a live room's chat and event lines in a bottom-anchored list and reveals new lines one at
 * a time. addMessages drops lines already shown or queued by comparing seqNo, trims the visible
 * list, and appends the rest to a pending queue. run, posted on the main-thread handler, moves the
 * head of that queue into the adapter every 500 ms and scrolls to it. Draining only starts from
 * addMessages while polling is on, and run stops rescheduling itself once the queue is empty.
 */
package com.torbenia.wwdz.ui.live.view.msglist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgItemStyle;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgListItemInfo;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ImmersiveLiveMsgList extends FrameLayout implements Runnable{

    /**
     * Assigned when ButterKnife.bind runs in initViews; the binder in ImmersiveLiveMsgListUnbinder
     * looks the view up by this same id.
     */
    @BindView(2131300297)
    LiveMsgListRecyclerView rv_msg_group_list;

    private MsgListAdapter adapter;
    /**
     * Lines accepted by addMessages but not yet shown, oldest first; run always takes from the
     * front.
     */
    private List<MsgListItemInfo> pendingMessages;
    /**
     * Uses the main looper, so run touches the adapter and RecyclerView on the UI thread.
     */
    private Handler handler;
    /**
     * Only decides whether addMessages schedules run; turning it on by itself posts nothing.
     */
    private boolean polling;


    public ImmersiveLiveMsgList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmersiveLiveMsgList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.immersive_live_msg_list, this);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list pinned to the bottom, like a chat log.
        layoutManager.setStackFromEnd(true);
        rv_msg_group_list.setLayoutManager(layoutManager);
        adapter = new MsgListAdapter(getContext());
        rv_msg_group_list.setAdapter(adapter);
        pendingMessages = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());

    }

    /**
     * dataList is read oldest first. The last queued seqNo, or the last shown one when the queue
     * is empty, is searched for from the end, and only
     * the items after it are queued. If no item matches, the whole batch is queued. If the match
     * is the last item, nothing is queued.
     */
    public void addMessages(List<MsgListItemInfo> dataList){
        try{
            if(adapter != null){
                List<MsgListItemInfo> tempList = new ArrayList<>();
                List<MsgListItemInfo> allData = adapter.getAllData();
                // The newest known line is the reference point. The tail of the queue takes
                // priority because queued lines always come after everything already moved into
                // the adapter.
                String seqNo ="";
                if(!pendingMessages.isEmpty()){
                    seqNo = pendingMessages.get(pendingMessages.size() - 1).getSeqNo();
                }else if(allData.size() > 0){
                    seqNo = allData.get(allData.size() - 1).getSeqNo();
                }
                // 只取最后一条已展示或待展示消息之后的新消息
                int sublistIndex = -1;
                // Example: the last known seqNo is b and dataList is [a, b, c, d]. The match is at
                // index 1, so sublistIndex is 2 and only c and d are queued.
                for(int i = dataList.size() - 1;i >= 0;i--){
                    if(TextUtils.equals(seqNo ,dataList.get(i).getSeqNo())){
                        sublistIndex = i + 1;
                        break;
                    }
                }
                if(sublistIndex != -1){
                    tempList.addAll(dataList.subList(sublistIndex , dataList.size()));
                }else {
                    tempList.addAll(dataList);
                }
                // 列表过长时丢弃最早的 10 条
                if(allData.size() >= 15){
                    List<MsgListItemInfo> subAllData = allData.subList(10, allData.size());
                    adapter.clear();
                    adapter.addAll(subAllData);
                }
                pendingMessages.addAll(tempList);
                // Removing the pending callback first keeps a single run chain alive. Each call
                // restarts the 500 ms wait, so a steady stream of batches postpones the next
                // reveal.
                if(polling){
                    handler.removeCallbacks(this);
                    handler.postDelayed(this,500L);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearMessages(){
        try{
            if(adapter != null){
                adapter.clear();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        try{
            // When the queue is empty no new post is made, so the chain ends until addMessages
            // posts again.
            if(adapter != null && pendingMessages != null && !pendingMessages.isEmpty()){
                MsgListItemInfo itemInfo = pendingMessages.get(0);
                pendingMessages.remove(0);
                adapter.add(itemInfo);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_msg_group_list.getLayoutManager();
                // Scrolling to the last position with offset 0 keeps the newest line in view after
                // each append.
                linearLayoutManager.scrollToPositionWithOffset(adapter.getCount() - 1 , 0);
                if(handler != null){
                    handler.postDelayed(this,500L);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes effect on the next addMessages call. Setting it to false does not cancel an already
     * scheduled run, and run does not check this flag, so a started queue keeps draining.
     */
    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    private static class MsgListAdapter extends BaseRecyclerArrayAdapter<MsgListItemInfo>{

        public MsgListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MsgItemViewHolder(parent);
        }

        private static class MsgItemViewHolder extends BaseRViewHolder<MsgListItemInfo>{

            private final LinearLayout container;
            private final TextView contentView;

            MsgItemViewHolder(ViewGroup parent) {
                super(parent, R.layout.immersive_live_msg_list_item);
                container = $(R.id.msg_container);
                contentView = $(R.id.tv_content);
            }

            @Override
            public void setData(MsgListItemInfo data) {
                super.setData(data);
                try {
                   // RED lines get the red bubble; any other style, including BLACK, gets the
                   // black one.
                   if(data.getStyle() == MsgItemStyle.RED){
                       container.setBackgroundResource(R.drawable.bg_msg_item_red);
                   }else {
                       container.setBackgroundResource(R.drawable.bg_msg_item_black);
                   }
                   SpanUtils spanUtils = new SpanUtils();
                   // Segments are appended in a fixed order: prefix, grade badge, fans badge,
                   // nickname, separator, then content. Each optional part before the nickname
                   // brings its own 3 dp trailing space.
                   if(!TextUtils.isEmpty(data.getPrefixText())){
                       spanUtils.append(data.getPrefixText());
                       spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
                   }
                   // A value of -1 means no badge. A level that FansLevelUtils cannot map to a
                   // drawable is also skipped, without leaving an empty space.
                   if(data.getLevel() != -1){
                       Drawable gradeDrawable = FansLevelUtils.getGradeDrawable(data.getLevel());
                       if(gradeDrawable != null){
                           spanUtils.appendImage(gradeDrawable, 2);
                           spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
                       }
                   }
                   if(data.getFansLevel() != -1){
                       Drawable levelDrawable = FansLevelUtils.getLevelDrawable(data.getFansLevel());
                       if(levelDrawable != null){
                           spanUtils.appendImage(levelDrawable, 2);
                           spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
                       }
                   }
                   if(!TextUtils.isEmpty(data.getNickName())){
                       spanUtils.append(data.getNickName());
                       // SpanUtils applies this color to the segment just appended, so only the
                       // nickname takes it.
                       spanUtils.setForegroundColor(Color.parseColor("#FFFFC394"));
                   }
                   // Chat lines (isBehavior false) get a colored full-width colon after the name.
                   // Behavior lines, which ImmersiveMsgListManager builds for bids and payments,
                   // use a 3 dp space instead, so the name reads straight into the content.
                   if(!data.isBehavior()){
                       spanUtils.append("：");
                       spanUtils.setForegroundColor(Color.parseColor("#FFFFC394"));
                   }else {
                       spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
                   }

                   if(!TextUtils.isEmpty(data.getContent())){
                       spanUtils.append(data.getContent());
                   }
                   contentView.setText(spanUtils.create());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }
}
