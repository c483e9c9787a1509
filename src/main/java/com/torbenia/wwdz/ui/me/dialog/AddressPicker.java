/*
 * Runs a cascading province, city and county picker inside one ListView, fed by a single JSON
 * string whose result.location object maps a parent id, as a string with "0" for the top level, to
 * an array of children. The loaders parse one level each and send the list to messageHandler,
 * which swaps the ListView adapter, advances tabIndex and refreshes the header tabs. Row clicks in
 * onItemClick record the selected index, reset the deeper levels and start the next loader. A
 * header row added in initViews shifts every list position by one, and both onItemClick and
 * selectPopularCity account for it. The picked items go to the OnAddressSelectedListener when
 * c_2.a rejects a newly loaded level or when a county is picked; popular-city chips replay the
 * same clicks as a shortcut.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.smarttop.library.b.c_2;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.torbenia.wwdz.ui.me.model.PopularCityModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.view.CollFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The picker is itself the ListView's item click listener, registered in initViews, so a row click
 * on any level arrives in onItemClick.
 */
public class AddressPicker implements AdapterView.OnItemClickListener {
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * One ListView serves every level, and the level on screen is whichever adapter is currently
     * set on it.
     */
    private final ListView listView;

    /**
     * These header tabs show the chosen name for each level, or the reset prompt once a higher
     * level has been picked again.
     */
    private TextView tvProvince, tvCity, tvCounty;

    /**
     * The loaders fill these lists synchronously. The handler then assigns the same list objects
     * to provinces, cities2 and counties2, and those are the lists the adapters and selection
     * indexes read.
     */
    List<Province> provinceList;
    List<City> cities;
    List<County> counties;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private StreetAdapter streetAdapter;

    /**
     * Each stays null until the handler delivers its level, and deeper levels are set back to null
     * whenever a higher level is picked, so their adapters report 0 rows.
     */
    private List<Province> provinces;
    private List<City> cities2;
    private List<County> counties2;
    private List<com.smarttop.library.bean.Street> streets;

    private com.smarttop.library.widget.OnAddressSelectedListener addressSelectedListener;

    /**
     * Current level, where 0 is province, 1 city, 2 county and 3 street. It decides which adapter
     * onItemClick reads from and which tab is highlighted.
     */
    private int tabIndex = 0;
    /**
     * Each index points into its level's list with the header row already subtracted. A value of
     * -1 means nothing is chosen, and notifyAddressSelected turns it into a null item.
     */
    private int selectedProvinceIndex = -1;
    private int selectedCityIndex = -1;
    private int selectedCountyIndex = -1;
    private int selectedStreetIndex = -1;
    private CollFlowLayout popularCityLayout;
    /**
     * Holds a colour resource id that is passed to getColor. While it is still 0, updateTabState
     * skips colouring the tabs.
     */
    private int normalTextColor;
    private int selectedTextColor;
    private LinearLayout popularCityContainer;

    /**
     * In each message, what is the level (0 to 3) and obj is its list. Because the loaders send a
     * message instead of applying the list directly, the new list lands after the current click
     * handler has finished its own resets.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    provinces = (List<Province>) message.obj;
                    provinceAdapter.notifyDataSetChanged();
                    // The province level is shown without changing tabIndex, which starts at 0.
                    listView.setAdapter(provinceAdapter);
                    break;
                }
                case 1: {
                    cities2 = (List<City>) message.obj;
                    cityAdapter.notifyDataSetChanged();
                    // The picker moves to the city level only when c_2.a accepts the new list.
                    // Otherwise the province alone is reported, with city, county and street null
                    // because onItemClick has already reset their indexes to -1.
                    if (c_2.a(cities2)) {
                        listView.setAdapter(cityAdapter);
                        tabIndex = 1;
                    } else
                        notifyAddressSelected();
                    break;
                }
                case 2: {
                    counties2 = (List<County>) message.obj;
                    countyAdapter.notifyDataSetChanged();
                    // Same branch for counties: if c_2.a rejects the list, the selection ends at
                    // the city level.
                    if (c_2.a(counties2)) {
                        listView.setAdapter(countyAdapter);
                        tabIndex = 2;
                    } else
                        notifyAddressSelected();
                    break;
                }
                case 3: {
                    streets = (List<com.smarttop.library.bean.Street>) message.obj;
                    streetAdapter.notifyDataSetChanged();
                    if (c_2.a(streets)) {
                        listView.setAdapter(streetAdapter);
                        tabIndex = 3;
                    } else
                        notifyAddressSelected();
                    break;
                }
            }

            // Runs after every message so tab visibility, the enabled state and the colours follow
            // the new list and tabIndex.
            updateTabState();

            return true;
        }
    });

    /**
     * Every loader and selectPopularCity parse this raw string again from the start, because no
     * parsed structure is kept.
     */
    String jsonData;

