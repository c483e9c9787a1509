package com.torbenia.wwdz.util.image;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest extends AppTestBase {
    /** A picture on this device, loaded by the app's image loader, is shown in the image view. */
    @Test
    public void localPictureIsShownInTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        ImageLoader.getInstance().loadPath(app, file.getPath(), view);
        waitFor(() -> (view.getDrawable() instanceof BitmapDrawable));
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(8, view.getDrawable().getIntrinsicWidth());
    }
}
