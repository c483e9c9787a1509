/*
 * Collects a shop's address on a map screen and returns it through an event. On start it reads any
 * coordinates, address, area and detail passed in the intent, configures the map and a location
 * client, and then either drops a marker on the passed coordinates or locates the device. Tapping
 * the location text or icon opens StoreAddressLocationActivity, and its result replaces latitude,
 * longitude, storeAddress and area. Saving posts those four strings plus the typed detail and
 * closes the screen. The marker is created on the first showMarker call and only moved after that.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.model.StoreAddressBean;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

/**
 * 店铺的地址填写activity
 */
@Route(path = "/app/shop/shopAddress")
public class StoreAddressActivity extends BaseActivity implements AMapLocationListener, LocationSource {
    /**
     * Configured in initMap with a transparent stroke and fill, so only the custom icon marks the
     * device position.
     */
    private MyLocationStyle locationStyle = new MyLocationStyle();
    @BindView(2131296666)
    Button btnSave;
    @BindView(2131299556)
    MapView mMapView;
    @BindView(2131297161)
    EditText edtDetail;
    private AMap aMap;
    private UiSettings uiSettings;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Kept as strings exactly as received. They are parsed only to place the marker, and save
     * needs both to be non-empty.
     */
    private String latitude;     //纬度
    private String longitude;    //经度

    /**
     * Set only from the intent or the picker result, never from a location fix, so the device
     * position alone cannot satisfy save.
     */
    private String storeAddress;   //包含了省市区 具体位置
    private String area;

    @BindView(2131300852)
    TextView tvLocation;       //用户选择的位置
    /**
     * Starts true and is then toggled by onResume and onPause. showMarker reads it to skip the
     * camera animation while the activity is paused.
     */
    boolean isResumed = true;

