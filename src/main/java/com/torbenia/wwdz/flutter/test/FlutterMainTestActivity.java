/*
 * Test screen for opening Flutter routes by hand. The user types a route and taps one of three
 * launch handlers, and UrlRouter opens the route as a Flutter page, dialog or window. Every
 * launched route is appended to a history list, which is shown in a ListView, saved as JSON under
 * the preference key "list" and reloaded in onCreate, so the history survives restarts. Tapping a
 * history row copies it back into the input. The three handlers follow the same steps and differ
 * in the URL path and in the map passed to UrlRouter.
 */
package com.torbenia.wwdz.flutter.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.hybridflutter.container.router.UrlRouter;
import com.torbenia.wwdz.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterMainTestActivity extends AppCompatActivity {    
    ListView listView;
    EditText inputText;
    /**
     * Backing data for the adapter. Items only grow, duplicates included, and the whole list is
     * rewritten to preferences after each launch.
     */
    RouteHistory history;
    BaseAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flutter_main_test);
        inputText = findViewById(R.id.input_route);
        listView = findViewById(R.id.list_view);

        String data = PreferenceUtil.getInstance().getString("list");
        // Restores the saved list; if the stored value parses to null, an empty history is used
        // instead, so the adapter always has a list to read.
        history = GsonUtils.fromJson(data, RouteHistory.class);
        if (history == null) {
            history = new RouteHistory();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Copies the tapped entry into the input so it can be launched again; an
                    // out-of-range index throws, and the exception is only logged.
                    inputText.setText(history.items.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return history.items.size();
            }

            @Override
            public Object getItem(int i) {
                return history.items.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Builds a new 20sp TextView for each row, showing the route string.
                TextView hisText = new TextView(viewGroup.getContext());
                hisText.setTextSize(20);
                hisText.setText(history.items.get(i));
                return hisText;
            }
        };
        listView.setAdapter(adapter);
    }

    public void testFlutter(View view) {
        try {
            String text = inputText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // History is updated and persisted before the open call, so the entry is kept even if
            // opening throws.
            history.items.add(text);
            adapter.notifyDataSetChanged();
            PreferenceUtil.getInstance().putString("list", GsonUtils.toJson(history));

            //Flutter 页面需要的参数
            Map<String, Object> params = new HashMap<>();
            params.put("routeUrl", text);

            // 打开
            String realUrl = "zdwh://wwdz/flutter/page?routeUrl=" + text;
            // Passes an empty extras map, so the route reaches UrlRouter only through the URL
            // query.
            UrlRouter.openUrl(this, realUrl, new HashMap<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as testFlutter, but it opens a Flutter dialog and also passes the routeUrl map as
     * extras.
     */
    public void testFlutterDialog(View view) {
        try {
            String text = inputText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            history.items.add(text);
            adapter.notifyDataSetChanged();
            PreferenceUtil.getInstance().putString("list", GsonUtils.toJson(history));

            //Flutter 页面需要的参数
            Map<String, Object> params = new HashMap<>();
            params.put("routeUrl", text);

            // 打开
            String realUrl = "zdwh://wwdz/flutter/dialog?routeUrl=" + text;
            UrlRouter.openUrl(this, realUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as testFlutterDialog, using the window path.
     */
    public void testFlutterWindow(View view) {
        try {
            String text = inputText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            history.items.add(text);
            adapter.notifyDataSetChanged();
            PreferenceUtil.getInstance().putString("list", GsonUtils.toJson(history));

            //Flutter 页面需要的参数
            Map<String, Object> params = new HashMap<>();
            params.put("routeUrl", text);

            // 打开
            String realUrl = "zdwh://wwdz/flutter/window?routeUrl=" + text;
            UrlRouter.openUrl(this, realUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson shape of the saved history, serialized as {"items": [...]}.
     */
    private static class RouteHistory {
        public List<String> items = new ArrayList<>();
    }
}
