/*
 * Loads the user's intimacy level and level rights for one room and shows them in a header area
 * and a list. The room id arrives through fragment arguments. initView sets up the list and starts
 * the load, and the empty view's reload click repeats the same load. A successful response fills
 * the header through bindIntimacyStatus, stores the intro page URL for the hosting dialog, and
 * flattens each level into a header entry followed by its rights before replacing the adapter
 * contents.
 */
package com.torbenia.wwdz.ui.live.fans.myright;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.fans.model.FansIntimacyStatus;
import com.torbenia.wwdz.ui.live.fans.model.FansRight;
import com.torbenia.wwdz.ui.live.fans.model.service.LiveMyIntimateImpl;
import com.torbenia.wwdz.ui.live.fans.myright.model.FansRightEntity;
import com.torbenia.wwdz.ui.live.fans.myright.model.UserRightEntity;
import com.torbenia.wwdz.ui.live.fans.myright.model.UserRightWrapEntity;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲密权益等级页面
 */
@IgnorePageTrack
public class LiveMyLevelRightFragment extends BaseFragment {

    @BindView(2131298905)
    EmptyView emptyView;
    @BindView(2131298909)
    RecyclerView myLevelRightListView;
    // 粉丝亲密值信息区域
    @BindView(2131298908)
    View layoutFansIntimacyStatus;
    // 等级描述提示语
    @BindView(2131298912)
    TextView levelDescTextView;
    // 亲密等级名称
    @BindView(2131298913)
    TextView levelNameTextView;
    // 当前亲密等级的小等级标签
    @BindView(2131298907)
    ImageView levelSmallImageView;
    // 当前亲密等级的大等级标签
    @BindView(2131298906)
    ImageView levelBigImageView;

    /**
     * Set from the arguments in initView; while it is empty or null, loads are skipped.
     */
    private String roomId;
    /**
     * Written on each successful load, and null when the response has no intimacy status;
     * LiveMyLevelRightDialog reads it.
     */
    private String introPageUrl;
    private MyRightAdapter myRightAdapter;

    /**
     * Keeping roomId in the arguments rather than a field lets the value survive the system
     * recreating the fragment.
     */
    public static LiveMyLevelRightFragment createWithRoomId(String roomId) {
        LiveMyLevelRightFragment fragment = new LiveMyLevelRightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493489;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
        myRightAdapter = new MyRightAdapter(getContext());
        myLevelRightListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a bottom offset only to the last adapter item. With 5 items, last is 4, so only
        // position 4 gets the dimension as bottom spacing and the others keep the default offsets.
        myLevelRightListView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childLayoutPosition = parent.getChildAdapterPosition(view);
                int last = (parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0) - 1;
                boolean isLast = (childLayoutPosition == last);
                if(isLast){
                    outRect.set(0,0,0,(int) view.getContext().getApplicationContext().getResources().getDimension(2131165400));
                }else{
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
        myLevelRightListView.setAdapter(myRightAdapter);
        // Reload calls the same method, so a retry after an error repeats the full request and
        // rebuilds the list.
        emptyView.setReloadClickListener(this::loadMyLevelRight);
        loadMyLevelRight();
    }

    private void loadMyLevelRight(){
        // Returning here leaves the empty view untouched, so no loading state is shown without a
        // room id.
        if(TextUtils.isEmpty(roomId)){
            return;
        }
        emptyView.showLoading();
        LiveMyIntimateImpl.getMyLevelRight(roomId)
                .subscribe(new WwdzObserver<WwdzNetResponse<UserRightEntity>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<UserRightEntity> response) {
                        // The adapter is not cleared on failure, so after a reload error the
                        // previous list stays in the adapter.
                        emptyView.showError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserRightEntity> response) {
                        List<UserRightWrapEntity> userRightList = new ArrayList<>();
                        UserRightEntity data = response.getData();
                        //数据返回列表
                        if(data != null){
                            FansIntimacyStatus fansIntimacyStatus = data.getFansIntimacyStatus();
                            // Reset on every success, so a response without a status clears any
                            // URL from an earlier load.
                            introPageUrl = fansIntimacyStatus != null ? fansIntimacyStatus.getIntimacyIntroPageUrl() : null;
                            bindIntimacyStatus(fansIntimacyStatus);
                            List<FansRightEntity> fansLevelRightsList = data.getFansLevelRightsList();
                            // For example, two levels with 3 and 2 rights give 1+3+1+2 = 7 entries
                            // in server order. Each header entry is created with 100 and each
                            // right with 101.
                            if(!ValueUtils.isEmptyCollection(fansLevelRightsList)){
                                for(FansRightEntity fansRightEntity : fansLevelRightsList){
                                    //等级文字分组标题
                                    UserRightWrapEntity wrapEntityTitlte = new UserRightWrapEntity(100);
                                    wrapEntityTitlte.setLevelRightsDesc(fansRightEntity.getLevelRightsDesc());
                                    wrapEntityTitlte.setUnlockStatusDesc(fansRightEntity.getUnlockStatusDesc());
                                    userRightList.add(wrapEntityTitlte);

                                    //权益icon分组列表
                                    for(FansRight fansRight : fansRightEntity.getFansRightsList()){
                                        UserRightWrapEntity wrapEntity = new UserRightWrapEntity(101);
                                        wrapEntity.setUserRight(fansRight);
                                        userRightList.add(wrapEntity);
                                    }
                                }
                            }
                            // The empty view is hidden even when the rights list is empty, so
                            // non-null data with no rights shows an empty list rather than the
                            // empty state.
                            emptyView.hide();
                        }else {
                            // Only null data shows the empty state; the adapter is still cleared
                            // below and given an empty list.
                            emptyView.showEmpty(2131820825);
                        }

                        //设置数据
                        myRightAdapter.clear();
                        myRightAdapter.addAll(userRightList);
                        myRightAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void bindIntimacyStatus(FansIntimacyStatus fansIntimacyStatus) {
        // Without a status the whole header area is hidden, so values from an earlier load are not
        // left on screen.
        if (fansIntimacyStatus == null) {
            ViewUtils.setVisible(layoutFansIntimacyStatus, false);
            return;
        }
        // 等级名称
        levelNameTextView.setText(fansIntimacyStatus.getLevelDesc());
        //小标签
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(this, fansIntimacyStatus.getLevelTag());
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.load(requestBuilder.build(), levelSmallImageView);
        // 等级描述
        levelDescTextView.setText(fansIntimacyStatus.getIntimacyStatusDesc());
        // 大图标
        requestBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(this, fansIntimacyStatus.getLevelIcon());
        // The big icon request sets setSkipMemoryCache(true) and an error resource, unlike the
        // small tag request.
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setErrorRes(2131624474);
        ImageLoader.load(requestBuilder.build(), levelBigImageView);
        // Made visible only after every field is bound, and again on each later load that has a
        // status.
        ViewUtils.setVisible(layoutFansIntimacyStatus, true);
    }

    /**
     * Returns null until a load succeeds with an intimacy status.
     */
    public String getIntroPageUrl() {
        return introPageUrl;
    }
}
