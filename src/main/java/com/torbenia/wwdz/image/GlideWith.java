/*
 * Static shortcuts that ask Glide for the request manager of a Context, View or FragmentActivity
 * and cast it to GlideRequestManager, throwing ClassCastException if Glide returns a different
 * RequestManager type.
 */
package com.torbenia.wwdz.image;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideWith {

    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

}
