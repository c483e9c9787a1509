/*
 * Animates the rounded-corner outline of an image view during a shared-element transition. For the
 * start and end scenes it captures a radius and a circle flag from a TransitionExtendData stored
 * in the view tag R.id.shared_element_extend_data. createAnimator then builds an int animator on
 * the end view that clips it to a rounded rectangle whose radius moves from the start value to the
 * end value. Views that are not visible ImageView or WwdzScaleImageView instances, or that lack
 * the tag data, get no animation.
 */
package com.torbenia.wwdz.android.mediaselect.preview.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.scale.WwdzScaleImageView;

import java.util.Map;

/**
 * 共享元素过渡中背景的radius变化动画
 */
public class ChangeOutlineTransition extends Transition {
    /**
     * These are the keys under which captureValues stores data in TransitionValues.values.
     * getTransitionProperties returns them so the framework compares only these.
     */
    private static final String[] TRANSITION_PROPERTIES = {
        "changeOutlineRadius:radius",
        "changeOutlineRadius:isCircle"
    };

    /**
     * Each set call turns on outline clipping and installs a new provider that closes over the
     * current radius. Every animation frame therefore reshapes the clip to a full-size rounded
     * rectangle of that radius.
     */
    private static final Property<View, Integer> OUTLINE_RADIUS_PROPERTY =
        new Property<View, Integer>(Integer.class, "outlineRadius") {
            @Override
            public Integer get(View object) {
                return 0;
            }

            @Override
            public void set(final View view, final Integer radius) {
                view.setClipToOutline(true);
                view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View v, Outline outline) {
                        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                    }
                });
            }
        };

    public ChangeOutlineTransition() {
        super();
    }

    public ChangeOutlineTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Leaves transitionValues untouched when the view is the wrong type, not VISIBLE, or carries
     * no TransitionExtendData. createAnimator then finds null entries and skips the view.
     */
    private void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if ((!(view instanceof ImageView) && !(view instanceof WwdzScaleImageView)) || view.getVisibility() != View.VISIBLE) {
            return;
        }

        Object value = view.getTag(R.id.shared_element_extend_data);
        if (value instanceof TransitionExtendData) {
            TransitionExtendData extendData = (TransitionExtendData) value;
            transitionValues.values.put("changeOutlineRadius:radius", extendData.getRadius());
            transitionValues.values.put("changeOutlineRadius:isCircle", extendData.isCircle());
        }
    }

    @Override public void captureStartValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override public void captureEndValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override public Animator createAnimator(@NonNull ViewGroup sceneRoot,
        @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // A view present in only one scene has one side null, so nothing is animated for it.
        if (startValues == null || endValues == null) {
            return null;
        }

        View endView = endValues.view;
        if ((!(endView instanceof ImageView) && !(endView instanceof WwdzScaleImageView)) ||
            endView.getVisibility() != View.VISIBLE) {
            return null;
        }
        View startView = startValues.view;
        if ((!(startView instanceof ImageView) && !(startView instanceof WwdzScaleImageView)) ||
            startView.getVisibility() != View.VISIBLE) {
            return null;
        }

        Map<String, Object> startTransitionValues = startValues.values;
        Map<String, Object> endTransitionValues = endValues.values;
        Boolean startIsCircle = (Boolean) startTransitionValues.get("changeOutlineRadius:isCircle");
        Boolean endIsCircle = (Boolean) endTransitionValues.get("changeOutlineRadius:isCircle");
        Integer startRadius = (Integer) startTransitionValues.get("changeOutlineRadius:radius");
        Integer endRadius = (Integer) endTransitionValues.get("changeOutlineRadius:radius");
        if (startIsCircle == null || endIsCircle == null || startRadius == null || endRadius == null) {
            return null;
        }

        // Switching between circle and non-circle ignores the stored radii: the circle end gets
        // half its width and the other end gets 0. For example, a 200 px wide circle start and a
        // square end animate from 100 to 0. When both flags match, the captured radii are used as
        // they are.
        if (startIsCircle && !endIsCircle) {
            startRadius = startView.getWidth() / 2;
            endRadius = 0;
        } else if (!startIsCircle && endIsCircle) {
            startRadius = 0;
            endRadius = endView.getWidth() / 2;
        }

        // Only the end view is animated, using radius values taken from both scenes.
        return ObjectAnimator.ofInt(endView, OUTLINE_RADIUS_PROPERTY, startRadius, endRadius);
    }

    @Override public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }
}
