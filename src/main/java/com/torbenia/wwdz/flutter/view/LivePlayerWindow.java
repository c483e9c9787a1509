/*
 * Frame view that inflates layout_live_player into itself and forwards calls to the
 * SellerFloatLayout inside it, which shows the floating live player. Every constructor performs
 * the same inflation, so floatLayout is set whichever constructor the framework or code uses.
 */
package com.torbenia.wwdz.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.player.SellerFloatLayout;

public class LivePlayerWindow extends FrameLayout {

    /**
     * Child found by id after inflation; setTitle and bindModel depend on it being present in the
     * layout.
     */
    SellerFloatLayout floatLayout;

    public LivePlayerWindow(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_player, this);
        floatLayout = (SellerFloatLayout)view.findViewById(R.id.view_global_seller_float);
    }

    public void setTitle(String title) {
        floatLayout.setTitle(title);
    }

    /**
     * Does nothing if the view's context is an Activity that is already destroyed. Otherwise it
     * sets the category id "-26" on the float layout and shows the model under the given
     * lifecycle.
     */
    public void bindModel(Lifecycle lifecycle, DoPushModel pushModel) {
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }
        floatLayout.setCateId("-26");
        floatLayout.show(lifecycle, pushModel);
    }

    public LivePlayerWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_player, this);
        floatLayout = (SellerFloatLayout)view.findViewById(R.id.view_global_seller_float);
    }

    public LivePlayerWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_player, this);
        floatLayout = (SellerFloatLayout)view.findViewById(R.id.view_global_seller_float);
    }
}
