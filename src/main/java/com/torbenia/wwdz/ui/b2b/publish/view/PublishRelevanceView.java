/*
 * Builds the row of tag-style entries for linking a post to a circle, a topic and an album, plus a
 * trading toggle. Each circle, topic or album entry is built in code as a LinearLayout with a
 * title TextView at child 0 and a close ImageView at child 1, and placed in the inflated
 * FlowLayout. The album entry appears only after showAlbumEntry. Tapping an entry's body opens a
 * circle or topic picker dialog, or a URL for a result for the album. Choices come back through
 * setCircle, setTopic and setAlbum, which store the model and update the entry's label and close
 * icon. The close icon resets the selection to null, and the getters return the current choices.
 */
package com.torbenia.wwdz.ui.b2b.publish.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.publish.dialog.SelectCircleDialog;
import com.torbenia.wwdz.ui.b2b.publish.dialog.SelectTopicDialog;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectAlbumModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectCircleModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectTopicModel;
import com.torbenia.wwdz.ui.b2b.publish.sevice.IPublishService;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.FlowLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class PublishRelevanceView extends ConstraintLayout {
    private FlowLayout flowLayout;
    private LinearLayout circleLayout;
    private LinearLayout topicLayout;
    private LinearLayout albumLayout;
    /**
     * Base URL for the album picker. Only showAlbumEntry sets it, and only with a non-empty value.
     */
    private String folderUrl;
    private TextView tradingView = null;

    private SelectTopicModel topic;
    private SelectCircleModel circle;
    private SelectAlbumModel album;
    /**
     * Trading toggle state; its value is shown by the trading entry's icon, 2131230873 when on and
     * 2131230874 when off.
     */
    private boolean tradingClick = false;

    public PublishRelevanceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishRelevanceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void onTradingClick(View view) {
        // The assignment flips the field before the call, so false becomes true and
        // setTradingClick(true) swaps in the on icon.
        setTradingClick(tradingClick = !tradingClick);
    }

    private void onCircleSelected(final SelectCircleDialog dialog, final SelectCircleModel model) {
        // The circle is shown at once. The follow request then runs in the background and only
        // marks the model as followed if the server reports success.
        setCircle(model, true);
        followCircle(model);

        dialog.close();
    }

    private void onTopicSelected(final SelectTopicDialog dialog, final SelectTopicModel model) {
        setTopic(model, true);
        dialog.close();
    }

    /**
     * setCompoundDrawables needs explicit bounds, so they are set from the drawable's minimum size
     * before it is attached.
     */
    private void setTextDrawable(TextView tvTitle, int id) {
        Drawable drawable = App.getInstance().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(drawable, null, null, null);
        tvTitle.setCompoundDrawablePadding(SizeUtils.dp2px(4));
    }

    private void initView() {
        View mView = inflate(getContext(), 2131493150, this);

        flowLayout = mView.findViewById(R.id.flow_layout);

        // The listener passed here goes to the close icon, not the entry body. The body listeners
        // are added below.
        circleLayout = (LinearLayout) createEntryLayout(2131230870, "添加圈子", v -> onCircleAddClick(v));

        topicLayout = (LinearLayout) createEntryLayout(2131230872, "添加话题", v -> onTopicAddClick(v));

        albumLayout = (LinearLayout) createEntryLayout(2131230864, "添加专辑", v -> onAlbumAddClick(v));

        tradingView = createIconTextView(2131230874);
        tradingView.setText("支持交易");

        circleLayout.setOnClickListener(v -> onCircleClick(v));
        topicLayout.setOnClickListener(v -> onTopicClick(v));
        albumLayout.setOnClickListener(v -> onAlbumClick(v));
        tradingView.setOnClickListener(v -> onTradingClick(v));

        // Only the circle, topic and trading entries are added here. The album entry is added by
        // showAlbumEntry.
        refreshEntries();
    }

    /**
     * Failures are ignored, so a failed follow leaves the selected circle in place with its follow
     * flag unchanged.
     */
    private void followCircle(final SelectCircleModel model) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", model.getCircleId());
        WwdzNet.getInstance()
                .createService(IPublishService.class)
                .b2bCircleFollow(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<SelectCircleModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SelectCircleModel> response) {
                        if (response.getData() != null && response.getData().isPraiseResult()) {
                            model.setFollow(true);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<SelectCircleModel> response) {

                    }
                });
    }

    /**
     * 创建添加圈子/话题/专辑条目
     *
     * @param leftDrawableId 左侧图片id
     * @param title    标题
     * @param listener 删除按钮点击事件
     * @return 标签条目
     */
    private View createEntryLayout(int leftDrawableId, String title, OnClickListener listener) {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right and bottom margins space the entries apart inside the FlowLayout.
        params.setMargins(SizeUtils.dp2px(0), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(11));

        LinearLayout llOuter = new LinearLayout(getContext());
        llOuter.setGravity(Gravity.CENTER_VERTICAL);
        llOuter.setBackgroundResource(2131230882);
        // This overrides the WRAP_CONTENT height with a fixed 30 dp.
        params.height = ViewUtil.dpToPx(30);
        llOuter.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvTitle.setTextColor(Color.parseColor("#B66F1E"));
        tvTitle.setGravity(Gravity.CENTER);
        // 设置左侧图片
        Drawable drawable = App.getInstance().getDrawable(leftDrawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(drawable, null, null, null);
        tvTitle.setCompoundDrawablePadding(SizeUtils.dp2px(4));
        tvTitle.setText(title);

        ImageView ivClose = new ImageView(getContext());
        ivClose.setImageResource(2131230871);
        ivClose.setVisibility(View.GONE);
        ivClose.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(3), SizeUtils.dp2px(5), SizeUtils.dp2px(4));
        ivClose.setOnClickListener(listener);

        llOuter.setLayoutParams(params);
        llOuter.removeAllViews();
        // The order matters: setCircle, setTopic and setAlbum read the title as child 0 and the
        // close icon as child 1.
        llOuter.addView(tvTitle);
        llOuter.addView(ivClose);

        return llOuter;
    }

    /**
     * Rebuilds the row as circle, topic, trading. removeAllViews comes first because addView on a
     * child that already has a parent throws.
     */
    private void refreshEntries() {
        flowLayout.removeAllViews();
        flowLayout.addView(circleLayout);
        flowLayout.addView(topicLayout);
        flowLayout.addView(tradingView);
    }

    /**
     * 创建带文字和左侧图标的可点击View
     *
     * @param leftDrawableId 图片id
     * @return TextView
     */
    private TextView createIconTextView(int leftDrawableId) {
        FrameLayout.LayoutParams topicParams =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topicParams.setMargins(SizeUtils.dp2px(0), SizeUtils.dp2px(0), SizeUtils.dp2px(8), SizeUtils.dp2px(11));

        TextView tvTopicTemp = new TextView(getContext());
        tvTopicTemp.setLayoutParams(topicParams);
        tvTopicTemp.setTextSize(13);
        tvTopicTemp.setTextColor(Color.parseColor("#B66F1E"));
        tvTopicTemp.setBackgroundResource(2131230882);
        tvTopicTemp.setGravity(Gravity.CENTER);
        tvTopicTemp.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(6), SizeUtils.dp2px(10), SizeUtils.dp2px(6));
        setTextDrawable(tvTopicTemp, leftDrawableId);

        return tvTopicTemp;
    }

    private void onCircleAddClick(View view) {
        setCircle(null, true);
    }

    private void onTopicAddClick(View view) {
        // The topic is cleared only when none is set or the current one allows updates.
        if (topic == null || topic.isCanUpdate()) {
            setTopic(null, true);
        }
    }

    private void onAlbumAddClick(View view) {
        setAlbum(null);
    }

    private void onCircleClick(View view) {
        final SelectCircleDialog dialog = new SelectCircleDialog();
        // Passes the current circle id so the dialog can mark it. A circle with an empty id opens
        // the dialog with no id.
        if (circle != null && !TextUtils.isEmpty(circle.getCircleId())) {
            dialog.setCircleId(circle.getCircleId());
        }
        dialog.show(getContext());
        dialog.setOnSelectCircleResultInterface((SelectCircleModel result) -> {
            onCircleSelected(dialog, result);
        });
    }

    private void onTopicClick(View view) {
        String topicId = topic == null ? null : topic.getTopicId();
        final SelectTopicDialog dialog = SelectTopicDialog.newInstance(topicId);
        dialog.show(getContext());
        dialog.setOnSelectTopicResultInterface((SelectTopicModel result) -> {
            onTopicSelected(dialog, result);
        });
    }

    private void onAlbumClick(View view) {
        // Builds the picker URL from folderUrl. With folderUrl u and album folder 42 it gives
        // u?isChoose=1&oldFolderId=42; with no album, u?isChoose=1. The cast needs this view's
        // context to be an Activity, and the result comes back with request code 1.
        String url = folderUrl + "?isChoose=1" + (album != null ? "&oldFolderId=" + album.getFolderId() : "");
        SchemeUtil.openUrlForResult((Activity) getContext(), url, 1);
    }

    /**
     * 设置交易状态
     */
    public void setTradingClick(boolean tradingClick) {
        this.tradingClick = tradingClick;
        if (tradingView != null) {
            // The null check covers calls made before initView has created the entry.
            if (!tradingClick) {
                setTextDrawable(tradingView, 2131230874);
            } else {
                setTextDrawable(tradingView, 2131230873);
            }
        }
    }

    /**
     * 设置专辑
     */
    public void setAlbum(SelectAlbumModel album) {
        this.album = album;
        if (albumLayout == null) return;
        // Once an album that cannot be updated has been shown, the entry is disabled. After that,
        // later calls still store the model but skip the view update, so the label stays fixed.
        if (!albumLayout.isEnabled()) {
            return;
        }
        TextView tvTitle = (TextView) albumLayout.getChildAt(0);
        ImageView ivDel = (ImageView) albumLayout.getChildAt(1);
        // An album counts as set only with a non-empty title; otherwise the placeholder label
        // shows and the close icon is hidden.
        if (ValueUtils.isNotNull(album) && !TextUtils.isEmpty(album.getTitle())) {
            boolean canUpdate = album.isAlbumCanUpdate();
            albumLayout.setEnabled(canUpdate);
            if (tvTitle != null) {
                tvTitle.setText(album.getTitle());
            }
            if (ivDel != null) {
                // As with circle and topic, the delete icon is shown only when the album can be
                // updated.
                ivDel.setVisibility(canUpdate ? VISIBLE : GONE);
            }
        } else {
            if (tvTitle != null) {
                tvTitle.setText("添加专辑");
            }
            if (ivDel != null) {
                ivDel.setVisibility(GONE);
            }
        }
    }

    public SelectAlbumModel getAlbum() {
        return this.album;
    }

    /**
     * 获取圈子
     */
    public SelectCircleModel getCircle() {
        return this.circle;
    }

    /**
     * 获取话题
     */
    public SelectTopicModel getTopic() {
        return this.topic;
    }

    public boolean getTradingClick() {
        return this.tradingClick;
    }

    /**
     * The remove before the add avoids adding the album entry twice on repeated calls and puts it
     * at the end, after trading. A false isConsign leaves the row and folderUrl as they were.
     */
    public void showAlbumEntry(boolean isConsign, String consignFolderUrl) {
        if (isConsign) {
            flowLayout.removeView(albumLayout);
            flowLayout.addView(albumLayout);

            if (!TextUtils.isEmpty(consignFolderUrl)) {
                this.folderUrl = consignFolderUrl;
            }
        }
    }

    /**
     * With enable true the entry is shown and updated, and it stays locked once it shows a circle
     * that cannot be updated. A disabled view does not fire its click listener, so the picker
     * cannot open either. With enable false the circle is cleared and the entry hidden, but its
     * enabled flag is left as it was.
     */
    public void setCircle(SelectCircleModel circle, boolean enable) {
        if (enable) {
            this.circle = circle;

            if (circleLayout != null) {
                circleLayout.setVisibility(VISIBLE);
                if (!circleLayout.isEnabled()) {
                    return;
                }
                TextView tvTitle = (TextView) circleLayout.getChildAt(0);
                ImageView ivDel = (ImageView) circleLayout.getChildAt(1);
                // Only a non-empty title counts as a selection. A null model or an empty title
                // restores the placeholder label and hides the close icon.
                if (ValueUtils.isNotNull(circle) && !TextUtils.isEmpty(circle.getTitle())) {
                    boolean canUpdate = circle.isCircleCanUpdate();
                    circleLayout.setEnabled(canUpdate);
                    if (tvTitle != null) {
                        tvTitle.setText(circle.getTitle());
                    }
                    if (ivDel != null) {
                        if (canUpdate) {
                            ivDel.setVisibility(VISIBLE);
                        } else {
                            ivDel.setVisibility(GONE);
                        }
                    }
                } else {
                    if (tvTitle != null) {
                        tvTitle.setText("添加圈子");
                    }
                    if (ivDel != null) {
                        ivDel.setVisibility(GONE);
                    }
                }
            }
        } else {
            this.circle = null;
            if (circleLayout != null) {
                circleLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Follows the same rules as setCircle, using the topic's update flag. Once the entry is
     * disabled, a later call stores the new topic without changing the label.
     */
    public void setTopic(SelectTopicModel topic, boolean enable) {
        if (enable) {
            this.topic = topic;

            if (topicLayout != null) {
                topicLayout.setVisibility(VISIBLE);
                if (!topicLayout.isEnabled()) {
                    return;
                }
                TextView tvTitle = (TextView) topicLayout.getChildAt(0);
                ImageView ivDel = (ImageView) topicLayout.getChildAt(1);
                // A topic with an empty title is stored but shown as the placeholder, so getTopic
                // can return a model while the entry shows the placeholder.
                if (ValueUtils.isNotNull(topic) && !TextUtils.isEmpty(topic.getTitle())) {
                    boolean canUpdate = topic.isCanUpdate();
                    topicLayout.setEnabled(canUpdate);
                    if (tvTitle != null) {
                        tvTitle.setText(topic.getTitle());
                    }
                    if (ivDel != null) {
                        if (canUpdate) {

                            ivDel.setVisibility(VISIBLE);
                        } else {

                            ivDel.setVisibility(GONE);
                        }
                    }
                } else {
                    if (tvTitle != null) {
                        tvTitle.setText("添加话题");
                    }
                    if (ivDel != null) {
                        ivDel.setVisibility(GONE);
                    }
                }
            }
        } else {
            this.topic = null;
            if (topicLayout != null) {
                topicLayout.setVisibility(GONE);
            }
        }
    }
}
