package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.classify.activity.ClassifyActivity;
import com.torbenia.wwdz.ui.classify.activity.ClassifyResultActivity;
import com.torbenia.wwdz.ui.mixturev2.V2MixtureLayoutClassifyActivity;

import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mall/category/mixResult", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActivity.class, "/mall/category/mixresult", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/category/mixResultV2", RouteMeta.build(RouteType.ACTIVITY, V2MixtureLayoutClassifyActivity.class, "/mall/category/mixresultv2", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/categoryResult", RouteMeta.build(RouteType.ACTIVITY, ClassifyResultActivity.class, "/mall/categoryresult", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/classify", RouteMeta.build(RouteType.ACTIVITY, ClassifyActivity.class, "/mall/classify", "mall", null, -1, Integer.MIN_VALUE));
    // Routes of further @Route-annotated screens.
    atlas.put("/mall/baShuIntroduction", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.vipSelected.VipSelectedSplashActivity.class, "/mall/baShuIntroduction", "mall", null, -1, Integer.MIN_VALUE));
  }
}
