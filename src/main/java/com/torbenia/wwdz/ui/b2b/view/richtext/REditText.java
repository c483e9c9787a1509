/*
 * An edit field that keeps a list of RichObject entries and treats their text as units. After
 * every text change, the last occurrence of each entry's text is coloured, and a caret placed
 * inside the first occurrence of an entry is pushed to its end. Deleting is a two-step action: the
 * first delete with the caret inside an entry only selects the whole entry. A delete over a
 * selection equal to an entry then drops it from the list, notifies the listener and lets the
 * default delete remove the text. Single-character soft keyboard deletes reach the key listener as
 * DEL key events through DeleteKeyInputConnection.
 */
package com.torbenia.wwdz.ui.b2b.view.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class REditText extends AppCompatEditText {

    private static final int highlightColor = Color.parseColor("#2F6EEB"); //蓝色字体
    private static final int transparentColor = Color.parseColor("#00000000"); //透明颜色

    /**
     * Called once for each entry removed because a delete covered exactly its text.
     */
    private OnObjectRemovedListener listener;
    private int foregroundColor = highlightColor;
    /**
     * Entries in the order added; handleKeyEvent searches for them in this order, each search
     * starting after the previous match.
     */
    private List<RichObject> objects = new ArrayList<>();
    /**
     * Replaced by setObject with each new object's rule, even when that object is then rejected
     * for empty text.
     */
    private String prefix = "#";

    public REditText(Context context, AttributeSet attrs) {

        super(context, attrs);

        initListeners();
    }

    private void initListeners() {

        //监听输入变化，当匹配到熟悉的词时进行高亮显示
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                highlightObjects(s.toString());
            }
        });

        //监听KeyEvent，当编辑框删除键作用时进行特别处理
        setOnKeyListener((v, keyCode, event) -> handleKeyEvent(v, keyCode, event));
    }

    /**
     * return 是否拦截
     */
    private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {

        // Only the key-down half of a delete is handled; everything else goes to the default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        int startPosition = getSelectionStart();
        int endPosition = getSelectionEnd();

        //如果有圈起来的文字，全部删除
        if (startPosition != endPosition) {

            // A selection covering more or less than one entry's exact text removes no entry.
            String selectedText = getText().toString().substring(startPosition, endPosition);

            for (int i = 0; i < objects.size(); i++) {

                RichObject object = objects.get(i);

                if (selectedText.equals(object.getText())) {
                    objects.remove(object);

                    if (listener != null) {
                        listener.onObjectRemoved();
                    }
                }
            }
            // Not consumed, so the default delete erases the selected text after the entry is
            // dropped.
            return false;
        }

        getText();
        int indexPointer = 0; //偏移指针，记录字符串从哪里开始查询
        for (int i = 0; i < objects.size(); i++) {

            RichObject object = objects.get(i);
            String content = object.getText();

            // Example: in text "hi #abc " with entry "#abc", index is 3, and a caret at 7 is
            // inside because 7 > 3 and 7 <= 7.
            int index = getText().toString().indexOf(content, indexPointer);

            //如果当前光标处于图文的内容之中，选中整个图文
            if (index != -1 && startPosition != 0
                    && startPosition > index && startPosition <= index + content.length()) {
                setSelection(index, index + content.length());
                // Consuming the key means this delete erases nothing; the next delete sees the
                // selection, takes the branch above, drops the entry and erases its text.
                return true;
            }

            indexPointer = index + content.length();
        }

        return false;
    }

    private void highlightObjects(String input) {
        if (objects.size() == 0) {
            return;
        } else if (TextUtils.isEmpty(input)) {
            // Emptying the field forgets every entry.
            objects.clear();
            return;
        }

        Editable text = getText();

        for (int i = 0; i < objects.size(); i++) {

            String content = objects.get(i).getText();
            int index = input.lastIndexOf(content); //取得最后一个索引

            if (index != -1) {
                // For "#a x #a" and entry "#a", only 5..7 is coloured; exclusive bounds keep text
                // typed at either edge uncoloured.
                text.setSpan(new ForegroundColorSpan(foregroundColor),
                        index, index + content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Returns a new list holding the same RichObject instances, so changing the list leaves this
     * editor's list alone, while changes to the objects are shared. Each object's text is set back
     * to the value just read from it.
     */
    public List<RichObject> getObjects() {

        List<RichObject> retList = new ArrayList<>();
        if (objects == null || objects.size() <= 0) {
            return retList;
        }

        for (int i = 0; i < objects.size(); i++) {

            RichObject object = objects.get(i);
            String content = object.getText();
            object.getRule();

            object.setText(content);

            retList.add(object);
        }
        return retList;
    }

    //--------------- 系统软键盘动作的处理 ----------------

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection so that single-character soft keyboard deletes come through as key
        // events.
        return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private static class DeleteKeyInputConnection extends InputConnectionWrapper {
        DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            //beforeLength为1、afterLength为0时视为软键盘的删除键，sendKeyEvent模拟实体键盘删除键点击动作。
            if (beforeLength == 1 && afterLength == 0) {
                // The up event is sent only if the down succeeds, and true is returned only when
                // both sends succeed.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {

        super.onSelectionChanged(selStart, selEnd);

        if (objects == null || objects.size() == 0) {
            return;
        }

        //保正文字焦点移动到整个图文的后面，而不是在图文中间
        for (int i = 0; i < objects.size(); i++) {

            RichObject object = objects.get(i);
            String content = object.getText();

            int contentIndex = getText().toString().indexOf(content);
            int toIndex = contentIndex + content.length();
            // With "#abc" at 3, a tap at 5 moves the caret to 7. A selection starting exactly at 3
            // is left alone, which keeps the whole-entry selection made by handleKeyEvent.
            if (contentIndex != -1 && selStart > contentIndex && selStart <= toIndex) {
                setSelection(toIndex);
            }
        }
    }

    /**
     * 修改特殊颜色的风格
     *
     * @param color 字体颜色
     */
    public void setForegroundColor(int color) {
        // Only spans created afterwards use the new colour; spans already set keep theirs.
        this.foregroundColor = color;
    }


    /**
     * 增加一个新的关注对象
     *
     * @param object RichObject
     */
    public void setObject(RichObject object) {

        if (object == null) {
            return;
        }

        this.prefix = object.getRule();

        String content = object.getText();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(prefix)) {
            return;
        }

        // The stored text becomes rule plus text, "#abc" for rule "#" and text "abc", while the
        // inserted text is the value read before, "abc".
        object.setText(prefix + content);
        objects.add(object);

        int start = getSelectionStart();
        Editable editable = getText();

        // A value of -1 means no selection: the entry is still listed, but nothing is inserted.
        if (start >= 0) {
            editable.insert(start, content);
            // The caret has moved past the inserted text, so the space follows it.
            editable.insert(getSelectionStart(), " ");
            // Collapses any selection to a caret at its start.
            setSelection(getSelectionStart());
        }
    }

    public void setObjects(List<RichObject> objectList) {
        // A null or empty list is ignored and keeps the current entries; otherwise the list is
        // copied, so later changes to the caller's list are not seen.
        if (objectList == null || objectList.size() <= 0) {
            return;
        } else {
            objects = new ArrayList<>(objectList);
        }

    }

    public interface OnObjectRemovedListener {
        public void onObjectRemoved();
    }

    public interface InputRuleListener {
    }

    public void setOnREditInterface(OnObjectRemovedListener listener) {
        this.listener = listener;
    }

    public void setOnInputRuleInterface(InputRuleListener listener) {
    }

    public void setBackgroundColor(int color) {
    }

}
