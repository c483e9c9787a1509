/*
 * Shows one featured comment under a post: its like count, first label icon, text, author name and
 * an optional blurred image. bindComments reads only the first element of the list. For an empty
 * list or a null first item it changes nothing, so the views keep whatever was bound earlier.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.publish.model.ContentCommentVO;
import com.torbenia.wwdz.ui.b2b.view.CertificationIconView;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class PostCommentsView extends ConstraintLayout {
    ImageView ivBrightCommentImage;
    TextView tvBrightCommentText;
    CertificationIconView ivTag;
    TextView tvUserName;
    TextView tvNum;

    public PostCommentsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as parent attaches the layout, so ButterKnife can bind the child
        // views before bindComments runs; init is empty.
        ButterKnife.bind(this, inflate(getContext(), 2131493138, this));
        init();
    }

    private void init() {
    }


    public void bindComments(String contentId, List<ContentCommentVO> commentVOlist) {
        if (ValueUtils.isNotEmptyCollection(commentVOlist) && ValueUtils.isNotEmptyObject(commentVOlist.get(0))) {
            ContentCommentVO data = commentVOlist.get(0);
            // A like count that is empty or parses to 0 or less gives an empty label; "3" gives 3
            // followed by the suffix.
            String num = TextUtils.isEmpty(data.getLikeNum()) || ValueUtils.parseIntSafe(data.getLikeNum()) <= 0 ? "" : (data.getLikeNum() + " 赞");
            tvNum.setText(num);
            // The tag is hidden when there is no label list, it is empty, or its first entry is
            // null; otherwise the first label's icon is loaded at size 20.
            if (data.getLabels() == null || data.getLabels().isEmpty() || data.getLabels().get(0) == null) {
                ivTag.setVisibility(GONE);
            } else {
                ContentCommentVO.LabelsList labelInfoModel = data.getLabels().get(0);
                String labelUrl = labelInfoModel.getIcon();
                ivTag.loadIcon(labelUrl, "",20);
            }
            tvBrightCommentText.setText(data.getComments());
            tvUserName.setText(data.getUserName()+" :");
            // With an image URL, the image is loaded with a 4 dp blur, bypassing the memory cache,
            // and shown; without one, it is hidden.
            if (!TextUtils.isEmpty(data.getCommentImage())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getCommentImage());
                requestBuilder.setBlurRadius(SizeUtils.dp2px(4.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder
                        .build(), ivBrightCommentImage);
                ivBrightCommentImage.setVisibility(VISIBLE);
            } else {
                ivBrightCommentImage.setVisibility(GONE);
            }
        }
    }
}
