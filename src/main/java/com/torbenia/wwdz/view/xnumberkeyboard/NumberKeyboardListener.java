package com.torbenia.wwdz.view.xnumberkeyboard;

/**
 * Key presses of XNumberKeyboardView. keyCode is the character code of the key ('0'..'9', '.'),
 * or XNumberKeyboardView.KEYCODE_DELETE (-12) for the delete key; keyLabel is the text the key
 * types ("" for delete).
 */
public interface NumberKeyboardListener {
    void onKeyClick(int keyCode, String keyLabel);
}
