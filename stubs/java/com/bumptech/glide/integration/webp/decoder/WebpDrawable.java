// Stand-in for GlideWebpDecoder's WebpDrawable (com.bumptech.glide.integration.webp): one still frame.
package com.bumptech.glide.integration.webp.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

/** A WebP image shown as its first frame; start/stop only track the running flag. */
public class WebpDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    public WebpDrawable(Resources res, Bitmap frame) {
        super(res, frame);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
