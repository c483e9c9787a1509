/*
 * Shows a fan's level rights as a card with a title, status, info line and a four-column grid of
 * entries, and hides itself when given no data. The constructor inflates the layout and binds the
 * views; after that, setData fills the texts and the grid. A tap on the card or on any grid item
 * logs a click and opens a rights dialog for the room last passed to setRoomId.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.fans.adapter.LiveMyRightGridAdapter;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansRightsStatus;
import com.torbenia.wwdz.ui.live.fans.myright.LiveMyLevelRightDialog;
import com.torbenia.wwdz.R;

public class LiveMyLevelRightView extends FrameLayout {
    @BindView(R.id.recycler_view)
     RecyclerView mRecyclerView;
    @BindView(R.id.tv_level_right_title)
     TextView mTvLevelRightTitle;
    @BindView(R.id.tv_right_status)
     TextView mTvRightStatus;
    @BindView(R.id.tv_right_info)
     TextView mTvRightInfo;
    private LiveMyRightGridAdapter adapter;
    /**
     * Passed to the dialog; it stays null until setRoomId is called.
     */
    private String roomId;

    public LiveMyLevelRightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveMyLevelRightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(2131494594, this);
        // Binding has to come after inflation, because it looks up views that the inflated layout
        // has just added to this frame.
        ButterKnife.bind(this);
        initRecyclerView();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevelRightDialog();
            }
        });
    }

    private void initRecyclerView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the grid does not scroll on its own and leaves scrolling to
        // its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new LiveMyRightGridAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLevelRightDialog();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    public void setData(LiveFansRightsStatus data){
        // A null model only hides the card; the old texts and grid items stay in place until the
        // next non-null call.
        if(data == null){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            mTvLevelRightTitle.setText(data.getTitle());
            mTvRightStatus.setText(data.getStatus());
            mTvRightInfo.setText(data.getFansDayNotify());
            adapter.setNewData(data.getFansRightsList());
        }

    }

    public void setRoomId(String roomId){
        this.roomId = roomId;
    }

    private void showLevelRightDialog(){
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("我的权益");
        trackViewData.setTitle("粉丝亲密度");
        // The click is always logged against the info text view, whichever part was tapped, and
        // then the dialog opens as a second-level dialog.
        TrackUtil.get().report().uploadElementClick(mTvRightInfo, trackViewData);
        ((WwdzBaseDialog) LiveMyLevelRightDialog.newInstance()
                .setRoomId(roomId)
                .setSecondDialog(true))
                .show(getContext());
    }

}
