package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "community" route group: the picture-post publish page (RouteConstants.PATH_UPLOAD_IMAGE) and
 * the video post detail (RouteConstants.PATH_COMMUNITY_VIDEO_DETAIL).
 */
public class ARouter$$Group$$community implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/community/graphicUpload", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.community.activity.UploadImageActivity.class, "/community/graphicUpload", "community", null, -1, Integer.MIN_VALUE));
    atlas.put("/community/videoDetail", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.community.activity.CommunityVodDetailActivity.class, "/community/videoDetail", "community", null, -1, Integer.MIN_VALUE));
  }
}
