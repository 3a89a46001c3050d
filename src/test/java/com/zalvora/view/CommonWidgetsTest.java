/*
 * Drives the app's custom views and popups inside a bare AppCompatActivity, using real layouts,
 * synthetic touch events and the main looper's clock. The touch and turn helpers lay a view out
 * and send a down/up pair at a computed point. calls collects listener output from several
 * widgets, so one ordered assertion checks each sequence. Tests cover the title-value rows, rating
 * bar, error view, side bar, address list, the time picker's wheels, the plate keyboard, the
 * refresh header and the map sheet after recreation.
 */
package com.zalvora.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.order.databinding.DrorderFinishRatingItemBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zalvora.R;
import com.zalvora.comm.bean.AddressBean;
import com.zalvora.map.SelectMapPopWindow;
import com.zalvora.refresh.DLYSRefreshHeader;
import com.zalvora.view.keyboard.KeyBoardLicensePlate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {
    /**
     * Field initialisers run for each test method's new instance, so every test gets its own
     * activity and an empty calls list.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Listener output in arrival order, compared as a whole at the end of a test.
     */
    private final List<String> calls = new ArrayList<>();

    /** A tap at the given fractions of the view's width and height. */
    private static void touch(View view, float fx, float fy) {
        // measure(0, 0) passes UNSPECIFIED specs, so the view takes its own preferred size before
        // the tap point is derived from it.
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        float x = view.getWidth() * fx, y = view.getHeight() * fy;
        // Down at 0 ms and up at 50 ms at the same point make a short tap; e.g. fx 0.5 and fy 0.5
        // on a 200 by 40 view hit (100, 20).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theRowsAndViewsInflateFromTheirLayoutsAndAnswer() {
        // Inflated from the user module's layout, so the row's title text comes from that layout.
        View mine = LayoutInflater.from(activity).inflate(com.user.R.layout.mine_fragment_layout, null);
        IconTitleTipValueView waybill = mine.findViewById(com.user.R.id.ittv_waybill);
        assertEquals("我的运单", ((TextView) waybill.findViewById(R.id.common_left_tv)).getText().toString());
        waybill.setValueText("3 单");
        assertEquals("3 单", waybill.getValueTextView().getText().toString());

        ShowTitleSelectValueView select = new ShowTitleSelectValueView(activity);
        select.setValueText("冷藏车");
        ShowIconTitleValueView icon = new ShowIconTitleValueView(activity);
        icon.setValueText("已认证");
        new ShowTitleValueView(activity);
        assertEquals("冷藏车", ((TextView) select.findViewById(R.id.common_tv_right_result)).getText().toString());
        assertEquals("已认证", ((TextView) icon.findViewById(R.id.common_tv_right_result)).getText().toString());

        RatingBar rating = DrorderFinishRatingItemBinding.inflate(LayoutInflater.from(activity)).rbStore;
        // A tap at the horizontal middle of the bar must give exactly 3 stars.
        touch(rating, 0.5f, 0.5f);
        assertEquals(3f, rating.getStar(), 0f);

        ErrorLoadView error = new ErrorLoadView(activity);
        error.setOnActionListener(v -> calls.add("retry"));
        // Tapping the refresh text must reach the listener set on the whole view, which adds
        // "retry".
        touch(error.findViewById(R.id.tv_refresh), 0.5f, 0.5f);

        SelectCitySideBar sideBar = new SelectCitySideBar(activity);
        sideBar.setOnTouchingLetterChangedListener(new SelectCitySideBar.OnTouchingLetterChangedListener() {
            @Override public void onTouchingLetterChanged(String s, float rawX, float rawY) { calls.add(s); }
            @Override public void onTouchingUp() { calls.add("up"); }
        });
        // 2.5/26 of the height is the middle of the third of 26 equal slots, which must report
        // "C", and the release then adds "up".
        touch(sideBar, 0.5f, 2.5f / 26);

        AddressListView addresses = new AddressListView(activity);
        AddressBean load = new AddressBean();
        load.setName("装货点");
        AddressBean unload = new AddressBean();
        unload.setName("卸货点");
        // Two addresses must give two child rows, the second showing the unload name.
        addresses.setAddressList(new ArrayList<>(Arrays.asList(load, unload)), false);
        assertEquals(2, addresses.getChildCount());
        assertEquals("卸货点", ((TextView) addresses.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // A single ordered list: the error view's retry, then the side bar's letter, then its
        // release.
        assertEquals(Arrays.asList("retry", "C", "up"), calls);
    }

    /**
     * A KeyboardView subclass whose press() calls the action listener directly, so keys are
     * pressed without touch input.
     */
    static class Keys extends KeyboardView {
        Keys(Context context) {
            super(context, null);
        }

        void press(int code) {
            // The code is passed as the primary code and also as the only entry of the key codes
            // array.
            getOnKeyboardActionListener().onKey(code, new int[]{code});
        }
    }

    @Test
    public void thePickerTheKeyboardAndTheRefreshHeaderAnswer() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        SelectTimePickerPopupWindow picker = new SelectTimePickerPopupWindow(activity);
        List<Date> dates = new ArrayList<>();
        picker.setOnSelectDateListener(dates::add);
        picker.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Its buttons ignore taps in the first moments after they are set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Confirm must deliver exactly one date later than now and close the popup.
        picker.getContentView().findViewById(R.id.btn_comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, dates.size());
        assertTrue(dates.get(0).after(new Date()));
        assertFalse(picker.isShowing());

        Keys keys = new Keys(activity);
        // press() uses the action listener on keys, so it relies on this constructor having set
        // the keyboard and the listener.
        KeyBoardLicensePlate plate = new KeyBoardLicensePlate(keys, new KeyBoardLicensePlate.OnKeyListener() {
            @Override public void onInput(String text) { calls.add(text); }
            @Override public void onDelete() { calls.add("delete"); }
        });
        // By the expected list, the first key yields "京", then after -1 the same position yields
        // "1", and -3 yields onDelete.
        keys.press(keys.getKeyboard().getKeys().get(0).codes[0]);
        keys.press(-1);
        keys.press(keys.getKeyboard().getKeys().get(0).codes[0]);
        keys.press(-3);
        plate.hideKeyboard();
        assertFalse(plate.isShow());
        assertEquals(Arrays.asList("京", "1", "delete"), calls);

        DLYSRefreshHeader header = new DLYSRefreshHeader(activity);
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        // Two state changes are fed in by hand, from None to PullDownToRefresh and then to
        // ReleaseToRefresh; the tip text after the second is checked.
        header.onStateChanged(layout, RefreshState.None, RefreshState.PullDownToRefresh);
        header.onStateChanged(layout, RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh);
        // The tip is the second child of the header's first child view group.
        TextView tip = (TextView) ((ViewGroup) header.getChildAt(0)).getChildAt(1);
        assertEquals("松开立即刷新", tip.getText().toString());
    }

    /** A tap on the row that lies the given number of rows below (or above) the wheel's centre. */
    private static void turn(WheelView wheel, int rows) {
        wheel.measure(0, 0);
        // A fixed width of 100 with the tap at x 50 hits the middle of the wheel.
        wheel.layout(0, 0, 100, wheel.getMeasuredHeight());
        // Each row is taken as a third of the height, so on a 300-high wheel rows = 1 gives y =
        // 150 + 100 = 250 and rows = -1 gives 50.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 3f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, y, 0));
    }

    @Test
    public void theWheelsShowTheMinutesOfTheHourKeptWhenTheDayChanges() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now 00:05, so today's first hour has only the slots after now.
        long day = 24 * 3600 * 1000L;
        // Offset = 5 minutes minus the milliseconds since UTC midnight, so local time is 00:05;
        // e.g. at 13:00 UTC it is 300000 − 46800000 ms, about −12:55.
        TimeZone.setDefault(new SimpleTimeZone((int) (5 * 60 * 1000L - System.currentTimeMillis() % day), "test"));
        try {
            FrameLayout root = new FrameLayout(activity);
            activity.setContentView(root);
            SelectTimePickerPopupWindow picker = new SelectTimePickerPopupWindow(activity);
            List<Date> dates = new ArrayList<>();
            picker.setOnSelectDateListener(dates::add);
            picker.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            WheelView days = picker.getContentView().findViewById(R.id.wv_day);
            WheelView hours = picker.getContentView().findViewById(R.id.wv_hour);
            WheelView mins = picker.getContentView().findViewById(R.id.wv_min);
            // Moves to the next day, then one hour down, then back to today; the hour kept must be
            // 1, and today's minutes must be rebuilt for it.
            turn(days, 1);
            turn(hours, 1);
            turn(days, -1);
            // Today 1点 keeps all six slots, the first being 0分.
            assertEquals(6, mins.getItemsCount());
            // The idle gets past the confirm button's early-tap guard before the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            picker.getContentView().findViewById(R.id.btn_comfirm).performClick();
            Calendar picked = Calendar.getInstance();
            picked.setTime(dates.get(0));
            assertEquals(1, picked.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, picked.get(Calendar.MINUTE));
        } finally {
            // Restored in finally because the default zone applies to the whole JVM and would
            // shift later tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theIndexBarTakesTheHeightOfANewList() {
        SelectCitySideBar sideBar = new SelectCitySideBar(activity);
        activity.setContentView(sideBar);
        // Idled before and after setCrList so layout and posted updates run; the bar's height must
        // then equal getMaxHeight().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A three-entry list replaces the bar's current entries.
        sideBar.setCrList(Arrays.asList("定位", "热门", "A"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(sideBar.getMaxHeight(), sideBar.getHeight());
    }

    @Test
    public void theMapSheetKeepsItsPlaceWhenRecreated() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The installed package gives the sheet at least one map app, so its first row exists.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new SelectMapPopWindow("31.1603", "121.4012", "一号仓库").show(host.get().getSupportFragmentManager(), "map");
        shadowOf(Looper.getMainLooper()).idle();
        // Recreated while the sheet is showing; it is found again below under the tag "map".
        host.recreate();
        // 1100 ms of looper time lets delayed work in the restored sheet run before the row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        DialogFragment sheet = (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("map");
        RecyclerView apps = sheet.getDialog().findViewById(R.id.recyclerView);
        // performClick returns true only if a click listener ran, so the row must be wired after
        // the restore.
        assertTrue(apps.getChildAt(0).performClick());
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The navigation URI must carry the latitude and name given to the constructor, so both
        // survived recreation.
        assertEquals("31.1603", nav.getData().getQueryParameter("dlat"));
        assertEquals("一号仓库", nav.getData().getQueryParameter("dname"));
    }
}
