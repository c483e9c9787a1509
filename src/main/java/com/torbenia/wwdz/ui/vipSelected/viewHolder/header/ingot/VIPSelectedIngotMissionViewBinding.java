/*
 * Assigns every view field a VIPSelectedIngotMissionView uses: one background image plus sets of
 * numbered views. The seven-member sets are the lottie views, ingot images, and the day, sign-in
 * and point texts. The six-member sets, which have no seventh entry, are the progress views and
 * the half-full and full images. Each lookup throws when its id is absent from the source or the
 * view is not of the requested class, so the layout must contain every id listed here. unbind is
 * empty and leaves all fields set.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class VIPSelectedIngotMissionViewBinding<T extends VIPSelectedIngotMissionView> implements Unbinder {
    /**
     * All assignments run in this constructor in order. If one lookup throws, the fields before it
     * stay set and the rest stay unset.
     */
    public VIPSelectedIngotMissionViewBinding(T target, Finder finder, Object source) {
        // The string argument is used only in the error message of a failed lookup, which is why
        // it repeats the field name.
        target.ivIngotBg = finder.findRequiredViewAsType(source, R.id.iv_ingot_bg, "field 'ivIngotBg'", ImageView.class);
        // Seven lottie views, one per numbered slot, all typed as WwdzLottieAnimationView. A
        // layout that puts a different view class at any of these ids makes the lookup throw.
        target.lottie_one = finder.findRequiredViewAsType(source, R.id.lottie_one, "field 'lottie_one'", WwdzLottieAnimationView.class);
        target.lottie_two = finder.findRequiredViewAsType(source, R.id.lottie_two, "field 'lottie_two'", WwdzLottieAnimationView.class);
        target.lottie_three = finder.findRequiredViewAsType(source, R.id.lottie_three, "field 'lottie_three'", WwdzLottieAnimationView.class);
        target.lottie_four = finder.findRequiredViewAsType(source, R.id.lottie_four, "field 'lottie_four'", WwdzLottieAnimationView.class);
        target.lottie_five = finder.findRequiredViewAsType(source, R.id.lottie_five, "field 'lottie_five'", WwdzLottieAnimationView.class);
        target.lottie_six = finder.findRequiredViewAsType(source, R.id.lottie_six, "field 'lottie_six'", WwdzLottieAnimationView.class);
        target.lottie_seven = finder.findRequiredViewAsType(source, R.id.lottie_seven, "field 'lottie_seven'", WwdzLottieAnimationView.class);
        // The progress fields are typed as plain View, so any view class in the layout satisfies
        // them. There are six, one fewer than the seven-member sets.
        target.progressOne = finder.findRequiredViewAsType(source, R.id.progress_one, "field 'progressOne'", View.class);
        target.progressTwo = finder.findRequiredViewAsType(source, R.id.progress_two, "field 'progressTwo'", View.class);
        target.progressThree = finder.findRequiredViewAsType(source, R.id.progress_three, "field 'progressThree'", View.class);
        target.progressFour = finder.findRequiredViewAsType(source, R.id.progress_four, "field 'progressFour'", View.class);
        target.progressFive = finder.findRequiredViewAsType(source, R.id.progress_five, "field 'progressFive'", View.class);
        target.progressSix = finder.findRequiredViewAsType(source, R.id.progress_six, "field 'progressSix'", View.class);
        // Ingot images one to seven. Each must be an ImageView or a subclass, or the type check in
        // the lookup fails.
        target.ivIngotOne = finder.findRequiredViewAsType(source, R.id.iv_ingot_one, "field 'ivIngotOne'", ImageView.class);
        target.ivIngotTwo = finder.findRequiredViewAsType(source, R.id.iv_ingot_two, "field 'ivIngotTwo'", ImageView.class);
        target.ivIngotThree = finder.findRequiredViewAsType(source, R.id.iv_ingot_three, "field 'ivIngotThree'", ImageView.class);
        target.ivIngotFour = finder.findRequiredViewAsType(source, R.id.iv_ingot_four, "field 'ivIngotFour'", ImageView.class);
        target.ivIngotFive = finder.findRequiredViewAsType(source, R.id.iv_ingot_five, "field 'ivIngotFive'", ImageView.class);
        target.ivIngotSix = finder.findRequiredViewAsType(source, R.id.iv_ingot_six, "field 'ivIngotSix'", ImageView.class);
        target.ivIngotSeven = finder.findRequiredViewAsType(source, R.id.iv_ingot_seven, "field 'ivIngotSeven'", ImageView.class);
        // Day texts one to seven, each of which must be a TextView or a subclass. The sign-in and
        // point texts below follow the same numbering.
        target.tvIngotDayOne = finder.findRequiredViewAsType(source, R.id.tv_ingot_day_one, "field 'tvIngotDayOne'", TextView.class);
        target.tvIngotDayTwo = finder.findRequiredViewAsType(source, R.id.tv_ingot_day_two, "field 'tvIngotDayTwo'", TextView.class);
        target.tvIngotDayThree = finder.findRequiredViewAsType(source, R.id.tv_ingot_day_three, "field 'tvIngotDayThree'", TextView.class);
        target.tvIngotDayFour = finder.findRequiredViewAsType(source, R.id.tv_ingot_day_four, "field 'tvIngotDayFour'", TextView.class);
        target.tvIngotDayFive = finder.findRequiredViewAsType(source, R.id.tv_ingot_day_five, "field 'tvIngotDayFive'", TextView.class);
        target.tvIngotDaySix = finder.findRequiredViewAsType(source, R.id.tv_ingot_day_six, "field 'tvIngotDaySix'", TextView.class);
        target.tvIngotDaySeven = finder.findRequiredViewAsType(source, R.id.tv_ingot_day_seven, "field 'tvIngotDaySeven'", TextView.class);
        // Sign-in texts one to seven, matched to the day texts and ingot images by the same number
        // suffix.
        target.tvSignInOne = finder.findRequiredViewAsType(source, R.id.tv_sign_in_one, "field 'tvSignInOne'", TextView.class);
        target.tvSignInTwo = finder.findRequiredViewAsType(source, R.id.tv_sign_in_two, "field 'tvSignInTwo'", TextView.class);
        target.tvSignInThree = finder.findRequiredViewAsType(source, R.id.tv_sign_in_three, "field 'tvSignInThree'", TextView.class);
        target.tvSignInFour = finder.findRequiredViewAsType(source, R.id.tv_sign_in_four, "field 'tvSignInFour'", TextView.class);
        target.tvSignInFive = finder.findRequiredViewAsType(source, R.id.tv_sign_in_five, "field 'tvSignInFive'", TextView.class);
        target.tvSignInSix = finder.findRequiredViewAsType(source, R.id.tv_sign_in_six, "field 'tvSignInSix'", TextView.class);
        target.tvSignInSeven = finder.findRequiredViewAsType(source, R.id.tv_sign_in_seven, "field 'tvSignInSeven'", TextView.class);
        // Point texts one to seven, the last of the seven-member sets.
        target.tvPointOne = finder.findRequiredViewAsType(source, R.id.tv_point_one, "field 'tvPointOne'", TextView.class);
        target.tvPointTwo = finder.findRequiredViewAsType(source, R.id.tv_point_two, "field 'tvPointTwo'", TextView.class);
        target.tvPointThree = finder.findRequiredViewAsType(source, R.id.tv_point_three, "field 'tvPointThree'", TextView.class);
        target.tvPointFour = finder.findRequiredViewAsType(source, R.id.tv_point_four, "field 'tvPointFour'", TextView.class);
        target.tvPointFive = finder.findRequiredViewAsType(source, R.id.tv_point_five, "field 'tvPointFive'", TextView.class);
        target.tvPointSix = finder.findRequiredViewAsType(source, R.id.tv_point_six, "field 'tvPointSix'", TextView.class);
        target.tvPointSeven = finder.findRequiredViewAsType(source, R.id.tv_point_seven, "field 'tvPointSeven'", TextView.class);
        // Half-full images exist for one to six only, the same count as the progress views.
        target.ivHalfFullOne = finder.findRequiredViewAsType(source, R.id.iv_half_full_one, "field 'ivHalfFullOne'", ImageView.class);
        target.ivHalfFullTwo = finder.findRequiredViewAsType(source, R.id.iv_half_full_two, "field 'ivHalfFullTwo'", ImageView.class);
        target.ivHalfFullThree = finder.findRequiredViewAsType(source, R.id.iv_half_full_three, "field 'ivHalfFullThree'", ImageView.class);
        target.ivHalfFullFour = finder.findRequiredViewAsType(source, R.id.iv_half_full_four, "field 'ivHalfFullFour'", ImageView.class);
        target.ivHalfFullFive = finder.findRequiredViewAsType(source, R.id.iv_half_full_five, "field 'ivHalfFullFive'", ImageView.class);
        target.ivHalfFullSix = finder.findRequiredViewAsType(source, R.id.iv_half_full_six, "field 'ivHalfFullSix'", ImageView.class);
        // Full images, again one to six. Every lookup here is required, so a layout missing any of
        // these ids fails binding for the whole view.
        target.ivFullOne = finder.findRequiredViewAsType(source, R.id.iv_full_one, "field 'ivFullOne'", ImageView.class);
        target.ivFullTwo = finder.findRequiredViewAsType(source, R.id.iv_full_two, "field 'ivFullTwo'", ImageView.class);
        target.ivFullThree = finder.findRequiredViewAsType(source, R.id.iv_full_three, "field 'ivFullThree'", ImageView.class);
        target.ivFullFour = finder.findRequiredViewAsType(source, R.id.iv_full_four, "field 'ivFullFour'", ImageView.class);
        target.ivFullFive = finder.findRequiredViewAsType(source, R.id.iv_full_five, "field 'ivFullFive'", ImageView.class);
        target.ivFullSix = finder.findRequiredViewAsType(source, R.id.iv_full_six, "field 'ivFullSix'", ImageView.class);
    }

    /**
     * Nothing is released, so the target keeps every view reference after unbind.
     */
    @Override
    public void unbind() {
    }
}
