// Stand-in for the AMap (Gaode) search SDK: there is no search service here, so every POI search finds nothing.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** A POI search. searchPOIAsyn answers on the main looper with no results and NO_SERVICE. */
public class PoiSearch {
    /** The stand-in's own result code: no search service. */
    static final int NO_SERVICE = -1;

    final Query query;
    SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** Gets the search results. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search for: keyword, POI type and city code, with paging. */
    public static class Query {
        final String keyword;
        final String type;
        final String cityCode;
        int pageSize;
        int pageNum;

        public Query(String keyword, String type, String cityCode) {
            this.keyword = keyword;
            this.type = type;
            this.cityCode = cityCode;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** Search around a centre point within a radius in metres. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radiusMeters;
        final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusMeters = radiusMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(new PoiResult(new ArrayList<PoiItem>()), NO_SERVICE);
            }
        });
    }
}
