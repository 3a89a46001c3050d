package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.message.MessageFragment;
import com.talvalix.testsupport.AppTest;
import com.user.MineFragment;
import com.zalvora.event.MainSelectIndex;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;

/** J3 tabs selected by MainSelectIndex; J4 the mine and messages tabs open. */
public class MainActivityTest extends AppTest {

    private static Fragment select(MainActivity main, int index) {
        MainSelectIndex event = new MainSelectIndex();
        event.TabSelectIndex = index;
        EventBus.getDefault().post(event);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void mainSelectIndexOpensTheTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // the driver allows location
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        login(DRIVER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_nav);

        Fragment mine = select(main, 3);
        assertEquals(R.id.navigation_mine, tabs.getSelectedItemId());
        assertTrue(mine instanceof MineFragment);
        assertEquals("0.00元", ((TextView) mine.getView().findViewById(R.id.ittv_wallet)
                .findViewById(R.id.common_tv_right_result)).getText().toString());

        assertTrue(select(main, 2) instanceof MessageFragment);
        assertEquals(R.id.navigation_message, tabs.getSelectedItemId());
    }
}
