/*
 * Tracks whether this X5WebView sits at the top, the bottom or somewhere between. The state is
 * updated on each scroll change and exposed as canScrollUp/canScrollDown.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbenia.wwdz.ui.webview.X5WebView;

public class ScrollWebView extends X5WebView{
    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 means top, 1 means middle and 2 means bottom. It starts at 0, so canScrollUp is false
     * until the first scroll.
     */
    private int scrollState = 0;

    public boolean canScrollUp(){
        return scrollState==0?false:true;
    }

    public boolean canScrollDown(){
        return scrollState==2?false:true;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content height times scale gives the content's pixel height. The page counts as at the
        // bottom when the viewport's bottom edge is within 1px of it. For example, scaled content
        // of 2000, height 800 and t 1200 gives state 2.
        float webcontent=getContentHeight() *getScale();
        float webnow=getHeight()+ t;
        if (t == 0) {
            scrollState = 0;// 顶端状态
        } else if (Math.abs(webcontent - webnow) < 1) {
            scrollState = 2;// 底端状态
        } else {
            scrollState = 1;// 中间状态
        }
    }

}
