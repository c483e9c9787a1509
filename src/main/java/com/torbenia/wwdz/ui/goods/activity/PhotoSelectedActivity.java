/*
 * Opens the decoration picker: it reads a JSON image list and the item fields from the route
 * parameters and shows them in a PhotoSelectedDialog. The activity lives only as the dialog's
 * host, finishing when the dialog is dismissed, or at once if the list is empty.
 */
package com.torbenia.wwdz.ui.goods.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.goods.dialog.PhotoSelectedDialog;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择装修页面
 */
@Route(path = "/app/mall/decoration/select")
public class PhotoSelectedActivity extends BaseActivity {

  @Override
  public int getLayoutId() {
    return 2131493036;
  }

  @Override
  public void initToolBar() {

  }

  @Override
  public void initView() {
    String imgList = mParams.get("imgList");
    String itemId = mParams.get("itemId");
    // A missing itemType becomes an empty string, so the dialog never receives null for it.
    String itemType = mParams.containsKey("itemType") ? mParams.get("itemType") : "";
    // The JSON is expected to be an object whose "imageList" key holds the URLs. Only that key is
    // passed on.
    Map<String, List<String>> map = GsonUtil.fromJson2(imgList, HashMap.class);
    if (ValueUtils.isEmptyMap(map)) {
      finish();
      return;
    }
    PhotoSelectedDialog dialog = new PhotoSelectedDialog();
    dialog.setData(map.get("imageList"), itemId, itemType);
    dialog.show(this);
    // Dismissing the dialog by any means finishes this activity, so the dialog is never left
    // without a host.
    dialog.setOnDismissListener(this::closeActivity);
  }

  private void closeActivity() {
    finish();
  }
}
