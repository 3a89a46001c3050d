/*
 * Robolectric tests of MainActivity after login(DRIVER). The first test posts MainSelectIndex
 * events on the default EventBus and checks that the bottom navigation and the visible fragment
 * follow the index. The second test leaves location ungranted so the activity asks for it. It
 * answers that request with a denial and expects the app's settings screen to open. It then grants
 * the permissions and brings the activity back through its lifecycle.
 */
package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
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
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

/** Tabs selected by MainSelectIndex; the mine and messages tabs open. */
public class MainActivityTest extends AppTest {

    /**
     * Returns the first fragment that is visible right after the post, or null if none is. It does
     * not wait, so the tab switch must take effect while the post is being delivered.
     */
    private static Fragment select(MainActivity main, int index) {
        MainSelectIndex event = new MainSelectIndex();
        event.TabSelectIndex = index;
        EventBus.getDefault().post(event);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /**
     * Location is granted before the activity is built. Index 3 must select the mine tab, index 2
     * the message tab, and each must show its fragment.
     */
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
        // The wallet row's right-hand result text must show a zero balance with two decimals for
        // this driver.
        assertEquals("0.00元", ((TextView) mine.getView().findViewById(R.id.ittv_wallet)
                .findViewById(R.id.common_tv_right_result)).getText().toString());

        assertTrue(select(main, 2) instanceof MessageFragment);
        assertEquals(R.id.navigation_message, tabs.getSelectedItemId());
    }

    /**
     * No permission is granted before setup, so the activity must raise a system permission
     * request that the test answers itself.
     */
    @Test
    public void locationAllowedInTheAppsSettingsStartsOnReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login(DRIVER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The driver denies location for good, so the receive tab sends them to the app's settings.
        Intent[] ask = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) ask[0] = i;
            return ask[0] != null;
        });
        // Both results are -1 (PERMISSION_DENIED), one per name, so the array length assumes
        // exactly two permissions are asked for.
        String[] names = ask[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(main).receiveResult(ask[0], Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1}));
        // After the denial the tip must change to the settings prompt, and the next started
        // activity must be the app details settings screen.
        TextView tip = main.findViewById(R.id.tv_tip_jiedan);
        waitUntil(() -> "去打开定位".equals(tip.getText().toString()));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Granting and then cycling pause, stop, restart, start and resume plays the return from
        // settings. The tip must change at once on resume, with no wait.
        shadowOf(app).grantPermissions(names);
        controller.pause().stop().restart().start().resume();
        assertEquals("点击刷新", tip.getText().toString());
    }
}
