/*
 * Draws the editor's bottom bar, inflated from a layout and bound by ButterKnife: image, video,
 * vote and friend buttons plus a publish button. Taps are passed outward. Image and video taps
 * store a media type (0 or 1) and report it through PublishPostListener.onTypeChanged. The image
 * tap also fires SelectImageClickListener, and friend and publish taps go to their own listener
 * methods. The host pushes state back in through setSelectionState, setSelectCount,
 * setPublishBtnStyle and the vote setters. The vote button gets a click handler only from
 * setVoteOption, and that handler shares bizId with setVoteId.
 */
package com.torbenia.wwdz.ui.b2b.publish.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishInitModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;

public class PublishBottomView extends ConstraintLayout {

    @BindView(2131302562)
    TextView tvSelectImage;
    @BindView(2131302567)
    TextView tvSelectVideo;
    @BindView(2131302568)
    TextView tvSelectVote;
    @BindView(2131302560)
    TextView tvSelectFriend;
    @BindView(2131302312)
    TextView tvPublish;
    /**
     * Last media type chosen: 0 after an image tap, 1 after a video tap. It starts at 0 and leaves
     * this class only through onTypeChanged.
     */
    private int selectedType = 0;
    /**
     * Vote id added to the vote jump URL. setVoteOption and setVoteId write it, and the vote click
     * handler reads it at click time, so a later setVoteId changes the URL of the next click.
     */
    private String bizId;

    private PublishPostListener publishPostListener;
    private SelectImageClickListener selectImageListener;

    public PublishBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Converts dp to px, rounded to nearest by adding 0.5 before the cast: at density 2.75, 3 dp
     * gives 8.25 + 0.5 = 8.75, which becomes 8 px.
     */
    private int dp(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views to this ConstraintLayout.
        // Binding must come before any listener is set, because the TextView fields stay null
        // until then.
        View mView = inflate(getContext(), 2131493149, this);
        ButterKnife.bind(this, mView);
        tvPublish.setOnClickListener(v -> onPublishClick(v));
        tvSelectImage.setOnClickListener(v -> onSelectImageClick(v));
        tvSelectVideo.setOnClickListener(v -> onSelectVideoClick(v));
        tvSelectFriend.setOnClickListener(v -> onSelectFriendClick(v));
        // Publish starts disabled and stays that way until the host calls
        // setPublishBtnStyle(true).
        setPublishBtnStyle(false);
    }

    private void onPublishClick(View view) {
        if (publishPostListener != null) {
            publishPostListener.onPublishClick();
        }
    }

    private void onSelectImageClick(View view) {
        // The type is stored and reported before the image listener runs, so that listener sees
        // the new type. A video tap reports 1 but calls no other listener.
        selectedType = 0;
        notifyTypeChanged();
        if (selectImageListener != null) {
            selectImageListener.onClick();
        }
    }

    private void onSelectVideoClick(View view) {
        selectedType = 1;
        notifyTypeChanged();
    }

    private void onSelectFriendClick(View view) {
        if (publishPostListener != null) {
            publishPostListener.onFriendClick();
        }
    }

