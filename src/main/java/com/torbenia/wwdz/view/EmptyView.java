/*
 * Lays a status layout over the views declared inside it in XML and switches among loading or
 * skeleton, empty, network error, no-result and plain content states. Each public show method
 * stores the message or flags it needs and calls setState. setState makes one state visible
 * through its show* helper, then shows or hides the recorded XML children in childViews. addView
 * records those children, and onFinishInflate inflates the status layout, drops its own views from
 * that record and looks up every widget the helpers use, so no state can be shown before inflation
 * has finished. Attributes read in the constructor pick the layout style, skeleton use, the feed
 * empty icon and the skeleton image.
 */
package com.torbenia.wwdz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.view.loading.WwdzLoadingView;

import java.util.ArrayList;

/**
 * 空布局页面
 */
public class EmptyView extends RelativeLayout {

    /**
     * 外部添加的子View
     **/
    private final ArrayList<View> childViews = new ArrayList<>();

    // TAG
    private static final String TAG = EmptyView.class.getSimpleName();

    // 使用新样式UI
    private boolean newStyle;
    // 显示骨架屏动画
    private boolean showSkeleton;
    /**
     * 展示关注Feed流没数据的空界面
     */
    private boolean feedEmpty;
    //骨架屏图片id
    private int skeletonId = R.drawable.wwdz_ic_feed_skeleton_loading;

    //父布局
    private LinearLayout contentLayout = null;
    //骨架屏图片
    private ImageView skeletonImage = null;
    //加载中页面
    private WwdzLoadingView loadingView = null;
    //空布局文字
    private TextView emptyText = null;
    //按钮,重新加载或登录
    private Button emptyButton = null;
    //无结果
    private LinearLayout noResultLayout = null;
    //type 是否是登录界面按钮
    private boolean needLogin;
    //操作按钮
    private TextView actionButton;
    //提示文字
    private TextView hintView;

    //提示消息
    private String message = "";

