/*
 * Keeps one shared instance that reads the screen height, width and status-bar height once at
 * construction and uses them to size and place share layouts. canFit and getMaxWidth both work out
 * a usable height after removing the status bar, a caller-given extra height and a 40dp margin.
 * getLeftMargin and centerLayoutVertically position a view within the screen, and on Flyme devices
 * every height-based result loses a further 47dp. Separately, loadShareResource requests a
 * fallback share resource and, on success, copies its first detail entry into resourceItem, which
 * getResourceItem returns.
 */
package com.torbenia.wwdz.ui.share;

import android.widget.RelativeLayout;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.home.model.HomeRecommendTabModel;
import com.torbenia.wwdz.ui.home.service.ActivityServiceImpl;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.home.service.ActivityCallback;
import com.torbenia.wwdz.ui.share.model.ShareResourceItemModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.List;

/**
 * 本地配置管理:
 * 1.不同机型适配
 * 2.请求保底资源
 */

public class ShareConfigManager {

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first touched, that is on the first
     * getInstance call, and the JVM's class initialization makes that creation happen once even
     * across threads.
     */
    public static ShareConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Public, and checked at the start of loadShareResource; while it is true the request is
     * skipped entirely.
     */
    public boolean fetched = false;
    /**
     * These three are final and read only in the constructor, so they reflect the screen as it was
     * when the singleton was created.
     */
    private final int statusBarHeight;
    private final int screenHeight;
    private final int screenWidth;
    private ShareResourceItemModel resourceItem; // 资源文件

    private ShareConfigManager() {
        statusBarHeight = ScreenUtils2.getStatusBarHeight(App.getInstance());
        screenHeight = ScreenUtils2.getScreenHeight(App.getInstance());
        screenWidth = ScreenUtils2.getScreenWidth(App.getInstance());
    }

    /**
     * Fits only if both sizes are strictly below the usable area. Example at density 3: screen
     * 2000, status bar 60, extra 300 and 40dp = 120 give validHeight 1520, so a 1400-high target
     * fits. On Flyme the limit drops to 1520 - 141 = 1379 and the same target does not fit. Width
     * only loses the 40dp margin.
     */
    public boolean canFit(int extralHeight, int targetWidth, int targetHeight) {
        int validHeight = screenHeight - statusBarHeight - extralHeight - CommonUtil.dp2px(40);
        int validWidth = screenWidth - CommonUtil.dp2px(40);
        if (WwdzDeviceUtils.isFlyme()) {
            return ((targetHeight < (validHeight - CommonUtil.dp2px(47))) && targetWidth < validWidth);
        }
        return (targetHeight < validHeight) && targetWidth < validWidth;
    }

    /**
     * Returns the same usable height that canFit compares against (1520, or 1379 on Flyme, in the
     * canFit example), not a value from screenWidth; it goes negative when extraHeight is large
     * enough.
     */
    public int getMaxWidth(int extraHeight) {
        int validHeight = screenHeight - statusBarHeight - extraHeight - CommonUtil.dp2px(40);
        if (WwdzDeviceUtils.isFlyme()) {
            return validHeight - CommonUtil.dp2px(47);
        }
        return validHeight;
    }

    /**
     * Centers horizontally across the full screen width; integer division floors, so 1080 and 901
     * give 89, and a target wider than the screen gives a negative margin.
     */
    public int getLeftMargin(int targetWidth) {
        return (screenWidth - targetWidth) / 2;
    }

    /**
     * Null until a successful loadShareResource has filled it; after that it holds the item from
     * the latest success.
     */
    public ShareResourceItemModel getResourceItem() {
        return resourceItem;
    }

