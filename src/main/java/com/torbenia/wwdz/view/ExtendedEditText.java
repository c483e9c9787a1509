/*
 * An EditText that records, in its own list, every TextWatcher added or removed through the
 * standard methods, while still registering each one with the framework. The list is created on
 * the first add and stays null until then. Both overrides defer first to a PatchProxy redirect for
 * their method id.
 */
package com.torbenia.wwdz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 记录已添加 TextWatcher 的 EditText
 */
@SuppressLint("AppCompatCustomView")
public class ExtendedEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<TextWatcher> watchers = null;

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (PatchProxy.proxy(new Object[]{watcher}, this, changeQuickRedirect, false, 15619, new Class[]{TextWatcher.class}, void.class).isSupported) {
            return;
        }
        if (watchers == null) {
            watchers = new ArrayList<TextWatcher>();
        }

        // Duplicates are kept: adding one watcher twice stores it twice, matching the two
        // registrations made in the superclass.
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (PatchProxy.proxy(new Object[]{watcher}, this, changeQuickRedirect, false, 15620, new Class[]{TextWatcher.class}, void.class).isSupported) {
            return;
        }
        if (watchers != null) {

            // Only the first matching entry is removed, so a watcher added twice needs two
            // removals. The superclass is asked to remove the watcher even when the list does not
            // hold it.
            int i = watchers.indexOf(watcher);

            if (i >= 0) {
                watchers.remove(i);
            }
        }

        super.removeTextChangedListener(watcher);
    }
}
