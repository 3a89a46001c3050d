package com.zalvora.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMap implements NavigateMap {
    private String mapName;

    public BaiduMap(String mapName) {
        this.mapName = mapName;
    }

    @Override
    public String getMapName() {
        return mapName;
    }

    @Override
    public void startNavigate(String lat, String lon, String loc, Context context) {
        try {
            // Coordinates are sent as gcj02 with driving mode; loc, encoded, becomes the destination
            // name.
            Uri mUri = Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(loc) +
                    "|latlng:" + lat + "," + lon + "&coord_type=gcj02&mode=driving");

            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            // If no app handles the scheme, this throws ActivityNotFoundException, which the catch
            // turns into a printed trace.
            context.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
