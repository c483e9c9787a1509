/*
 * A horizontal filter bar: bindData inflates one tag view per FilterModel into a LinearLayout,
 * puts weighted spacer views between them, and selects a default tag. Taps go through selectTag,
 * which either switches to a new tag or, for a tag with a tagList, cycles through its sub-options.
 * Each change goes to the FilterCallback and is reported through TrackUtil. Tag views are looked
 * up again by their "Tag-i" view tag, and refreshTagColors tints the arrow pair of tags that have
 * options. The view registers with EventBus when it is built, and unregisterBus must be called to
 * undo that.
 */
package com.torbenia.wwdz.view.filterview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选栏：横向排列的筛选项，以及可选的筛选按钮
 */
public class NormalFilterLayout extends FrameLayout{

    /**
     * Holds the tag views and the spacer views between them, in order.
     */
    private LinearLayout tagContainer;
    private LinearLayout filterButton;
    private TextView titleView;
    private ImageView arrowView;
    private List<FilterModel> filterModels;
    private FilterCallback callback;
    /**
     * Index into filterModels of the highlighted tag; -1 means none, which makes the next
     * selectTag call take the new-selection branch.
     */
    private int selectedIndex = -1;
    /**
     * Position inside the selected tag's tagList; selectTag sets it back to 0 whenever a different
     * tag is chosen.
     */
    private int selectedTagIndex = 0;
    private int textSelectColor = ViewUtil.getColorById(R.color.textBlack);
    /**
     * While true, refreshTagColors runs; setTagClickEnable sets it false, and the next
     * refreshTagColors call then only restores it to true and returns.
     */
    private boolean skipNextUpdate = true;


