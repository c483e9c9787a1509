/*
 * An edit field that keeps a list of RichObject entries and treats their text as units. After
 * every text change, the last occurrence of each entry's text is coloured. A caret placed inside
 * the first occurrence of an entry is pushed to that entry's end. A delete with the caret inside
 * an entry selects the whole entry, drops it from the list and notifies the listener, then lets
 * the default delete erase the selection. Single-character soft keyboard deletes arrive as DEL key
 * events through DeleteKeyInputConnection, so the key listener sees them too.
 */
package com.torbenia.wwdz.ui.b2b.view.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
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
import java.util.Objects;

public class DIalogREditText extends AppCompatEditText {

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
     * Overwritten by setObject with each new object's rule, even when that object is then rejected
     * for empty text.
     */
    private String prefix = "#";

    public DIalogREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        this.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including the insert made by setObject, and recolours over
            // the whole text.
            public void afterTextChanged(Editable editable) {
                highlightObjects(editable.toString());
            }
        });
        // Hardware delete keys and soft keyboard deletes turned into key events by
        // DeleteKeyInputConnection both reach handleKeyEvent here.
        this.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                return handleKeyEvent(keyCode, event);
            }
        });
    }

    private void highlightObjects(String input) {
        if (this.objects.size() == 0) {
            return;
        } else if (TextUtils.isEmpty(input)) {
            // Emptying the field forgets every entry, so text typed later that matches an old
            // entry is not coloured.
            this.objects.clear();
            return;
        } else {
            Editable text = this.getText();

            for(int i = 0; i < this.objects.size(); ++i) {
                String content = ((RichObject)this.objects.get(i)).getText();
                // Only the last occurrence is coloured: for text "#a x #a" and entry "#a", index
                // is 5 and the span covers 5..7.
                int index = input.lastIndexOf(content);
                if (index != -1) {
                    // Typing right at either edge of the object
                    // does not take on the colour.
                    text.setSpan(new ForegroundColorSpan(this.foregroundColor), index, content.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
    }

    /**
     * Returns false on every path, so the key is never consumed and the default delete runs after
     * this bookkeeping.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // The key-up half of the press is ignored.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            int selectionStart = this.getSelectionStart();
            int selectionEnd = this.getSelectionEnd();
            String content;
            if (selectionStart != selectionEnd) {
                // Only entries whose text equals the selected text exactly are removed; a
                // selection covering more or less than one entry's text removes none.
                content = this.getText().toString().substring(selectionStart, selectionEnd);

                for(int i = 0; i < this.objects.size(); ++i) {
                    RichObject object = (RichObject)this.objects.get(i);
                    if (content.equals(object.getText())) {
                        this.objects.remove(object);
                        if (this.listener != null) {
                            this.listener.onObjectRemoved();
                        }
                    }
                }

            } else {
                Objects.requireNonNull(this.getText());
                // Start of the next search, so entries with the same text are matched to
                // successive occurrences.
                int searchFrom = 0;

                for(int i = 0; i < this.objects.size(); ++i) {
                    RichObject object = (RichObject)this.objects.get(i);
                    content = object.getText();
                    int index = this.getText().toString().indexOf(content, searchFrom);
                    // A cursor at 0 has nothing before it to delete. Otherwise any cursor after the
                    // start, up to the end of the object, counts as inside it.
                    if (index != -1 && selectionStart != 0
                            && selectionStart > index && selectionStart <= content.length() + index) {
                        // Example: in text "hi #abc", entry "#abc" is found at 3; a caret at 7
                        // gives 7 > 3 and 7 <= 7, so 3..7 is selected.
                        this.setSelection(index, content.length() + index);
                        // The recursive call now sees a range, takes the selection branch, removes
                        // the entry and notifies the listener; returning false then lets the
                        // default delete erase the selected 3..7.
                        this.handleKeyEvent(keyCode, event);
                        return false;
                    }

                    searchFrom = index + content.length();
                }

            }
        }
        return false;
    }

    /**
     * Builds a new list holding the same RichObject instances, so changing the returned list
     * leaves this editor's list alone, while changes to the objects are shared. Each object's text
     * is set back to the value just read from it.
     */
    public List<RichObject> getObjects() {
        List<RichObject> result = new ArrayList<>();
        if (this.objects != null && this.objects.size() > 0) {
            for(int i = 0; i < this.objects.size(); ++i) {
                RichObject object = (RichObject)this.objects.get(i);
                String content = object.getText();
                object.getRule();
                object.setText(content);
                result.add(object);
            }
        }

        return result;
    }

    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection so that single-character soft keyboard deletes come through as key
        // events.
        return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    /**
     * With "#abc" at 3, a tap at 5 moves the caret to 7. A selection starting exactly at an
     * entry's start is left alone, which keeps the whole-entry selection made by handleKeyEvent.
     */
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (this.objects != null && this.objects.size() != 0) {
            for(int i = 0; i < this.objects.size(); ++i) {
                RichObject object = (RichObject)this.objects.get(i);
                String content = object.getText();
                int index = this.getText().toString().indexOf(content);
                int toIndex = content.length() + index;
                if (index != -1 && selStart > index && selStart <= toIndex) {
                    this.setSelection(toIndex);
                }
            }

        }
    }

    public void setForegroundColor(int color) {
        // Only spans created afterwards use the new colour; spans already set keep theirs.
        this.foregroundColor = color;
    }

    public void setObject(RichObject object) {
        if (object == null) {
            return;
        }

        this.prefix = object.getRule();
        String content = object.getText();
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(this.prefix)) {
            // The stored text becomes rule plus text, "#abc" for rule "#" and text "abc", while
            // the editor inserts the value read before the prefix was added, "abc".
            object.setText(this.prefix + content);
            this.objects.add(object);
            int start = this.getSelectionStart();
            Editable editable = this.getText();
            // getSelectionStart gives -1 when the field has no selection; the entry is then still
            // listed, but no text is inserted.
            if (start >= 0) {
                editable.insert(start, content);
                // After the insert, collapses any selection to a caret at its start.
                this.setSelection(this.getSelectionStart());
            }

        }
    }

    public void setObjects(List<RichObject> objectList) {
        // A null or empty list is ignored and keeps the current entries; otherwise the list is
        // copied, so later changes to the caller's list are not seen.
        if (objectList != null && objectList.size() > 0) {
            this.objects = new ArrayList<>(objectList);
        }

    }

    public void setOnREditInterface(OnObjectRemovedListener listener) {
        this.listener = listener;
    }

    public void setOnInputRuleInterface(InputRuleListener listener) {
    }

    public void setBackgroundColor(int color) {
    }

    private static class DeleteKeyInputConnection extends InputConnectionWrapper {
        DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A delete of one character before the cursor, with none after, is sent as a DEL key
            // down then up so the key listener can act; the up event is sent only if the down
            // succeeds. Other deletes pass through unchanged.
            return beforeLength == 1 && afterLength == 0 ? this.sendKeyEvent(new KeyEvent(0, 67)) && this.sendKeyEvent(new KeyEvent(1, 67)) : super.deleteSurroundingText(beforeLength, afterLength);
        }

        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }
    }

    public interface InputRuleListener {
    }

    public interface OnObjectRemovedListener {
        void onObjectRemoved();
    }
}
