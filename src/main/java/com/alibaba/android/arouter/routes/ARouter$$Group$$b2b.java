package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of group "b2b": the @Route-annotated screens whose path starts with /b2b/. */
public class ARouter$$Group$$b2b implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/b2b/activity/forumHome", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.b2b.home.activity.ForumHomeActivity.class, "/b2b/activity/forumHome", "b2b", null, -1, Integer.MIN_VALUE));
    atlas.put("/b2b/recommendPro", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.b2b.other.activity.B2BRecommendProActivity.class, "/b2b/recommendPro", "b2b", null, -1, Integer.MIN_VALUE));
    atlas.put("/b2b/selectInterestContent", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.b2b.other.activity.SelectInterestContentActivity.class, "/b2b/selectInterestContent", "b2b", null, -1, Integer.MIN_VALUE));
    atlas.put("/b2b/activity/publishPost", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.b2b.publish.activity.PublishPostActivity.class, "/b2b/activity/publishPost", "b2b", null, -1, Integer.MIN_VALUE));
  }
}
