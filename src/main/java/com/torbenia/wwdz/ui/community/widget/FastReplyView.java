/*
 * Horizontal row of quick-reply labels built on a TabLayout. initViews inflates view_fast_reply
 * and keeps its TabLayout. setData then rebuilds one tab per string, each with a custom label view
 * whose margins depend on its place in the row. Tapping a label looks up the text in this view's
 * own copy of the list, using that tab's current position, and passes it to OnReplyClickListener.
 */
package com.torbenia.wwdz.ui.community.widget;

import com.torbenia.wwdz.ui.community.model.FastReply;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：快捷回复View
 */
public class FastReplyView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 快捷回复标签集合
     */
    private List<String> replies;

    /**
     * 点击事件回调
     */
    private OnReplyClickListener listener;

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * TabLayout对象
     */
    private TabLayout tabLayout;

    public FastReplyView(Context context) {
        this(context, null);
    }

    public FastReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the TabLayout exists before setData can be called.
     */
    public FastReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 描述： 初始化View
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3488, new Class[0], void.class).isSupported) {
            return;
        }
        tabLayout = LayoutInflater.from(context).inflate(R.layout.view_fast_reply, this, true)
                .findViewById(R.id.tab_layout);
    }

    /**
     * 描述： 设置快捷回复数据
     *
     * @param replies List<String>对象
     */
    public void setData(List<String> replies) {
        if (PatchProxy.proxy(new Object[]{replies}, this, changeQuickRedirect, false, 3489, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // The old labels are removed before the new list is taken. clear() empties only this
        // view's own copy of the previous list, because this view keeps a copy rather than the
        // caller's reference.
        if (this.replies != null) {
            this.replies.clear();
            tabLayout.removeAllTabs();
        }
        // A null or empty list leaves no tabs; tabs are only created from a non-empty list, which
        // leaves this field non-null, so the next call removes them.
        this.replies = replies == null ? null : new ArrayList<>(replies);
        if (replies != null && replies.size() > 0) {
            for (int i = 0; i < replies.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                // Inflated without a parent; setCustomView then attaches it to the tab.
                View root = LayoutInflater.from(this.context).inflate(R.layout.view_fast_reply_item, null);
                TextView label = root.findViewById(R.id.tv_label);
                label.setText(replies.get(i));
                tab.setCustomView(root);
                // Added unselected, so building the row selects no label.
                tabLayout.addTab(tab, false);
                // The cast requires the label's parent in view_fast_reply_item to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams)
                        label.getLayoutParams();
                if (labelLayoutParams!=null){
                    // Worked case: three replies get margins of (left 15, right 5), (5, 5) and (5,
                    // 15) in dp; a single reply takes only the first branch and gets 15 left and 5
                    // right.
                    if (i==0){
                        labelLayoutParams.leftMargin = ScreenUtils2.dp2px(15);
                        labelLayoutParams.rightMargin = ScreenUtils2.dp2px(5);
                    }else if (i==replies.size()-1){
                        labelLayoutParams.leftMargin = ScreenUtils2.dp2px(5);
                        labelLayoutParams.rightMargin = ScreenUtils2.dp2px(15);
                    }else {
                        labelLayoutParams.leftMargin = ScreenUtils2.dp2px(5);
                        labelLayoutParams.rightMargin = ScreenUtils2.dp2px(5);
                    }
                    // Setting the params again makes the new margins apply on the next layout.
                    label.setLayoutParams(labelLayoutParams);
                }
                label.setOnClickListener(new OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3490, new Class[]{View.class},
                                void.class).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            // Each handler captures its own tab, and the tab's current position
                            // indexes this view's copy in replies, so the text passed out comes
                            // from the latest setData.
                            listener.onReplyClick(FastReplyView.this.replies.get(tab.getPosition()));
                        }
                    }
                });
            }
        }
    }

    /**
     * 描述： 设置快捷回复View监听
     *
     * @param listener OnReplyClickListener对象
     */
    public void setOnFastReplyClickListener(OnReplyClickListener listener) {
        // May be set before or after setData, since each click reads this field at tap time.
        this.listener = listener;
    }

    /**
     * 描述： 快捷回复View监听
     */
    public interface OnReplyClickListener {
        /**
         * 描述： 点击事件回调接口
         */
        void onReplyClick(String content);
    }

    /**
     * A tapped quick reply of the emoji/text grid (EmojoAdapter), handed over whole.
     */
    public interface OnReplySelectedListener {
        void onReplySelected(FastReply reply);
    }
}
