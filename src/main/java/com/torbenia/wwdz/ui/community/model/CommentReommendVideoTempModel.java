package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;

/**
 * Serializable holder. Unset width and height read as 0.
 */
public class CommentReommendVideoTempModel implements Serializable {
    public String coverURL;//  string    封面
    public String videoURL;//  string    视频地址
    public int videoWidth;//  number    宽度
    public int videoHeight;//  number    高度
}
