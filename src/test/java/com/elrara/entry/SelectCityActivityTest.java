/*
 * Tests the city picker. openCities grants the location permissions, opens the route and waits for
 * ten cities in the list. Touching a letter on the side bar scrolls the list to that letter's
 * cities and updates the letter header, and tapping a row finishes with the city as SELECT_CITY.
 * Typing in the search box lists matching cities by Chinese name, full pinyin or initials, shows
 * the tip list in place of the side bar, and a tapped tip is returned the same way.
 */
package com.elrara.entry;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrara.databinding.AddressChooseCityActivityBinding;
import com.zalvora.helper.location.bean.CityBean;
import com.zalvora.router.MappingPath;
import com.zalvora.view.SelectCitySideBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCityActivityTest extends AddressTest {
    private SelectCityActivity screen;
    private AddressChooseCityActivityBinding b;

    private void openCities() throws Exception {
        login(DRIVER);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        screen = open(MappingPath.Path.selectcity, null);
        b = screen.getVBinding();
        until(() -> b.cityList.getAdapter().getItemCount() == 10);
    }

    /** A finger on the side bar's letter, lifted again. */
    private void touchLetter(String letter) {
        SelectCitySideBar bar = b.characterRv;
        // Aims at the middle of the letter's slot, with the bar's height shared evenly among
        // crList entries: with 25 entries on a 1000 px bar, index 2 gives (2 + 0.5) * 1000 / 25 =
        // 100 px.
        float y = (bar.crList.indexOf(letter) + 0.5f) * bar.getHeight() / bar.crList.size();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The down and up events share one timestamp and hit the bar's horizontal centre, so
            // this acts as a single tap on the letter.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0));
        }
    }

    private void tips(String typed, String... expected) throws Exception {
        b.searchBox.setText(typed);
        untilEquals(Arrays.asList(expected), () -> {
            List<String> names = new ArrayList<>();
            // The tip list has no adapter until a search runs, which counts as no matches.
            if (b.searchTips.getAdapter() == null) return names;
            for (Object c : ((BaseQuickAdapter<?, ?>) b.searchTips.getAdapter()).getData()) names.add(((CityBean) c).cityName);
            return names;
        });
    }

    private CityBean picked() {
        assertEquals(RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getParcelableExtra("SELECT_CITY");
    }

    @Test
    public void aLetterOnTheSideBarJumpsToItsCitiesAndATapReturnsTheCity() throws Exception {
        openCities();
        LinearLayoutManager lm = (LinearLayoutManager) b.cityList.getLayoutManager();
        touchLetter("S");
        // Touching S scrolls until the last of the ten rows, index 9, is in view.
        untilEquals(9, lm::findLastVisibleItemPosition);
        touchLetter("C");
        // Touching C puts its first city at index 2 on top, and the header shows C.
        untilEquals(2, lm::findFirstVisibleItemPosition);
        untilEquals("C", () -> b.characterHeader.getText().toString());
        tap(row(b.cityList, 2));
        assertEquals("成都", picked().cityName);
    }

    @Test
    public void searchFindsCitiesByNameFullPinyinOrInitials() throws Exception {
        openCities();
        // "sz" matches the initials of 苏州 and 深圳; "Sh" matches the start of their full pinyin
        // regardless of case.
        tips("sz", "苏州", "深圳");
        tips("Sh", "上海", "深圳");
        tips("shanghai", "上海");
        // "cq" only matches if 重 in 重庆 is read as chong.
        tips("cq", "重庆");
        tips("杭", "杭州");
        assertEquals(View.VISIBLE, b.searchTips.getVisibility());
        // While tips are shown, the side bar is hidden.
        assertEquals(View.GONE, b.characterRv.getVisibility());
        tap(row(b.searchTips, 0));
        assertEquals("杭州", picked().cityName);
    }
}
