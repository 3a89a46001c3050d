/*
 * Tests the map point picker opened on 静安寺 for a given SELECT_TYPE_KEY. With type "0" the
 * real-name section is hidden; moving the camera renames the point and its street line, and
 * confirm returns the point with city code 021. With type "2" the screen shows the phone section.
 * Confirm then checks the room name, contact name, contact phone and the phone's 11-digit form in
 * that order, and only after all of them pass does it return the filled-in point.
 */
package com.elrara.entry;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.elrara.databinding.AddressInputActivityBinding;
import com.zalvora.comm.bean.AddressBean;
import com.zalvora.router.MappingPath;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SelectPOIFromMapActivityTest extends AddressTest {
    private SelectPOIFromMapActivity map;
    private AddressInputActivityBinding b;

    /** The map for a point of the given type, opened on 静安寺. */
    private void openMap(String type) throws Exception {
        login(DRIVER);
        AddressBean jingan = new AddressBean();
        jingan.setName("静安寺");
        // The location is written longitude first, then latitude.
        jingan.setLocation("121.445400,31.223500");
        Bundle extras = new Bundle();
        extras.putString("SELECT_TYPE_KEY", type);
        extras.putParcelable("SELECT_ADDRESS", jingan);
        map = open(MappingPath.Path.selectAddress, extras);
        b = map.getVBinding();
    }

    private AddressBean returned() {
        assertTrue(map.isFinishing());
        assertEquals(RESULT_OK, shadowOf(map).getResultCode());
        // Every returned point is checked to have finished the screen with RESULT_OK before it is
        // read.
        return shadowOf(map).getResultIntent().getParcelableExtra("SELECT_ADDRESS");
    }

    private void confirmShows(String toast) {
        tap(b.btnComfirm);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A failed check must keep the screen open as well as show the toast.
        assertFalse(map.isFinishing());
    }

    @Test
    public void movingTheMapNamesThePointAndConfirmHandsItBack() throws Exception {
        openMap("0");
        AMap aMap = b.mvView.getMap();
        // The camera first settles on the given point's latitude, 31.2235, and only then is the
        // point named.
        until(() -> aMap.getCameraPosition().target.latitude == 31.2235);
        assertEquals("静安寺", b.tvAddressName.getText().toString());
        // Type "0" hides the real-name section.
        assertEquals(View.GONE, b.llRealName.getVisibility());
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.2397, 121.5055), 16f, 0f, 0f)));
        untilEquals("陆家嘴中心", () -> b.tvAddressName.getText().toString());
        assertEquals("上海市浦东新区陆家嘴环路1000号", b.tvAddressSubName.getText().toString());
        tap(b.btnComfirm);
        AddressBean point = returned();
        assertEquals("陆家嘴中心", point.getName());
        // The returned point carries city code 021, the one for the point's city.
        assertEquals("021", point.getCitycode());
    }

    @Test
    public void loadAndUnloadPointsNeedRoomNameAndAnElevenDigitPhone() throws Exception {
        openMap("2");
        until(() -> b.tvAddressName.getText().length() > 0);
        // Type "2" shows the phone section, and its fields are required in the order checked
        // below.
        assertEquals(View.VISIBLE, b.llRealPhone.getVisibility());
        confirmShows("详细地址不能为空");
        b.etRoomNum.setText("B2卸货区");
        confirmShows("联系人姓名不能为空");
        b.etContactName.setText("赵女士");
        confirmShows("联系人电话不能为空");
        b.etContactPhone.setText("1360000001");
        // A 10-digit phone is present but rejected as not a valid number; the 11-digit one is
        // accepted.
        confirmShows("请输入正确的电话");
        b.etContactPhone.setText("13600000011");
        tap(b.btnComfirm);
        AddressBean point = returned();
        assertEquals("B2卸货区", point.getRoomNo());
        assertEquals("赵女士", point.getContactName());
        assertEquals("13600000011", point.getContactPhone());
    }
}
