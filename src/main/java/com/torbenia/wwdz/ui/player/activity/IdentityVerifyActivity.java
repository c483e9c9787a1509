/*
 * Hosts a screen that takes photos of both sides of an identity document and passes compressed
 * copies back over the event bus. A 6021 event with isFront and isTakePhoto entries starts a pick.
 * receiveEvent then opens either the camera or a one-image album picker, each under a request code
 * that also records the side. onActivityResult maps that code back to the side and calls
 * compressImage, which posts event 6022 with the side and the compressed file path. The PatchProxy
 * guard at the top of each method lets a loaded Robust hot patch run in its place and skip the
 * body.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.player.fragment.IdentityVerifyFragment;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MediaPickUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

public class IdentityVerifyActivity extends BaseActivity {
    /**
     * Robust hook passed to every PatchProxy.proxy call in this class; only when a loaded patch
     * claims a call does isSupported become true and the method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar("证照核验");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intent intent = getIntent();
        // Stays null when there is no intent, and newInstance then gets null arguments.
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        // The fragment is added only when nothing is found under the lookup tag. The cast requires
        // that any fragment already under that tag is an IdentityVerifyFragment.
        if (((IdentityVerifyFragment) getSupportFragmentManager().findFragmentByTag("PlayerFragment--->")) == null) {
            transaction.add(R.id.container, IdentityVerifyFragment.newInstance(bundle), IdentityVerifyFragment.TAG);
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 10152, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Each request code stands for a source and a side. 10001 and 10002 are camera shots
            // for the front and back, 10003 and 10004 are album picks for the front and back, and
            // any other code is ignored.
            switch (requestCode) {
                case 10001:
                    try {
                        // The camera result carries its file in the 'path' extra. Any exception,
                        // including one from a null intent, is printed and swallowed, so no image
                        // is posted.
                        compressImage(true, intent.getStringExtra("path"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 10002:
                    try {
                        compressImage(false, intent.getStringExtra("path"));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                case 10003:
                    // Only the first selected path is used, and a null or empty list ends the call
                    // without posting anything.
                    List<String> urlListFromData = SelectPhotoAdapter.getUrlListFromData(intent);
                    if (urlListFromData == null || urlListFromData.size() <= 0) {
                        return;
                    }
                    compressImage(true, urlListFromData.get(0));
                    return;
                case 10004:
                    List<String> urlListFromData2 = SelectPhotoAdapter.getUrlListFromData(intent);
                    if (urlListFromData2 == null || urlListFromData2.size() <= 0) {
                        return;
                    }
                    compressImage(false, urlListFromData2.get(0));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * isFront travels unchanged into the 6022 event, so the receiver knows which side the image
     * is for.
     */
    private void compressImage(final boolean isFront, final String path) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : (byte) 0), path}, this, changeQuickRedirect, false, 10153, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Compression is asynchronous, so this method returns before any event is posted; onStart
        // needs no action.
        ImageCompressor.compressImage(this, path, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10157, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logs the size in bytes before and after compression; File.length() gives 0 if
                // the original path no longer exists.
                Log.e("doCompressImage", "压缩前: " + path + " ,图片大小: " + new File(path).length() + "  ，压缩后: " + file.getAbsolutePath() + "   ,文件大小 " + file.length());
                // Payload for event 6022: isFront as a Boolean and path as the compressed file's
                // absolute path, so a back-side shot arrives with isFront=false.
                HashMap payload = new HashMap();
                payload.put("isFront", Boolean.valueOf(isFront));
                payload.put("path", file.getAbsolutePath());
                EventBusUtils.postEvent(new EventMessage(6022, payload));
            }

            @Override
            public void onError(Throwable th) {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 10158, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure only a toast is shown and no 6022 event is posted.
                ToastUtil.show("图片压缩失败");
            }
        });
    }

    public void takeNewPhoto(boolean isFront) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10154, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The side picks the request code, 10001 for the front and 10002 for the back, which
        // onActivityResult turns back into isFront.
        if (isFront) {
            MediaPickUtil.startCamera(this, 257, 10001, -1);
        } else {
            MediaPickUtil.startCamera(this, 257, 10002, -1);
        }
    }

    public static void picPhotoFromAlbum(Activity activity, int maxSelectNum, boolean isFront) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(maxSelectNum), new Byte(isFront ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10155, new Class[]{Activity.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Opens an image-only gallery with no camera tile, no cropping and no GIFs. The result
        // comes back to the given activity's onActivityResult as 10003 for the front or 10004 for
        // the back.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(maxSelectNum).imageSpanCount(4).selectionMode(2).previewImage(true).enablePreviewAudio(true).isCamera(false).isZoomAnim(true).sizeMultiplier(0.5f).enableCrop(false).isGif(false).openClickSound(false).selectionMedia(null).previewEggs(true).forResult(isFront ? 10003 : 10004);
    }

    @Override
    public void receiveEvent(EventMessage eventMessage) {
        if (PatchProxy.proxy(new Object[]{eventMessage}, this, changeQuickRedirect, false, 10156, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only event 6021 is handled. Its data must be a Map whose isFront and isTakePhoto entries
        // are non-null Booleans, or the casts and unboxing throw.
        if (eventMessage.getCode() == 6021) {
            Map map = (Map) eventMessage.getData();
            boolean booleanValue = ((Boolean) map.get("isFront")).booleanValue();
            if (((Boolean) map.get("isTakePhoto")).booleanValue()) {
                takeNewPhoto(booleanValue);
            } else {
                // The album is limited to one image, which matches onActivityResult using only the
                // first returned path.
                picPhotoFromAlbum(this, 1, booleanValue);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_verify;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
