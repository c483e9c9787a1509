/*
 * Shows a single block of rule text in GoodsServicesDialog under a fixed title, by wrapping the
 * text in a one-element tag list and serializing that list to JSON.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.content.Context;

import com.torbenia.wwdz.ui.goods.dialog.GoodsServicesDialog;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.ArrayList;
import java.util.List;

public class RuleDialogHelper {
    public static void show2(Context mContext, String info) {
        List<WwdzCommonTagView.CommonTagModel> list = new ArrayList<>();
        WwdzCommonTagView.CommonTagModel commonTagModel = new WwdzCommonTagView.CommonTagModel();
        commonTagModel.setContent(info);
        list.add(commonTagModel);
        // The dialog takes its tags as a JSON string rather than a list, so the list is converted
        // with GsonUtil.toJson2 first.
        GoodsServicesDialog goodsServicesDialog = GoodsServicesDialog.newInstance("规则说明", GsonUtil.toJson2(list));
        goodsServicesDialog.show(mContext);
    }
}
