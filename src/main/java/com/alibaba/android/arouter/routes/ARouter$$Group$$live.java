package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;
import com.torbenia.wwdz.ui.live.activity.ConsignmentListActivity;
import com.torbenia.wwdz.ui.live.activity.SupplementActivity;
import com.torbenia.wwdz.ui.live.activity.HomeLiveFollowActivity;
import com.torbenia.wwdz.ui.live.blindshoot.activity.LiveBlindBoxListActivity;
import com.torbenia.wwdz.ui.live.blindshoot.activity.CreateLiveBlindBoxActivity;
import com.torbenia.wwdz.ui.live.blindshoot.activity.CreateBlindBoxChildGoodsActivity;
import com.torbenia.wwdz.ui.live.blindshoot.activity.BlindBoxChildGoodsListActivity;
import com.torbenia.wwdz.ui.live.userroomv2.activity.LivePreNoticeListActivity;
import com.torbenia.wwdz.ui.live.userroomv2.activity.LivePreNoticeCreateActivity;
import com.torbenia.wwdz.ui.live.signin.record.LiveSignRecordActivity;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/consignment", RouteMeta.build(RouteType.ACTIVITY, ConsignmentListActivity.class, "/live/consignment", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/consignment_supplement", RouteMeta.build(RouteType.ACTIVITY, SupplementActivity.class, "/live/consignment_supplement", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/follow", RouteMeta.build(RouteType.ACTIVITY, HomeLiveFollowActivity.class, "/live/follow", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/liveBlindBoxList", RouteMeta.build(RouteType.ACTIVITY, LiveBlindBoxListActivity.class, "/live/liveblindboxlist", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/liveCreateBlindBox", RouteMeta.build(RouteType.ACTIVITY, CreateLiveBlindBoxActivity.class, "/live/livecreateblindbox", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/liveCreateBlindBoxChildGoods", RouteMeta.build(RouteType.ACTIVITY, CreateBlindBoxChildGoodsActivity.class, "/live/livecreateblindboxchildgoods", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/liveSelectBlindBoxChildGoods", RouteMeta.build(RouteType.ACTIVITY, BlindBoxChildGoodsListActivity.class, "/live/liveselectblindboxchildgoods", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/previewList", RouteMeta.build(RouteType.ACTIVITY, LivePreNoticeListActivity.class, "/live/previewlist", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/previewListCreate", RouteMeta.build(RouteType.ACTIVITY, LivePreNoticeCreateActivity.class, "/live/previewlistcreate", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/signInRewardRecord", RouteMeta.build(RouteType.ACTIVITY, LiveSignRecordActivity.class, "/live/signinrewardrecord", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/userRoomRefactor", RouteMeta.build(RouteType.ACTIVITY, NewLiveUserRoomActivity.class, "/live/userroomrefactor", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/addPreCommodity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.live.activity.LiveOperateGoodsActivity.class, "/live/addPreCommodity", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/apply", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.live.activity.ApplyLiveBroadcastActivity.class, "/live/apply", "live", null, -1, Integer.MIN_VALUE));
  }
}
