/*
 * Handles a Flutter method call that opens the native comment input dialog. handleCall copies the
 * call's text fields and quick-comment list into a CommentInputDialog on the top activity, shows
 * it, and answers the call at once.
 */
package com.torbenia.wwdz.flutter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.b2b.commentdialog.CommentInputDialog;
import com.torbenia.wwdz.util.ValueUtils;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInputDialogPlugin extends TypedMethodPlugin<CommentInputDialogPlugin.CommentInputModel> {
    @Override
    public void handleCall(@NonNull CommentInputModel args, @NonNull MethodChannel.Result result) {
        // The empty defaults apply only when args is empty; fields that are present but unset
        // still pass through as null.
        String bizId = "", hint = "", guideText = "", autoFollowTip = "";
        List<String> quickCommentList = new ArrayList<>();
        if (ValueUtils.isNotEmptyObject(args)) {
            hint = args.placeholder;
            guideText = args.popText;
            bizId = args.videoId;
            autoFollowTip = args.autoFollowText;
            // A null or empty easyList leaves quickCommentList empty; otherwise each EasyModel
            // adds its comment, in order.
            if (args.easyList != null && args.easyList.size() > 0) {
                for (EasyModel easyModel : args.easyList) {
                    quickCommentList.add(easyModel.comment);
                }
            }
        }
        // The dialog is bound to whatever activity is on top at call time.
        CommentInputDialog dialog = new CommentInputDialog(ActivityUtils.getTopActivity());
        dialog.setBizId(bizId);
        dialog.setHint(hint);
        dialog.setGuideText(guideText);
        dialog.setQuickCommentList(quickCommentList);
        dialog.setAutoFollowTip(autoFollowTip);
        dialog.show();
        // The result only reports that the dialog was shown, not what the user typed.
        result.success(null);
    }

    @Override
    public String getMethodName() {
        // The Dart side must invoke exactly this name to reach handleCall.
        return "showCommentInputView";
    }

    public static class CommentInputModel implements Serializable {
        String placeholder;
        String videoId;
        String popText;
        String autoFollowText;
        List<EasyModel> easyList;
    }

    public static class EasyModel implements Serializable {
        String comment;
    }
}
