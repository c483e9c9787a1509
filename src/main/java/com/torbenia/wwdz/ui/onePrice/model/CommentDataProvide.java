/*
 * Keeps four independent lists for comment display: child comment adapters, view holders, comment
 * entries and integer ids. Each add method places an item at a given index, or appends it when the
 * index is past the end. When a list is non-null, its getter hands back that stored list, so
 * callers that add to it change this object's state. Nothing here keeps the four lists the same
 * length or in step.
 */
package com.torbenia.wwdz.ui.onePrice.model;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.ui.onePrice.adapter.OnePriceCommentChildAdapter;

import java.util.ArrayList;

public class CommentDataProvide {
    private ArrayList<OnePriceCommentChildAdapter> adapterList = new ArrayList<>();
    private ArrayList<Integer> randomIdList = new ArrayList<>();
    private ArrayList<CommentListBean.DataListDTO> commentList = new ArrayList<>();
    private ArrayList<BaseViewHolder> holderList = new ArrayList<>();

    //下标不超过大小时插入到该位置，否则追加到末尾
    public void addAdapter(int position, OnePriceCommentChildAdapter adapter) {
        if (adapterList.size() >= position) adapterList.add(position, adapter);
        else adapterList.add(adapter);
    }

    /**
     * This follows the same rule as addAdapter. With three holders, position 3 goes through add(3,
     * holder) and lands at the end, while position 7 falls to the plain append. A negative
     * position passes the size check, and ArrayList.add then throws IndexOutOfBoundsException.
     */
    public void addBaseViewHolder(int position, BaseViewHolder holder) {
        if (holderList.size() >= position) holderList.add(position, holder);
        else holderList.add(holder);
    }

    public void addCommentListBeanData(int position, CommentListBean.DataListDTO holder) {
        if (commentList.size() >= position) commentList.add(position, holder);
        else commentList.add(holder);
    }

    public void addRandomId(int position, int id) {
        if (randomIdList.size() >= position) randomIdList.add(position, id);
        else randomIdList.add(id);
    }

    public ArrayList<OnePriceCommentChildAdapter> getAdapterList() {
        // After setAdapterList(null), this returns a new empty list on each call without storing
        // it, so items added to that list are not kept. The same holds for the other three
        // getters.
        return adapterList == null ? new ArrayList<>() : adapterList;
    }

    public ArrayList<CommentListBean.DataListDTO> getCommentList() {
        return commentList == null ? new ArrayList<>() : commentList;
    }

    public ArrayList<BaseViewHolder> getHolderList() {
        return holderList == null ? new ArrayList<>() : holderList;
    }

    public ArrayList<Integer> getRandomIdList() {
        return randomIdList == null ? new ArrayList<>() : randomIdList;
    }

    public void setAdapterList(ArrayList<OnePriceCommentChildAdapter> adapterList) {
        this.adapterList = adapterList;
    }

    public void setCommentList(ArrayList<CommentListBean.DataListDTO> commentList) {
        this.commentList = commentList;
    }

    public void setHolderList(ArrayList<BaseViewHolder> holderList) {
        this.holderList = holderList;
    }

    public void setRandomIdList(ArrayList<Integer> randomIdList) {
        this.randomIdList = randomIdList;
    }
}
