/*
 * Registers the appraisal group's route table: loadInto fills the router's shared path map with
 * one RouteMeta per screen. Each "/appraisal/..." path points at the activity class to open, so
 * navigation by path can find it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.appraisal.PublishAppraisalActivity;

import java.util.Map;

public class ARouter$$Group$$appraisal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key equals the path passed to RouteMeta.build. Group "appraisal", no declared
    // parameters, priority -1 and an extra of Integer.MIN_VALUE match every other entry here.
    atlas.put("/appraisal/publish", RouteMeta.build(RouteType.ACTIVITY, PublishAppraisalActivity.class, "/appraisal/publish", "appraisal", null, -1, Integer.MIN_VALUE));
    // Routes of further @Route-annotated screens.
    atlas.put("/appraisal/sourceCodeList", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.shop.activity.SourceCodeListActivity.class, "/appraisal/sourceCodeList", "appraisal", null, -1, Integer.MIN_VALUE));
    atlas.put("/appraisal/pay", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.appraisal.AppraisalPayActivity.class, "/appraisal/pay", "appraisal", null, -1, Integer.MIN_VALUE));
    atlas.put("/appraisal/result", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.appraisal.AppraisalPaySuccessActivity.class, "/appraisal/result", "appraisal", null, -1, Integer.MIN_VALUE));
  }
}
