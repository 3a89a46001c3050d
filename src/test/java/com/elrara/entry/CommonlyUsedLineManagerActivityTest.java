/*
 * Tests the saved-routes screen for DRIVER, who has two routes. The first route shows its stops
 * 静安寺 and 陆家嘴中心 in order, one child view per stop. Deleting the second route goes through the
 * shared confirm dialog and leaves one route both on screen and on the server. Tapping the
 * remaining route finishes the screen with its stops as a serializable ArrayList under
 * SELECT_ADDRESS.
 */
package com.elrara.entry;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrara.R;
import com.elrara.entry.view.CommonlyUsedLineItemView;
import com.zalvora.comm.bean.AddressBean;
import com.zalvora.router.MappingPath;

import org.junit.Test;

import java.util.ArrayList;

public class CommonlyUsedLineManagerActivityTest extends AddressTest {

    @Test
    public void linesShowTheirStopsDeleteAfterConfirmAndATapHandsBackTheStops() throws Exception {
        login(DRIVER);
        CommonlyUsedLineManagerActivity lines = open(MappingPath.Path.commonlyUsed, null);
        RecyclerView list = lines.getVBinding().rvContent;
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        until(() -> rows.getData().size() == 2);
        // CommonlyUsedLineItemView holds one child view per stop, each with its own tv_name.
        CommonlyUsedLineItemView stops = row(list, 0).findViewById(R.id.address_view);
        assertEquals(2, stops.getChildCount());
        assertEquals("静安寺", ((TextView) stops.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("陆家嘴中心", ((TextView) stops.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        tap(row(list, 1).findViewById(R.id.btn_delete));
        // The same confirm helper as the address book is used, since both screens ask with a
        // CommonDialog.
        assertEquals("确定要删除该路径吗", AddressBookManagerActivityTest.confirm().getMessage());
        tap(AddressBookManagerActivityTest.confirm().findViewById(com.zalvora.R.id.positive));
        until(() -> rows.getData().size() == 1);
        assertEquals(1, com.google.gson.JsonParser.parseString(call("user/path/list", "{\"page\":\"1\"}"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").size());

        // After the delete, row 0 is the first route, so its two stops come back with 陆家嘴中心
        // second.
        tap(row(list, 0));
        assertEquals(RESULT_OK, shadowOf(lines).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<AddressBean> picked = (ArrayList<AddressBean>) shadowOf(lines).getResultIntent().getSerializableExtra("SELECT_ADDRESS");
        assertEquals(2, picked.size());
        assertEquals("陆家嘴中心", picked.get(1).getName());
    }
}
