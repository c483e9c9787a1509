package com.torbenia.wwdz.common.enums;

/**
 * 列表布局类型，getType() 的值即 BaseListActivity / BaseListFragment.initRecyclerView 的 listViewType：
 * 1 为 GridLayoutManager，2 为 LinearLayoutManager，3（其他值）为 StaggeredGridLayoutManager。
 */
public enum RecyclerViewEnum {
    /**
     * 网格
     */
    GRID(1),
    /**
     * 纵向列表
     */
    LIST(2),
    /**
     * 瀑布流
     */
    STAG(3);

    private final int type;

    RecyclerViewEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
