package com.torbenia.wwdz.ui.im.redpacket.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.im.redpacket.model.GetRedPacketReceiverListModel;
import com.torbenia.wwdz.ui.im.redpacket.model.GrabRedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketDetailModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketPreCheckModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketRecordModel;
import com.torbenia.wwdz.ui.im.redpacket.model.SendRedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GetRedPacketDetailRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GetRedPacketReceiverListRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GrabRedPacketRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.RedPacketRecordRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.SendRedPacketRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface. Each endpoint is a POST that sends the given object as its body and emits a
 * WwdzNetResponse through an RxJava Observable. Nothing is sent until the Observable is
 * subscribed. The pre-check takes a bare WwdzNetRequest. The receive record and send record calls
 * share one request type and one response type. Only the receiver list wraps its data in
 * ListData.
 */
public interface IRedPacketService {
    /**
     * 红包前置检查
     */
    @NetConfig()
    @POST("/im/redPacket/redPacketPreCheck")
    Observable<WwdzNetResponse<RedPacketPreCheckModel>> getRedPacketPreCheck(@Body WwdzNetRequest request);

    /**
     * 获取红包详情
     */
    @NetConfig()
    @POST("/im/redPacket/getRedPacketDetail")
    Observable<WwdzNetResponse<RedPacketDetailModel>> getRedPacketDetail (@Body GetRedPacketDetailRequest request);

    /**
     * 获取红包领取列表
     */
    @NetConfig()
    @POST("/im/redPacket/getRedPacketReceiverList")
    Observable<WwdzNetResponse<ListData<GetRedPacketReceiverListModel> >> getRedPacketReceiverList (@Body GetRedPacketReceiverListRequest request);

    /**
     * 获取红包领取记录
     */
    @NetConfig()
    @POST("/im/redPacket/getRedPacketReceiverRecord")
    Observable<WwdzNetResponse<RedPacketRecordModel> > getRedPacketReceiverRecord (@Body RedPacketRecordRequest request);

    /**
     * 获取红包发送记录
     */
    @NetConfig()
    @POST("/im/redPacket/getRedPacketSendRecord")
    Observable<WwdzNetResponse<RedPacketRecordModel> > getRedPacketSendRecord (@Body RedPacketRecordRequest request);

    /**
     * 抢红包
     */
    @NetConfig()
    @POST("/im/redPacket/grabRedPacket")
    Observable<WwdzNetResponse<GrabRedPacketModel> > grabRedPacket (@Body GrabRedPacketRequest request);

    /**
     * 发送红包
     */
    @NetConfig()
    @POST("/im/redPacket/sendRedPacket")
    Observable<WwdzNetResponse<SendRedPacketModel> > sendRedPacket (@Body SendRedPacketRequest request);
}
