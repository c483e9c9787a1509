/*
 * A toggleable tag bar. A tap flips the container's selected state, redraws the icon and the text
 * (the model's clicked or unclicked text), and tells the listener. setSearchTagSelected changes
 * the state without notifying the listener. The view starts GONE and only takes the visibility
 * chosen through setViewShow when its state is refreshed. It also supplies tracking data carrying
 * a fixed button name and the model as JSON.
 */
package com.torbenia.wwdz.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.model.SearchKeyTagModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;

/**
 * 顶部视图
 */
public class SearchKeyTagHeaderView extends TrackRelativeLayout {

    private TextView tagText;
    private LinearLayout tagContainer;
    private ImageView tagIcon;
    private SearchKeyTagModel tagModel;
    private SearchKeyTagSelectedListener selectedListener;
    /**
     * setViewShow only stores this value; it takes effect at the next refreshTagState.
     */
    private int showVisibility = VISIBLE;

    public SearchKeyTagHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.widget_search_bottom, this);
        tagText = inflate.findViewById(R.id.tvAuth);
        tagContainer = inflate.findViewById(R.id.linearAuth);
        tagIcon = inflate.findViewById(R.id.ivAuth);
        ViewGroup relativeLayout = inflate.findViewById(R.id.relativeAuth);

        // Hidden until the first state refresh applies showVisibility.
        setVisibility(GONE);

        tagContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter reports a quick repeat, the tap is dropped before any state
                // change or callback.
                if (ClickFilter.isQuickClick()){
                    return;
                }
                //切换选中状态
                tagContainer.setSelected(!tagContainer.isSelected());
                //刷新选中状态
                refreshTagState();

                if (selectedListener != null){
                    selectedListener.onTagSelected(tagModel,tagContainer.isSelected());
                }
            }
        });
    }

    /**
     * 刷新选中状态
     */
    private void refreshTagState(){
        // Each refresh re-applies the externally chosen visibility.
        setVisibility(showVisibility);
        ViewUtils.setIconSelected(tagIcon,tagContainer.isSelected());
        ViewUtils.setIconSelected(tagIcon,tagContainer.isSelected());
        if (tagContainer.isSelected()){
            tagText.setText(tagModel.getClickText());
        }else {
            tagText.setText(tagModel.getUnClickText());
        }
    }

    public SearchKeyTagModel getSearchTagValue() {
        return tagModel;
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean isExposure) {
        TrackViewData trackViewData = new TrackViewData();

        trackViewData.setButtonName("营销标签");

        // Without a model the tracking data carries only the button name.
        if (tagModel != null){
            trackViewData.setContent(GsonUtils.toJson(tagModel));
        }
        return trackViewData;
    }

    public void setOnSearchKeyTagSelectedListener(SearchKeyTagSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * 是否选中营销标签
     * @param selected 是否选中
     */
    public void setSearchTagSelected(boolean selected){
        // Without a model there is no text to show, so the call is ignored.
        if (tagModel == null){
            return;
        }

        // The state is changed only when it differs, and the listener is not called, unlike a tap.
        if (tagContainer.isSelected() != selected){
            tagContainer.setSelected(selected);
            //刷新选中状态
            refreshTagState();
        }
    }

    /**
     * 由外部确定是否显示
     * @param visibility 显示状态
     */
    public void setViewShow(int visibility) {
        this.showVisibility = visibility;
    }


    public interface SearchKeyTagSelectedListener{
        void onTagSelected(SearchKeyTagModel searchSearchKeyTag, boolean isSelected);
    }

}
