// Stand-in for AMap 3D map (needs native code): the map's camera, markers, polylines and info window; no tiles are drawn.
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera, markers and polylines in memory and draws no tiles. moveCamera sizes each
 * update by the MapView and posts the change callbacks to the main looper. The info window is a
 * child view of the MapView, placed through Projection on each camera move and layout.
 */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private InfoWindowAdapter infoWindowAdapter;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private boolean loaded;
    private Marker infoMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        placeInfoWindow();
        final CameraPosition moved = camera;
        main.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
                cameraChangeListener.onCameraChangeFinish(moved);
            }
        });
    }

    /** Nothing is drawn, so the move is made at once, as moveCamera does. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only the flag is stored here, whereas AMap would start locating and show the my-location
     * dot.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker, line and the info window. */
    public void clear() {
        markers.clear();
        polylines.clear();
        setInfoWindow(null);
    }

    /** Stand-in hook for Marker.remove. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        showInfoWindow(marker, false);
    }

    /** Stand-in hook for Marker.showInfoWindow / hideInfoWindow: one info window at a time, built by the adapter. */
    public void showInfoWindow(Marker marker, boolean show) {
        if (show) {
            setInfoWindow(marker);
        } else if (infoMarker == marker) {
            setInfoWindow(null);
        }
    }

    private void setInfoWindow(Marker marker) {
        if (infoWindow != null) {
            view.removeView(infoWindow);
        }
        infoMarker = marker;
        infoWindow = null;
        if (marker == null) {
            return;
        }
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        // With no adapter view, this falls back to a plain TextView of the title, and to no window
        // when the marker has no title, whereas AMap's default window also shows the snippet.
        if (window == null && marker.getTitle() != null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        if (window != null) {
            infoWindow = window;
            view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            placeInfoWindow();
        }
    }

    /** Puts the info window just above its marker's screen point (again after each layout, once it has a size). */
    void placeInfoWindow() {
        LatLng at = infoWindow == null ? null : infoMarker.getPosition();
        if (at == null) {
            return;
        }
        Point p = projection.toScreenLocation(at);
        infoWindow.setTranslationX(p.x - infoWindow.getWidth() / 2f);
        infoWindow.setTranslationY(p.y - infoWindow.getHeight());
    }

    /** Called by MapView on each layout: the first one with a size loads the map. */
    void onLayout() {
        placeInfoWindow();
        if (!loaded && view.getWidth() > 0) {
            loaded = true;
            main.post(() -> {
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
