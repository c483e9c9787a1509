/*
 * Builds its SmartSwipeHelper in onCreate and turns sliding on in onPostCreate, skipping both
 * steps when isEnableSwipeBack() gives -1. Its SwipeInterceptor hooks answer false and do nothing.
 */
package com.torbenia.wwdz.view.swipebacklayout.lib.app;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torbenia.wwdz.view.smartswipe.SmartSwipeHelper;

/**
 * Activity with swipe-back support. Override {@link #isEnableSwipeBack()} to choose the
 * value passed to {@link SmartSwipeHelper#enableSlide}, or return -1 to disable it.
 */
public class SwipeBackActivity extends AppCompatActivity implements SwipeInterceptor {
    protected SmartSwipeHelper swipeHelper;

    /**
     * This is read in both onCreate and onPostCreate, so a subclass must return the same value
     * each time. The helper exists only if onCreate saw a value other than -1, and onPostCreate
     * relies on it then.
     */
    public int isEnableSwipeBack() {
        return 0;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnableSwipeBack() != -1) {
            swipeHelper = new SmartSwipeHelper(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isEnableSwipeBack() != -1) {
            swipeHelper.enableSlide(isEnableSwipeBack());
        }
    }

    @Override
    public boolean intercept() {
        return false;
    }

    @Override
    public void onIntercept() {

    }
}
