// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Local video files to share. */
public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
