/*
 * Header of the blind-box shot panel. Each constructor inflates the layout, binds the annotated
 * fields, and prepares two flexbox lists: one showing only waiting sequence numbers, and one with
 * a header plus waiting numbers. setData picks one of three layouts from the model's status:
 * statuses 0, 1 and 3 show only waiting numbers; status 2 shows the current number plus waiting
 * numbers; any other status shows the ended text and hides the info card. enterType only changes
 * the bottom title wording and is read inside setData, so setEnterType must be called before
 * setData.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.BlindWaitShotNumModel;
import com.torbenia.wwdz.ui.live.model.LiveMysteryBoxDetailModel;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LiveOnlyWaitShotNumAdapter;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LiveWaitShotNumAdapter;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveBlindShotHeaderView extends FrameLayout {

    @BindView(2131298446)
    ImageView ivProcess;

    @BindView(2131301052)
    TextView tvBottomTitle;

    @BindView(2131296724)
    CardView mCardViewInfo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(2131301308)
    TextView mTvCurrentNum;
    @BindView(2131297534)
    Group mGroupShotNow, mGroupWaitNum;
    @BindView(2131299857)
    RecyclerView mRecyclerView, mRecyclerViewOnlyWaitShot;
    @BindView(2131302880)
    TextView mTvTips;

    private LiveWaitShotNumAdapter waitNumAdapter;

    private LiveOnlyWaitShotNumAdapter onlyWaitNumAdapter;
    /**
     * 0, the default, selects the "you may win these items" wording; any other value selects the
     * "this box contains" wording.
     */
    private int enterType;

    public LiveBlindShotHeaderView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveBlindShotHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveBlindShotHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Binding must follow inflation so the ids resolve, and the recycler setup must follow binding
     * because it uses the bound fields.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.mj_live_view_blind_shot_header, this);
        ButterKnife.bind(this);

        initWaitRecycler();
        initOnlyWaitRecycler();

        mTvTitle.getPaint().setFakeBoldText(true);
        tvBottomTitle.getPaint().setFakeBoldText(true);
    }

    /**
     * 只待拍
     */
    private void initOnlyWaitRecycler() {
        mRecyclerViewOnlyWaitShot.setNestedScrollingEnabled(false);

        //layoutManager
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.COLUMN);
        mRecyclerViewOnlyWaitShot.setLayoutManager(layoutManager);

        onlyWaitNumAdapter = new LiveOnlyWaitShotNumAdapter(null);
        mRecyclerViewOnlyWaitShot.setAdapter(onlyWaitNumAdapter);
    }

    /**
     * 待拍
     */
    private void initWaitRecycler() {
        mRecyclerView.setNestedScrollingEnabled(false);

        //layoutManager
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        waitNumAdapter = new LiveWaitShotNumAdapter(null);
        mRecyclerView.setAdapter(waitNumAdapter);
    }

    /**
     * 设置列表数据
     */
    public void setData(LiveMysteryBoxDetailModel liveMysteryBoxDetailModel) {
        // The model must be non-null, since getTips is read before any other field.
        if(TextUtils.isEmpty(liveMysteryBoxDetailModel.getTips())){
            mTvTips.setVisibility(View.GONE);
        } else {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(liveMysteryBoxDetailModel.getTips());
        }
        // Each branch clears the other adapter's data, so switching status never leaves stale
        // numbers in a hidden list.
        if(liveMysteryBoxDetailModel.getStatus() == 0 || liveMysteryBoxDetailModel.getStatus() == 1 || liveMysteryBoxDetailModel.getStatus() == 3){  //只待拍
            mTvTitle.setText("待拍盲盒序号");
            mCardViewInfo.setVisibility(View.VISIBLE);
            if(enterType == 0) {
                tvBottomTitle.setText("您可能拍中以下商品");
            }else {
                tvBottomTitle.setText("该盲盒中有以下商品");
            }
            mGroupShotNow.setVisibility(View.GONE);
            mGroupWaitNum.setVisibility(View.GONE);
            mRecyclerViewOnlyWaitShot.setVisibility(View.VISIBLE);
            if(onlyWaitNumAdapter != null) {
                onlyWaitNumAdapter.setNewData(liveMysteryBoxDetailModel.getSeqStrList());
            }
            if(waitNumAdapter != null) {
                waitNumAdapter.setNewData(null);
            }
        } else if(liveMysteryBoxDetailModel.getStatus() == 2){ //在拍+待拍盲盒序号
            mTvTitle.setText("在拍盲盒序号");
            mCardViewInfo.setVisibility(View.VISIBLE);
            if(enterType == 0) {
                tvBottomTitle.setText("您可能拍中以下商品");
            }else {
                tvBottomTitle.setText("该盲盒中有以下商品");
            }
            mGroupShotNow.setVisibility(View.VISIBLE);
            mRecyclerViewOnlyWaitShot.setVisibility(View.GONE);
            List<BlindWaitShotNumModel> temp = new ArrayList<>();
            if(ValueUtils.isNotEmptyCollection(liveMysteryBoxDetailModel.getSeqStrList())){ //待拍序号列表
                mGroupWaitNum.setVisibility(View.VISIBLE);
                BlindWaitShotNumModel blindWaitShotNumModel = new BlindWaitShotNumModel();
                blindWaitShotNumModel.setTitle("待拍盲盒序号");
                blindWaitShotNumModel.setSelfItemType(1);
                temp.add(blindWaitShotNumModel);
                for (int i = 0; i < liveMysteryBoxDetailModel.getSeqStrList().size(); i++) {
                    BlindWaitShotNumModel model = new BlindWaitShotNumModel();
                    model.setTitle(liveMysteryBoxDetailModel.getSeqStrList().get(i));
                    model.setSelfItemType(2);
                    temp.add(model);
                }
            }else {
                mGroupWaitNum.setVisibility(View.GONE);
            }
            if(waitNumAdapter != null) {
                waitNumAdapter.setNewData(temp);
            }
            if(onlyWaitNumAdapter != null) {
                onlyWaitNumAdapter.setNewData(null);
            }
            mTvCurrentNum.setText(liveMysteryBoxDetailModel.getSeqNo());
        } else {  //该组盲盒已截拍
            if(liveMysteryBoxDetailModel.getStatus() == 4){
                mCardViewInfo.setVisibility(View.GONE);
                tvBottomTitle.setText("该组盲盒已截拍");
            } else if(liveMysteryBoxDetailModel.getStatus() == 5) {
                mCardViewInfo.setVisibility(View.GONE);
                tvBottomTitle.setText("该组盲盒已截拍");
            } else if(liveMysteryBoxDetailModel.getStatus() == 6){
                mCardViewInfo.setVisibility(View.GONE);
                tvBottomTitle.setText("该组盲盒已截拍");
            } else {
                mCardViewInfo.setVisibility(View.GONE);
                tvBottomTitle.setText("该组盲盒已截拍");
            }
        }
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }
}
