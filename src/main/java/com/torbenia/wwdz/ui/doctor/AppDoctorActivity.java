/*
 * Builds a plain-text diagnostics report: app and device details, permission grants, network state
 * and local IP, then an external IP lookup and ping results for a fixed list of hosts. All text
 * collects in one shared buffer. initView writes the static part on the UI thread, and the network
 * work runs in order on one background HandlerThread: fetchExternalIp first, which then posts
 * pingAllRunnable. After each step refreshLog posts a redraw that shows the whole buffer and
 * scrolls to the end. Tapping the text copies it only after the footer is written and finished is
 * set.
 */
package com.torbenia.wwdz.ui.doctor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * App诊断
 */
@Route(path = "/app/doctor")
public final class AppDoctorActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.textMessage)
    TextView textMessage;
    /**
     * StringBuffer synchronizes its appends, and this buffer is written from both the UI thread
     * and the worker thread.
     */
    private final StringBuffer logBuffer = new StringBuffer();
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    String titleText;
    String subtitleText;
    String introText;
    String footerText;
    String hintText;
    private final PingExecutor pinger = new PingExecutor(1); // 获取Ping实例
    /**
     * Set to true only after the footer has been appended, on either the offline path or the end
     * of the ping run, so copyLog never copies a half-built report.
     */
    private boolean finished = false;
    /**
     * Runs on the worker thread. Each ping blocks, so hosts are checked one after another, and the
     * footer is added only after the last one.
     */
    private final Runnable pingAllRunnable = new Runnable() {
        @Override
        public void run() {
            pingHost("gateway.shop.example");
            pingHost("h5.shop.example");
            pingHost("cdn.shop.example");
            pingHost("www.baidu.com");
            pingHost("live.shop.example");
            pingHost("livepush.shop.example");
            logBuffer.append(footerText).append("\n\n");
            finished = true;
            refreshLog();
        }
    };
    private final Runnable fetchExternalIpRunnable = this::fetchExternalIp;
    /**
     * Created in initView on a dedicated HandlerThread; its looper is quit in onDestroy.
     */
    private Handler workHandler;

    @Override
    public void initToolBar() {
        setupTitleBar(R.color.white, titleText, subtitleText, 0, new OnTitleBarClickListener() {
            @Override
            public void onRightTextClick(View view) {
                CustomerServiceUtil.openService(mContext);
            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onRightIconClick(View view) {

            }
        });
    }

    @Override
    public void initView() {
        textMessage.setOnClickListener(this::copyLog);
        titleText = getResources().getString(R.string.app_doctor_title);
        subtitleText = getResources().getString(R.string.app_doctor_customer);
        introText = getResources().getString(R.string.app_doctor_intro);
        footerText = getResources().getString(R.string.app_doctor_footer);
        hintText = getResources().getString(R.string.copy_hint);

        // Posts to this handler run one at a time on its thread, so the blocking network calls
        // stay off the UI thread and the pings start only after the IP lookup returns.
        HandlerThread logThread = new HandlerThread("App-Doctor-Thread");
        logThread.start();
        workHandler = new Handler(logThread.getLooper());

        logBuffer.append(introText).append("\n\n");
        // labelRes is 0 when the application label is not a string resource, so the name cannot be
        // looked up that way.
        if (getApplicationInfo().labelRes > 0) {
            logBuffer.append(String.format(Locale.getDefault(), "应用名称：%s\n", getString(getApplicationInfo().labelRes)));
        } else {
            logBuffer.append("应用名称：获取失败\n");
        }
        logBuffer.append(String.format(Locale.getDefault(), "应用版本：%s(%d)\n", "5.9.7", 597));
        logBuffer.append(String.format(Locale.getDefault(), "生产商：%s\n", Build.MANUFACTURER));
        logBuffer.append(String.format(Locale.getDefault(), "手机型号：%s\n", Build.MODEL));
        logBuffer.append(String.format(Locale.getDefault(), "系统版本：%d\n", Build.VERSION.SDK_INT));
        logBuffer.append(String.format(Locale.getDefault(), "时间：%s\n", sdf.format(new Date())));
        logBuffer.append("\n");
        logBuffer.append(String.format(Locale.getDefault(), "存储读取权限：%s\n", hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)));
        logBuffer.append(String.format(Locale.getDefault(), "存储写入权限：%s\n", hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        logBuffer.append(String.format(Locale.getDefault(), "手机状态权限：%s\n", hasPermission(Manifest.permission.READ_PHONE_STATE)));
        logBuffer.append("\n");

        boolean isConnected = NetworkStatusUtil.isConnected(this);
        logBuffer.append(String.format(Locale.getDefault(), "当前是否联网：%s\n", isConnected));
        logBuffer.append(String.format(Locale.getDefault(), "当前联网类型：%s\n\n", NetworkStatusUtil.getNetworkType(this)));
        logBuffer.append(String.format(Locale.getDefault(), "运营商：%s\n\n", NetworkStatusUtil.getOperatorName(this)));
        logBuffer.append(String.format(Locale.getDefault(), "内网IP：%s\n", NetworkStatusUtil.getLocalIp(mContext)));
        // Network probing happens only when connected. Otherwise the footer is written at once and
        // no background work is posted.
        if (isConnected) {
            // 已连接，获取外网IP
            workHandler.post(fetchExternalIpRunnable);
        } else {
            // 未连接
            logBuffer.append("\n");
            logBuffer.append(footerText).append("\n\n");
            finished = true;
        }
        refreshLog();
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void copyLog(View view) {
        // Before the report is finished a tap does nothing.
        if (finished) {
            InputMethodUtil.copyToClipboard(this, textMessage.getText().toString());
            ToastUtils.showToast(this, hintText);
        }
    }

    /**
     * Runs on the worker thread and blocks on an HTTP GET whose body is expected to contain a JSON
     * object inside other text.
     */
    private void fetchExternalIp() {
        InputStream inputStream = null;
        try {
            // 创建一个URL对象
            URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            // 创建一个Http连接
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // 获的服务器响应
            int responseCode = urlConnection.getResponseCode();
            // 获的输入流
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len;
                while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                    baos.write(buf, 0, len);
                }
                baos.flush();
                byte[] byteArray = baos.toByteArray();
                String external = new String(byteArray, StandardCharsets.UTF_8);
                // 处理返回的数据
                String json = external.substring(external.indexOf("{"), external.indexOf("}") + 1);
                JSONObject jsonObject = new JSONObject(json);
                // optString returns an empty string for a missing key instead of throwing.
                String cip = jsonObject.optString("cip");
                String cname = jsonObject.optString("cname");
                logBuffer.append(String.format(Locale.getDefault(), "外网IP：%s，%s\n\n", cip, cname));
            }
        } catch (Throwable t) {
            // 处理连接错误
            logBuffer.append(String.format(Locale.getDefault(), "外网IP：获取失败 %s\n\n", t.getMessage()));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        refreshLog();
        // 开始执行Ping操作
        workHandler.post(pingAllRunnable);
    }

    /**
     * Appends a header and refreshes before the blocking ping, so the user sees which host is
     * being checked while it waits.
     */
    private void pingHost(String hostname) {
        logBuffer.append(String.format(Locale.getDefault(), "Ping【%s】：\n", hostname));
        refreshLog();
        String result = pinger.ping(hostname, false);
        logBuffer.append(result).append("\n");
        refreshLog();
        // Retries exactly once. The second result is appended without checking it again.
        if (result.contains("Timeout") || result.contains("Unknown host")) {
            // 超时 或者 未知主机错误，进行重试
            String rePing = pinger.ping(hostname, false);
            logBuffer.append(rePing).append("\n");
        }
        logBuffer.append("\n");
        refreshLog();
    }

    private void scrollToBottom() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Runs on the UI thread. Scrolling is posted again so it happens after the new text has been
     * laid out.
     */
    private void applyLog() {
        textMessage.setText(logBuffer.toString());
        textMessage.post(this::scrollToBottom);
    }

    /**
     * Can be called from the worker thread because it only posts to the view's message queue.
     */
    private void refreshLog() {
        textMessage.post(this::applyLog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_doctor;
    }

    @Override
    protected void onDestroy() {
        // workHandler is null if initView never ran. Quitting the looper drops pending posts, but
        // a ping already running finishes first.
        if (workHandler != null) {
            workHandler.getLooper().quit();
        }
        super.onDestroy();
    }
}
