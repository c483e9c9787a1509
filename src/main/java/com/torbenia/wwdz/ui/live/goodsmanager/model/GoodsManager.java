/*
 * Holds the state of a live-room goods management screen as plain mutable fields: counts of shown
 * and hidden goods, search bar texts, one page of goods in a QueryResult, two tab lists whose
 * entries carry their own selected flags, a storage entrance title and a flag for a consignment
 * entrance. No method here computes or validates anything. Every getter returns the stored
 * reference, so a list passed in through a setter is shared with the caller, and a change on
 * either side shows up in both.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsManager {

    /**
     * 当前展示出来的商品数量
     */
    private int displayItemNum;
    /**
     * 被隐藏掉的商品数量
     */
    private int hideItemNum;
    /**
     * 顶部搜索相关的逻辑
     */
    private ItemKeywordSearchBar itemKeywordSearchBar;
    /**
     * 商品列表主体内容
     */
    private QueryResult itemQueryResult;
    /**
     * Query tabs with a type, name and count. Unlike itemTabList, this must be an ArrayList,
     * because both its getter and its setter are typed that way.
     */
    private ArrayList<LiveItemQueryTabs> itemQueryTabList;
    /**
     * 商品类型tab列表
     */
    private List<TabData> itemTabList;
    /**
     * 寄存入口
     */
    private MysteryBoxStorageEntrance mysteryBoxStorageEntrance;
    /**
     * A plain flag that starts false. It is read through isShowConsignmentCreatEntrance and
     * written through setShowConsignmentCreatEntrance.
     */
    private boolean isShowConsignmentCreatEntrance;

    public int getDisplayItemNum() {
        return displayItemNum;
    }

    public int getHideItemNum() {
        return hideItemNum;
    }

    public ItemKeywordSearchBar getItemKeywordSearchBar() {
        return itemKeywordSearchBar;
    }

    public QueryResult getItemQueryResult() {
        return itemQueryResult;
    }

    public ArrayList<LiveItemQueryTabs> getItemQueryTabList() {
        return itemQueryTabList;
    }

    public List<TabData> getItemTabList() {
        return itemTabList;
    }

    public MysteryBoxStorageEntrance getMysteryBoxStorageEntrance() {
        return mysteryBoxStorageEntrance;
    }

    public boolean isShowConsignmentCreatEntrance() {
        return isShowConsignmentCreatEntrance;
    }

    public void setDisplayItemNum(int displayItemNum) {
        this.displayItemNum = displayItemNum;
    }

    public void setHideItemNum(int hideItemNum) {
        this.hideItemNum = hideItemNum;
    }

    public void setItemKeywordSearchBar(ItemKeywordSearchBar itemKeywordSearchBar) {
        this.itemKeywordSearchBar = itemKeywordSearchBar;
    }

    public void setItemQueryResult(QueryResult itemQueryResult) {
        this.itemQueryResult = itemQueryResult;
    }

    public void setItemQueryTabList(ArrayList<LiveItemQueryTabs> itemQueryTabList) {
        this.itemQueryTabList = itemQueryTabList;
    }

    public void setItemTabList(List<TabData> itemTabList) {
        this.itemTabList = itemTabList;
    }

    public void setShowConsignmentCreatEntrance(boolean showConsignmentCreatEntrance) {
        isShowConsignmentCreatEntrance = showConsignmentCreatEntrance;
    }

    public static class ItemKeywordSearchBar{
        //搜索框左侧内容
        private String barName;
        //搜索框右侧内容
        private String promptContent;
        //搜索关键字
        private String keyword;
    }

    /**
     * A query tab. The constructor sets type, name and count but leaves selected at false until
     * setSelected is called, so a newly built tab never reports itself as chosen.
     */
    public static class LiveItemQueryTabs {
        private int queryType;
        private String tabName;
        private int count;
        private boolean selected;

        public LiveItemQueryTabs(int queryType,String tabName,int count){
            this.queryType = queryType;
            this.tabName = tabName;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public int getQueryType() {
            return queryType;
        }

        public String getTabName() {
            return tabName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }
    }

    /**
     * A goods-type tab with no constructor, so every field starts at its default until the setters
     * run: type and itemNum at 0, name null, selected false.
     */
    public static class TabData {

        private int type;
        private String name;
        private int itemNum;
        private boolean selected;

        public int getItemNum() {
            return itemNum;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The getter uses TextUtils.isEmpty, so a null title and an empty title both come back as an
     * empty string, and callers never receive null.
     */
    public static class MysteryBoxStorageEntrance{
        private String entranceTitle;

        public String getEntranceTitle() {
            return TextUtils.isEmpty(entranceTitle) ? "" : entranceTitle;
        }
    }
}