    /**
     * Null until the first showMarker call. After that the same marker is reused and only
     * repositioned.
     */
    private Marker marker;
    /**
     * One callback instance is shared by every animation. Each animateMarkerToPosition call
     * overwrites its target.
     */
    private MarkerCameraCallback cameraCallback;
    private Projection projection;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_address;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("店铺地址");
    }

    @Override
    public void initView() {
        // Extras are read first because startLocating chooses between the passed coordinates and a
        // device fix based on these fields.
        readIntentExtras();
        initLocationClient();
        initMap();
        startLocating();
    }

    /**
     * 在此处得到了传递过来的位置经纬度
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            latitude = getIntent().getStringExtra("latitude");
            longitude = getIntent().getStringExtra("longitude");

            storeAddress = getIntent().getStringExtra("storeAddress");
            area = getIntent().getStringExtra("area");
            String detailStr = getIntent().getStringExtra("storeAddressDetail");
            updateLocationText();
            if (!TextUtils.isEmpty(detailStr)) {
                edtDetail.setText(detailStr);
            }
        }
    }

    private void initLocationClient() {
        // If construction throws, locationClient stays null, and the null checks below and in
        // startLocating skip locating.
        try {
            locationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient != null) {
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Asks for a one-shot result. onLocationChanged also stops the client after the first
            // successful fix.
            locationOption.setOnceLocationLatest(true);
            locationOption.setNeedAddress(true);
            // 20000 ms, so a network lookup may wait up to 20 seconds.
            locationOption.setHttpTimeOut(20000);
            locationOption.setLocationCacheEnable(false);
            locationClient.setLocationOption(locationOption);
        }
    }

    private void initMap() {
        cameraCallback = new MarkerCameraCallback();

        aMap = mMapView.getMap();
        float zoomLevel = 14.0f;
        // The user cannot zoom out past level 14. showMarker opens the map at 15.
        aMap.setMinZoomLevel(zoomLevel);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.bg_location_big_blue_dot));
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.strokeWidth(0);
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(locationStyle);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // This activity becomes the map's location source. Enabling my-location makes the map call
        // activate, which starts the client.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 申请权限方法
     */
    private void startLocating() {
        // On Android 6.0 and later, runtime permissions are requested first and onPermissionResult
        // continues. Older versions go straight to the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    this::onPermissionResult);
        } else {
            // Only positive values count as passed coordinates. For example, "30.5"/"114.3" places
            // the marker after 1000 ms, while a latitude of "-33.8" falls through to a device fix.
            if (ValueUtils.parseDoubleSafe(latitude) > 0 && ValueUtils.parseDoubleSafe(longitude) > 0) {
                LatLng latLng = new LatLng(ValueUtils.parseDoubleSafe(latitude), ValueUtils.parseDoubleSafe(longitude));
                MainThreadUtils.postDelayed(() -> moveMarkerDelayed(latLng), 1000);
            } else if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * 权限申请结果
     *
     * @param isSuccess 是否申请成功
     */
    private void onPermissionResult(boolean isSuccess, List<PermissionResult> deniedList) {
        if (isSuccess) {
            if (ValueUtils.parseDoubleSafe(latitude) > 0 && ValueUtils.parseDoubleSafe(longitude) > 0) {
                LatLng latLng = new LatLng(ValueUtils.parseDoubleSafe(latitude), ValueUtils.parseDoubleSafe(longitude));
                MainThreadUtils.postDelayed(() -> moveMarkerOnce(latLng), 1000);
            } else if (locationClient != null) {
                locationClient.startLocation(); //启动定位
            }
        } else {
            // A denial ends the screen without posting anything.
            ToastUtils.showToastText(mContext, "请授予权限再选择地址");
            finish();
        }
    }

    /**
     * 延时移动marker
     */
    private void moveMarkerDelayed(LatLng latLng) {
        showMarker(latLng);
    }

    /**
     * 获取权限后移动marker
     */
    private void moveMarkerOnce(LatLng latLng) {
        showMarker(latLng);
    }

    /**
     * 地址选择页返回后,移动marker的位置
     */
    private void moveMarkerAfterResult(LatLng latLng) {
        showMarker(latLng);
    }

    /**
     * 更新选择位置显示文字
     */
    private void updateLocationText() {
        // With no address, a prompt is shown in grey. Otherwise the address is shown in a darker
        // colour.
        if (TextUtils.isEmpty(storeAddress)) {
            tvLocation.setText("选择店铺位置");
            tvLocation.setTextColor(Color.parseColor("#646A7D"));
        } else {
            tvLocation.setText(storeAddress);
            tvLocation.setTextColor(Color.parseColor("#17191C"));
        }
    }

    /**
     * 更新marker的地理位置
     */
    private void updateMarkerPosition(LatLng latLng) {
        // Moves the marker instantly, without animation. It does nothing before the marker exists
        // or when the marker is already at latLng.
        if (marker != null) {
            LatLng position = marker.getPosition();
            if (position == null || !position.equals(latLng)) {
                marker.setPosition(latLng);
            }
        }
    }

    /**
     * 带动画更新Marker的位置
     */
    private void animateMarkerToPosition(LatLng latLng) {
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (marker != null && projection != null) {
            // Pins the marker to its current screen pixel so it does not drift while the camera
            // pans. The callback restores a geographic position when the pan ends.
            LatLng markerLocation = marker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            marker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        // 设置目标位置的地理坐标,在动画结束时将该坐标值设置为marker的地理坐标
        cameraCallback.setPosition(latLng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, cameraCallback);
    }

    /**
     * 在地图上标记位置
     */
    private void showMarker(LatLng latLng) {
        // The first call adds a centre-anchored marker and jumps the camera to zoom 15. Later
        // calls animate, or move the marker instantly if the activity is paused.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_point))
                    .anchor(0.5f, 0.5f));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.f));
        } else {
            // 当Activity处于onPause状态时,暂时不执行动画
            if (isResumed) {
                animateMarkerToPosition(latLng);
            } else {
                updateMarkerPosition(latLng);
            }
        }
    }

    private void save() {
        String detail = edtDetail.getText().toString().trim();
        // All four fields must be non-empty. The detail text is optional and may be an empty
        // string.
        if (TextUtils.isEmpty(storeAddress) || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(area)) {
            ToastUtil.showToastMessage("请选择地址");
            return;
        }
        // Subscribers receive the bean under event code 1118. The activity finishes right after
        // posting.
        EventMessage<StoreAddressBean.StoreAddressJSBean> eventMessage = new EventMessage<>(1118);
        StoreAddressBean.StoreAddressJSBean storeAddressBean = new StoreAddressBean.StoreAddressJSBean();
        storeAddressBean.setLatitude(latitude);
        storeAddressBean.setLongitude(longitude);
        storeAddressBean.setArea(area);
        storeAddressBean.setStoreAddress(storeAddress);
        storeAddressBean.setStoreAddressDetail(detail);
        eventMessage.setData(storeAddressBean);

        EventBusUtils.postEvent(eventMessage);
        finish();
    }

    @OnClick({2131303486, 2131299951, 2131296666})
    public void viewClick(View v) {
        // The save button calls save. The location text and icon open the picker with the current
        // coordinates, which may be null.
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.tv_location:
            case R.id.im_location:
                StoreAddressLocationActivity.goStoreAddressLocation(this, latitude, longitude);
                break;
        }
    }

    /**
     * 定位回调，将定位结果交给地图的定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is a successful fix. The client is stopped and the fix is passed only
            // to the map's listener, which draws the device dot. None of the address fields
            // change.
            if (amapLocation.getErrorCode() == 0) {
                Log.e("Amap", "====地址" + storeAddress);
                locationClient.stopLocation();
                if (locationChangedListener != null) {
                    locationChangedListener.onLocationChanged(amapLocation);
                }
            } else {
                Log.e("Amap", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map supplies its listener here. Starting the client leads to onLocationChanged,
        // which forwards fixes to that listener.
        this.locationChangedListener = listener;
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Releases the client completely. After this, the null checks in startLocating and
        // onPermissionResult turn their start calls into no-ops.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView must receive the activity's lifecycle calls to create, pause, resume, save and
        // destroy its map.
        mMapView.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as paused, so showMarker uses the instant updateMarkerPosition
        // instead of a camera animation.
        isResumed = false;
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Handles only RESULT_OK with request code 100. All four fields are replaced, but the
            // detail text is replaced only when the picker returns one.
            if (requestCode == 100) {
                Bundle bundle = data.getExtras();
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                storeAddress = bundle.getString("storeAddress");
                area = bundle.getString("area");
                String detail = bundle.getString("storeAddressDetail");
                if (!TextUtils.isEmpty(detail) && edtDetail != null) {
                    edtDetail.setText(detail);
                }

                updateLocationText();
                //把经纬度拿出来
                LatLng latLng = new LatLng(ValueUtils.parseDoubleSafe(latitude), ValueUtils.parseDoubleSafe(longitude));
                MainThreadUtils.postDelayed(() -> moveMarkerAfterResult(latLng), 1000);

            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (locationClient != null) {
            // The client may already be destroyed and nulled by deactivate, so this call is
            // guarded.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * onCancel and onFinish both set the marker to the stored target. The marker therefore reaches
     * its destination even if a newer animation interrupts the pan.
     */
    class MarkerCameraCallback implements AMap.CancelableCallback {
        LatLng position;

        public void setPosition(LatLng position) {
            this.position = position;
        }

        @Override
        public void onCancel() {
            if (marker != null && position != null) {
                marker.setPosition(position);
            }
        }

        @Override
        public void onFinish() {
            if (marker != null && position != null) {
                marker.setPosition(position);
            }
        }

    }
}
