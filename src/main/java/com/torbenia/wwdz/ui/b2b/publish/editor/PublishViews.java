/*
 * Looks up the post editor's views by id in an activity's layout and exposes the ones
 * PublishController uses as public fields. All lookups happen once in the constructor, so it must
 * run after the activity's content view is set. An id absent from the layout leaves its field
 * null.
 */
package com.torbenia.wwdz.ui.b2b.publish.editor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.b2b.publish.view.PublishBottomView;
import com.torbenia.wwdz.ui.b2b.publish.view.PublishRelevanceView;
import com.torbenia.wwdz.ui.b2b.view.richtext.RichTextEditor;
import com.torbenia.wwdz.ui.b2b.view.richtext.UploadVideoView;
import com.torbenia.wwdz.view.AgreementView;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;

public class PublishViews {

    public RichTextEditor richTextEditor;
    public UploadVideoView uploadVideoView;
    public PublishRelevanceView relevanceView;
    public TextView tipView;
    public PublishBottomView publishBottomView;
    public WwdzBubbleView bubbleView;
    public View overlayView;
    public AgreementView agreementView;

    public PublishViews(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        TextView titleView = activity.findViewById(R.id.tv_title);
        // findViewById's generic return casts on assignment, so a view of another type under this
        // id throws ClassCastException here.
        richTextEditor = activity.findViewById(R.id.rich_text_editor);
        uploadVideoView = activity.findViewById(R.id.uv_video);
        LinearLayout bottomLayout = activity.findViewById(R.id.ll_bottom);
        relevanceView = activity.findViewById(R.id.re);
        tipView = activity.findViewById(R.id.tv_tip);
        ImageView tipClose = activity.findViewById(R.id.iv_close);
        publishBottomView = activity.findViewById(R.id.re_publish);
        bubbleView = activity.findViewById(R.id.bbv);
        overlayView = activity.findViewById(R.id.v_overlay);
        agreementView = activity.findViewById(R.id.agreement_view);
    }

}
