// Stand-in for the video editor page, which is built on the Qiniu short-video editor SDK (native,
// served by no registry). start() opens it with the recorded file ("videoPath") and the record
// page's orientation ("orientation": 0 landscape, 1 portrait); there is no editor here, so the
// page closes at once and the record page is in front again.
package com.torbenia.wwdz.ui.community.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class VideoEditActivity extends Activity {
    public static void start(Activity activity, String filePath, int orientation) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("videoPath", filePath);
        intent.putExtra("orientation", orientation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
