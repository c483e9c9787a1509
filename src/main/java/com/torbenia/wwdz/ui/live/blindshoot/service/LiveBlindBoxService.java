package com.torbenia.wwdz.ui.live.blindshoot.service;

import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsParentModel;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxGoodsParentModel;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxPreCreateModel;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxSeqParentModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description: 盲盒模块 API动态代理接口
 */
public interface LiveBlindBoxService {

    /**
     * 查询盲盒子商品  搜索功能(分页)
     */
    @NetConfig
    @POST("/live/mysteryBox/mysteryBoxSubItemListMP")
    Observable<WwdzNetResponse<BlindBoxChildGoodsParentModel>> mysteryBoxSubItemListMP(@Body Map<String, Object> map);

    /**
     * 创建或编辑（完成） 盲盒
     */
    @NetConfig
    @POST("/live/mysteryBox/createOrUpdateMysteryBox")
    Observable<WwdzNetResponse<Boolean>> createOrUpdateMysteryBox(@Body Map<String, Object> map);

    /**
     * 预创建或编辑 盲盒
     */
    @NetConfig
    @POST("/live/mysteryBox/preCreateOrUpdateMysteryBox")
    Observable<WwdzNetResponse<BlindBoxPreCreateModel>> preCreateOrUpdateMysteryBox(@Body Map<String, Object> map);

    /**
     * 发布盲盒-列表
     */
    @NetConfig
    @POST("/live/mysteryBox/mysteryBoxListMP")
    Observable<WwdzNetResponse<BlindBoxGoodsParentModel>> mysteryBoxListMP(@Body Map<String, Object> map);

    /**
     * 发布盲盒-展示顺序
     */
    @NetConfig
    @POST("/live/mysteryBox/mysteryBoxSeqList")
    Observable<WwdzNetResponse<BlindBoxSeqParentModel>> mysteryBoxSeqList(@Body Map<String, Object> map);

    /**
     * 开启拍卖
     */
    @NetConfig
    @POST("/live/mysteryBox/startAuctionMysteryBox")
    Observable<WwdzNetResponse<Boolean>> startAuctionMysteryBox(@Body Map<String, Object> map);

    /**
     * 开启下一组盲盒
     */
    @NetConfig
    @POST("/live/mysteryBox/openMysteryBox")
    Observable<WwdzNetResponse<Boolean>> openMysteryBox(@Body Map<String, Object> map);

    /**
     * 删除子商品
     */
    @NetConfig
    @POST("/live/mysteryBox/deleteMysteryBoxSubItem")
    Observable<WwdzNetResponse<Boolean>> deleteMysteryBoxSubItem(@Body Map<String, Object> map);

    /**
     * 保存子商品
     */
    @NetConfig
    @POST("/live/mysteryBox/createOrUpdateSubItem")
    Observable<WwdzNetResponse<Boolean>> createOrUpdateSubItem(@Body Map<String, Object> map);

}
