/*
 * Tests the place search dialog shown over the map picker. openSearch logs in DRIVER, sets the
 * global city to Shanghai and the current location, opens the select-address route with type "1",
 * and binds to the SearchPoiPopupWindow fragment once its view exists. The tests then type a query
 * and pick a tip, which closes the dialog and moves the map. They also change city through
 * SelectCityActivity (request 10002) and pick from the address book (request 10003), handing each
 * result back with deliver.
 */
package com.elrara.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrara.R;
import com.elrara.databinding.AddressSearchPoiDialogFragmentBinding;
import com.zalvora.comm.bean.AddressBean;
import com.zalvora.helper.location.GlobalCity;
import com.zalvora.helper.location.GlobalLocation;
import com.zalvora.helper.location.bean.CityBean;
import com.zalvora.helper.location.bean.MapLocation;
import com.zalvora.router.MappingPath;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchPoiDialogFragmentTest extends AddressTest {
    private SelectPOIFromMapActivity map;
    private SearchPoiDialogFragment search;
    private AddressSearchPoiDialogFragmentBinding b;

    /** A driver in Shanghai asks for a loading point: the map opens with the search over it. */
    private void openSearch() throws Exception {
        login(DRIVER);
        CityBean shanghai = new CityBean();
        shanghai.cityName = "上海";
        shanghai.cityCode = "021";
        // The centre is written longitude first, then latitude.
        shanghai.center = "121.473667,31.230525";
        GlobalCity.INSTANCE.updateCity(shanghai);
        MapLocation here = new MapLocation();
        // lan takes the latitude value and lon the longitude.
        here.lan = 31.2304;
        here.lon = 121.4737;
        GlobalLocation.INSTANCE.updateLocation(here);
        Bundle extras = new Bundle();
        extras.putString("SELECT_TYPE_KEY", "1");
        map = open(MappingPath.Path.selectAddress, extras);
        search = (SearchPoiDialogFragment) map.getSupportFragmentManager().findFragmentByTag("SearchPoiPopupWindow");
        until(() -> search.getView() != null);
        // Binding to the dialog's existing view gives access to its header, list and buttons.
        b = AddressSearchPoiDialogFragmentBinding.bind(search.requireView());
    }

    private LatLng mapCentre() {
        return map.getVBinding().mvView.getMap().getCameraPosition().target;
    }

    @Test
    public void typingListsPlacesWithTheirDistanceAndAPickMovesTheMap() throws Exception {
        openSearch();
        assertEquals("上海", b.header.tvChooseCity.getText().toString());
        b.header.searchTxt.setText("广场");
        // untilEquals keeps polling until the tips are exactly these two names in this order.
        untilEquals(Arrays.asList("人民广场", "五角场万达广场"), () -> {
            List<String> names = new ArrayList<>();
            for (Object p : search.getAdapter().getData()) names.add(((AddressBean) p).getName());
            return names;
        });
        TextView distance = row(b.searchTips, 1).findViewById(R.id.tv_distance);
        // Row 1 shows the distance its AddressBean carries, and that distance must not be empty.
        assertEquals(search.getAdapter().getData().get(1).getDistance(), distance.getText().toString());
        assertFalse(distance.getText().toString().isEmpty());
        tap(row(b.searchTips, 1));
        // Picking a tip removes the dialog and centres the map on the place, at latitude 31.3006.
        until(() -> !search.isAdded());
        assertEquals("五角场万达广场", map.getVBinding().tvAddressName.getText().toString());
        assertEquals(31.3006, mapCentre().latitude, 1e-6);
    }

    @Test
    public void changingTheCityAndTheAddressBookOpenByTheirRoutes() throws Exception {
        openSearch();
        tap(b.header.tvChooseCity);
        SelectCityActivity cities = startedBy(map, 10002);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) cities.getVBinding().cityList.getAdapter();
        until(() -> rows.getData().size() == 10);
        // Row 1 of the ten cities is 北京; choosing it renames the header and moves the map to that
        // city's centre, latitude 39.904989.
        tap(row(cities.getVBinding().cityList, 1));
        deliver(map, cities);
        assertEquals("北京", b.header.tvChooseCity.getText().toString());
        untilEquals("天安门广场", () -> map.getVBinding().tvAddressName.getText().toString());
        assertEquals(39.904989, mapCentre().latitude, 1e-6);

        tap(b.tvSelectBook);
        AddressBookManagerActivity book = startedBy(map, 10003);
        BaseQuickAdapter<?, ?> addresses = (BaseQuickAdapter<?, ?>) book.getVBinding().rvContent.getAdapter();
        until(() -> addresses.getData().size() == 3);
        // DRIVER's first entry is 静安寺 with contact 王经理, and both are filled into the map screen
        // after the dialog closes.
        tap(row(book.getVBinding().rvContent, 0));
        deliver(map, book);
        until(() -> !search.isAdded());
        assertEquals("静安寺", map.getVBinding().tvAddressName.getText().toString());
        assertEquals("王经理", map.getVBinding().etContactName.getText().toString());
    }
}
