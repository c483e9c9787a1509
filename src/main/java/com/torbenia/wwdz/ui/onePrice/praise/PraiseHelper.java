/*
 * Builds like and unlike requests for a comment without subscribing to them. Each request method
 * puts commentId into a one-entry map and returns the Observable from the matching AuctionServices
 * call. updatePraise picks one of the two requests by isPraise and passes it, unsubscribed, to the
 * callback along with its inputs. The callback decides when to subscribe and how to handle the
 * response.
 */
package com.torbenia.wwdz.ui.onePrice.praise;

import android.annotation.SuppressLint;

import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PraiseHelper {

    public interface PraiseCallback {
        void onPraiseResult(String commentId, boolean isPraise, Observable<WwdzNetResponse<PraiseCommentBean>> observable);
    }

    public static PraiseHelper newInstance() {
        return new PraiseHelper();
    }
    /**
     * 点赞
     * @param commentId 评论ID
     * @param isPraise true:点赞 false:取消点赞
     * @param praiseCallback 回调
     */
    public void updatePraise(String commentId, boolean isPraise,PraiseCallback praiseCallback){
        // isPraise true builds praiseComment2 and false builds cancelPraise. With a null callback
        // neither request is built and the call does nothing.
        if(isPraise && praiseCallback != null){
            praiseCallback.onPraiseResult(commentId,isPraise,praiseComment2(commentId));
        }else if(praiseCallback != null){
            praiseCallback.onPraiseResult(commentId,isPraise,cancelPraise(commentId));
        }
    }



    /**
     * 点赞
     * @param commentId 评论ID
     * */
    public Observable<WwdzNetResponse<PraiseCommentBean>> praiseComment2(String commentId){
        // Like and unlike send the same single-key body; only the AuctionServices method differs.
        Map<String,Object> params = new HashMap<>();
        params.put("commentId",commentId);
        return WwdzNet.getInstance()
                .createService(AuctionServices.class)
                .praiseComment(params);
    }

    /**
     * 取消点赞
     * @param commentId 评论ID
     */
    @SuppressLint("CheckResult")
    public Observable<WwdzNetResponse<PraiseCommentBean>> cancelPraise(String commentId){
        Map<String,Object> params = new HashMap<>();
        params.put("commentId",commentId);
        return WwdzNet.getInstance()
                .createService(AuctionServices.class)
                .unPraiseComment(params);
    }


}
