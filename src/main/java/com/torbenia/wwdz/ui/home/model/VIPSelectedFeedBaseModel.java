/*
 * Base item of the home VIP feed: a goods detail model plus a view-type key and an untyped detail
 * payload. When it has no trace info of its own, its trace getter copies the payload's
 * agentTraceInfo_ field by reflection and caches it.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;

import java.io.Serializable;
import java.lang.reflect.Field;

public class VIPSelectedFeedBaseModel extends GoodsDetailModel implements Serializable {

    @SerializedName("viewType")
    String viewType;

    /***
     * 模型转换数据
     */
    @SerializedName("detail")
    Object detail;

    public VIPSelectedFeedBaseModel(){
    }

    public VIPSelectedFeedBaseModel(int type) {
        super(type);
    }

    @Override
    public String getAgentTraceInfo_() {
        // Reflection runs only while the own value is null or empty, and once a non-empty string
        // has been copied, later calls return it directly. getDeclaredField sees only fields
        // declared on detail's exact class, so a VIPSelectedGoodsFeedItemModel detail works. A
        // field that is inherited or missing throws, the exception is printed, and the old value
        // is returned.
        if(TextUtils.isEmpty(this.agentTraceInfo_)) {
            if (detail != null) {
                try {
                    Class clazz = detail.getClass();
                    // 获取Model的属性
                    Field field = clazz.getDeclaredField("agentTraceInfo_");
                    field.setAccessible(true);
                    Object value = field.get(detail);
                    if (value instanceof String) {
                        agentTraceInfo_ = (String) value;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return agentTraceInfo_;
    }

    public Object getDetail() {
        return detail;
    }

    public String getViewType() {
        return viewType;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
