package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.home.activity.HomeLiveActivity;

import java.util.Map;
import com.torbenia.wwdz.ui.live.goodsmanager.activity.GoodsManageNewActivity;
import com.torbenia.wwdz.ui.live.activity.LiveAllFollowActivity;
import com.torbenia.wwdz.ui.live.activity.GoodsEditActivity;
import com.torbenia.wwdz.ui.live.activity.LivePreCheckActivity;
import com.torbenia.wwdz.ui.live.activity.LivePreviewActivity;
import com.torbenia.wwdz.ui.live.activity.LiveRoomActivity;

public class ARouter$$Group$$WwLive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/WwLive/list_page", RouteMeta.build(RouteType.ACTIVITY, HomeLiveActivity.class, "/wwlive/list_page", "WwLive", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwLive//goods_manager_v2", RouteMeta.build(RouteType.ACTIVITY, GoodsManageNewActivity.class, "/wwlive//goods_manager_v2", "WwLive", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwLive/allFollow", RouteMeta.build(RouteType.ACTIVITY, LiveAllFollowActivity.class, "/wwlive/allfollow", "WwLive", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwLive/goods_manager_edit", RouteMeta.build(RouteType.ACTIVITY, GoodsEditActivity.class, "/wwlive/goods_manager_edit", "WwLive", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwLive/preCheck", RouteMeta.build(RouteType.ACTIVITY, LivePreCheckActivity.class, "/wwlive/precheck", "WwLive", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwLive/preview", RouteMeta.build(RouteType.ACTIVITY, LivePreviewActivity.class, "/wwlive/preview", "WwLive", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwLive/room", RouteMeta.build(RouteType.ACTIVITY, LiveRoomActivity.class, "/wwlive/room", "WwLive", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwLive/LiveGoodsSelectActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.live.activity.LiveGoodsSelectActivity.class, "/WwLive/LiveGoodsSelectActivity", "WwLive", null, -1, Integer.MIN_VALUE));
  }
}