    /**
     * 请求分享保底资源
     */
    public void loadShareResource() {
        if(fetched)
            return;
        // resourceItem changes only from within onSuccess, never directly in this method.
        ActivityServiceImpl.loadResourceDetail(App.getInstance(), ResourceIds.RESOURCE_IDS_43.getResourceIds(), new ActivityCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Expects data to be a List<HomeRecommendTabModel> with at least one element
                    // whose detail list is also non-empty; only the first element of each list is
                    // read.
                    List<HomeRecommendTabModel> list = (List<HomeRecommendTabModel>) data;
                    List<HomeRecommendTabModel.DetailBean> detail = list.get(0).getDetail();
                    // Only a null first entry is guarded against; in that case resourceItem keeps
                    // its previous value.
                    if (detail.get(0) != null) {
                        HomeRecommendTabModel.DetailBean detailBean = detail.get(0);
                        // A fresh model is filled field by field, so a field added to both beans
                        // reaches resourceItem only if it is also copied here.
                        ShareResourceItemModel shareResourceItemModel = new ShareResourceItemModel();
                        shareResourceItemModel.setActivityImg(detailBean.getActivityImg());
                        shareResourceItemModel.setAuctionImg(detailBean.getAuctionImg());
                        shareResourceItemModel.setBindFansDesc(detailBean.getBindFansDesc());
                        shareResourceItemModel.setBindFansShareImg(detailBean.getBindFansShareImg());
                        shareResourceItemModel.setBindFansImg(detailBean.getBindFansImg());
                        shareResourceItemModel.setBindFansTitle(detailBean.getBindFansTitle());
                        shareResourceItemModel.setShopImg(detailBean.getShopImg());
                        shareResourceItemModel.setPlayerTitle(detailBean.getPlayerTitle());
                        shareResourceItemModel.setPlayerShareImg(detailBean.getPlayerShareImg());
                        shareResourceItemModel.setPlayerImg(detailBean.getPlayerImg());
                        shareResourceItemModel.setPlayerDesc(detailBean.getPlayerDesc());
                        shareResourceItemModel.setNormalImg(detailBean.getNormalImg());
                        shareResourceItemModel.setLiveRoomImg(detailBean.getLiveRoomImg());
                        shareResourceItemModel.setHomeTitle(detailBean.getHomeTitle());
                        shareResourceItemModel.setHomeShareImg(detailBean.getHomeShareImg());
                        shareResourceItemModel.setHomeLiveTitle(detailBean.getHomeLiveTitle());
                        shareResourceItemModel.setHomeLiveShareImg(detailBean.getHomeLiveShareImg());
                        shareResourceItemModel.setHomeLiveImg(detailBean.getHomeLiveImg());
                        shareResourceItemModel.setHomeLiveDesc(detailBean.getHomeLiveDesc());
                        shareResourceItemModel.setHomeImg(detailBean.getHomeImg());
                        shareResourceItemModel.setHomeDesc(detailBean.getHomeDesc());
                        shareResourceItemModel.setFontColorWhite(detailBean.isFontColorWhite());
                        shareResourceItemModel.setClassifyTitle(detailBean.getClassifyTitle());
                        shareResourceItemModel.setClassifyShareImg(detailBean.getClassifyShareImg());
                        shareResourceItemModel.setClassifyImg(detailBean.getClassifyImg());
                        shareResourceItemModel.setClassifyDesc(detailBean.getClassifyDesc());
                        shareResourceItemModel.setCategoryImg(detailBean.getCategoryImg());
                        shareResourceItemModel.setHomeAppraisalLiveImg(detailBean.getHomeAppraisalLiveImg());
                        // Replaces any earlier item as a whole rather than merging into it.
                        resourceItem = shareResourceItemModel;
                    }
                }
            }

            // Failures are ignored, and resourceItem and fetched are left untouched.
            @Override
            public void onError(Object data) {

            }
        });
    }

    /**
     * 将 target 在扣除状态栏及 extralHeight 后的可用高度内垂直居中
     */
    public void centerLayoutVertically(RelativeLayout target, int extralHeight, int targetWidth, int targetHeight) {
        // The cast requires target's layout params to be RelativeLayout.LayoutParams; reusing the
        // existing params keeps their other margins and rules.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
        // Example: 2000 screen, 60 status bar, 300 extra, 1000 target gives 320. On Flyme, with
        // 47dp = 141px, it becomes 179. Only the Flyme branch clamps at 0, so centeredTop itself may go
        // negative.
        final int centeredTop = (screenHeight - statusBarHeight - extralHeight - targetHeight) / 2;
        // Flyme 机型额外扣除 47dp，且不小于 0
        int topMargin;
        if (WwdzDeviceUtils.isFlyme()) {
            topMargin = centeredTop - CommonUtil.dp2px(47);
            if (topMargin < 0)
                topMargin = 0;
        } else {
            topMargin = centeredTop;
        }
        layoutParams.topMargin = topMargin;
        // Setting the params back is what makes the view request a new layout with the changed
        // margin.
        target.setLayoutParams(layoutParams);
    }

    /**
     * 单例内部类
     */
    private static class InstanceHolder {
        private static final ShareConfigManager INSTANCE = new ShareConfigManager();
    }
}
