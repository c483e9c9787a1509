/*
 * Listener for keyboard show with height, hide, text sending with anchor flag, and closing.
 */
package com.torbenia.wwdz.ui.live.interaction.dialog;

public interface LiveInputListener {

    /**
     * 键盘高度
     * @param height 键盘高度
     */
    void keyBoardShow(int height);

    void keyBoardHide();

    void onTextSend(String text, boolean atAnchor);

    void onCloseLive();
}
