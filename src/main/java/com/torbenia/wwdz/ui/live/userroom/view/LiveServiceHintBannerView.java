/*
 * Switches between a notice bar and an appraisal-data view, showing one at a time with the notice
 * taking precedence. The notice view reports its visibility changes through a listener set in
 * initView. Each change is passed to the outside NoticeVisibilityListener and then used to hide or
 * restore the appraisal data. setAppraisalData stores the latest data, which is the only thing
 * that lets the data view come back after the notice closes.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.AppraisalLiveBean;
import com.torbenia.wwdz.ui.live.view.LiveRoomNoticeView;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtils;

public class LiveServiceHintBannerView extends FrameLayout {
    /**
     * 鉴别数据视图
     */
    private LiveUserAppraisalDataView appraisalDataView;
    /**
     * 通知栏视图
     */
    private LiveRoomNoticeView noticeView;
    /**
     * Remembered so the data view is only restored after the notice hides if some data has been
     * set.
     */
    private AppraisalLiveBean appraisalData;
    private NoticeVisibilityListener noticeListener;

    public LiveServiceHintBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveServiceHintBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View inflated = View.inflate(getContext(), R.layout.layout_live_serv_info, this);
        appraisalDataView = inflated.findViewById(R.id.iadv_data);
        noticeView = inflated.findViewById(R.id.litv_intro);
        noticeView.setNoticeListener(new LiveRoomNoticeView.NoticeListener() {
            @Override
            public void onNoticeVisibilityChanged(boolean isVisible) {
                LogConfig.logInfo("leix-通知栏---" + isVisible);
                onNoticeShownChanged(isVisible);
            }
        });
    }

    /**
     * The outside listener hears about the change first, before the data view's visibility is
     * adjusted.
     */
    private void onNoticeShownChanged(boolean isVisible) {
        if (null != noticeListener) {
            noticeListener.onNoticeVisibilityChanged(isVisible);
        }
        if (!isVisible) {
            // The data view is restored only if the notice is really not visible and data exists;
            // hideAppraisalData refreshes it, which also restarts its own hide timer.
            if (noticeView != null && noticeView.getVisibility() != View.VISIBLE
                    && null != appraisalData) {
                hideAppraisalData();
                ViewUtils.setVisible(appraisalDataView, true);
            }
        } else {
            // A visible notice always hides the data view, whatever data is set.
            ViewUtils.setVisible(appraisalDataView, false);
        }
    }

    private void hideAppraisalData() {
        if (null != appraisalDataView) {
            appraisalDataView.refresh();
        }
    }

    /**
     * setContentData refreshes the data view and may make it visible, so the notice check has to
     * come after it to hide it again.
     */
    public void setAppraisalData(AppraisalLiveBean appraisalData) {
        this.appraisalData = appraisalData;
        if (null != appraisalDataView) {
            appraisalDataView.setContentData(appraisalData);
        }
        if (null != noticeView && noticeView.getVisibility() == View.VISIBLE) {
            //通知栏显示，鉴别数据隐藏
            ViewUtils.setVisible(appraisalDataView, false);
        }
    }

    /**
     * 风险提示
     */
    public void setRiskHint(String riskHint) {

    }

    public void setOnNoticeIsShowInterface(NoticeVisibilityListener noticeVisibilityListener) {
        this.noticeListener = noticeVisibilityListener;
    }

    public interface NoticeVisibilityListener {
        void onNoticeVisibilityChanged(boolean visibility);
    }
}
