package com.torbenia.wwdz.image;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

/**
 * The app's RequestManager (what Glide's annotation processor generates as "GlideRequests"):
 * every request it starts is a {@link FileRequestBuilder}. Glide hands out instances of this
 * class only when the app's generated module registers it as the request manager factory
 * (see {@link #FACTORY}); {@link GlideWith} relies on that.
 */
public class GlideRequestManager extends RequestManager {

    /** Factory for Glide's RequestManagerRetriever. */
    public static final com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory FACTORY =
            GlideRequestManager::new;

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> FileRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new FileRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public FileRequestBuilder<File> asFile() {
        return (FileRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @Override
    public FileRequestBuilder<android.graphics.drawable.Drawable> load(@Nullable String string) {
        return (FileRequestBuilder<android.graphics.drawable.Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public FileRequestBuilder<android.graphics.drawable.Drawable> load(@Nullable Object model) {
        return (FileRequestBuilder<android.graphics.drawable.Drawable>) super.load(model);
    }
}
