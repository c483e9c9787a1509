/*
 * Holds one feed item: a type code plus several optional parts, namely a video, top resource
 * tiles, selected circles, hot topics and resources, recommended users, a topic card and browse
 * data. Only getDisPlayVO reads type, and every other getter returns its part as stored, possibly
 * null.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;

import java.util.List;

public class ForumModel {

    private int type;
    private ForumVideoVO videoVo;
    private String agentTraceInfo_;

    private List<B2BKingKongModel> topResourceVOS;

    //精选圈子
    private List<B2BCircleModel> topCircleVOList;

    //热门话题和资源
    private B2BTopTopicResourceModel hotTopicAndResourceVO;

    //推荐用户
    private CommunityInterestModel recommendUserModuleVO;

    //专题
    private TopicCardVO topicCardVO;

    //浏览量
    private BrowseVO browseVO;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public BrowseVO getBrowseVO() {
        return browseVO;
    }

    public DisplayVO getDisPlayVO() {
        // Returns the topic card's DisplayVO only when type equals the code of
        // RecommendTypeEnum.B2B_TOPIC_CARD and both topicCardVO and its display item are non-null;
        // in any other case it returns null, so a topic card on an item of another type is
        // ignored.
        if (type == RecommendTypeEnum.B2B_TOPIC_CARD.getCode() && getTopicCardVO() != null && getTopicCardVO().getTopicDisplayVO() != null) {
            return getTopicCardVO().getTopicDisplayVO();
        }
        return null;
    }

    public B2BTopTopicResourceModel getHotTopicAndResourceVO() {
        return hotTopicAndResourceVO;
    }

    public CommunityInterestModel getRecommendUserModuleVO() {
        return recommendUserModuleVO;
    }

    public List<B2BCircleModel> getTopCircleVOList() {
        return topCircleVOList;
    }

    public List<B2BKingKongModel> getTopResourceVOS() {
        return topResourceVOS;
    }

    public TopicCardVO getTopicCardVO() {
        return topicCardVO;
    }

    public int getType() {
        return type;
    }

    public ForumVideoVO getVideoVo() {
        return videoVo;
    }

    public void setRecommendUserModuleVO(CommunityInterestModel recommendUserModuleVO) {
        this.recommendUserModuleVO = recommendUserModuleVO;
    }

    public void setTopResourceVOS(List<B2BKingKongModel> topResourceVOS) {
        this.topResourceVOS = topResourceVOS;
    }
}
