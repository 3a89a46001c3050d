// Stand-in for AMap search (needs AMap servers): POI search. The project builds a query but registers no result callback, so nothing is reported.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class PoiSearchV2 {
    public interface OnPoiSearchListener {
    }

    public PoiSearchV2(Context context, Query query) throws AMapException {
    }

    public void setBound(SearchBound bound) {
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
    }

    // AMap's POI servers are out of reach, and the listener has no method to hear a result.
    public void searchPOIAsyn() {
    }

    public static class Query {
        public Query(String keyword, String type, String city) {
        }

        public void setPageSize(int size) {
        }

        public void setPageNum(int page) {
        }

        public void setCityLimit(boolean limit) {
        }
    }

    public static class SearchBound {
        public SearchBound(LatLonPoint center, int radiusMetres) {
        }
    }
}
