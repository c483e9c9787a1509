package com.torbenia.wwdz.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.RequestHeaderView;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import com.example.modelcommon.R;

/**
 * Edits custom request headers, stored as one JSON object string under sp_request_header. Saved
 * changes apply after restart.
 */
public class AppRequestHeaderActivity extends BaseActivity{

    @BindView(R.id.btn_clear)
    Button_ clearBtn;
    @BindView(R.id.layout_header_container)
    LinearLayout headerContainer;
    @BindView(R.id.btn_add)
    Button_ addBtn;
    @BindView(R.id.btn_save)
    Button_ saveBtn;
    @BindView(R.id.title_bar)
    WwdzTitleBar titleBar;

    private void clearHeaders(View v) {
        // Writes an empty string rather than removing the key. initView treats empty as no
        // headers.
        PreferenceUtil.getInstance().putString("sp_request_header","");
        ToastUtils.showShortToast(this,"清空成功,重启生效");
        finish();

    }

    private void addHeaderView(View v) {
        RequestHeaderView view = new RequestHeaderView(this);
        headerContainer.addView(view);
    }

    private void saveHeaders(View v) {
        // Every child of headerContainer must be a RequestHeaderView, or the cast throws.
        int cnt = headerContainer.getChildCount();
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < cnt; i++) {
            RequestHeaderView child = (RequestHeaderView) headerContainer.getChildAt(i);
            String key = child.getKey();
            String value = child.getValue();
            // One blank key or value aborts the whole save: nothing is stored and the screen stays
            // open. With duplicate keys, the later row wins, because JSONObject.put replaces.
            if (TextUtils.isEmpty(key)) {
                ToastUtils.showShortToast(this,"请输入key");
                return;
            }
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showShortToast(this,"请输入value");
                return;
            }
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PreferenceUtil.getInstance().putString("sp_request_header",jsonObject.toString());
        ToastUtils.showShortToast(this,"保存成功,重启生效");
        finish();
    }

    @Override
    public void initToolBar() {
        titleBar.setTitle("修改请求头");
    }

    @Override
    public int getLayoutId() {
        return 2131493052;
    }

    @Override
    public void initView() {
        String headerStr = PreferenceUtil.getInstance().getString("sp_request_header");
        // An empty stored value starts with one blank row. A string that fails to parse adds no
        // rows, and an error partway through keeps the rows already added.
        if (!TextUtils.isEmpty(headerStr)) {
            try {
                JSONObject jsonObject = new JSONObject(headerStr);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()){
                    String next = keys.next();
                    RequestHeaderView child = new RequestHeaderView(this);
                    child.setKey(next);
                    child.setValue(jsonObject.getString(next));
                    headerContainer.addView(child);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            RequestHeaderView child = new RequestHeaderView(this);
            headerContainer.addView(child);
        }

        clearBtn.setOnClickListener(v -> {
            clearHeaders(v);
        });

        addBtn.setOnClickListener(v -> {
            addHeaderView(v);
        });

        saveBtn.setOnClickListener(v -> {
            saveHeaders(v);
        });
    }
}