    /**
     * The call order matters. initViews finds the header's popular-city views that
     * buildPopularCityViews fills, and the adapters must exist before the handler applies the
     * province message that loadProvinces queues.
     */
    public AddressPicker(Context context, String address, ListView listView, List<PopularCityModel> popularCityModelList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.jsonData = address;
        this.listView = listView;

        initViews();

        buildPopularCityViews(popularCityModelList);

        initAdapters();

        loadProvinces();
    }

    /**
     * Reads location["0"] as the province level. Any parse failure is caught and ignored, so
     * provinces stays null. An empty array also ends there, because remove(0) throws before the
     * message is sent.
     */
    private void loadProvinces() {
        JSONArray jsonArray;
        try {
            JSONObject rootObject = new JSONObject(jsonData);
            JSONObject result = rootObject.getJSONObject("result");
            JSONObject location = result.getJSONObject("location");
            jsonArray = location.getJSONArray("0");

            provinceList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Province model = new Province();
                model.a(jsonArray.getJSONObject(i).getInt("id"));
                model.b(jsonArray.getJSONObject(i).getString("name"));
                provinceList.add(model);
            }
            // Drops the first array entry. selectPopularCity relies on this when it maps a raw
            // array index i to list position i - 1.
            provinceList.remove(0);
            List<Province> data = provinceList;
            messageHandler.sendMessage(Message.obtain(messageHandler, 0, data));
        } catch (Exception e) {
        }
    }

    /**
     * Replays the two clicks a user would make: it finds the province by id in the raw array and
     * clicks it, then clicks the matching city once that level has loaded. Everything goes through
     * onItemClick, which branches on tabIndex, so the result depends on the level currently shown.
     */
    private void selectPopularCity(PopularCityModel model) {
        try {
            JSONObject rootObject = new JSONObject(jsonData);
            JSONObject result = rootObject.getJSONObject("result");
            JSONObject location = result.getJSONObject("location");
            JSONArray jsonArray = location.getJSONArray("0");

            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getInt("id") == model.getProvinceCode()) {
                    // Passing the raw index works because the raw array still holds the entry that
                    // loadProvinces removed, and onItemClick subtracts the header. For example,
                    // raw index 3 becomes realPosition 2, which is provinces[2], the same item.
                    onItemClick(null, null, i, 0);

                    // The city click is deferred because the city list and tabIndex 1 only take
                    // effect when the handler processes the message loadCities just sent. The
                    // cities list is already filled here, but the click goes through cityAdapter,
                    // which reads cities2.
                    MainThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cities != null && cities.size() > 0) {
                                for (int j = 0; j < cities.size(); j++) {
                                    // cities is the same list object the handler assigns to
                                    // cities2, so index j here is also the city adapter's index.
                                    if (cities.get(j).a == model.getCityCode()) {
                                        // 上面有一个header
                                        onItemClick(null, null, j + 1, 0);
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    // Stops at the first province whose id matches.
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one tappable chip per popular city. A null or empty list hides the whole container
     * and leaves the flow layout as it was.
     */
    private void buildPopularCityViews(List<PopularCityModel> popularCityModelList) {
        if (popularCityModelList == null || popularCityModelList.size() == 0) {
            ViewUtils.setVisible(popularCityContainer, false);
            return;
        }

        popularCityLayout.removeAllViews();
        for (int i = 0; i < popularCityModelList.size(); i++) {
            // Height is fixed at 32dp, with 4dp margins on each side.
            ViewGroup.MarginLayoutParams collFlowLayoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, CommonUtil.dipToPxSafe(context, 32.0F));
            collFlowLayoutParam.setMargins(CommonUtil.dipToPxSafe(context, 4.0F), 0, CommonUtil.dipToPxSafe(context, 4.0F), 0);

            TextView textView = new TextView(context);
            textView.setPadding(CommonUtil.dipToPxSafe(context, 12.0F), 0, CommonUtil.dipToPxSafe(context, 12.0F), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(popularCityModelList.get(i).getCityName());
            // The model is stored on the view's tag so the shared click handler can tell which
            // city was tapped.
            textView.setTag(popularCityModelList.get(i));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLines(1);
            textView.setTextColor(Color.parseColor("#373C43"));
            textView.setBackgroundResource(2131231324);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopularCityModel model = (PopularCityModel) v.getTag();
                    if (model != null) {
                        selectPopularCity(model);
                    }
                }
            });

            popularCityLayout.addView(textView, collFlowLayoutParam);
        }

        // The container is shown here, but updateTabState hides it again whenever tabIndex is not
        // 0.
        ViewUtils.setVisible(popularCityContainer, true);
    }

    /**
     * Gives the tab matching tabIndex the selected colour and the others the normal one. There is
     * no street tab, so at tabIndex 3 all three tabs use the normal colour.
     */
    private void updateTabTextColors() {
        if (tabIndex != 0)
            tvProvince.setTextColor(context.getResources().getColor(normalTextColor));
        else
            tvProvince.setTextColor(context.getResources().getColor(selectedTextColor));
        if (tabIndex != 1)
            tvCity.setTextColor(context.getResources().getColor(normalTextColor));
        else
            tvCity.setTextColor(context.getResources().getColor(selectedTextColor));
        if (tabIndex != 2)
            tvCounty.setTextColor(context.getResources().getColor(normalTextColor));
        else
            tvCounty.setTextColor(context.getResources().getColor(selectedTextColor));
    }

    /**
     * 刷新tab状态
     */
    private void updateTabState() {
        // A tab is visible only while c_2.a accepts its level's list, so deeper tabs disappear
        // once onItemClick nulls their lists.
        tvProvince.setVisibility(c_2.a(provinces) ? View.VISIBLE : View.GONE);
        tvCity.setVisibility(c_2.a(cities2) ? View.VISIBLE : View.GONE);
        tvCounty.setVisibility(c_2.a(counties2) ? View.VISIBLE : View.GONE);
        // The current tab is disabled so it ignores taps, while the other tabs stay tappable for
        // switching back.
        tvProvince.setEnabled(tabIndex != 0);
        tvCity.setEnabled(tabIndex != 1);
        tvCounty.setEnabled(tabIndex != 2);

        // Waits until both setters have supplied colours, which avoids calling getColor with
        // resource id 0.
        if (normalTextColor != 0 && selectedTextColor != 0) {
            updateTabTextColors();
        }

        // The popular-city chips belong only to the province level.
        ViewUtils.setVisible(popularCityContainer,
                tabIndex == 0 && popularCityLayout != null && popularCityLayout.getChildCount() > 0);
    }

    /**
     * 通知地址已选择完毕
     */
    private void notifyAddressSelected() {
        // A level is reported as null when its list is null or its index is -1, so stopping at the
        // province level yields (province, null, null, null).
        if (addressSelectedListener != null) {
            Province province = null;
            if (provinces != null && selectedProvinceIndex != -1)
                province = provinces.get(selectedProvinceIndex);
            City city = null;
            if (cities2 != null && selectedCityIndex != -1)
                city = cities2.get(selectedCityIndex);
            County county = null;
            if (counties2 != null && selectedCountyIndex != -1)
                county = counties2.get(selectedCountyIndex);
            com.smarttop.library.bean.Street street = null;
            if (streets != null && selectedStreetIndex != -1)
                street = streets.get(selectedStreetIndex);
            addressSelectedListener.onAddressSelected(province, city, county, street);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        countyAdapter = new CountyAdapter();
        streetAdapter = new StreetAdapter();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The header holds the tabs and the popular-city chips. It is added as a non-selectable
        // first row before any adapter is set, and it is the reason every list position is shifted
        // by one.
        View headerView = inflater.inflate(2131493095, null);
        listView.addHeaderView(headerView, null, false);
        tvProvince = headerView.findViewById(R.id.textViewProvince);
        tvCity = headerView.findViewById(R.id.textViewCity);
        tvCounty = headerView.findViewById(R.id.textViewCounty);
        popularCityLayout = headerView.findViewById(R.id.cf_flow_layout);
        popularCityContainer = headerView.findViewById(R.id.ll_popular_city_layout);
        tvProvince.setOnClickListener(new ProvinceTabClickListener());
        tvCity.setOnClickListener(new CityTabClickListener());
        tvCounty.setOnClickListener(new CountyTabClickListener());
        listView.setOnItemClickListener(this);
    }

    /**
     * 加载市信息
     */
    private void loadCities(int proId) {
        JSONObject rootObject;
        JSONObject result;
        JSONObject location;
        JSONArray jsonArray;

        City model;

        cities = new ArrayList<>();
        try {
            rootObject = new JSONObject(jsonData);
            result = rootObject.getJSONObject("result");
            location = result.getJSONObject("location");
            jsonArray = location.getJSONArray(String.valueOf(proId));

            cities = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                model = new City();
                model.a(jsonArray.getJSONObject(i).getInt("id"));
                model.b(jsonArray.getJSONObject(i).getString("name"));
                cities.add(model);
            }
        } catch (Exception e) {

        }
        // Drops the first entry, as loadProvinces does; the emptiness guard keeps an empty result
        // from throwing here.
        if (!cities.isEmpty()) {
            cities.remove(0);
        }
        List<City> data = cities;

        messageHandler.sendMessage(Message.obtain(messageHandler, 1, data));
    }

    /**
     * 加载县/区信息
     */
    private void loadCounties(int cityId) {
        JSONObject rootObject;
        JSONObject result;
        JSONObject location;
        JSONArray jsonArray;

        County model;

        counties = new ArrayList<>();
        try {
            rootObject = new JSONObject(jsonData);
            result = rootObject.getJSONObject("result");
            location = result.getJSONObject("location");
            jsonArray = location.getJSONArray(String.valueOf(cityId));

            counties = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                model = new County();
                model.a(jsonArray.getJSONObject(i).getInt("id"));
                model.b(jsonArray.getJSONObject(i).getString("name"));
                counties.add(model);
            }
        } catch (Exception e) {
        }
        if (!counties.isEmpty()) {
            counties.remove(0);
        }
        List<County> data = counties;

        messageHandler.sendMessage(Message.obtain(messageHandler, 2, data));
    }

    /**
     * 设置地址选择监听器
     */
    public void setAddressSelectedListener(com.smarttop.library.widget.OnAddressSelectedListener addressSelectedListener) {
        this.addressSelectedListener = addressSelectedListener;
    }

    /**
     * 设置常规文本颜色
     */
    public void setNormalTextColor(int normalTextColor) {
        // Expects a colour resource id rather than an ARGB value, because updateTabTextColors
        // passes it to getColor.
        this.normalTextColor = normalTextColor;
    }

    /**
     * 设置所选文本颜色
     */
    public void setSelectedTextColor(int selectedTextColor) {
        // Expects a colour resource id as well; tab colouring stays off until this and
        // setNormalTextColor are both non-zero.
        this.selectedTextColor = selectedTextColor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header row, so a tap on the header at position 0 is ignored.
        // selectPopularCity calls this method with a null parent and view, which works because
        // neither is read.
        int realPosition = position - 1;
        if (realPosition < 0) {
            return;
        }

        switch (tabIndex) {
            // Picking a province clears the city and county labels, lists and indexes, so earlier
            // deeper choices cannot be reported.
            case 0: {
                Province province = provinceAdapter.getItem(realPosition);
                tvProvince.setText(province.c);
                tvCity.setText("请选择");
                tvCounty.setText("请选择");
                // This call comes before the resets below. Its list only reaches cities2 when the
                // handler runs after this click returns, so setting cities2 to null here does not
                // discard it.
                loadCities(province.b);
                cities2 = null;
                counties2 = null;
                streets = null;
                cityAdapter.notifyDataSetChanged();
                countyAdapter.notifyDataSetChanged();
                streetAdapter.notifyDataSetChanged();
                selectedProvinceIndex = realPosition;
                selectedCityIndex = -1;
                selectedCountyIndex = -1;
                selectedStreetIndex = -1;
                // Rebinds the rows so the newly selected province is drawn disabled.
                provinceAdapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                City city = cityAdapter.getItem(realPosition);
                tvCity.setText(city.b);
                tvCounty.setText("请选择");
                // Passes field a as the key into location, the same way the province branch passes
                // field b to loadCities.
                loadCounties(city.a);
                counties2 = null;
                streets = null;
                countyAdapter.notifyDataSetChanged();
                streetAdapter.notifyDataSetChanged();
                selectedCityIndex = realPosition;
                selectedCountyIndex = -1;
                selectedStreetIndex = -1;
                cityAdapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                // A county is the last level picked here: streets are cleared and the selection is
                // reported immediately.
                County county = countyAdapter.getItem(realPosition);
                tvCounty.setText(county.b);
                streets = null;
                streetAdapter.notifyDataSetChanged();
                selectedCountyIndex = realPosition;
                selectedStreetIndex = -1;
                countyAdapter.notifyDataSetChanged();
                notifyAddressSelected();
                break;
            }
        }
    }

    /**
     * Tab clicks only switch the level and the adapter, without reloading. Going back therefore
     * shows the earlier list with its selected row still marked.
     */
    class ProvinceTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = 0;
            listView.setAdapter(provinceAdapter);
            updateTabState();
        }
    }

    class CityTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = 1;
            listView.setAdapter(cityAdapter);
            updateTabState();
        }
    }

    class CountyTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tabIndex = 2;
            listView.setAdapter(countyAdapter);
            updateTabState();
        }
    }

    /**
     * Reads provinces, which stays null until the first handler message, so getCount returns 0
     * until then; getItem assumes the list has been set.
     */
    class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return provinces == null ? 0 : provinces.size();
        }

        @Override
        public Province getItem(int position) {
            return provinces.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is field b, the same value onItemClick passes to loadCities.
            return getItem(position).b;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProvinceItemHolder provinceItemHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                provinceItemHolder = new ProvinceItemHolder();
                provinceItemHolder.textView = convertView.findViewById(R.id.textView);
                convertView.setTag(provinceItemHolder);
            } else {
                provinceItemHolder = (ProvinceItemHolder) convertView.getTag();
            }

            Province province = getItem(position);
            provinceItemHolder.textView.setText(province.c);

            // The selected row is found by comparing field b with the item at
            // selectedProvinceIndex rather than by position, and it is marked by disabling its
            // text.
            boolean selected = selectedProvinceIndex != -1 && provinces.get(selectedProvinceIndex).b == province.b;
            provinceItemHolder.textView.setEnabled(!selected);

            return convertView;
        }

        class ProvinceItemHolder {
            TextView textView;
        }
    }

    /**
     * Same pattern as ProvinceAdapter, but over cities2, with the selected row matched by field a.
     */
    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities2 == null ? 0 : cities2.size();
        }

        @Override
        public City getItem(int position) {
            return cities2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).a;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityItemHolder cityItemHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                cityItemHolder = new CityItemHolder();
                cityItemHolder.textView = convertView.findViewById(R.id.textView);
                convertView.setTag(cityItemHolder);
            } else {
                cityItemHolder = (CityItemHolder) convertView.getTag();
            }

            City city = getItem(position);
            cityItemHolder.textView.setText(city.b);

            boolean selected = selectedCityIndex != -1 && cities2.get(selectedCityIndex).a == city.a;
            cityItemHolder.textView.setEnabled(!selected);

            return convertView;
        }

        class CityItemHolder {
            TextView textView;
        }
    }

    /**
     * Same pattern over counties2, with the selected row matched by field a.
     */
    class CountyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return counties2 == null ? 0 : counties2.size();
        }

        @Override
        public County getItem(int position) {
            return counties2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).a;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CountyItemHolder countyItemHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                countyItemHolder = new CountyItemHolder();
                countyItemHolder.textView = convertView.findViewById(R.id.textView);
                convertView.setTag(countyItemHolder);
            } else {
                countyItemHolder = (CountyItemHolder) convertView.getTag();
            }

            County county = getItem(position);
            countyItemHolder.textView.setText(county.b);

            boolean selected = selectedCountyIndex != -1 && counties2.get(selectedCountyIndex).a == county.a;
            countyItemHolder.textView.setEnabled(!selected);

            return convertView;
        }

        class CountyItemHolder {
            TextView textView;
        }
    }

    /**
     * Same pattern over streets, which stays null unless the handler receives a street message.
     */
    class StreetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return streets == null ? 0 : streets.size();
        }

        @Override
        public com.smarttop.library.bean.Street getItem(int position) {
            return streets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).a;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StreetItemHolder streetItemHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                streetItemHolder = new StreetItemHolder();
                streetItemHolder.textView = convertView.findViewById(R.id.textView);
                convertView.setTag(streetItemHolder);
            } else {
                streetItemHolder = (StreetItemHolder) convertView.getTag();
            }

            com.smarttop.library.bean.Street street = getItem(position);
            streetItemHolder.textView.setText(street.b);

            boolean selected = selectedStreetIndex != -1 && streets.get(selectedStreetIndex).a == street.a;
            streetItemHolder.textView.setEnabled(!selected);

            return convertView;
        }

        class StreetItemHolder {
            TextView textView;
        }
    }
}