    //去鉴别按钮
    private TextView identifyButton;
    //去鉴别按钮状态
    private boolean identifyMode = false;
    //去鉴别h5地址
    private String h5Url = "";
    //刷新监听器
    private ReloadListener reloadListener = null;

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unset attributes keep the defaults: false for the three flags, and the field's own
        // skeleton drawable for skeletonId.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        newStyle = typedArray.getBoolean(R.styleable.EmptyView_emptyView_newStyle, false);
        showSkeleton = typedArray.getBoolean(R.styleable.EmptyView_emptyView_show_skeleton, false);
        feedEmpty = typedArray.getBoolean(R.styleable.EmptyView_emptyView_show_feed_empty, false);
        skeletonId = typedArray.getResourceId(R.styleable.EmptyView_emptyView_skeleton_id, skeletonId);
        typedArray.recycle();
    }

    /**
     * Called when the error-state button is tapped, whether its label reads reload or login.
     */
    public interface ReloadListener {
        void reloadListener();
    }

    /**
     * A resource id of 0 or below yields an empty message instead of a resource lookup, which
     * would throw for an invalid id.
     */
    @SuppressLint("ResourceType")
    private String resolveString(@StringRes int resId) {
        return resId <= 0 ? "" : getContext().getString(resId);
    }

    /**
     * Empty state: shows the message with the feed or default icon, and setState keeps the XML
     * children visible beside it.
     */
    private void showEmptyState() {
        contentLayout.setVisibility(VISIBLE);

        // Clearing the drawable removes the skeleton picture from the view while it is hidden.
        skeletonImage.setImageDrawable(null);
        skeletonImage.setVisibility(GONE);
        loadingView.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
        emptyText.setVisibility(VISIBLE);
        emptyText.setText(message);

        setEmptyViewImage(feedEmpty ? R.mipmap.icon_no_data_feed : R.mipmap.icon_no_data_new);
        noResultLayout.setVisibility(View.GONE);

        identifyButton.setVisibility(View.GONE);
        // With identifyMode set, the message is replaced by a fixed text. The identify button then
        // opens h5Url when it is non-empty, and otherwise calls WWDZRouterJump.toAppraisal.
        if (identifyMode) {
            emptyText.setText("您还没有鉴别记录");
            identifyButton.setVisibility(View.VISIBLE);
            identifyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(h5Url)) {
                        WWDZRouterJump.toWebH5(getContext(), h5Url);
                    } else {
                        WWDZRouterJump.toAppraisal(getContext());
                    }
                }
            });
        }
        // hintView and actionButton are null when the inflated layout lacks their ids, so every
        // helper checks them before hiding. A hint or action set earlier is hidden by each of
        // these state changes.
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void showNetworkError() {
        contentLayout.setVisibility(VISIBLE);

        skeletonImage.setImageDrawable(null);
        skeletonImage.setVisibility(GONE);
        loadingView.setVisibility(View.GONE);
        emptyText.setVisibility(VISIBLE);
        emptyText.setText(message);
        emptyButton.setVisibility(View.VISIBLE);
        // needLogin only changes the label: both labels lead to the same ReloadListener call, and
        // a tap does nothing when no listener was set.
        if (needLogin) {
            emptyButton.setText("立即登录");
        } else {
            emptyButton.setText("重新加载");
        }
        setEmptyViewImage(R.mipmap.img_nonetwork);
        noResultLayout.setVisibility(View.GONE);


        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.reloadListener();
                }
            }
        });

        identifyButton.setVisibility(View.GONE);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the skeleton image when showSkeleton is true, otherwise the loading view. Only the
     * chosen one is made visible here; the other keeps its current visibility. showSkeleton and
     * skeletonId are read at call time, so setShowSkeleton and setSkeletonId apply from the next
     * showLoading.
     */
    private void showLoadingOrSkeleton() {
        contentLayout.setVisibility(VISIBLE);

        emptyText.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        if (showSkeleton) {
            skeletonImage.setImageResource(skeletonId);
            skeletonImage.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }

        identifyButton.setVisibility(View.GONE);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
    }


    private void showNoResultLayout() {
        contentLayout.setVisibility(VISIBLE);

        skeletonImage.setImageDrawable(null);
        skeletonImage.setVisibility(GONE);
        loadingView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.VISIBLE);

        identifyButton.setVisibility(View.GONE);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only views recorded by addView are toggled; the status layout's own views were removed from
     * this list in onFinishInflate.
     */
    private void setChildVisibility(int visibility) {
        for (View childView : childViews) {
            childView.setVisibility(visibility);
        }
    }

    /**
     * State codes: 0 loading, 1 empty, 2 network error, 3 content, 4 no result; any other value
     * does nothing. Only the empty and content states keep the XML children visible.
     */
    private void setState(int state) {
        switch (state) {
            case 0://显示Loading或者Skeleton
                showLoadingOrSkeleton();
                setChildVisibility(GONE);
                break;
            case 1://显示空状态
                showEmptyState();
                setChildVisibility(VISIBLE);
                break;
            case 2://显示网络异常
                showNetworkError();
                setChildVisibility(GONE);
                break;
            // The content state hides the whole status layout and leaves its inner widgets as the
            // last state set them.
            case 3:
                //隐藏空布局
                contentLayout.setVisibility(GONE);
                setChildVisibility(VISIBLE);
                break;
            case 4://显示无结果
                showNoResultLayout();
                setChildVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Records a child for later showing and hiding only when it is visible at the moment it is
     * added and is not tagged with TAG, so a child added hidden is never toggled by setState.
     * Views inflated in onFinishInflate also pass through here and are taken out of the record
     * there.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child.getVisibility() == VISIBLE && (child.getTag() == null || !child.getTag().equals(TAG))) {
            childViews.add(child);
        }
    }

    /**
     * 设置按钮
     *
     * @param text     按钮文案
     * @param listener 点击事件
     */
    public void setActionButton(CharSequence text, @Nullable final OnClickListener listener) {
        // Has no effect when the layout has no action button. Call it after the show method, since
        // the loading, empty, error and no-result states all hide the button again.
        if (actionButton != null) {
            actionButton.setText(text);
            actionButton.setOnClickListener(listener);
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 内容
     */
    public void showContent() {
        setState(3);
    }

    /**
     * 空布局, with the message last set (empty at first).
     */
    public void showEmpty() {
        setState(1);
    }

    /**
     * 空布局
     */
    public void showEmpty(@StringRes int text) {
        message = resolveString(text);
        setState(1);
    }

    public void showEmpty(String text) {
        message = text;
        setState(1);
    }

    /**
     * 网络异常
     */
    public void showError(@StringRes int text) {
        needLogin = false;
        message = resolveString(text);
        setState(2);
    }

    public void showError(String text) {
        needLogin = false;
        message = text;
        setState(2);
    }

    /**
     * needLogin keeps the given value until the next showError call; the other two overloads reset
     * it to false.
     */
    public void showError(String text, boolean needLogin) {
        this.needLogin = needLogin;
        message = text;
        setState(2);
    }


    /**
     * 显示Loading和骨架屏
     */
    public void showLoading() {
        setState(0);
    }

    /**
     * 隐藏空布局, same as showContent.
     */
    public void hide() {
        setState(3);
    }

    /**
     * Ends the loading state: when the loading view or skeleton is what is shown, the empty
     * layout is hidden. An empty or error state already on screen stays.
     */
    public void hideLoading() {
        // loadingView is null until onFinishInflate, so a call before then does nothing. Example:
        // after showLoading with a skeleton, the skeleton is visible while the empty text and
        // no-result layout are gone, so the content is shown; after showEmpty, the empty text is
        // visible and nothing changes.
        if (loadingView != null && (loadingView.getVisibility() == VISIBLE || skeletonImage.getVisibility() == VISIBLE)
                && emptyText.getVisibility() != VISIBLE && noResultLayout.getVisibility() != VISIBLE) {
            setState(3);
        }
    }

    /**
     * 网络异常 with the given message.
     */
    public void showErrorMessage(String text) {
        showError(text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views added by the inflate call below go through addView before contentLayout gets its
        // tag, so they would be recorded as XML children. The range added by this call is
        // therefore cut from childViews right after it.
        int ownViewsStart = childViews.size();
        inflate(getContext(), newStyle ? R.layout.layout_new_empty_view : R.layout.layout_empty_view, this);
        childViews.subList(ownViewsStart, childViews.size()).clear();
        contentLayout = (LinearLayout) findViewById(R.id.empty_layout);
        skeletonImage = findViewById(R.id.empty_wwdz_skeleton_view);
        loadingView = (WwdzLoadingView) findViewById(R.id.empty_wwdz_loading_view);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyButton = (Button) findViewById(R.id.empty_button);
        noResultLayout = (LinearLayout) findViewById(R.id.no_result_view);
        identifyButton = findViewById(R.id.empty_buttom_to_identify);
        actionButton = findViewById(R.id.btn_empty_action);
        hintView = findViewById(R.id.btn_empty_hint);
        // addView compares child tags against TAG to leave a view out of childViews.
        contentLayout.setTag(TAG);
    }

    /**
     * 展示 没有查询到结果
     */
    public void showNoResult() {
        setState(4);
    }

    /**
     * emptyButton is looked up in onFinishInflate, so these setters need inflation to be done. A
     * later showError overwrites the text with the login or reload label.
     */
    public void setButtonText(@StringRes int text) {
        emptyButton.setText(text);
    }

    public void setButtonText(String text) {
        emptyButton.setText(text);
    }

    public void setEmptyTvColor(int color) {
        if (this.emptyText != null) {
            this.emptyText.setTextColor(color);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
     * minimum size first; otherwise they could stay at zero size. The image is placed above the
     * empty text.
     */
    public void setEmptyViewImage(@DrawableRes int image) {
        //设置图片大小
        Drawable topDrawable = getResources().getDrawable(image);
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            if (emptyText != null) {
                emptyText.setCompoundDrawables(null, topDrawable, null, null);
            }
        }
    }

    public void setHintText(CharSequence text) {
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(text);
        }
    }

    /**
     * A null listener is ignored, so a listener, once set, cannot be cleared through this method.
     */
    public void setReloadClickListener(ReloadListener listener) {
        if (listener != null) {
            reloadListener = listener;
        }
    }

    public void setShowSkeleton(boolean showSkeleton) {
        this.showSkeleton = showSkeleton;
    }

    public void setSkeletonId(int skeletonId) {
        this.skeletonId = skeletonId;
    }
}
