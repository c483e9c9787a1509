package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

/**
 * Public fields with no getters. Any of the nested info objects can be null, and playFlag starts
 * false.
 */
public class VideoDetailContentInfo implements Serializable {
   public InteractiveInfoData interactiveInfoVO;
   public UserInfoData userInfoVO;
   public VideoInfoData videoInfoVO;
   public TopicInfoData topicInfoVO;
   public CircleInfoData circleInfoVO;
   public LiveRoomInfoData liveRoomInfoVO;
   public ShopInfoData shopInfoVO;
   public boolean playFlag = false;
   public String sceneParam;
   public String agentTraceInfo_;

}
