/*
 * A three-tab sort header for search results, where each tab maps to a numeric sort key. setType
 * chooses one of two label sets, type 0 without a price tab and type 1 with one, and then replays
 * the checked tab. Taps go through onClick(View) to the private onClick(int), which records the
 * selection as 100, 200 or 300, picks keyWord and the price icon, and posts refreshKeyWord. The
 * OnKeyWordSelectListener is therefore told through setKeyWord on a later pass. getKeyWord returns
 * the current key as a string.
 */
package com.torbenia.wwdz.ui.classify.view;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

/**
 * 查询结果排序头部UI
 *
 */
public class ClassifyResultView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RadioButton rbtTab1;
    private RadioButton rbtTab2;
    private RadioButton rbtTab3;
    /**
     * latestKey and newestKey share the value 1, so the listener receives the same key for both.
     * keyWord starts as the comprehensive key 4.
     */
    private int comprehensiveKey = 4;
    private int auctionSoonKey = 5;
    private int newestKey = 1;
    private int latestKey = 1;
    private int priceAscKey = 2;
    private int priceDescKey = 3;
    private int keyWord = comprehensiveKey;
    /**
     * 排序类型：0 不含价格排序，1 含价格排序
     */
    private int type;

    /**
     * 查询条件变化回调
     */
    private OnKeyWordSelectListener keyWordListener;

    /**
     * 价格排序方向，每次点击价格时取反
     */
    private boolean priceToggle;

    /**
     * Selection code of the last handled tab: 100, 200 or 300 for tabs one to three. It starts at
     * 100, matching the tab checked in initView.
     */
    private int currentSelection = 100;

    public ClassifyResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() { 
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2065,
                new Class[]{},Void.TYPE).isSupported){return;}
        View root = View.inflate(getContext(), R.layout.module_view_classify_result, this);
        rbtTab1 = root.findViewById(R.id.rbt_classify1);
        rbtTab2 = root.findViewById(R.id.rbt_classify2);
        rbtTab3 = root.findViewById(R.id.rbt_classify3);

        rbtTab1.setOnClickListener(this);
        rbtTab2.setOnClickListener(this);
        rbtTab3.setOnClickListener(this);

        // Only the check state is set here. No key is sent until setType or a tap reaches
        // onClick(int).
        rbtTab1.setChecked(true);
    }

    /**
     * 设置当前页面的UI显示
     * {@link #type}
     */
    public void setType(int type) {
        if(PatchProxy.proxy(new Object[]{type},this,changeQuickRedirect,false,2066,
                new Class[]{int.class},Void.TYPE).isSupported){return;}
        this.type = type;
        // Tab one is checked before the labels change, so the replay below always runs
        // onClick(100).
        rbtTab1.setChecked(true);
        rbtTab1.setText("综合");
        if (type == 0) {
            if (rbtTab2.isChecked()) {
                onClick(300);
            }
            rbtTab2.setText("即将截拍");
            rbtTab3.setText("最新上拍");
            rbtTab3.setPadding(0, 0, 0, 0);
            setRightImage(0);

        } else {
            rbtTab2.setText("最新");
            rbtTab3.setText("价格");
            // Switching to type 1 resets the price direction, so the next price tap sorts
            // ascending.
            priceToggle = false;
            setRightImage(R.mipmap.icon_price1);
            // Type 1 gives the third tab 15 dp of horizontal padding; type 0 sets it back to zero.
            rbtTab3.setPadding(ScreenUtils2.dp2px(15.0F), 0, ScreenUtils2.dp2px(15.0F), 0);
        }
        // 切换类型后重新触发当前选中项
        if (rbtTab1.isChecked()) {
            onClick(100);
        }
        if (rbtTab2.isChecked()) {
            onClick(200);
        }
        if (rbtTab3.isChecked()) {
            onClick(300);
        }
    }

    /**
     * 设置第三个按钮右侧图标，0 表示清除
     */
    private void setRightImage(int drawableId) { 
        if(PatchProxy.proxy(new Object[]{drawableId},this,changeQuickRedirect,false,2067,
                new Class[]{int.class},Void.TYPE).isSupported){return;}
        // 0 clears every compound drawable of the third tab.
        if (drawableId == 0) {
            rbtTab3.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(drawableId);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //通知textView把drawable画在指定的位置
            rbtTab3.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,2068,
                new Class[]{View.class},Void.TYPE).isSupported){return;}
        switch (v.getId()) {
            case R.id.rbt_classify1:
                // Tabs one and two ignore a repeat tap on the tab that is already current. Tab
                // three always runs, so repeated price taps alternate the sort direction.
                if (currentSelection != 100) {
                    onClick(100);
                }
                break;
            case R.id.rbt_classify2:
                if (currentSelection != 200) {
                    onClick(200);
                }
                break;
            case R.id.rbt_classify3:
                onClick(300);
                break;
        }
    }

    /**
     * 获取当前选择的查询条件，具体条件由{@link #keyWord}决定
     */
    public String getKeyWord() { 
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2069,
                new Class[]{},String.class);
        if(proxyResult.isSupported){return (String) proxyResult.result;}
        // Example: after one price tap in type 1, this returns "2".
        return String.valueOf(keyWord);
    }

    public void setKeyWord(String keyWord) {
        if(PatchProxy.proxy(new Object[]{keyWord},this,changeQuickRedirect,false,2070,
                new Class[]{String.class},Void.TYPE).isSupported){return;}
        // The string is parsed back to an int through ValueUtils.toInt, and the listener receives
        // the string exactly as it was passed in.
        this.keyWord = ValueUtils.toInt(keyWord);
        if (keyWordListener != null) {
            keyWordListener.onKeyWordSelected(keyWord);
        }
    }

    public void setOnSelectKeyWord(OnKeyWordSelectListener listener) {
        keyWordListener = listener;
    }

    /**
     * 选择查询条件
     */
    private void onClick(int key) { 
        if(PatchProxy.proxy(new Object[]{key},this,changeQuickRedirect,false,2071,
                new Class[]{int.class},Void.TYPE).isSupported){return;}
        // currentSelection updates before the switch. A key other than 100, 200 or 300 matches no
        // case and leaves keyWord unchanged, but a refresh is still posted.
        currentSelection = key;
        switch (key) {
            case 100:
                keyWord = comprehensiveKey;
                if (type == 1) {
                    setRightImage(R.mipmap.icon_price1);
                } else {
                    setRightImage(0);
                }
                break;
            case 200:
                if (type == 1) {
                    keyWord = latestKey;
                    setRightImage(R.mipmap.icon_price1);
                } else {
                    keyWord = auctionSoonKey;
                    setRightImage(0);
                }
                break;
            case 300:
                // The price direction alternates. With priceToggle false, a tap sorts ascending
                // (key 2, icon_price2) and sets the flag true; the next tap sorts descending (key
                // 3, icon_price3) and sets it false.
                if (type == 1) {
                    if (priceToggle) {
                        setRightImage(R.mipmap.icon_price3);
                        keyWord = priceDescKey;
                    } else {
                        setRightImage(R.mipmap.icon_price2);
                        keyWord = priceAscKey;
                    }
                    priceToggle = !priceToggle;
                } else {
                    keyWord = newestKey;
                    setRightImage(0);
                }
                break;
        }
        // The listener is called from the view's message queue after this method returns, not
        // during this call.
        post(() -> refreshKeyWord());
    }

    private void refreshKeyWord() { 
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2072,
                new Class[]{},Void.TYPE).isSupported){return;}
        // Turns keyWord into a string so that setKeyWord can store it and notify the listener.
        setKeyWord(keyWord + "");
    }

    public interface OnKeyWordSelectListener {
        void onKeyWordSelected(String keyWord);
    }
}
