package com.torbenia.wwdz.dialog.manager;

/**
 * 插入方式
 */
public enum InsertType {
    /**
     * 抢插：优先级最高时立刻隐藏当前显示的弹窗
     */
    GRAB,
    /**
     * 等待：等当前显示的弹窗消失后再显示
     */
    WAIT,
}
