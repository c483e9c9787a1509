/*
 * Lets the user pick a store address on a map and returns it to the caller. A starting point comes
 * either from latitude/longitude extras or from a one-shot device location fix. A POI search runs
 * around that point and fills a paged list. Tapping a row moves the red marker there, and
 * confirming returns that row's coordinates and address texts through setResult. The fields
 * pageNum, needRefresh, searchMode, keyword, cityCode and latitudeText/longitudeText are shared by
 * every search path. They decide what each search asks for and whether onPoiSearched replaces the
 * list or appends to it.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.shop.adapter.AddressMapAdapter;
import com.torbenia.wwdz.ui.shop.model.AddressMapModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.view.searchInputView.SearchInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点
 * 地址列表
 *
 */
@Route(path = "/app/shop/address_map")
public class StoreAddressLocationActivity extends BaseActivity implements AMapLocationListener,
        LocationSource, PoiSearch.OnPoiSearchListener {
    /**
     * Result extra keys written by onConfirmClick. The latitude and longitude keys are also the
     * keys that goStoreAddressLocation writes and initView reads.
     */
    public static final String EXTRA_ADDRESS = "storeAddress";
    public static final String EXTRA_ADDRESS_REPLENISH = "storeAddressDetail";
    public static final String EXTRA_STORE_NAME = "storeName";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    /**
     * Carries the selected row's province, city and district names joined into one string.
     */
    public static final String EXTRA_ADDRESS_CITY = "area";

    /**
     * The map view only works if the activity lifecycle callbacks below forward onCreate,
     * onResume, onPause, onSaveInstanceState and onDestroy to it.
     */
    @BindView(2131299556)
    MapView mMapView;
    @BindView(2131297182)
    EmptyView mEmptyView;
    @BindView(2131299873)
    WwdzRefreshLayout mWwdzRefreshLayout;
    @BindView(2131299852)
    RecyclerView mRecyclerView;
    @BindView(2131300445)
    SearchInputView sivSearch;
    @BindView(2131299217)
    LinearLayout llLocationTip;
    @BindView(2131302493)
    TextView tvRight;


    private AMap aMap;//地图对象
    /**
     * Style for the device-location dot, set up in initMap with a custom icon and a fully
     * transparent accuracy circle.
     */
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    /**
     * One instance is reused for every animated move, and its target is overwritten each time, so
     * only the latest target is applied.
     */
    private MarkerMoveCallback markerCallback;//地图移动动画回调
    /**
     * Fetched from the map lazily on the first animated move and cached after that.
     */
    private Projection projection;//地图Projection
    /**
     * Null until the first showLocation call creates it. Later calls move this same marker.
     */
    private Marker centerMarker;
    //声明AMapLocationClient类对象，定位发起端
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象，定位参数
    private AMapLocationClientOption locationOption = null;
    /**
     * Handed over by the map in activate and cleared in deactivate. Successful fixes are forwarded
     * to it so the map can draw the location dot.
     */
    private OnLocationChangedListener locationChangedListener;//定位源改变监听器
    /**
     * Center of nearby searches, kept as strings and parsed with parseDoubleSafe. They come from
     * the intent extras and are overwritten by each successful fix. The code treats them as
     * present only when both parse to values above 0.
     */
    private String latitudeText;
    private String longitudeText;

    /**
     * Shared by both search modes. A new query is built only when none exists yet or needRefresh
     * is true. Otherwise only its page number changes.
     */
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Holds every row loaded for the current result set. onPoiSearched uses its size to find the
     * slice it has just appended.
     */
    private List<AddressMapModel> addressList;
    private AddressMapAdapter addressAdapter;//地址列表
    /**
     * Page index sent with the query. New searches reset it to 0, and onLoadMore increments it.
     */
    private int pageNum;
    /**
     * The value 1 means a nearby search and 2 means a keyword search. onLoadMore treats any value
     * other than 1, including the initial 0, as keyword mode.
     */
    private int searchMode;
    private String keyword;
    /**
     * Passed by goStoreAddressLocation so the caller can match the result this screen returns.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * City code from the last successful fix, used as the area limit for nearby searches. It is
     * null until a fix arrives.
     */
    private String cityCode = null;
    /**
     * When true, the next search rebuilds the query and onPoiSearched clears the list. onLoadMore
     * sets it to false so results are appended instead.
     */
    private boolean needRefresh = true;

    /**
     * Tracks whether the screen is in the foreground. showLocation animates the camera only while
     * this is true; otherwise it just repositions the marker.
     */
    boolean resumed = true;

    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("选择地址", "确定");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_location;
    }

    @Override
    public void initView() {
        // The location client is built before initMap. If the map calls activate, it then finds an
        // existing client and does not create and start a second one before permission is granted.
        initSearchView();
        initRecyclerView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            latitudeText = bundle.getString("latitude");
            longitudeText = bundle.getString("longitude");
        }

        // The tip stays hidden once onViewClick has stored true under the same preference key.
        Boolean showTip = PreferenceUtil.getInstance().getBooleanOrDefault("bkey_show_address_location_tip", false);
        ViewUtils.setVisible(llLocationTip, !showTip);
        // Clearing the search goes back to nearby mode around the last known point, starting a
        // fresh result set at page 0.
        sivSearch.setOnCancelListener(new SearchInputView.OnCancelListener() {
            @Override
            public void cancel() {
                pageNum = 0;
                needRefresh = true;
                keyword = "";
                searchMode = 1;
                searchPoiNearby(ValueUtils.parseDoubleSafe(latitudeText), ValueUtils.parseDoubleSafe(longitudeText), cityCode);
            }
        });
        // Submitting a keyword switches to keyword mode and starts a fresh result set at page 0.
        // The outer field is assigned through the class name because the parameter shadows it.
        sivSearch.setOnSearchListener(new SearchInputView.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                searchMode = 2;
                pageNum = 0;
                needRefresh = true;
                StoreAddressLocationActivity.this.keyword = keyword;
                searchPoiByKeyword(StoreAddressLocationActivity.this.keyword);
            }
        });
        initLocationClient();
        initMap();
        requestPermissionsAndLocate();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        markerCallback = new MarkerMoveCallback();
        aMap = mMapView.getMap();
        //最低缩放等级
        aMap.setMinZoomLevel(16);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ww_loacation_green));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setLocationSource(this);//设置定位监听
        // From this point the map takes location updates through this class's activate and
        // deactivate.
        aMap.setMyLocationEnabled(true);
        //移动到特定位置上
        if (ValueUtils.parseDoubleSafe(latitudeText) > 0 && ValueUtils.parseDoubleSafe(longitudeText) > 0) {
            // The red marker is placed here only when both extras parse to positive numbers, for
            // example "30.5" and "114.3". Otherwise it is first created when a list row is tapped.
            showLocation(new LatLng(ValueUtils.parseDoubleSafe(latitudeText), ValueUtils.parseDoubleSafe(longitudeText)));
        }
    }

    /**
     * Nearby search with a page size of 20, filtered to the listed POI types and the given city
     * code. The 1000 m search circle is reset on every call, so a load-more follows the current
     * latitudeText/longitudeText. Results arrive asynchronously in onPoiSearched.
     */
    private void searchPoiNearby(double latitude, double longitude, String cityCode) {
        if (poiQuery == null || needRefresh) {
            // keyWord表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一
            // 第三个参数表示查询区域编码
            String type = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|" +
                    "医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|" +
                    "交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
            // The empty first argument means no keyword; the types string joins categories with
            // "|".
            poiQuery = new PoiSearch.Query("", type, cityCode);
            // 设置每页最多返回多少条poiItem
            poiQuery.setPageSize(20);
            poiSearch = new PoiSearch(this, poiQuery);
        }
        poiQuery.setPageNum(pageNum);
        poiSearch.setOnPoiSearchListener(this);
        // 设置搜索中心点
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000, true));
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Keyword search with no type filter and an empty city, so it is not tied to the current point
     * or city. The listener is attached only when a new search object is built, and a reused
     * object keeps it.
     */
    private void searchPoiByKeyword(String keyword) {
        if (poiQuery == null || needRefresh) {
            // keyWord表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，
            // 第三个参数表示查询区域编码
            poiQuery = new PoiSearch.Query(keyword, "", "");
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
        }
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageNum);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    //地图移动动画
    class MarkerMoveCallback implements AMap.CancelableCallback {
        LatLng target;

        public void setTarget(LatLng target) {
            this.target = target;
        }

        @Override
        public void onCancel() {
            if (null != centerMarker && target != null) {
                centerMarker.setPosition(target);
            }
        }

        @Override
        public void onFinish() {
            if (null != centerMarker && target != null) {
                centerMarker.setPosition(target);
            }
        }
    }

    /**
     * Pull-to-refresh is turned off; only load-more is enabled, and it fetches the next page.
     * Tapping a row selects it for onConfirmClick and centers the map on it.
     */
    private void initRecyclerView() {
        addressList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        CommonItemDecoration decoration = new CommonItemDecoration(this, 1);
        decoration.setSpacing(ViewUtil.dpToPx(1.0f));
        mRecyclerView.addItemDecoration(decoration);
        addressAdapter = new AddressMapAdapter(this);
        addressAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // onConfirmClick reads this selected position. The full notify redraws both the
                // previously selected row and the newly selected one.
                addressAdapter.setSelectedPosition(position);
                addressAdapter.notifyDataSetChanged();
                AddressMapModel model = addressAdapter.getItem(position);
                // Rows store their coordinates as strings, so they are parsed back into numbers
                // here.
                LatLng point = new LatLng(ValueUtils.parseDoubleSafe(model.getLatitude()), ValueUtils.parseDoubleSafe(model.getLongitude()));
                showLocation(point);
            }
        });
        mRecyclerView.setAdapter(addressAdapter);
        mWwdzRefreshLayout.setEnableRefresh(false);
        mWwdzRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        mWwdzRefreshLayout.setNoMoreTipDrawable(R.drawable.bg_white);
    }

    /**
     * The first call creates the marker with a centered anchor and jumps the camera to zoom 15.
     * Later calls animate the camera while the screen is resumed; otherwise they move only the
     * marker.
     */
    private void showLocation(LatLng point) {
        if (centerMarker == null) {
            //首次添加标记并移动镜头
            centerMarker = aMap.addMarker(new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_red_red))
                    .anchor(0.5f, 0.5f));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
        } else {
            if (resumed) {
                animateToLocation(point);
            } else {
                moveMarker(point);
            }
        }
    }

    private void animateToLocation(LatLng point) {
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (null != centerMarker && null != projection) {
            //动画开始时点的坐标
            LatLng startTartget = centerMarker.getPosition();
            // Marker 经纬度转换Point
            Point startPoint = aMap.getProjection().toScreenLocation(startTartget);
            // Pins the marker to its current screen pixel before the camera pans. The callback
            // then sets its geographic position to the target.
            centerMarker.setPositionByPixels(startPoint.x, startPoint.y);
        }
        markerCallback.setTarget(point);
        // Pans over 1000 ms, and markerCallback runs when the pan ends or is cancelled.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(point), 1000, markerCallback);
    }

    /**
     * 移动大头针
     */
    private void moveMarker(LatLng point) {
        // Moves the marker without touching the camera, and only when its position actually
        // differs from the new point.
        if (null != centerMarker) {
            LatLng startPoint = centerMarker.getPosition();
            if (null == startPoint
                    || !startPoint.equals(point)) {
                centerMarker.setPosition(point);
            }
        }
    }

    /**
     * The constructor may throw. In that case the exception is printed and locationClient stays
     * null, which is why every later use checks it. The options ask for one latest high-accuracy
     * fix with address data and no cached result.
     */
    private void initLocationClient() {
        try {
            locationClient = new AMapLocationClient(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (locationClient != null){
            //设置定位回调监听
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置单次定位
            locationOption.setOnceLocationLatest(true);
            //返回地址信息
            locationOption.setNeedAddress(true);
            //设置网络请求超时时间
            locationOption.setHttpTimeOut(20000);
            //关闭缓存机制
            locationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets showLocation animate again now that the screen is in the foreground.
        resumed = true;
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, showLocation only repositions the marker.
        resumed = false;
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the map view the saved state written by onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // Cleared so that a later activate would build a new client.
        locationClient = null;
    }

    /**
     * 重写定位的监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // On error code 0, stops the one-shot client and forwards the fix to the map. It then
        // stores the city code and coordinates, switches to nearby mode and searches around the
        // fix. Failures are only logged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                Log.e("Amap", "====地址" + amapLocation.getAddress());
                locationClient.stopLocation();
                if (locationChangedListener != null) {
                    locationChangedListener.onLocationChanged(amapLocation);
                }
                cityCode = amapLocation.getCityCode();
                searchMode = 1;
                latitudeText = String.valueOf(amapLocation.getLatitude());
                longitudeText = String.valueOf(amapLocation.getLongitude());
                searchPoiNearby(amapLocation.getLatitude(), amapLocation.getLongitude(), cityCode);
            } else {
                Log.e("Amap", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores the map's listener so onLocationChanged can pass it each fix.
        this.locationChangedListener = listener;
        // The client made in onCreate is started by requestPermissionsAndLocate, after permission.
        // Only a client released by deactivate is made again and started here.
        if (locationClient == null) {
            initLocationClient();
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Releases the client and drops the listener, so any later activate builds a fresh client.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * From Android 6 on, asks for the four permissions first. On denial it shows a toast and
     * closes the screen. With permission, or on older versions, it searches near the passed
     * coordinates when both are positive, and starts a location fix otherwise.
     */
    private void requestPermissionsAndLocate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, new PermissionCallback() {

                        @Override
                        public void onResult(boolean granted, List<PermissionResult> permissions) {
                            if (granted) {
                                if (ValueUtils.parseDoubleSafe(latitudeText) > 0 && ValueUtils.parseDoubleSafe(longitudeText) > 0) {
                                    // Searches without a city code and leaves searchMode
                                    // unchanged, because no location fix has happened yet.
                                    searchPoiNearby(ValueUtils.parseDoubleSafe(latitudeText), ValueUtils.parseDoubleSafe(longitudeText), "");
                                } else if (locationClient != null) {
                                    locationClient.startLocation();
                                }
                            } else {
                                ToastUtils.showToastText(mContext, "请授予权限再选择地址");
                                finish();
                            }
                        }
                    });
        } else {
            if (ValueUtils.parseDoubleSafe(latitudeText) > 0 && ValueUtils.parseDoubleSafe(longitudeText) > 0) {
                searchPoiNearby(ValueUtils.parseDoubleSafe(latitudeText), ValueUtils.parseDoubleSafe(longitudeText), "");
            } else if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * rCode is not checked. Any exception, including one from a null result, is caught, reported
     * to the refresh layout as a failed load and shown in a toast.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        try {
            if (needRefresh) {
                addressAdapter.clear();
                addressList.clear();
                // Resets the selection to the first row, so confirming without a tap returns the
                // first result.
                addressAdapter.setSelectedPosition(0);
            }
            // Marks where the new rows begin, so only they reach the adapter. For example, with 20
            // rows already held and a page of 20, rows 20 to 39 are added.
            int start = addressList.size();
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            for (PoiItem item : poiItems) {
                AddressMapModel bean = new AddressMapModel();
                bean.setAddress(item.getTitle());
                bean.setAddressDetail(item.getSnippet());
                bean.setLatitude(item.getLatLonPoint().getLatitude() + "");
                bean.setLongitude(item.getLatLonPoint().getLongitude() + "");
                bean.setCityCode(item.getCityCode() + "");
                bean.setCityDetail(item.getProvinceName() + item.getCityName() + item.getAdName());
                addressList.add(bean);
                Log.d("AMap", " Title：" + item.getTitle() + " Snippet：" + item.getSnippet());
            }
            addressAdapter.addAll(addressList.subList(start, addressList.size()));
            if (poiItems == null || poiItems.size() == 0) {
                // An empty page ends load-more with the no-more-data state.
                mWwdzRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mWwdzRefreshLayout.finishLoadMore(0, true, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mWwdzRefreshLayout.finishLoadMore(0, false, false);
            ToastUtils.showToastText(mContext, "搜索地址失败，请重试");
        }
    }

    /**
     * Loads the next page in the current mode. Setting needRefresh to false makes the search reuse
     * the query and makes onPoiSearched append instead of clearing.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        needRefresh = false;
        pageNum = pageNum + 1;
        if (searchMode == 1) {
            searchPoiNearby(ValueUtils.parseDoubleSafe(latitudeText), ValueUtils.parseDoubleSafe(longitudeText), cityCode);
        } else {
            searchPoiByKeyword(keyword);
        }
    }

    /**
     * Required by the POI search listener. This screen does no single-item lookups, so it does
     * nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    private void initSearchView() {
        sivSearch.setEditTextHint("搜索地址");
        sivSearch.setHideInputMethod(true);
        // The right-hand title text confirms the selection.
        tvRight.setOnClickListener(this::onConfirmClick);

    }

    /**
     * Acts only when the list has rows. It returns the selected row's strings under the EXTRA_
     * keys with RESULT_OK and closes the screen.
     */
    private void onConfirmClick(View view) {
        if (addressAdapter != null && addressAdapter.getAllData() != null && addressAdapter.getAllData().size() > 0) {
            AddressMapModel addressBean = addressAdapter.getItem(addressAdapter.getSelectedPosition());
            Intent intent = new Intent();
            intent.putExtra(EXTRA_LATITUDE, addressBean.getLatitude());
            intent.putExtra(EXTRA_LONGITUDE, addressBean.getLongitude());
            intent.putExtra(EXTRA_ADDRESS, addressBean.getAddress());
            intent.putExtra(EXTRA_ADDRESS_CITY, addressBean.getCityDetail());
            intent.putExtra(EXTRA_ADDRESS_REPLENISH, addressBean.getAddressDetail());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showToastMessage("请选择地址");
        }
    }


    @OnClick(2131297955)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_jump:
                PreferenceUtil.getInstance().putBoolean("bkey_show_address_location_tip", true);
                ViewUtils.setVisible(llLocationTip, false);
                break;
        }
    }


    /**
     * Opens this screen through the router with REQUEST_CODE. The coordinates go in as strings
     * under the keys that initView reads.
     */
    public static void goStoreAddressLocation(Activity activity, String latitudeText, String longitudeText) {
        Bundle bundle = new Bundle();
        bundle.putString("latitude", latitudeText);
        bundle.putString("longitude", longitudeText);
        RouteUtils.navigation(activity, StoreAddressLocationActivity.REQUEST_CODE,
                "/app/shop/address_map", bundle);
    }

}
