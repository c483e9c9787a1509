package com.torbenia.wwdz.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.UUID;

/**
 * Shows and replaces device identifiers. Values saved under the reset_*_tmp keys are pushed into
 * WwdzDeviceUtils and WwdzVersionUtils fields by hookResetData.
 */
public class AppResetActivity extends BaseActivity implements View.OnClickListener {
  private TextView deviceIdText;
  private TextView imeiText;
  private TextView macText;
  private TextView oaidText;
  private TextView uuidText;

  private void copyText(View view){
    if (view instanceof TextView){
      InputMethodUtil.copyToClipboard(this, ((TextView) view).getText().toString());
      ToastUtil.showToastMessage("已复制到剪贴板");
    }
  }

  /**
   * An empty value is skipped, so an unset key leaves the field as it is. target is null for static
   * fields. Reflection errors are only logged.
   */
  private static void setFieldValue(Class clazz, Object target, String fieldName, String value){
    if (TextUtils.isEmpty(value)) return;
    try {
      Field devId = clazz.getDeclaredField(fieldName);
      devId.setAccessible(true);
      devId.set(target, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shown value order: a new random value, else the saved override, else the real device ID. A
   * random value is only kept once applyReset(true) saves it.
   */
  private void refreshDeviceId(boolean isRandom){
    String tmpRandomValue = PreferenceUtil.getInstance().getStringOrDefault("reset_device_tmp", "");
    String value = tmpRandomValue;
    if (isRandom){
      value = getUUID(16);
    } else if (TextUtils.isEmpty(value)){
      value = WwdzDeviceUtils.getDeviceId(this);
    }
    deviceIdText.setText(value);
  }

  private void refreshImei(boolean isRandom){
    String tmpRandomValue = PreferenceUtil.getInstance().getStringOrDefault("reset_imei_tmp", "");
    String value = tmpRandomValue;
    if (isRandom){
      value = UUID.randomUUID().toString();
    } else if (TextUtils.isEmpty(value)){
      value = WwdzDeviceUtils.getIMEI(this);
    }
    imeiText.setText(value);
  }

  private void refreshMac(boolean isRandom){
    String tmpRandomValue = PreferenceUtil.getInstance().getStringOrDefault("reset_mac_tmp", "");
    String value = tmpRandomValue;
    if (isRandom){
      // Twelve random characters grouped in pairs and lowercased, e.g. "aB3dE9fG0hIj" becomes
      // "ab:3d:e9:fg:0h:ij".
      String randomValue = getUUID(12);
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(randomValue.substring(0, 2)).append(":");
      stringBuilder.append(randomValue.substring(2, 4)).append(":");
      stringBuilder.append(randomValue.substring(4, 6)).append(":");
      stringBuilder.append(randomValue.substring(6, 8)).append(":");
      stringBuilder.append(randomValue.substring(8, 10)).append(":");
      stringBuilder.append(randomValue.substring(10, 12));
      value = stringBuilder.toString().toLowerCase();
    } else if (TextUtils.isEmpty(value)){
      value = WwdzDeviceUtils.getMac(this);
    }
    macText.setText(value);
  }

  private void refreshOaid(boolean isRandom){
    String tmpRandomValue = PreferenceUtil.getInstance().getStringOrDefault("reset_oaid_tmp", "");
    String value = tmpRandomValue;
    if (isRandom){
      value = UUID.randomUUID().toString();
    } else if (TextUtils.isEmpty(value)){
      value = WwdzDeviceUtils.getOAID(this);
    }
    oaidText.setText(value);
  }

  private void refreshUuid(boolean isRandom){
    String tmpRandomValue = PreferenceUtil.getInstance().getStringOrDefault("reset_uuid_tmp", "");
    String value = tmpRandomValue;
    if (isRandom){
      value = UUID.randomUUID().toString();
    } else if (TextUtils.isEmpty(value)){
      value = WwdzVersionUtils.getInstance(this).getUDID();
    }
    uuidText.setText(value);
  }

  private void applyReset(boolean isRandom){
    // The key is read before the clear and written back after it, so it ends with the value it
    // had before. If it was never set, 666 is stored.
    int environmentState = PreferenceUtil.getInstance().getIntOrDefault("AppEnvironmentState", 666);
    SPUtils.getInstance().clear();
    PreferenceUtil.getInstance().putInt("AppEnvironmentState", environmentState);
    // Only the random branch saves overrides. applyReset(false) writes none here.
    if (isRandom){
      PreferenceUtil.getInstance().putString("reset_device_tmp", deviceIdText.getText().toString());
      PreferenceUtil.getInstance().putString("reset_imei_tmp", imeiText.getText().toString());
      PreferenceUtil.getInstance().putString("reset_mac_tmp", macText.getText().toString());
      PreferenceUtil.getInstance().putString("reset_oaid_tmp", oaidText.getText().toString());
      PreferenceUtil.getInstance().putString("reset_uuid_tmp", uuidText.getText().toString());
    }
    ToastUtil.showToastMessage("修改成功，重启生效");
    AccountUtil.getInstance().logout2(mContext, true);
    // The relaunch runs 1000 ms later. The two preferences below are written in this same call,
    // before the restart.
    AppContextHolder.getMainHandler().postDelayed(() -> {
      AppUtils.relaunchApp(true);
    }, 1000);

    // 清除隐私弹框
    PreferenceUtil.getInstance().putBoolean("privacy_agree", false);
    PreferenceUtil.getInstance().putString("key_fangzhou_mode", "-1");
  }

  /**
   * Returns length characters, each drawn from 62 letters and digits with java.util.Random. A
   * length of 0 gives "".
   */
  public static String getUUID(int length) {
    final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    Random random = new Random();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < length; i++) {
      sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
    }
    return sb.toString();
  }

  /**
   * Copies the saved overrides into the static fields of WwdzDeviceUtils and the uuid field of the
   * WwdzVersionUtils instance. Keys that are empty are skipped.
   */
  public static void hookResetData(Context context){
    String device = PreferenceUtil.getInstance().getStringOrDefault("reset_device_tmp", "");
    String imei = PreferenceUtil.getInstance().getStringOrDefault("reset_imei_tmp", "");
    String mac = PreferenceUtil.getInstance().getStringOrDefault("reset_mac_tmp", "");
    String oaid = PreferenceUtil.getInstance().getStringOrDefault("reset_oaid_tmp", "");
    String uuid = PreferenceUtil.getInstance().getStringOrDefault("reset_uuid_tmp", "");
    setFieldValue(WwdzDeviceUtils.class, null, "appDeviceId", device);
    setFieldValue(WwdzDeviceUtils.class, null, "appImei", imei);
    setFieldValue(WwdzDeviceUtils.class, null, "appMac", mac);
    setFieldValue(WwdzDeviceUtils.class, null, "appOAID", oaid);
    setFieldValue(WwdzVersionUtils.class, WwdzVersionUtils.getInstance(context), "uuid", uuid);
    setFieldValue(WwdzVersionUtils.class, WwdzVersionUtils.getInstance(context), "uuid", uuid);
  }
  @Override
  public void initToolBar() {
    setWhiteTitleBar("重置设备");

  }

  @Override
  public int getLayoutId() {
    return 2131492902;
  }

  @Override
  public void initView() {
    deviceIdText =  (TextView) findViewById(R.id.device);
    imeiText =  (TextView) findViewById(R.id.imei);
    macText =   (TextView) findViewById(R.id.mac);
    oaidText =  (TextView) findViewById(R.id.oaid);
    uuidText =  (TextView) findViewById(R.id.uuid);

    refreshDeviceId(false);
    refreshImei(false);
    refreshMac(false);
    refreshOaid(false);
    refreshUuid(false);
  }

  @Override
  public void onClick(View v) {
    // Runs for every clicked view, before the id switch.
    copyText(v);
    switch (v.getId()){
      case R.id.btn_refresh_all:
        refreshDeviceId(true);
        refreshImei(true);
        refreshMac(true);
        refreshOaid(true);
        refreshUuid(true);
        break;
      case R.id.btn_refresh:
        refreshDeviceId(true);
        break;
      case R.id.btn_refresh_imei:
        refreshImei(true);
        break;
      case R.id.btn_refresh_mac:
        refreshMac(true);
        break;
      case R.id.btn_refresh_oaid:
        refreshOaid(true);
        break;
      case R.id.btn_refresh_uuid:
        refreshUuid(true);
        break;
      case R.id.btn_random:
        applyReset(true);
        break;
      case R.id.btn_origin:
        applyReset(false);
        break;
      default:
        break;
    }
  }
}
