package com.app.hphds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.entity.Entity;
import com.app.hphds.stub.PortalServer;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.LoginActivity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.android.volley.RequestQueue;
import com.app.hphds.util.OpenWeather;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the replacement server in stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected PortalServer server;

    private static AtomicInteger inFlight;

    @Before
    public void pointAtServer() {
        server = PortalServer.start();
        point(server.baseUrl());
        AtomicInteger n = inFlight = new AtomicInteger(); // this test's queue alone
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) n.incrementAndGet();
            else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) n.decrementAndGet();
        });
    }

    /** Waits until the requests in flight have answered and no progress dialog is left showing. */
    public static void settle() {
        idleUntil(() -> inFlight.get() == 0 && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** The setting that points the app's portal and weather URLs at this machine. */
    public static void point(String base) {
        AppConstant.URL_DOMAIN = base.substring(0, base.length() - 1);
        AppConstant.URL_API = base + "MobileAppServices/HPHDSRESTService.svc/";
        AppConstant.URL_REDIRECT = base + "MobileAppReq.html?encRequest=";
        AppConstant.URL_IMG = base + "UploadedImages/Surimage/";
        AppConstant.URL_UPLOAD_FILE_API = base + "Fileupload/api/Fileupload/Upload";
        AppConstant.URL_GIS = AppConstant.URL_GIS_SERVICE = base + "WebGIS/GisWebservice.svc/";
        OpenWeather.URL_WEATHER = base + "weather";
    }

    /** Idles the main looper while background work (Volley, AsyncTask) finishes, until done or 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent that the activity started next, waiting for it. */
    public static Intent next(Activity a) {
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The intent of the next screen of that class that the activity started, skipping others (permission requests). */
    public static Intent next(Activity a, Class<?> c) {
        Intent[] i = {null};
        idleUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null
                && c.getName().equals(i[0].getComponent() == null ? null : i[0].getComponent().getClassName()));
        return i[0];
    }

    /** Selects the spinner row of that name once the spinner holds it (rows are the app's Entity rows). */
    public static void select(Spinner s, String name) {
        idleUntil(() -> {
            for (int i = 0; i < s.getCount(); i++)
                if (name.equals(((Entity) s.getItemAtPosition(i)).getName())) { s.setSelection(i); return true; }
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Page i of the screen's ViewPager (R.id.container) of fragments. */
    public static View page(AppCompatActivity a, int i) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + i).getView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Signs in with the password form as a user would and opens the dashboard that it starts. */
    public static DashboardActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, user);
        type(login, R.id.password, password);
        settle(); // earlier screens' requests answer first
        shadowOf(login).clearNextStartedActivities(); // and what they started is not this sign-in's
        click(login, R.id.email_sign_in_button);
        Intent i = next(login, DashboardActivity.class);
        DashboardActivity d = open(DashboardActivity.class, i);
        settle(); // the dashboard's start-up sync
        return d;
    }

    /** All the text that a screen shows, a line a view. */
    public static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
            else if (h != null && h.length() > 0) sb.append('[').append(h).append("]\n");
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
