/*
 * Holds one follow-feed entry: a title, a card type, a follow flag, a jump url and the entry's
 * module payload, kept as raw JSON. getModuleDtoObject parses that payload into the object or list
 * that the type selects the first time it is asked, then caches the result. setModuleDto(Object)
 * writes an edited module back as JSON and clears the cache, so the next read parses the new data.
 * getAgentTraceInfo_ fills its field from the payload's agentTraceInfo_ key on demand.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbenia.wwdz.ui.community.model.rep.NewCommunityRecommendBean;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.List;

public class DataListBean implements Serializable {

    /**
     * 运营标题
     */
    private String title;
    /**
     * 子属性
     */
    private int type;
    /**
     * 是否关注标识
     */
    private boolean isFollow;
    /**
     * 子模块数据
     */
    private JsonElement moduleDto;
    /**
     * 子模块数据（转化后的）
     */
    private Object moduleDtoObject;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private String jumpUrl;
    private String agentTraceInfo_;

    /**
     * A null payload becomes an empty string, which is then what the parsers in getModuleDtoObject
     * receive.
     */
    public String getModuleDto() {
        return moduleDto == null ? "" : moduleDto.toString();
    }

    public String getAgentTraceInfo_() {
        // Only an empty or null field triggers the lookup. A non-object payload, a missing key or
        // a null payload leaves the field unchanged. The exception from a null payload is
        // swallowed.
        if (TextUtils.isEmpty(agentTraceInfo_)) {
            try {
                if (moduleDto.isJsonObject()) {
                    JsonObject jsonObject = (JsonObject) moduleDto;
                    if (jsonObject != null) {
                        JsonElement p_element = jsonObject.get("agentTraceInfo_");
                        if (p_element != null) {
                            // A value that is not a primitive, such as a nested object, makes
                            // getAsString throw; the catch below absorbs it and the field stays
                            // unset.
                            agentTraceInfo_ = p_element.getAsString();
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }

        return agentTraceInfo_;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * The cast to T is unchecked, so the caller must request the class its type maps to. Otherwise
     * a ClassCastException shows up at the caller's assignment. A null result is not cached, so a
     * type with no case here, such as 16, runs the switch on every call and returns null.
     */
    @Nullable
    public <T> T getModuleDtoObject() {
        if (moduleDtoObject != null) {
            return (T) moduleDtoObject;
        }
        switch (type) {
            case 7:
                moduleDtoObject = GsonUtil.fromJson2(getModuleDto(), FollowShopGoodsDto.class);
                break;
            case 1:
                moduleDtoObject = GsonUtil.fromJson2(getModuleDto(), NewCommunityRecommendBean.DataListBean.VideoVoBean.class);
                break;
            case 2:
                moduleDtoObject = GsonUtil.fromJson2(getModuleDto(), FollowLivingDto.class);
                break;
            case 3:
                moduleDtoObject = GsonUtil.fromJson2(getModuleDto(), FollowShopNewsDto.class);
                break;
            case 20:
                moduleDtoObject = GsonUtil.fromJson2(getModuleDto(), FollowVIPSelectedGoodsFeedItemModel.class);
                // The countdown is synced after parsing; a failure there is ignored and the parsed
                // object is kept.
                if (moduleDtoObject != null) {
                    try {
                        ((CountdownModel) moduleDtoObject).syncCountdownTime();
                    }catch (Exception e) {

                    }
                }
                break;
            case 4:
                moduleDtoObject = GsonUtil.fromJsonList(getModuleDto(), FollowLivingDto.class);
                break;
            case 5:
            case 18:
                // Types 5 and 18 share this parser. A non-empty goods list is also registered with
                // the shared countdown timer instance.
                moduleDtoObject = GsonUtil.fromJsonList(getModuleDto(), RecommendGoodsDto.class);
                try {
                    if (ValueUtils.isNotEmptyObject((List) moduleDtoObject)) {
                        WwdzCountdownTimer.getInstance().syncCountdownModels((List) moduleDtoObject);
                    }
                } catch (Exception e) {

                }
                break;
            case 6:
                moduleDtoObject = GsonUtil.fromJsonList(getModuleDto(), RecommendShopsDto.class);
                break;
            case 12:
                moduleDtoObject = GsonUtil.fromJsonList(getModuleDto(), RecommendUsersDto.class);
                break;
            case 14:
                moduleDtoObject = GsonUtil.fromJson2(getModuleDto(), FollowPlayerCircleDto.class);
                break;
            case 15:
                moduleDtoObject = GsonUtil.fromJson2(getModuleDto(), FollowJoinedTopicDto.class);
                break;
            case 13:
            case 17:
                moduleDtoObject = GsonUtil.fromJsonList(getModuleDto(), FollowOftenShopsDto.class);
                break;
        }
        return (T) moduleDtoObject;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Unlike the Object overload, this leaves moduleDtoObject as it is, so an object cached
     * earlier keeps being returned.
     */
    public void setModuleDto(JsonElement moduleDto) {
        this.moduleDto = moduleDto;
    }

    /**
     * Writes an edited module (a holder's list or dto) back as JSON. The parsed copy is dropped, so
     * the next getModuleDtoObject reads the new data.
     */
    public void setModuleDto(Object module) {
        // A null module stores a null payload, which getModuleDto then reports as an empty string.
        this.moduleDto = module == null ? null : GsonUtil.getGson().toJsonTree(module);
        this.moduleDtoObject = null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
