/*
 * Draws a horizontal, centered row of small white text tags. The row is rebuilt from a list of
 * item tags each time setTagListData is called.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.util.CommonUtil;

import java.util.List;

public class LiveGoodsTitleTagListView extends LinearLayout {
    public LiveGoodsTitleTagListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public LiveGoodsTitleTagListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
    }

    /**
     * Removes the old tags first, so each call replaces the row rather than adding to it. The list
     * must not be null, because the for-each would throw. Each tag wraps its content, has a 6dp
     * right margin and 4dp by 2dp padding, uses 11sp white text, and gets the same background
     * drawable.
     */
    public void setTagListData(List<QueryResult.ItemData.ItemTag> itemTagModelList){
        this.removeAllViews();
        for(QueryResult.ItemData.ItemTag itemTagModel : itemTagModelList){
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            llp.setMargins(CommonUtil.dp2px(0F),CommonUtil.dp2px(0F),CommonUtil.dp2px(6F),CommonUtil.dp2px(0F));
            TextView tagView = new TextView(getContext());
            tagView.setText(itemTagModel.getContent());
            tagView.setBackgroundResource(2131232356);
            tagView.setTextSize(11);
            tagView.setTextColor(Color.parseColor("#ffffff"));
            tagView.setLayoutParams(llp);
            tagView.setPadding(CommonUtil.dp2px(4F),CommonUtil.dp2px(2F),CommonUtil.dp2px(4F),CommonUtil.dp2px(2F));
            this.addView(tagView);
        }
    }
}
