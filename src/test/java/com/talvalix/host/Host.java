/*
 * Drives the app from a script of actions read from standard input and prints the screen after
 * each one. run starts the test server, points the app at it, registers the Gallery and other
 * apps' activities, then launches the app's launcher activity. Robolectric only records started
 * activities, so Host keeps its own back stack of Screen entries. activities turns recorded
 * intents into built activities, permission answers or reports of intents for other apps, and
 * closeFinished pops finished screens, resuming the one beneath and sending results back. settle
 * advances the main looper in small steps while watching the network dispatcher until the app goes
 * quiet.
 */
package com.talvalix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocationClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvalix.stubserver.StubServer;
import com.zalvora.evn.EnvmentManger;
import com.zalvora.net.dispatcher.DispatcherSingletonManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;

/**
 * The app's host on this machine: plays the phone (Robolectric runs the app as Android would) and
 * its user, who gives one action a line on standard input; the screen is printed after each.
 * Started by build/start.sh (see README), not as a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Page.class)
public class Host {
    /** The system web view (X5's fallback here) as Robolectric plays it, keeping each script the app runs in its page. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        /**
         * Scripts run since the last print; print lists them and then clears the list.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is recorded first, then the shadow's own handling runs as usual,
            // including the callback.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** An activity on the back stack, with who started it for a result. */
    private static final class Screen {
        /**
         * The controller drives this activity's lifecycle, and activity is the instance it built.
         */
        ActivityController<? extends Activity> controller;
        Activity activity;
        /**
         * caller is the screen that started this one for a result, and request is the intent it
         * used; closeFinished sends the result back with that intent.
         */
        Screen caller;
        Intent request;
        /**
         * Set when another screen covers this one, so that closing the cover restarts it before
         * resuming.
         */
        boolean stopped;
    }

    /**
     * Back stack, bottom first; top() is its last entry.
     */
    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    private Activity first; // any activity reads the started ones, which are kept for the whole app
    private Screen outsideCaller; // the last intent for another app, for "answer"
    /**
     * The pending intent for another app; answer clears it after replying, so one answer goes out
     * per intent.
     */
    private Intent outsideIntent;
    /**
     * Toast count as of the last print, used to tell a new toast from one already shown.
     */
    private int toastsSeen;
    /**
     * Views currently given a surface, compared by identity so that distinct views are never
     * merged by equals.
     */
    private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Runs the run test through JUnit so the Robolectric runner sets up the Android environment.
     * Any failure is printed, and the JVM exits with 0 in every case.
     */
    public static void main(String[] args) {
        for (Failure f : new JUnitCore().run(Host.class).getFailures()) {
            System.out.println("! the host stopped: " + f.getTrace());
        }
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        System.out.println("stand-in server at " + server.url() + " (SMS codes are printed here)");
        app = RuntimeEnvironment.getApplication();
        Gallery.install();
        // The app's environment is switched to the server's host and port before the first
        // activity starts.
        EnvmentManger.INSTANCE.changeEvn(server.hostPort());
        // Three map apps, a camera app and a share target are registered so the package manager
        // can resolve the app's intents for them to a handler.
        install("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity", Intent.ACTION_VIEW);
        install("com.baidu.BaiduMap", "com.baidu.baidumaps.MapsActivity", Intent.ACTION_VIEW);
        install("com.tencent.map", "com.tencent.map.MapActivity", Intent.ACTION_VIEW);
        install("com.android.camera", "com.android.camera.Camera", MediaStore.ACTION_IMAGE_CAPTURE);
        install("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); // the phone has been on a while
        // The first screen has no caller, and its intent is the one the launcher would use.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        settle(300);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Stops at end of input or when the back stack is empty, that is, when the app has closed.
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are comments in the script.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // A failing action is reported and the session goes on, and the screen is still
            // printed.
            try {
                act(line);
            } catch (Exception e) {
                System.out.println("! " + e);
                e.printStackTrace(); // to target/start.log
            }
            print();
        }
        server.shutdown();
    }

    private void act(String line) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user takes a second
        activities();
        // At most three words: the action, then for type the id and the rest as the text. arg is
        // everything after the first space, so tap can name a text with spaces. "type et_x hello
        // there" gives w[1]=et_x and w[2]="hello there".
        String[] w = line.split("\\s+", 3);
        String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        // Every action is followed by at least 300 ms of settling, even an unknown one.
        long ms = 300;
        switch (w[0]) {
            case "show": break;
            case "tap": tap(find(arg)); break;
            case "type": {
                EditText e = (EditText) find(w[1]);
                // Focus first, then the text, then the cursor at the end, where typing by hand
                // would leave it.
                e.requestFocus();
                e.setText(w.length > 2 ? w[2] : "");
                e.setSelection(e.length());
                break;
            }
            case "back": back(); break;
            case "pull": drag(find(arg)); break;
            case "js": js(arg); break;
            case "scroll": scrollToEnd(find(arg)); break;
            case "wait": { // the app's clock and the wall clock (java.util.Timer, OkHttp, sockets) alike
                long begin = System.currentTimeMillis();
                // Each step advances 100 ms of the app's clock, then sleeps until the same wall
                // time has passed. wait 250 runs two steps (200 ms); wait 50 runs none.
                for (long t = 100; t <= Long.parseLong(arg); t += 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    activities();
                    Thread.sleep(Math.max(0, begin + t - System.currentTimeMillis()));
                }
                break;
            }
            case "locate": {
                // Latitude and longitude are required; city, adcode and citycode are optional and
                // passed as null when missing.
                String[] p = arg.split("\\s+");
                AMapLocationClient.setDevicePosition(Double.parseDouble(p[0]), Double.parseDouble(p[1]),
                        p.length > 2 ? p[2] : null, p.length > 3 ? p[3] : null, p.length > 4 ? p[4] : null);
                break;
            }
            case "camera": camera(new File(arg)); break;
            case "answer": answer(new File(arg)); break;
            case "photo": Gallery.add(app, new File(arg)); break;
            default: System.out.println("! actions: show, tap <id|text>, type <id> <text>, back, pull <id>, "
                    + "scroll <id>, wait <ms>, locate <lat> <lon> [<city> <adcode> <citycode>], camera <image>, "
                    + "answer <file>, js <json>, photo <image>");
        }
        settle(ms);
    }

    // ---- the phone: time, network answers, activities started and finished ----

    /** Lets at least ms pass (the app's clock with real time), then until the app is quiet. */
    private void settle(long ms) throws Exception {
        // The app's OkHttp dispatcher shows whether any calls are queued or running.
        Dispatcher net = DispatcherSingletonManager.getInstance().getDispatcher();
        long start = System.currentTimeMillis(), quiet = 0;
        // Hard limit of 20 s of wall time, after which it returns even if the app is still busy.
        while (System.currentTimeMillis() - start < 20000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean changed = activities();
            surfaces();
            Thread.sleep(20);
            // Busy means an activity changed, a call is queued or running, or the looper still has
            // due work. Any busy step resets the quiet time.
            boolean busy = changed || net.runningCallsCount() + net.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 20;
            // Returns once ms have passed and 200 ms in a row were quiet. For ms=300 with nothing
            // going on, it returns after about 300 ms; a call lasting 500 ms pushes the return to
            // about 700 ms.
            if (System.currentTimeMillis() - start >= ms && quiet >= 200) return;
        }
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts what the app asked to start and closes what finished; answers whether anything did. */
    private boolean activities() {
        boolean changed = false;
        while (true) {
            Screen top = top();
            // the started activities are kept twice (plain and for result): take from both in step
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) break;
            // Read from the first activity's shadow, as the field notes. It is taken even when
            // unused, so the two lists stay in step.
            ShadowActivity.IntentForResult r = shadowOf(first).getNextStartedActivityForResult();
            changed = true;
            // A permission request gets an immediate grant sent back to the top screen instead of
            // a new activity.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                allow(top, intent);
            } else {
                // A non-negative request code marks a start for a result, so the top screen
                // becomes the caller. Plain starts, with code -1 or no entry, get no caller.
                start(intent, r != null && r.requestCode >= 0 ? top : null);
            }
        }
        // Finished screens are closed after all starts are handled, and either counts as a change.
        return closeFinished() || changed;
    }

    /** The user allows what the app asks for, as the system's permission dialog answers it. */
    private void allow(Screen asking, Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        System.out.println("the app asks for " + String.join(", ", names) + ": allowed");
        shadowOf(app).grantPermissions(names);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(asking.activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** Another app on the phone, with an activity that answers these actions (files of any type for a share). */
    private void install(String pkg, String activity, String... actions) throws Exception {
        ComponentName cn = new ComponentName(pkg, activity);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter();
        for (String a : actions) filter.addAction(a);
        // Implicit activity intents are matched as carrying the DEFAULT category, so the filter
        // declares it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (filter.hasAction(Intent.ACTION_SEND)) filter.addDataType("*/*");
        pm.addIntentFilterForActivity(cn, filter);
    }

    /** As Android does, a shown SurfaceView gets its surface, and loses it when no longer shown. */
    private void surfaces() throws Exception {
        // Surface views shown now in any window of the top screen.
        Set<SurfaceView> shown = Collections.newSetFromMap(new IdentityHashMap<>());
        for (View root : windows()) collect(root, shown);
        // Copies are iterated because entries are removed, and because a callback may remove
        // itself from the holder.
        for (SurfaceView v : new ArrayList<>(surfaces)) {
            if (shown.contains(v)) continue;
            surfaces.remove(v);
            for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(v).getFakeSurfaceHolder().getCallbacks())) c.surfaceDestroyed(v.getHolder());
        }
        for (SurfaceView v : shown) {
            // add is false for a view that already has its surface, so created and changed fire
            // once for each time the view is shown.
            if (!surfaces.add(v)) continue;
            for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(v).getFakeSurfaceHolder().getCallbacks())) {
                c.surfaceCreated(v.getHolder());
                // The size passed is the view's laid-out width and height, which can be zero
                // before layout.
                c.surfaceChanged(v.getHolder(), PixelFormat.OPAQUE, v.getWidth(), v.getHeight());
            }
        }
    }

    private void collect(View v, Set<SurfaceView> into) {
        // A view that is not shown hides its whole subtree, so its children are not visited.
        if (!v.isShown()) return;
        if (v instanceof SurfaceView) into.add((SurfaceView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Finished activities leave the stack; a result goes back to the caller as it comes to the top. */
    private boolean closeFinished() {
        boolean changed = false;
        // Walks from the top down, so removing an entry does not shift those still to be checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            // Both finishing and destroyed screens count as gone.
            if (!s.activity.isFinishing() && !s.activity.isDestroyed()) continue;
            changed = true;
            boolean wasTop = s == top();
            stack.remove(i);
            // Only the top screen was resumed, so only that one is paused.
            if (wasTop) s.controller.pause();
            Screen next = top();
            // The new top is restarted if it was stopped, then receives the result, then is
            // resumed, the order Android follows when a result comes back.
            if (wasTop && next != null && next.stopped) {
                next.controller.restart();
                next.stopped = false;
            }
            // The result goes back only if the caller is still on the stack; otherwise it is
            // dropped.
            if (s.caller != null && stack.contains(s.caller)) {
                ShadowActivity done = shadowOf(s.activity);
                shadowOf(s.caller.activity).receiveResult(s.request, done.getResultCode(), done.getResultIntent());
            }
            if (wasTop && next != null) next.controller.resume();
            // A screen not yet stopped is stopped first, so destroy follows stop in lifecycle
            // order.
            if (!s.activity.isDestroyed()) (s.stopped ? s.controller : s.controller.stop()).destroy();
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Screen caller) {
        String pkg = app.getPackageName();
        ComponentName cn = intent.getComponent();
        // An implicit intent is kept only when it resolves to one of this app's own activities.
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && pkg.equals(ri.activityInfo.packageName)) cn = new ComponentName(pkg, ri.activityInfo.name);
        }
        Class<? extends Activity> cls = null;
        ActivityInfo info = null;
        try {
            // Components of other packages leave cls null and are reported below as intents for
            // another app.
            if (cn != null && pkg.equals(cn.getPackageName())) {
                info = app.getPackageManager().getActivityInfo(cn, 0);
                cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            }
        } catch (Exception e) {
            // A class that cannot be loaded or has no activity info is reported, and nothing
            // starts.
            System.out.println("! cannot start " + cn.getClassName() + ": " + e);
            return;
        }
        if (cls == null) {
            System.out.println("intent for another app: " + intent + (intent.getData() == null ? "" : " uri=" + intent.getData())
                    + " extras=" + intent.getExtras());
            Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT); // what a chooser offers
            if (target != null) System.out.println("  offers: " + target + " extras=" + target.getExtras());
            // answer will reply to the caller if there is one, else to the current top screen.
            outsideCaller = caller != null ? caller : top();
            outsideIntent = intent;
            return;
        }
        // CLEAR_TASK finishes the whole stack first, so the new activity becomes the only screen.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : stack) s.activity.finish();
            closeFinished();
        }
        Screen existing = null;
        for (Screen s : stack) {
            // singleTask and CLEAR_TOP reuse a matching screen anywhere in the stack, and
            // singleTop only the top one. The last match, the topmost, wins.
            boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && s == top());
            if (single && s.activity.getClass() == cls) existing = s;
        }
        Screen before = top();
        if (existing != null) {
            // Screens above the reused one are finished and closed, then it receives the intent
            // through onNewIntent.
            for (int i = stack.indexOf(existing) + 1; i < stack.size(); i++) stack.get(i).activity.finish();
            closeFinished();
            existing.controller.newIntent(intent);
            return;
        }
        // The old top is paused before the new activity is built and stopped only after the new
        // one is set up.
        if (before != null) before.controller.pause();
        Screen s = new Screen();
        s.caller = caller;
        s.request = intent;
        s.controller = Robolectric.buildActivity(cls, intent);
        s.activity = s.controller.get();
        if (first == null) first = s.activity;
        stack.add(s);
        s.controller.setup();
        // An old top that is already destroyed is not stopped.
        if (before != null && !before.activity.isDestroyed()) {
            before.controller.stop();
            before.stopped = true;
        }
    }

    // ---- the screen ----

    /** Root views of the top activity and of its dialogs and popups, lowest first. */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        // Reads WindowManagerGlobal's private list of root views by reflection. That list holds
        // every window added, so it is filtered to the top screen below.
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> shown = new ArrayList<>();
        Screen top = top();
        for (View root : new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)))) {
            Context c = root.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            // The top activity's decor view goes first, then its other visible windows in the
            // order they were added, so the last one is the topmost.
            if (top != null && root == top.activity.getWindow().peekDecorView()) shown.add(0, root);
            else if (top != null && c == top.activity && root.getVisibility() == View.VISIBLE) shown.add(root);
        }
        return shown;
    }

    private void print() throws Exception {
        Screen top = top();
        StringBuilder out = new StringBuilder();
        if (top == null) {
            out.append("(no activity left: the app has closed)\n");
        } else {
            out.append("== ").append(top.activity.getClass().getName()).append('\n');
            List<View> roots = windows();
            for (int i = 0; i < roots.size(); i++) {
                // Any root other than the activity's decor view is headed as a dialog or popup.
                if (roots.get(i) != top.activity.getWindow().peekDecorView()) out.append("-- dialog or popup\n");
                dump(roots.get(i), out);
            }
        }
        WebView page = page();
        if (page != null) {
            Page shadow = Shadow.extract(page);
            out.append("page: ").append(shadow.getLastLoadedUrl()).append('\n');
            for (String script : shadow.scripts) out.append("page script: ").append(script).append('\n');
            // Scripts are cleared once printed, so each one appears only once.
            shadow.scripts.clear();
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            String text = ShadowToast.getTextOfLatestToast();
            // When no text was recorded and the toast has its own view, the text is gathered from
            // that view's text views.
            if (text == null && toast.getView() != null) text = texts(toast.getView());
            // The latest toast is printed every time until another replaces it, marked earlier
            // when no new toast was shown since the last print.
            boolean fresh = ShadowToast.shownToastCount() != toastsSeen;
            toastsSeen = ShadowToast.shownToastCount();
            out.append("toast").append(fresh ? "" : " (earlier)").append(": ").append(text).append('\n');
        }
        System.out.print(out);
        System.out.flush();
    }

    private void dump(View v, StringBuilder out) {
        if (!v.isShown()) return;
        // A TextView's text, else the content description, is the view's label.
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        String id = idName(v);
        boolean hasText = text != null && text.length() > 0;
        boolean list = v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof SwipeRefreshLayout || v instanceof RefreshLayout;
        // A view is listed when it has a label, is clickable or editable, or has an id and is
        // either a leaf or a scrolling container. Unnamed layouts are left out, but their children
        // are still walked.
        if (hasText || v.isClickable() || v instanceof EditText || (id != null && (list || !(v instanceof ViewGroup)))) {
            out.append("  ").append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (hasText) out.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            if (!hasText && v instanceof TextView && ((TextView) v).getHint() != null) {
                out.append(" hint=\"").append(((TextView) v).getHint()).append('"');
            }
            if (v instanceof CompoundButton) out.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            if (v.isSelected()) out.append(" selected");
            if (!v.isEnabled()) out.append(" disabled");
            out.append('\n');
        }
        if (v instanceof ViewGroup && !(hasText && v.isClickable())) { // a labelled button shows its label
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private String idName(View v) {
        if (v.getId() <= 0) return null; // no id (NO_ID or 0)
        try {
            // An id with no entry name throws, and such a view prints as - like one with no id.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Concatenates every text view's text in depth-first order, with no separators.
     */
    private String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    // ---- the user ----

    /** The shown view with this id name, else with this text; the topmost window first. */
    private View find(String what) throws Exception {
        // Each view is matched on its id name or its label. Views are visited depth first, parent
        // before children.
        View v = first(c -> {
            CharSequence text = c instanceof TextView ? ((TextView) c).getText() : c.getContentDescription();
            return what.equals(idName(c)) || (text != null && what.equals(text.toString()));
        });
        if (v == null) throw new IllegalArgumentException("nothing shown is called " + what);
        return v;
    }

    /** The first shown view that matches, the topmost window first. */
    private View first(Predicate<View> match) throws Exception {
        List<View> roots = windows();
        // Roots are tried from the last one, the topmost, so a dialog's view wins over one beneath
        // it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = first(roots.get(i), match);
            if (v != null) return v;
        }
        return null;
    }

    private View first(View v, Predicate<View> match) {
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view or the nearest clickable one around it (a list row for a list). */
    private void tap(View v) {
        // A leaf that is not clickable gets a real touch first. Only if it does not take the touch
        // does the click go to the nearest clickable ancestor.
        if (!v.isClickable() && !(v instanceof ViewGroup) && touch(v)) return;
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // A row inside an AdapterView that is not itself clickable is clicked through the
            // list, so the item listener gets the row's position and id.
            if (c.getParent() instanceof AdapterView && !c.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            // Disabled clickable views are passed over and the search goes on upward.
            if (c.isClickable() && c.isEnabled()) {
                c.performClick();
                return;
            }
        }
        System.out.println("! not tappable (disabled or no click)");
    }

    /** A finger touches the view at its centre; answers whether the view took the touch. */
    private boolean touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are in the view's own frame, at its centre.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // When the down is not taken, no up is sent and the caller falls back to a click.
        if (!v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))) return false;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    /** The web view shown on the top screen, the topmost window first. */
    private WebView page() throws Exception {
        return (WebView) first(v -> v instanceof WebView);
    }

    /** The page's own script posts this message to the app's bridge (window.JavaToH5Api.postMessage). */
    private void js(String message) throws Exception {
        WebView page = page();
        // The bridge is looked up by the name the app registered with the web view and called by
        // reflection, since its class belongs to the app.
        Object bridge = page == null ? null : shadowOf(page).getJavascriptInterface("JavaToH5Api");
        if (bridge == null) {
            System.out.println("! no web page with the app's bridge is shown");
            return;
        }
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, message);
    }

    private void back() throws Exception {
        List<View> roots = windows();
        // The back key goes to the topmost window, so a shown dialog gets it before the activity.
        View root = roots.get(roots.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A finger drags down from the top of the view across most of the screen. */
    private void drag(View v) {
        long t = SystemClock.uptimeMillis();
        // Starts 5 px below the view's top and moves down 70% of the screen height. On a 2000 px
        // screen that is 1400 px in ten steps of 140 px, 16 ms apart, with the up at 200 ms.
        float x = v.getWidth() / 2f, y = 5, to = v.getResources().getDisplayMetrics().heightPixels * 0.7f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + to * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + to, 0));
    }

    private void scrollToEnd(View v) {
        // Lists jump to their last item. Other views scroll by a view height, at least 100 px,
        // until they can go no further or 100 steps have run.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
        } else {
            for (int i = 0; i < 100 && v.canScrollVertically(1); i++) v.scrollBy(0, Math.max(v.getHeight(), 100));
        }
    }

    /** The camera in use on the top screen delivers this picture as its next preview frame (NV21). */
    private void camera(File image) throws Exception {
        Camera camera = null;
        // Searches the top activity, its fragments, and any com.common.zxing objects found in
        // their fields, breadth first, for a field that holds a Camera.
        List<Object> owners = new ArrayList<>();
        owners.add(top().activity);
        if (top().activity instanceof FragmentActivity) {
            owners.addAll(((FragmentActivity) top().activity).getSupportFragmentManager().getFragments());
        }
        for (int i = 0; i < owners.size() && camera == null; i++) {
            for (Class<?> c = owners.get(i).getClass(); c != null && c != Object.class && camera == null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Primitive and java.* fields are skipped, which keeps the search to the app's
                    // own objects.
                    if (f.getType().isPrimitive() || f.getType().getName().startsWith("java.")) continue;
                    f.setAccessible(true);
                    Object value = f.get(owners.get(i));
                    if (value instanceof Camera) camera = (Camera) value;
                    else if (value != null && f.getType().getName().startsWith("com.common.zxing")
                            && !owners.contains(value)) owners.add(value);
                }
            }
        }
        if (camera == null) {
            System.out.println("! no camera is open on this screen");
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        BufferedImage picture = ImageIO.read(image);
        // The preview-sized gray image gets the picture scaled to fit, its aspect ratio kept,
        // centred on white.
        BufferedImage gray = new BufferedImage(size.width, size.height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = gray.createGraphics(); // the picture fills the middle of a white frame
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, size.width, size.height);
        // For a 640x480 preview and a 1000x1000 picture, scale is min(0.64, 0.48)=0.48, so the
        // picture is drawn 480x480 at (80, 0).
        double scale = Math.min((double) size.width / picture.getWidth(), (double) size.height / picture.getHeight());
        int w = (int) (picture.getWidth() * scale), h = (int) (picture.getHeight() * scale);
        g.drawImage(picture, (size.width - w) / 2, (size.height - h) / 2, w, h, null);
        g.dispose();
        // An NV21 frame is width*height luma bytes followed by half as many chroma bytes. copyOf
        // extends the gray bytes to that length.
        byte[] nv21 = Arrays.copyOf(((DataBufferByte) gray.getRaster().getDataBuffer()).getData(), size.width * size.height * 3 / 2);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128); // Y plane, then neutral colour
        // The frame goes to whatever preview callback the camera has set.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** The other app (a picker, the camera app) answers the last intent for it with this file. */
    private void answer(File file) throws Exception {
        // Nothing is sent when no outside intent is pending or its caller has left the stack.
        if (outsideIntent == null || outsideCaller == null || !stack.contains(outsideCaller)) {
            System.out.println("! no intent for another app is waiting for an answer");
            return;
        }
        Intent data = new Intent();
        // A capture intent with EXTRA_OUTPUT gets the file's bytes written to that Uri (for a
        // media Uri, through Gallery's openFile) and an empty result. A picker instead gets a file
        // Uri as the result's data.
        Uri output = outsideIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream os = app.getContentResolver().openOutputStream(output)) {
                os.write(Files.readAllBytes(file.toPath()));
            }
        } else {
            data.setData(Uri.fromFile(file.getAbsoluteFile()));
        }
        shadowOf(outsideCaller.activity).receiveResult(outsideIntent, Activity.RESULT_OK, data);
        // The intent is cleared so a second answer is refused, while outsideCaller is left as it
        // is.
        outsideIntent = null;
    }
}
