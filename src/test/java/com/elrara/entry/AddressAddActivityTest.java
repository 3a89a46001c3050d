/*
 * Tests adding and editing an address-book entry through the AddressTest helpers. The add screen
 * opens SelectPOIFromMapActivity for a result with request code 10000, and deliver hands the
 * picked place back to it. The confirm button then checks the name, the phone and the detail field
 * in that order before saving. What was stored is read back from the server with call on
 * "user/address/list", so these assertions check the saved data as well as the screen.
 */
package com.elrara.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrara.R;
import com.elrara.databinding.AddressAddUpdateActivityBinding;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvora.router.MappingPath;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddressAddActivityTest extends AddressTest {

    /**
     * Returns the "data" object of the first page of the logged-in user's saved addresses.
     */
    private JsonObject savedBook() throws Exception {
        return JsonParser.parseString(call("user/address/list", "{\"page\":\"1\"}")).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Taps confirm and checks the latest toast, which is how the tests walk the validation steps
     * one missing field at a time.
     */
    private void confirmShows(AddressAddUpdateActivityBinding b, String toast) {
        tap(b.btnConfirm);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewAddressIsPickedOnTheMapCheckedAndSaved() throws Exception {
        login("13700137000");
        AddressAddActivity add = open(MappingPath.Path.addAddress, null);
        AddressAddUpdateActivityBinding b = add.getVBinding();
        tap(b.tvSelectAddress);
        // The tap starts the map screen for a result; startedBy checks request code 10000 and
        // builds that screen.
        SelectPOIFromMapActivity map = startedBy(add, 10000);
        // no address yet: the search opens over the map; "选择地图" goes to the map at the city's centre
        SearchPoiDialogFragment search = (SearchPoiDialogFragment) map.getSupportFragmentManager().findFragmentByTag("SearchPoiPopupWindow");
        // The search dialog is created asynchronously, so the test waits for its view before
        // tapping inside it.
        until(() -> search.getView() != null);
        tap(search.requireView().findViewById(R.id.tv_select_map));
        until(() -> map.getVBinding().tvAddressName.getText().length() > 0);
        // The name is whatever the map resolved for the city centre; it is recorded so that the
        // same text can be expected on the add screen and in the saved entry.
        String place = map.getVBinding().tvAddressName.getText().toString();
        tap(map.getVBinding().btnComfirm);
        deliver(add, map);
        assertEquals(place, b.tvSelectAddress.getText().toString());
        assertEquals(View.VISIBLE, b.tvSelectAddressSub.getVisibility());

        confirmShows(b, "请输入联系人姓名");
        b.etName.setText("孙师傅");
        b.etPhone.setText("1380013800");
        // A 10-digit phone passes the presence check but is rejected, so the toast still asks for
        // the phone; the 11-digit number below is accepted.
        confirmShows(b, "请输入联系人电话");
        b.etPhone.setText("13800138001");
        confirmShows(b, "请输入详细地址");
        b.etDetail.setText("3号仓");
        tap(b.btnConfirm);
        until(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The new entry is the first one in the list this user has, and its detail text is stored
        // as roomNo.
        JsonObject saved = savedBook().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(place, saved.get("name").getAsString());
        assertEquals("孙师傅", saved.get("contactName").getAsString());
        assertEquals("13800138001", saved.get("contactPhone").getAsString());
        assertEquals("3号仓", saved.get("roomNo").getAsString());
    }

    @Test
    public void editingOpensPrefilledAndANewPointKeepsTheAddress() throws Exception {
        login(DRIVER);
        AddressBookManagerActivity book = open(MappingPath.Path.addressBook, null);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) book.getVBinding().rvContent.getAdapter();
        until(() -> rows.getData().size() == 3);
        tap(row(book.getVBinding().rvContent, 0).findViewById(R.id.btn_edit));
        // The edit button uses a plain start rather than a start for result, so the screen is
        // taken from the application's started activities.
        AddressAddActivity edit = build(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
        AddressAddUpdateActivityBinding b = edit.getVBinding();
        assertEquals("静安寺", b.tvSelectAddress.getText().toString());
        assertEquals("王经理", b.etName.getText().toString());
        assertEquals("13600000001", b.etPhone.getText().toString());
        assertEquals("1号门", b.etDetail.getText().toString());

        tap(b.tvSelectAddress);
        SelectPOIFromMapActivity map = startedBy(edit, 10000);
        // The map opens on the entry's existing point and names it before the camera is moved.
        until(() -> "静安寺".equals(map.getVBinding().tvAddressName.getText().toString()));
        // Moving the camera to latitude 31.2397 and longitude 121.5055 makes the map resolve the
        // point to "陆家嘴中心".
        map.getVBinding().mvView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(31.2397, 121.5055), 16f, 0f, 0f)));
        until(() -> "陆家嘴中心".equals(map.getVBinding().tvAddressName.getText().toString()));
        tap(map.getVBinding().btnComfirm);
        deliver(edit, map);
        b.etName.setText("王主管");
        tap(b.btnConfirm);
        until(edit::isFinishing);

        JsonObject saved = savedBook();
        // Still three entries: editing updates A1 in place rather than adding a new one.
        assertEquals(3, saved.getAsJsonArray("list").size());
        JsonObject a1 = null;
        // A1 is found by its id, so the check does not depend on the order of the list.
        for (JsonElement e : saved.getAsJsonArray("list")) if ("A1".equals(e.getAsJsonObject().get("id").getAsString())) a1 = e.getAsJsonObject();
        assertEquals("陆家嘴中心", a1.get("name").getAsString());
        assertEquals("王主管", a1.get("contactName").getAsString());
        // The location is stored with longitude first, as in "121.47,31.23", so it starts with the
        // new longitude 121.5055.
        assertTrue(a1.get("location").getAsString().startsWith("121.5055"));
    }
}
