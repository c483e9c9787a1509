/*
 * Helpers that link locally picked media to the H5 page: they derive a key id for each LocalMedia,
 * build local and CDN response beans, and serve compressed local images back to the WebView.
 * generateResponse gives H5 urls formed by prefixing H5_CROSS_SCHEME to each compress path and
 * records each canonical path in an allow set. interceptLocalFile later accepts only urls with
 * that prefix whose canonical path lies under /storage/ and is in the set, then downsamples the
 * image and returns it as JPEG. The allow set is static, shared by all callers and never emptied
 * here.
 */
package com.torbenia.wwdz.ui.webview.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncodeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.torbenia.wwdz.ui.webview.upload.bean.H5ResponseLocalMediaBean;
import com.torbenia.wwdz.ui.webview.upload.bean.H5ResponseNetMediaBean;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNMediaKey;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNStatusEnum;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class H5MediaUtils {
    public static final String H5_LOCAL_FILE_START = "/storage";
    public static final String H5_CROSS_SCHEME = "https://localfile.example";
    /**
     * The cross scheme joined to /storage is the url prefix that interceptLocalFile accepts; any
     * other url gets null.
     */
    public static final String H5_INTERCEPT_REQUEST = H5_CROSS_SCHEME + H5_LOCAL_FILE_START;

    /**
     * Canonical paths of compressed files handed to H5 by generateResponse; only these are served.
     */
    private static final Set<String> ALLOWED_LOCAL_FILES = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 生成key value
     *
     * @param media media
     */
    public static String generateKeyId(LocalMedia media) {
        // A null media gives an empty key.
        if (media == null) {
            return "";
        }
        // Media without a positive id gets one from the clock: milliseconds times 1000 plus a
        // value from 100 to 999. The id is written back, so later calls for the same object return
        // the same key.
        if (media.getId() <= 0) {
            int random = (int) ((Math.random() * 9 + 1) * 100);
            media.setId(System.currentTimeMillis() * 1000 + random);
        }
        return H5MediaUtils.getEncryptionValue(media.getId(), media.getWidth(), media.getHeight());
    }

    /**
     * 生成key value
     *
     * @param media media
     */
    public static H5CDNMediaKey generateH5CDNCacheKey(LocalMedia media) {
        // Wraps the exact string generateKeyId returns, so this key and a key built from that
        // string carry the same text.
        String key = generateKeyId(media);
        H5CDNMediaKey cdnMediaKey = new H5CDNMediaKey();
        cdnMediaKey.setKey(key);
        return cdnMediaKey;
    }

    /**
     * Returns one bean per media in input order, or an empty list for null or empty input.
     */
    public static List<H5ResponseLocalMediaBean.ResourceBean> generateResponse(List<LocalMedia> localMediaList) {
        List<H5ResponseLocalMediaBean.ResourceBean> resourceBeanList = new ArrayList<>();
        if (ValueUtils.isEmptyCollection(localMediaList)) {
            return resourceBeanList;
        }
        for (LocalMedia localMedia : localMediaList) {
            String keyId = generateKeyId(localMedia);
            H5ResponseLocalMediaBean.ResourceBean resourceBean = new H5ResponseLocalMediaBean.ResourceBean();
            resourceBean.setKeyId(keyId);
            resourceBean.setUrl(localMedia.getPath());
            resourceBean.setCompressUrl(H5_CROSS_SCHEME + localMedia.getCompressPath());
            // Registering the canonical path here is what lets interceptLocalFile serve this file
            // later; a file never returned through this method is refused.
            allowLocalFile(localMedia.getCompressPath());
            resourceBeanList.add(resourceBean);
        }
        return resourceBeanList;
    }

    private static void allowLocalFile(String path) {
        if (path == null) {
            return;
        }
        // If canonicalization fails, the path is not added, so that file will not be served.
        try {
            ALLOWED_LOCAL_FILES.add(new File(path).getCanonicalPath());
        } catch (IOException ignored) {
        }
    }

    /**
     * Builds a bean with success status and the given url, the same shape that H5GetMediaCDNTask
     * reads from its caches.
     */
    public static H5ResponseNetMediaBean.ResourceBean generateSuccessCdnBean(String keyId, String cdnUrl) {
        H5ResponseNetMediaBean.ResourceBean resourceBean = new H5ResponseNetMediaBean.ResourceBean();
        H5ResponseNetMediaBean.ResourceBean.DataBean dataBean = new H5ResponseNetMediaBean.ResourceBean.DataBean();
        dataBean.setUrl(cdnUrl);
        dataBean.setErrorCode(H5CDNStatusEnum.STATUS_SUCCESS.getCode());
        dataBean.setErrorMessage(H5CDNStatusEnum.STATUS_SUCCESS.getDesc());

        resourceBean.setData(dataBean);
        resourceBean.setKeyId(keyId);
        return resourceBean;
    }

    /**
     * Width and height are joined as text, not added: id 5 with 1080 by 720 gives "5_1080720", and
     * with both sizes zero it gives "5_5".
     */
    public static String getEncryptionValue(long id, int width, int height) {
        if (width == 0 && height == 0) {
            return id + "_" + id;
        }
        return id + "_" + width + height;
    }




    /**
     * 计算缩略图的参数
     *
     * @param options options
     * @return 缩略图的尺寸
     */
    public static int calculateSampleSize(BitmapFactory.Options options) {
        int heightRatio;
        int widthRatio;
        // 源图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        //H5中最大尺寸
        final int reqWidth = ViewUtil.getScreenHeight() / 4;
        int ratio = 1;
        int inSampleSize = 1;

        if (height > reqWidth || width > reqWidth) {
            heightRatio = height / reqWidth;
            widthRatio = width / reqWidth;
            ratio = Math.min(heightRatio, widthRatio);
        }

        // 取小于比例的最大2的幂
        while (inSampleSize * 2 < ratio) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 本地图片缩略图的包装
     * @param url url
     */
    public static WebResourceResponse interceptLocalFile(@Nullable String url) {

        // A null return means this url is not handled here.
        if (url == null) {
            return null;
        }
        if (!url.startsWith(H5_INTERCEPT_REQUEST)) {
            return null;
        }

        // Decoding comes before the cut and canonicalization, so escaped dots or slashes in the
        // url are resolved with the rest of the path.
        String path = EncodeUtils.urlDecode(url);
        if (path == null) {
            return null;
        }
        // Everything from the first /storage onward is taken as the file path; for example, the
        // prefix followed by /x.jpg gives /storage/x.jpg.
        int mark = path.indexOf(H5_LOCAL_FILE_START);
        if (mark < 0) {
            return null;
        }
        String realPath;
        try {
            // Canonicalizing resolves ".." and links, so the prefix check below sees the real
            // location. Only picked files under /storage/ are served.
            realPath = new File(path.substring(mark)).getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
        // Both tests use the canonical form: it must sit inside the /storage directory, and it
        // must be a path that generateResponse registered.
        if (!realPath.startsWith(H5_LOCAL_FILE_START + File.separator) || !ALLOWED_LOCAL_FILES.contains(realPath)) {
            return null;
        }

        File file = new File(realPath);
        if (!file.exists()) {
            return null;
        }
        // The first pass reads only the bounds to pick a sample size, and the second decode below
        // uses that size to load a smaller bitmap.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(realPath, options);
            int sampleSize = calculateSampleSize(options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
        } catch (Exception e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(realPath, options);
        // A file that cannot be decoded as an image yields null.
        if (bitmap == null) {
            return null;
        }
        // The image is re-encoded as JPEG at quality 80 whatever the source format, and the whole
        // result is buffered in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The mime type is left null, and the header opens the response to any origin so pages on
        // other origins can read it.
        WebResourceResponse responseNew = new WebResourceResponse(null, "UTF-8", isBm);
        Map<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Origin", "*");
        responseNew.setResponseHeaders(header);
        return responseNew;
    }
}
