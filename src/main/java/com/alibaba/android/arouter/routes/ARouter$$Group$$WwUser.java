package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.im.activity.ChatServiceActivity;

import java.util.Map;

public class ARouter$$Group$$WwUser implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The adviser route names the full page: ExclusiveServiceActivity (its @Route) is an empty shell, and IMInterceptor
    // hands ChatServiceActivity the service session when the IM config names one.
    atlas.put("/WwUser/exclusiveService", RouteMeta.build(RouteType.ACTIVITY, ChatServiceActivity.class, "/wwuser/exclusiveservice", "WwUser", null, -1, Integer.MIN_VALUE));
    // Routes of further @Route-annotated screens.
    atlas.put("/WwUser/marginBalanceDetailList", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.BalanceDetailListActivity.class, "/WwUser/marginBalanceDetailList", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/bargainMoneyReturn", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.BargainMoneyReturnActivity.class, "/WwUser/bargainMoneyReturn", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/cancelCertification", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.CancelCertificationActivity.class, "/WwUser/cancelCertification", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/certificationComplete", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.CertificationCompleteActivity.class, "/WwUser/certificationComplete", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/appraisalCamera", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.appraisal.AppraisalCameraActivity.class, "/WwUser/appraisalCamera", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/appraisalCertificationCheck", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.appraisal.AppraisalCertificateCheckActivity.class, "/WwUser/appraisalCertificationCheck", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/accountTransfer", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.me.activity.AccountTransferActivity.class, "/WwUser/accountTransfer", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/realPersonAuth", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.me.activity.RealPersonAuthActivity.class, "/WwUser/realPersonAuth", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/settingFloatManager", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.me.activity.FloatWindowSettingActivity.class, "/WwUser/settingFloatManager", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/halfAuctionRecord", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.me.activity.AuctionRecordHalfActivity.class, "/WwUser/halfAuctionRecord", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/settingBigFont", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.AccountSwitchActivity.class, "/WwUser/settingBigFont", "WwUser", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwUser/shareReduce", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.feature.ShareReduceActivity.class, "/WwUser/shareReduce", "WwUser", null, -1, Integer.MIN_VALUE));
  }
}
