/*
 * An ordered queue of animated gifts in which the current user's gifts go ahead of other users'
 * gifts. Each new gift from the current user is placed right after that user's previous gift, or
 * at the head if there is none. Gifts from other users go to the tail, and poll always takes from
 * the head.
 */
package com.torbenia.wwdz.ui.live.gift.queue;

import com.torbenia.wwdz.ui.live.gift.model.LiveGiftModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.LinkedList;
import java.util.List;

public class GiftQueue {
    List<LiveGiftModel> pendingGifts = new LinkedList<>();
    List<LiveGiftModel> gifts=new LinkedList<>();

    //最近插入的当前用户礼物
    private LiveGiftModel lastGift;

    /**
     * 将礼物插入到上一个当前用户礼物之后
     * @param gift
     */
    private void insertAfterCurrent(LiveGiftModel gift) {
        if (lastGift != null) {
            // For example, with [A, B] an own gift X gives [X, A, B], and a following Y gives [X,
            // Y, A, B]. If lastGift was already polled, indexOf returns -1, so the new gift goes
            // to index 0.
            gifts.add(gifts.indexOf(lastGift) + 1, gift);
        } else {
            gifts.add(0, gift);
        }
        lastGift = gift;
    }

    public void add(LiveGiftModel gift){
        if(gifts!=null){
            // equals is called on the account id, so gift.getUserId() may be null, but gift itself
            // must not be.
            if(AccountUtil.getInstance().getUserId2().equals(gift.getUserId())){
                insertAfterCurrent(gift);
            }else{
                gifts.add(gift);
            }
        }
    }

    public void  clear(){
        if(!ValueUtils.isEmpty(pendingGifts)){
            pendingGifts.clear();
        }
        if(!ValueUtils.isEmpty(gifts)){
            gifts.clear();
        }
    }

    public List<LiveGiftModel>getGifts(){
        return gifts;
    }

    public boolean isEmpty(){
        return ValueUtils.isEmpty(gifts);
    }

    /**
     * Returns null on an empty queue rather than throwing.
     */
    public LiveGiftModel poll(){
        if(!ValueUtils.isEmpty(gifts)){
            return gifts.remove(0);
        }
        return null;
    }

}
