package com.zalvora.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GaodeMap implements NavigateMap {
    private String mapName;

    public GaodeMap(String mapName) {
        this.mapName = mapName;
    }

    @Override
    public String getMapName() {
        return mapName;
    }

    @Override
    public void startNavigate(String lat, String lon, String loc, Context context) {

        try {
            // Only the destination is set; lat and lon are joined into the URI as given, the name
            // is encoded so its reserved characters stay inside dname.
            Uri mUri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon="
                    + lon + "&dname=" + Uri.encode(loc) + "&dev=0&t=0");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            // Fails if no app handles the URI; the catch below keeps that from escaping.
            context.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
