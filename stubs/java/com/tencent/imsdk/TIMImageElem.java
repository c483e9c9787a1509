// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Image part of a message. Setting a path makes its original-size image entry from that file. */
public class TIMImageElem extends TIMElem {
    private String path = "";
    private final List<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path;
        images.clear();
        if (path != null && new File(path).isFile()) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            TIMImage image = new TIMImage();
            image.setUuid(IMServer.newId());
            image.setType(TIMImageType.Original);
            image.setSize(new File(path).length());
            image.setWidth(Math.max(o.outWidth, 0));
            image.setHeight(Math.max(o.outHeight, 0));
            image.setUrl(Uri.fromFile(new File(path)).toString());
            images.add(image);
        }
    }

    public String getPath() {
        return path;
    }

    public List<TIMImage> getImageList() {
        return images;
    }

    void addImage(TIMImage image) {
        images.add(image);
    }
}
