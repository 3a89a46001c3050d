package com.zalvora.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TencentMap implements NavigateMap {
    private String mapName;

    public TencentMap(String mapName) {
        this.mapName = mapName;
    }

    @Override
    public String getMapName() {
        return mapName;
    }

    @Override
    public void startNavigate(String lat, String lon, String loc, Context context) {
        try {
            // tocoord takes lat and then lon joined by a comma; only the destination name is
            // encoded.
            Uri mUri = Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + Uri.encode(loc) +
                    "&tocoord=" + lat + "," + lon + "&policy=0&referer=appName");

            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
