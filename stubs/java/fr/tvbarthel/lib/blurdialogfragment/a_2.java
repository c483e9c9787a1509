// Stand-in for BlurDialogFragment's BlurDialogEngine (fr.tvbarthel.lib.blurdialogfragment, shrunk name a_2).
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Puts a blurred snapshot of the activity's window behind a dialog: r() adds it, q() removes it,
 * p() forgets the activity. Blur = downscale by the factor, then a box blur of the given radius.
 */
public class a_2 {
    private Activity activity;
    private int radius = 8;
    private float downScale = 4f;
    private ImageView overlay;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Blur radius in (downscaled) pixels. */
    public void u(int radius) {
        this.radius = Math.max(0, radius);
    }

    /** Downscale factor applied before blurring. */
    public void v(float factor) {
        this.downScale = Math.max(1f, factor);
    }

    /** Debug logging: nothing is logged here. */
    public void j(boolean debug) {
    }

    /** Whether the action bar is blurred too: the whole window is always taken here. */
    public void t(boolean blurActionBar) {
    }

    /** RenderScript choice: the blur is plain Java here. */
    public void x(boolean useRenderScript) {
    }

    /** Called from the dialog's onResume: adds the blurred overlay unless one is shown. */
    public void r(boolean retainedInstance) {
        if (activity == null || overlay != null) return;
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        if (w <= 0 || h <= 0) return;
        int sw = Math.max(1, (int) (w / downScale)), sh = Math.max(1, (int) (h / downScale));
        Bitmap small = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(sw / (float) w, sh / (float) h);
        decor.draw(canvas);
        boxBlur(small, radius);
        overlay = new ImageView(activity);
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        overlay.setImageBitmap(small);
        ((ViewGroup) decor).addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Called when the dialog is dismissed: removes the overlay. */
    public void q() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /** Called from onDestroy: removes the overlay and drops the activity. */
    public void p() {
        q();
        activity = null;
    }

    private static void boxBlur(Bitmap bmp, int r) {
        if (r <= 0) return;
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] src = new int[w * h], dst = new int[w * h];
        bmp.getPixels(src, 0, w, 0, 0, w, h);
        pass(src, dst, w, h, r, true);
        pass(dst, src, w, h, r, false);
        bmp.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, rr = 0, g = 0, b = 0;
                int n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] =
                        (int) (a / n) << 24 | (int) (rr / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }
}
