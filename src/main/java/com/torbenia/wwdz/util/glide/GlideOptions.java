/*
 * Builds reusable Glide RequestOptions: rounded-corner centre crops with the radius converted from
 * dp, and placeholder and error drawables where a resource id of 0 selects the shared square
 * placeholder or error icon.
 */
package com.torbenia.wwdz.util.glide;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.modelcommon.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class GlideOptions {

    public static RequestOptions roundedOptions(Context context, int cornerDp) {
        return new RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ScreenUtils2.dpToPx(context, cornerDp)));
    }

    public static RequestOptions placeholderOptions(Context context, int placeholderRes, int errorRes) {
        return new RequestOptions()
                .placeholder(placeholderRes == 0 ? R.drawable.icon_place_holder_square : placeholderRes)
                .error(errorRes == 0 ? R.mipmap.icon_place_holder_square_error : errorRes);
    }

    /**
     * With cornerSizeDp 0 the options override the decode size to size[0]×size[1], so size needs
     * at least two entries; any other corner value ignores size and applies a centre crop with
     * rounded corners instead.
     */
    public static RequestOptions sizedPlaceholderOptions(Context context, int placeholderRes, int errorRes, int[] size, int cornerSizeDp) {
        if (cornerSizeDp == 0) {
            return new RequestOptions()
                    .placeholder(placeholderRes == 0 ? R.drawable.icon_place_holder_square : placeholderRes)
                    .error(errorRes == 0 ? R.mipmap.icon_place_holder_square_error : errorRes).override(size[0], size[1]);
        } else {
            return new RequestOptions()
                    .placeholder(placeholderRes == 0 ? R.drawable.icon_place_holder_square : placeholderRes)
                    .error(errorRes == 0 ? R.mipmap.icon_place_holder_square_error : errorRes)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ScreenUtils2.dpToPx(context, cornerSizeDp)));
        }
    }
}
