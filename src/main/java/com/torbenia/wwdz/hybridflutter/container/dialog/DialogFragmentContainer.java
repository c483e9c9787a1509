/*
 * Shows a DialogFragment inside a dedicated activity. showDialogFragment puts a serializable
 * listener and a tag into the intent. onCreate takes the fragment and dismiss code from that
 * listener, shows the fragment and subscribes to EventBus. The activity closes on back press or
 * when a DismissEvent carrying its own code arrives.
 */
package com.torbenia.wwdz.hybridflutter.container.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.tracker.annotation.IgnorePageTrack;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@IgnorePageTrack
public class DialogFragmentContainer extends FragmentActivity {
    DialogFragment dialogFragment;
    OnFlutterDialogListener listener;
    int dismissEventCode;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any failure here, such as a missing or wrongly typed extra, is only logged, and the
            // activity stays open with no fragment shown.
            listener = (OnFlutterDialogListener)this.getIntent().getSerializableExtra("onDialogListener");
            dialogFragment = listener.getDialogFragment();
            dismissEventCode = listener.getDismissEventCode();
            dialogFragment.show(this.getFragmentManager(), this.getIntent().getStringExtra("tag"));
            // The check prevents a second registration, which EventBus rejects.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showDialogFragment(Context context, OnFlutterDialogListener onDialogListener, String tag) {
        Intent intent = new Intent(context, DialogFragmentContainer.class);
        // The listener must be Serializable to travel in the intent; the activity gets back a
        // deserialized copy, not the caller's object.
        intent.putExtra("onDialogListener", onDialogListener);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe
    public void onDismiss(DismissEvent dismissEvent) {
        // Only a matching code closes this activity; for example, FlutterDialog posts code 0,
        // which closes a container whose listener returned 0.
        if (dismissEvent != null && dismissEvent.dismissCode == dismissEventCode) {
            finish();
        }

    }

    public interface OnFlutterDialogListener extends Serializable {
        DialogFragment getDialogFragment();

        int getDismissEventCode();
    }
}