    /**
     * 为 TextView 设置左侧的图片属性
     */
    private void setLeftDrawable(TextView tvTitle, int id) {
        // setCompoundDrawables draws within the drawable's own bounds, so the bounds are set to
        // its minimum size first. If the drawable is missing, the TextView is left unchanged.
        Drawable drawable = ContextCompat.getDrawable(getContext(), id);
        if (drawable != null) {
            int paddingDp = 3;
            int paddingPx = dp(paddingDp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitle.setCompoundDrawablePadding(paddingPx);
            tvTitle.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void notifyTypeChanged() {
        if (publishPostListener != null) {
            publishPostListener.onTypeChanged(selectedType);
        }
    }

    public View getFriendBtnView() {
        return tvSelectFriend;
    }

    public TextView getTvPublish() {
        return tvPublish;
    }

    // 11: 图片不可选；12: 视频不可选；13: 图片视频均不可选；其他: 均可选
    public void setSelectionState(int selectionState) {
        // Each branch sets the enabled flag, text color and left icon together, so the look always
        // matches the state. The image icon is 2131230878 when enabled and 2131230879 when not;
        // for video it is 2131230880 and 2131230881. Only state 13 touches publish, turning it
        // off, and no branch turns it back on.
        if (selectionState == 11) {
            tvSelectImage.setEnabled(false);
            tvSelectVideo.setEnabled(true);

            tvSelectImage.setTextColor(Color.parseColor("#A1A1A1"));
            tvSelectVideo.setTextColor(Color.parseColor("#262626"));

            setLeftDrawable(tvSelectImage, 2131230879);
            setLeftDrawable(tvSelectVideo, 2131230880);
        } else if (selectionState == 12) {
            tvSelectImage.setEnabled(true);
            tvSelectVideo.setEnabled(false);

            tvSelectImage.setTextColor(Color.parseColor("#262626"));
            tvSelectVideo.setTextColor(Color.parseColor("#A1A1A1"));

            setLeftDrawable(tvSelectImage, 2131230878);
            setLeftDrawable(tvSelectVideo, 2131230881);
        } else if (selectionState == 13) {
            setPublishBtnStyle(false);
            tvSelectImage.setEnabled(false);
            tvSelectVideo.setEnabled(false);

            tvSelectImage.setTextColor(Color.parseColor("#A1A1A1"));
            tvSelectVideo.setTextColor(Color.parseColor("#A1A1A1"));

            setLeftDrawable(tvSelectImage, 2131230879);
            setLeftDrawable(tvSelectVideo, 2131230881);
        } else {
            tvSelectImage.setEnabled(true);
            tvSelectVideo.setEnabled(true);

            tvSelectImage.setTextColor(Color.parseColor("#262626"));
            tvSelectVideo.setTextColor(Color.parseColor("#262626"));

            setLeftDrawable(tvSelectImage, 2131230878);
            setLeftDrawable(tvSelectVideo, 2131230880);
        }
    }

    /**
     * liveType picks the button: 10 is friend, 11 is image, 12 is video, and any other value
     * changes nothing. A positive count is added in parentheses, so count 3 on friend gives the
     * label followed by (3); zero or a negative count shows the bare label.
     */
    public void setSelectCount(int liveType, int count) {
        if (liveType == 10) {
            String text = count > 0 ? "好友" + "(" + count + ")" : "好友";
            tvSelectFriend.setText(text);
        } else if (liveType == 11) {
            String text = count > 0 ? "图片" + "(" + count + ")" : "图片";
            tvSelectImage.setText(text);
        } else if (liveType == 12) {
            String text = count > 0 ? "视频" + "(" + count + ")" : "视频";
            tvSelectVideo.setText(text);
        }
    }

    public void setOnPublishPostInterface(PublishPostListener listener) {
        publishPostListener = listener;
    }

    public void setOnSelectImageClickListener(SelectImageClickListener listener) {
        this.selectImageListener = listener;
    }

    /**
     * The enabled flag and background change together; 2131230892 is used when enabled and
     * 2131230887 when disabled.
     */
    public void setPublishBtnStyle(boolean isEnable) {
        tvPublish.setEnabled(isEnable);
        tvPublish.setBackgroundResource(isEnable ? 2131230892 : 2131230887);
    }

    /**
     * Callbacks for the bar. onTypeChanged receives 0 for image and 1 for video.
     */
    public interface PublishPostListener {
        // 发布
        void onPublishClick();

        // 选择好友
        void onFriendClick();

        // 选择图片视频
        void onTypeChanged(int type);
    }

    public interface SelectImageClickListener {
        void onClick();
    }

    /**
     * A null option hides the vote button and leaves any earlier handler and bizId in place.
     * Otherwise the label and icon show whether the option already carries a vote id, and a new
     * click handler replaces any earlier one.
     */
    public void setVoteOption(PublishInitModel.InitPostOption initPostOption) {
        if (initPostOption == null) {
            tvSelectVote.setVisibility(View.GONE);
            return;
        }
        tvSelectVote.setVisibility(View.VISIBLE);
        bizId = initPostOption.getBizId();
        if (TextUtils.isEmpty(initPostOption.getBizId())) {
            tvSelectVote.setText("投票");
            setLeftDrawable(tvSelectVote, 2131230863);
        } else {
            tvSelectVote.setText("编辑投票");
            setLeftDrawable(tvSelectVote, 2131230866);
        }
        tvSelectVote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                // The label is read at click time. While it still shows the plain vote label, an
                // option that forbids adding shows its toast instead of navigating. Once a vote id
                // is set, the label changes and this check no longer blocks the click.
                if ("投票".equals(EditTextUtil.getText(tvSelectVote)) && !initPostOption.isCanAdd()) {
                    ToastUtil.showToastMessage(initPostOption.getNotAddToast());
                    return;
                }
                String jumpUrl = initPostOption.getJumpUrl();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    StringBuilder url = new StringBuilder(jumpUrl);
                    // Adds voteId as a query parameter with the right separator. jumpUrl a?x=1
                    // with bizId 7 gives a?x=1&voteId=7, and a with no query gives a?voteId=7. An
                    // empty jumpUrl does nothing.
                    if (jumpUrl.contains("?")) {
                        url.append("&");
                    } else {
                        url.append("?");
                    }
                    url.append("voteId=");
                    url.append(bizId);
                    SchemeUtil.openUrl(getContext(), url.toString());
                }
            }
        });
    }

    /**
     * Updates the stored id, label and icon only. Visibility and the click handler come from
     * setVoteOption alone.
     */
    public void setVoteId(String id) {
        bizId = id;
        if (TextUtils.isEmpty(id)) {
            tvSelectVote.setText("投票");
            setLeftDrawable(tvSelectVote, 2131230863);
        } else {
            tvSelectVote.setText("编辑投票");
            setLeftDrawable(tvSelectVote, 2131230866);
        }
    }
}