    /**
     * Builds a tag in its unselected look. The inner TextView's tag stores the integer index that
     * click handlers read back, while bindData gives the outer view its "Tag-i" string tag.
     */
    private View createTagView(int index, FilterModel filterModel) {
        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_tag, null);
        TextView textView = tagView.findViewById(R.id.tv_title);
        textView.setText(filterModel.getHint());
        textView.setTag(index);
        textView.setTextColor(ViewUtil.getColorById(R.color.textTertiaryColor));
        textView.setTextSize(14);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_common_arrow_up_big);
        Drawable drawable2 = getResources().getDrawable(2131624222);
        drawable1 = DrawableCompat.wrap(drawable1);
        drawable2 = DrawableCompat.wrap(drawable2);
        ImageView ivArrowUp1 = tagView.findViewById(R.id.iv_arrow_up1);
        ImageView ivArrowUp2 = tagView.findViewById(R.id.iv_arrow_up2);
        int normalColor = ViewUtil.getColorById(R.color.textTertiaryColor);
        DrawableCompat.setTint(drawable1, normalColor);
        ivArrowUp1.setBackground(drawable1);
        DrawableCompat.setTint(drawable2,normalColor);
        ivArrowUp2.setBackground(drawable2);
        // A disabled tag gets no listener and uses the model's hintColor; a hintColor of 0 keeps
        // the tertiary default.
        if (filterModel.isClickEnable()) {
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag((Integer) textView.getTag(),true);
                }
            });
        }else {
            if (filterModel.getHintColor() != 0) {
                textView.setTextColor(filterModel.getHintColor());
            }
        }
        LinearLayout ll_arrow_container = tagView.findViewById(R.id.ll_arrow_container);
        // The arrow pair appears only for tags whose tagList has entries; refreshTagColors uses
        // this visibility to decide whether to tint anything.
        ll_arrow_container.setVisibility(ValueUtils.isCollectionNotEmpty(filterModel.getTagList()) ? VISIBLE : GONE);
        return tagView;
    }

    /**
     * Tints the first arrow black when selectValue equals tagList entry 0's value and the second
     * when it equals entry 1's; any other value, such as "", leaves both tertiary. A visible arrow
     * pair needs at least two tagList entries, because get(1) is called.
     */
    private void refreshTagColors(int tagIndex, String selectValue) {
        // Consumes a one-shot skip set by setTagClickEnable.
        if (!skipNextUpdate){
            skipNextUpdate = true;
            return;
        }
        FilterModel filterModel = filterModels.get(tagIndex);
        View tagView = tagContainer.findViewWithTag("Tag-" + tagIndex);
        LinearLayout ll_arrow_container = tagView.findViewById(R.id.ll_arrow_container);
        if (ll_arrow_container.getVisibility() != VISIBLE){
            return;
        }
        ImageView ivArrowUp1 = tagView.findViewById(R.id.iv_arrow_up1);
        ImageView ivArrowUp2 = tagView.findViewById(R.id.iv_arrow_up2);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_common_arrow_up_big);
        Drawable drawable2 = getResources().getDrawable(2131624222);
        drawable1 = DrawableCompat.wrap(drawable1);
        drawable2 = DrawableCompat.wrap(drawable2);
        int normalColor = ViewUtil.getColorById(R.color.textTertiaryColor);
        int selectColor = ViewUtil.getColorById(R.color.textBlack);
        FilterModel filterModel1 = filterModel.getTagList().get(0);
        DrawableCompat.setTint(drawable1, filterModel1.getValue().equals(selectValue) ? selectColor : normalColor);
        ivArrowUp1.setBackground(drawable1);
        FilterModel filterModel2 = filterModel.getTagList().get(1);
        DrawableCompat.setTint(drawable2,filterModel2.getValue().equals(selectValue) ? selectColor : normalColor);
        ivArrowUp2.setBackground(drawable2);
        // The drawables were already set as backgrounds, so tinting them again makes a disabled
        // tag's arrows tertiary whatever option is selected.
        if (!filterModel.isClickEnable()) {
            int unClickColor = ViewUtil.getColorById(R.color.textTertiaryColor);
            DrawableCompat.setTint(drawable1, unClickColor);
            DrawableCompat.setTint(drawable2,unClickColor);
        }
    }

    /**
     * Example with a two-option tag that is already selected: tapping it moves selectedTagIndex
     * from 0 to 1 and reports entry 1. Tapping again gives 2, which is not less than size 2, so it
     * wraps back to 0.
     */
    private void selectTag(int selectedIndex, boolean notifyChanged) {
        FilterModel filterModel = filterModels.get(selectedIndex);

        // Tapping the selected tag again does nothing when it has no tagList.
        if (this.selectedIndex == selectedIndex) {
            // 再次点击同一个tag，若存在tagList，执行切换逻辑
            if (ValueUtils.isCollectionNotEmpty(filterModel.getTagList())) {
                selectedTagIndex++;
                if (selectedTagIndex >= filterModel.getTagList().size()) {
                    selectedTagIndex = 0;
                }
                // Without a callback, both the arrow refresh and the tracking report are skipped,
                // but selectedTagIndex still advances.
                if (callback != null) {
                    FilterModel tagModel = filterModel.getTagList().get(selectedTagIndex);
                    callback.onFilterChanged(tagModel.getParamKey(), tagModel.getValue(), tagModel.getHint());
                    refreshTagColors(selectedIndex,tagModel.getValue());
                    // 上报埋点
                    reportClick(filterModel.getHint());
                }
                // After a repeat tap the title text loses its highlight, while the arrow tint
                // still shows the current option.
                setTagHighlight(selectedIndex, false); // 再次点击时清除选中样式
            }
        } else {
            // The event with code 8122 is posted only for user taps; bindData passes false.
            if (notifyChanged) {
                EventBusUtils.postEvent(new EventMessage(8122));
            }
            if (callback != null) {
                // The callback receives the tag model's own key and value, not those of a tagList
                // entry.
                callback.onFilterChanged(filterModel.getParamKey(), filterModel.getValue(), filterModel.getHint());
                // 上报埋点
                reportClick(filterModel.getHint());
            }
            this.selectedTagIndex = 0;
            // 点击新的tag时，取消已选中的
            if (this.selectedIndex != -1) {
                setTagHighlight(this.selectedIndex,false);
                refreshTagColors(this.selectedIndex,"");
            }
            // 高亮当前选中tag
            setTagHighlight(selectedIndex,true);
            // A tag with options starts on entry 0, so its first arrow is tinted black.
            refreshTagColors(selectedIndex,ValueUtils.isCollectionNotEmpty(filterModel.getTagList()) ? filterModel.getTagList().get(0).getValue() : "");
        }
        // 更新选中下标
        this.selectedIndex = selectedIndex;
    }

    /**
     * Styles only the title text: textSelectColor plus fake bold when selected, tertiary and
     * regular otherwise.
     */
    private void setTagHighlight(int index, boolean isSelect) {
        TextView tagView = null;
        if (tagContainer != null) {
            tagView = tagContainer.findViewWithTag("Tag-" + index).findViewById(R.id.tv_title);
        }
        if (tagView != null) {
            tagView.setTextColor(isSelect ? textSelectColor : ViewUtil.getColorById(R.color.textTertiaryColor));
            tagView.getPaint().setFakeBoldText(isSelect);
        }
    }

    /**
     * Reports an element click on this view, with the hint as the button name.
     */
    private void reportClick(String hint) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName(hint);
        TrackUtil.get().report().uploadElementClick(NormalFilterLayout.this,trackViewData);
    }

    public NormalFilterLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NormalFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NormalFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor. It registers with EventBus, inflates the bar layout into this
     * FrameLayout, and wires the filter button to the callback and to tracking.
     */
    public void initViews() {
        EventBusUtils.register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_deep_filter, this);
        tagContainer = findViewById(R.id.ll_tag_container);
        filterButton = findViewById(R.id.ll_filter_container);
        titleView = findViewById(2131299653);
        arrowView = findViewById(R.id.iv_desc_filter_arrow);
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFilterButtonClick();
                }
                reportClick("筛选");
            }
        });
    }

    /**
     * Styles the filter button: black, bold text and a black arrow while the list is shown,
     * tertiary otherwise; the arrow bounds are 9.4dp square.
     */
    public void updateArrow(boolean isShowList){
        titleView.setTextColor(isShowList ? ViewUtil.getColorById(R.color.textBlack) : ViewUtil.getColorById(R.color.textTertiaryColor));
        titleView.getPaint().setFakeBoldText(isShowList);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_common_arrow_down);
        drawable.setBounds(new Rect(0,0,ViewUtil.dpToPx(9.4f),ViewUtil.dpToPx(9.4f)));
        Drawable wrap = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrap, isShowList ? ViewUtil.getColorById(R.color.textBlack) : ViewUtil.getColorById(R.color.textTertiaryColor));
        arrowView.setBackground(wrap);
    }

    /**
     * Handles only code 8120, which clears the selection; other codes are ignored.
     */
    protected void onMessage(EventMessage message) {
        int what = message.getCode();
        switch (what) {
            case 8120:
                resetSelection();
                break;
        }
    }

    /**
     * Clears any selection and sets selectedIndex to -1, so the next tap on any tag is handled as
     * a new selection. The callback is not notified.
     */
    public void resetSelection() {
        if (selectedIndex != -1) {
            setTagHighlight(selectedIndex, false);
            refreshTagColors(selectedIndex,"");
            selectedIndex = -1;
        }
    }

    /**
     * Resets selectedIndex to -1 before selecting, so defaultIndex always goes through the
     * new-selection branch and the callback, if set, receives that tag. defaultIndex must be a
     * valid index, so an empty list fails at filterModels.get.
     */
    public void bindData(List<FilterModel> filterModelList, int defaultIndex) {
        filterModels = filterModelList;
        tagContainer.removeAllViews();
        selectedIndex = -1;
        for (int i = 0; i < filterModelList.size(); i++) {
            FilterModel model = filterModelList.get(i);
            View tagView = createTagView(i, model);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            tagView.setTag("Tag-" + i);
            tagContainer.addView(tagView, layoutParams);
            // 仅在最后一个筛选项后没有其他个筛选项的情况下，才不添加弹簧布局
            if (!(i==filterModelList.size()-1 && filterButton.getVisibility()!=VISIBLE )){
                LinearLayout.LayoutParams springLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                springLayoutParams.weight = 1;
                View springView = new View(getContext());
                tagContainer.addView(springView,springLayoutParams);
            }
        }
        // Set the callback before bindData to receive this default selection.
        selectTag(defaultIndex,false);
    }

    public void setData(List<FilterModel> filterModelList) {
        bindData(filterModelList, 0);
    }

    /**
     * Changes only the text style of tag 0; selectedIndex is not updated.
     */
    public void highlightFirstTag() {
        setTagHighlight(0, true);
    }

    /**
     * cancelClick holds the tag's previous enabled state. Re-enabling a tag that was already
     * enabled arms the one-shot skip, which the refresh just below consumes when this tag is
     * selected; otherwise the skip stays pending for the next refreshTagColors call.
     */
    public void setTagClickEnable(boolean clickEnable, int index) {
        FilterModel filterModel = filterModels.get(index);
        boolean cancelClick = filterModel.isClickEnable();
        filterModel.setClickEnable(clickEnable);
        View tagView = tagContainer.findViewWithTag("Tag-" + index);
        TextView tvTitle = tagView.findViewById(R.id.tv_title);
        if (clickEnable) {
            if (cancelClick){
                skipNextUpdate = false;
            }
            // Restores the text highlight only if this tag is the selected one.
            setTagHighlight(index, selectedIndex == index);
            if (selectedIndex == index) {
                // Uses the current selectedTagIndex, so the arrows keep showing the option in
                // effect.
                refreshTagColors(index,ValueUtils.isCollectionNotEmpty(filterModel.getTagList()) ? filterModel.getTagList().get(selectedTagIndex).getValue() : "");
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag((Integer) tvTitle.getTag(),true);
                }
            });

        } else {
            // Disabling removes the listener and the bold text and applies any nonzero hintColor;
            // the refresh then tints both arrows tertiary through its disabled branch.
            tagView.setOnClickListener(null);
            tvTitle.getPaint().setFakeBoldText(false);
            if (filterModel.getHintColor() != 0) {
                tvTitle.setTextColor(filterModel.getHintColor());
            }
            refreshTagColors(index,ValueUtils.isCollectionNotEmpty(filterModel.getTagList()) ? filterModel.getTagList().get(0).getValue() : "");
        }
    }

    /**
     * Also resets the arrow to its collapsed style; the spacer layout changes only on the next
     * bindData.
     */
    public void setFilterButtonVisible(boolean buttonVisible) {
        filterButton.setVisibility(buttonVisible ? VISIBLE : GONE);
        updateArrow(false);
    }




    /**
     * Pairs with the registration in initViews; call it when the view is discarded.
     */
    public void unregisterBus(){
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread; null messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage messageEvent) {
        if (messageEvent == null) {
            return;
        }
        onMessage(messageEvent);
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Affects tags highlighted after this call; a tag that is already highlighted keeps its color
     * until it is styled again.
     */
    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    /**
     * Receives filter changes from tag taps and clicks on the filter button.
     */
    public interface FilterCallback {
        void onFilterChanged(String paramKey, String value, String hint);

        void onFilterButtonClick();
    }
}
