package com.torbenia.wwdz.image;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The request type of {@link GlideRequestManager} (what Glide's annotation processor generates as
 * "GlideRequest"): a plain Glide RequestBuilder whose load calls keep this type, so
 * {@code GlideWith.with(ctx).asFile().load(url)} can be held as a FileRequestBuilder.
 */
public class FileRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    FileRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                       @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public FileRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (FileRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public FileRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (FileRequestBuilder<TranscodeType>) super.load(string);
    }
}
