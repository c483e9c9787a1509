/*
 * Binds a room-selection dialog's recycler view and sends clicks on its close view to the target's
 * click through a debounced listener; unbind removes that listener.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SelectRoomDialogBinding<T extends SelectRoomDialog> implements Unbinder {

    private View view2131297947;

    public SelectRoomDialogBinding(final T target, Finder finder, Object source) {

        target.rvRoom = finder.findRequiredViewAsType(source, 2131300326, "field 'rvRoom'", RecyclerView.class);

        // The close view has no target field, so this private field is its only holder in the
        // binding.
        view2131297947 = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
        view2131297947.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });
    }

    /**
     * Meant to run once: afterwards the field is null, and a repeat call would throw.
     */
    @Override
    public void unbind() {

        view2131297947.setOnClickListener(null);
        view2131297947 = null;
    }
}
