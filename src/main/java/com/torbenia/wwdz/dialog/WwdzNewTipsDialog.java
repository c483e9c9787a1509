/*
 * A tips dialog set up by chained setters and drawn by initView. initView turns the stored state
 * into a title, an optional status icon, scrollable content, an optional clickable content line,
 * an optional checkbox, an optional close icon and either one or two action buttons. Views are
 * injected through @BindView. The click and check listeners installed in initView read the
 * listener fields at the moment an event fires. Closing, the dialog width and the cancel flags go
 * through the base class. makeTrackData prefers the track-specific strings over the displayed
 * ones.
 */
package com.torbenia.wwdz.dialog;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.MaxHeightScrollView;
import com.torbenia.wwdz.view.base.TextView_;

public class WwdzNewTipsDialog extends WwdzBaseTipsDialog {
    @BindView(R.id.msv_container)
    MaxHeightScrollView msvContainer;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView_ tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_action_left)
    TextView tvActionLeft;
    @BindView(R.id.tv_action_common)
    TextView tvActionCommon;
    @BindView(R.id.tv_action_single)
    TextView tvActionSingle;
    @BindView(R.id.tv_content_click)
    TextView tvContentClick;
    @BindView(R.id.ll_action_single)
    LinearLayout llActionSingle;
    @BindView(R.id.ll_action_double)
    LinearLayout llActionDouble;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cb_no_tips)
    CheckBox cbNoTips;

    private CharSequence title;
    private CharSequence content;
    /**
     * A non-empty sbContent is shown instead of content; contentClick feeds the separate clickable
     * text view.
     */
    private SpannableStringBuilder sbContent, contentClick;
    private String commonAction;
    private String leftAction;
    private IconStatus status;
    private OnTipsClickListener commonActionListener;
    private OnTipsClickListener leftActionListener, clickContentActionListener;
    /**
     * All four start false: no checkbox, no close icon, plain title text, and a content area with
     * only a maximum height.
     */
    private boolean showNoTips, showClose, isAutoTitleSize, fixHeight;
    private CompoundButton.OnCheckedChangeListener cbChangeListener;
    // -99 表示未设置，内容使用默认的 START 对齐
    private int gravity = -99;

    /**
     * Both start true and reach the base class through canDismissOutSide and canCancel.
     */
    private boolean canDismissOutSide = true;
    private boolean canCancel = true;

    /**
     * Tracking-only texts. When the title or content text is empty, makeTrackData uses the shown
     * one instead; an empty button text means that button gets no name.
     */
    private String trackTitle, trackContent, trackLeftAction, trackCommonAction;
    /**
     * When true, tapping either action button closes the dialog after its listener has run.
     */
    private boolean autoClose = true;

    public enum IconStatus{
        SUCCESS,WARN
    }

    public static WwdzNewTipsDialog newInstance() {
        return new WwdzNewTipsDialog();
    }

    public WwdzNewTipsDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public WwdzNewTipsDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public WwdzNewTipsDialog setSbContent(SpannableStringBuilder sbContent) {
        this.sbContent = sbContent;
        return this;
    }

    public WwdzNewTipsDialog setContentClick(SpannableStringBuilder contentClick) {
        this.contentClick = contentClick;
        return this;
    }

    public WwdzNewTipsDialog setCommonAction(String commonAction) {
        this.commonAction = commonAction;
        return this;
    }

    public WwdzNewTipsDialog setLeftAction(String leftAction) {
        this.leftAction = leftAction;
        return this;
    }

    public WwdzNewTipsDialog setStatus(IconStatus status) {
        this.status = status;
        return this;
    }

    public WwdzNewTipsDialog setCommonActionListener(OnTipsClickListener commonActionListener) {
        this.commonActionListener = commonActionListener;
        return this;
    }

    public WwdzNewTipsDialog setLeftActionListener(OnTipsClickListener leftActionListener) {
        this.leftActionListener = leftActionListener;
        return this;
    }

    public WwdzNewTipsDialog setContentActionListener(OnTipsClickListener clickContentActionListener) {
        this.clickContentActionListener = clickContentActionListener;
        return this;
    }

    public WwdzNewTipsDialog setShowNoTips(boolean showNoTips) {
        this.showNoTips = showNoTips;
        return this;
    }

    public WwdzNewTipsDialog setCbChangeListener(CompoundButton.OnCheckedChangeListener cbChangeListener) {
        this.cbChangeListener = cbChangeListener;
        return this;
    }

    public WwdzNewTipsDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public WwdzNewTipsDialog setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public WwdzNewTipsDialog setFixHeight(boolean fixHeight) {
        this.fixHeight = fixHeight;
        return this;
    }

    public WwdzNewTipsDialog setAutoTitleSize(boolean autoTitleSize) {
        isAutoTitleSize = autoTitleSize;
        return this;
    }

    public WwdzNewTipsDialog setCanDismissOutSide(boolean canDismissOutSide) {
        this.canDismissOutSide = canDismissOutSide;
        return this;
    }

    public WwdzNewTipsDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    public WwdzNewTipsDialog setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        return this;
    }

    public WwdzNewTipsDialog setTag(String tag) {
        // tag is not declared here and comes from the base dialog.
        this.tag = tag;
        return this;
    }

    @Override
    protected boolean canCancel() {
        return canCancel;
    }

    @Override
    protected boolean canDismissOutSide() {
        return canDismissOutSide;
    }

    @Override
    public int getLayoutId() {
        return 2131494756;
    }

    @Override
    public void initView() {
        // The content area is capped at 180 dp. With fixHeight it also gets a 180 dp minimum, so
        // it stays exactly that tall whether the text is short or long.
        if(fixHeight) {
            msvContainer.setMaxHeight(ViewUtil.dpToPx(180.0F));
            msvContainer.setMinimumHeight(ViewUtil.dpToPx(180.0F));
        }else {
            msvContainer.setMaxHeight(ViewUtil.dpToPx(180.0F));
        }
        // A null status hides the icon; each of the two statuses shows its own drawable.
        if(status == IconStatus.SUCCESS) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(2131233050);
        } else if(status == IconStatus.WARN) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(2131233051);
        }else {
            ivIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            // setAutoText of TextView_ is used only when auto title sizing was requested; an empty
            // or null title hides the title view.
            if(isAutoTitleSize) {
                tvTitle.setAutoText(title);
            }else {
                tvTitle.setText(title);
            }
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // The spannable content wins whenever ValueUtils.isNotEmptyText accepts it, so a plain
        // content set alongside it is not shown. Otherwise the plain content is used, which may be
        // null.
        if(ValueUtils.isNotEmptyText(sbContent)) {
            tvContent.setText(sbContent);
        }else {
            tvContent.setText(content);
        }
        // The click handler is attached only when contentClick is non-empty, and the same test
        // sets its visibility. This tap never closes the dialog.
        if(ValueUtils.isNotEmptyText(contentClick)) {
            tvContentClick.setText(contentClick);
            tvContentClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickContentActionListener!= null) {
                        clickContentActionListener.onClick(WwdzNewTipsDialog.this);
                    }
                }
            });
        }
        ViewUtils.setVisible(tvContentClick, ValueUtils.isNotEmptyText(contentClick));
        // Both content views always share one gravity; for example, setGravity(Gravity.CENTER)
        // centres the content and the clickable line together.
        if(gravity != -99) {
            tvContent.setGravity(gravity);
            tvContentClick.setGravity(gravity);
        }else {
            tvContent.setGravity(Gravity.START);
            tvContentClick.setGravity(Gravity.START);
        }
        // The 12 dp bottom margin assumes the scroll container sits in a LinearLayout. With
        // showNoTips false, the checkbox visibility is left as the layout declares it.
        if(showNoTips) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)msvContainer.getLayoutParams();
            layoutParams.bottomMargin = ViewUtil.dpToPx(12.0F);
            msvContainer.setLayoutParams(layoutParams);
            cbNoTips.setVisibility(View.VISIBLE);
            cbNoTips.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The field is read on each change, so a listener set after initView still
                    // receives the events.
                    if(cbChangeListener != null) {
                        cbChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
        }
        // With the close icon shown, getDialogWidth also switches the dialog to full width.
        if(showClose) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        } else {
            ivClose.setVisibility(View.GONE);
        }
        // The buttons depend on commonAction. If it is empty, no buttons show, even when
        // leftAction is set. With both set, the two-button row shows; with commonAction alone, the
        // single button shows. Example: setLeftAction("Cancel") with setCommonAction("OK") gives
        // the double row, while setLeftAction("Cancel") alone gives none.
        if (!TextUtils.isEmpty(commonAction)) {
            if (!TextUtils.isEmpty(leftAction)) {
                llActionSingle.setVisibility(View.GONE);
                llActionDouble.setVisibility(View.VISIBLE);
                tvActionLeft.setText(leftAction);
                tvActionLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftActionListener != null) {
                            leftActionListener.onClick(WwdzNewTipsDialog.this);
                        }
                        // The listener runs before close, so it sees the dialog still open; with
                        // autoClose false the caller must close the dialog itself.
                        if(autoClose) {
                            close();
                        }
                    }
                });
                tvActionCommon.setText(commonAction);
                tvActionCommon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonActionListener != null) {
                            commonActionListener.onClick(WwdzNewTipsDialog.this);
                        }
                        if(autoClose) {
                            close();
                        }
                    }
                });
            } else {
                llActionSingle.setVisibility(View.VISIBLE);
                llActionDouble.setVisibility(View.GONE);
                tvActionSingle.setText(commonAction);
                // The single button reports to commonActionListener, the same listener as the
                // right button of the two-button row.
                tvActionSingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonActionListener != null) {
                            commonActionListener.onClick(WwdzNewTipsDialog.this);
                        }
                        if(autoClose) {
                            close();
                        }
                    }
                });
            }
        } else {
            llActionSingle.setVisibility(View.GONE);
            llActionDouble.setVisibility(View.GONE);
        }
    }

    public interface OnTipsClickListener {
        void onClick(WwdzNewTipsDialog dialog);
    }

    /**
     * Returns the right button of the two-button row, not the single button, even when only the
     * single row is visible.
     */
    public View getRightButton() {
        return tvActionCommon;
    }

    public View getLeftButton() {
        return tvActionLeft;
    }

    public View getCloseView() {
        return ivClose;
    }

    @Override
    protected int getDialogWidth() {
        if(showClose) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return super.getDialogWidth();
    }

    public WwdzNewTipsDialog setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
        return this;
    }

    public WwdzNewTipsDialog setTrackContent(String trackContent) {
        this.trackContent = trackContent;
        return this;
    }

    public WwdzNewTipsDialog setTrackLeftAction(String trackLeftAction) {
        this.trackLeftAction = trackLeftAction;
        return this;
    }

    public WwdzNewTipsDialog setTrackCommonAction(String trackCommonAction) {
        this.trackCommonAction = trackCommonAction;
        return this;
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isClick) {
        TrackDialogData trackDialogData = new TrackDialogData();
        // Track strings take priority. An empty track string falls back to the shown title or
        // content, and a null result becomes an empty string. Example: trackTitle null and title
        // "Notice" gives "Notice".
        CharSequence title = this.trackTitle;
        if(TextUtils.isEmpty(title)) {
            title = this.title;
        }
        CharSequence content = this.trackContent;
        if(TextUtils.isEmpty(content)) {
            content = this.content;
        }
        trackDialogData.setTitle(title == null ? "" : title.toString());
        trackDialogData.setContent(content == null ? "" : content.toString());
        // Button names are bound to the left and common button ids only when their track names are
        // set.
        if(!TextUtils.isEmpty(trackLeftAction)) {
            trackDialogData.bindButtonName(R.id.tv_action_left, trackLeftAction);
        }
        if(!TextUtils.isEmpty(trackCommonAction)) {
            trackDialogData.bindButtonName(R.id.tv_action_common, trackCommonAction);
        }
        trackDialogData.toBind(view);
        return trackDialogData;
    }
}
