/*
 * Checks the dashboard after sign-in: weather from a simulated GPS fix, which tiles each account
 * sees, which screen each visible tile starts, and the options menu's map and logout items.
 * Permissions are set on the application shadow before signing in, and each started intent is read
 * back through next so its target class and extras can be checked.
 */
package com.app.hphds.home;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.Crop;
import com.app.hphds.map.CaptureLocPointActivity;
import com.app.hphds.map.SurveillanceMapActivity;
import com.app.hphds.ui.DPRActivity;
import com.app.hphds.ui.DashboardActionServiceActivity;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.DiseaseImgActivity;
import com.app.hphds.ui.ListActivity;
import com.app.hphds.ui.LoginActivity;
import com.app.hphds.ui.MandiRateActivity;
import com.app.hphds.ui.OfficerVisitActivity;
import com.app.hphds.ui.PlantDistributionActivity;
import com.app.hphds.ui.WUAActivity;
import com.app.hphds.ui.WebRedirectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class DashboardTest extends AppTest {

    @Test
    public void weatherAtTheDeviceLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.08);  // near Shimla
        fix.setLongitude(77.15);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        // The fix goes to the shadow LocationManager; the test then waits for a non-empty
        // temperature, and all four labels are compared as one string joined by spaces.
        shadowOf(d.getSystemService(LocationManager.class)).simulateLocation(fix);
        idleUntil(() -> ((TextView) d.findViewById(R.id.tvTemprature)).length() > 0);
        assertEquals("17°C 68% 11.9 km/h 6.0 km", text(d, R.id.tvTemprature) + " " + text(d, R.id.tvHumidity)
                + " " + text(d, R.id.tvWind) + " " + text(d, R.id.tvVisibility));
    }

    @Test
    public void tilesByRightsOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        DashboardActivity s = signIn("sms2001", "Sms@2001"); // rights 18, 21, 41
        for (int id : new int[]{R.id.mv4, R.id.mv5, R.id.mv8, R.id.mv3, R.id.mv6})
            assertEquals(View.VISIBLE, s.findViewById(id).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.mv1).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.mv2).getVisibility());
        click(s, R.id.mv10); // no storage permission: only asks for it
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(s).getAction());
        // Index 1 of the requested permissions must be write storage, so the request lists at
        // least two permissions in this order.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(s).getLastRequestedPermission().requestedPermissions[1]);

        // Storage is granted before the second sign-in, so the same tile now starts its screen and
        // no longer asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        // tiles and screens pair by index, and started keeps each intent for the extras checks: 3
        // is ListActivity, 7 WebRedirectActivity, 9 SurveillanceMapActivity, 10
        // DiseaseImgActivity.
        int[] tiles = {R.id.mv1, R.id.mv2, R.id.mv3, R.id.mv4, R.id.mv5, R.id.mv6, R.id.mv7, R.id.mv8, R.id.mv9,
                R.id.mv10, R.id.btnFab};
        Class<?>[] screens = {WUAActivity.class, PlantDistributionActivity.class,
                com.app.hphds.pestmgnt.PestisideCalActivity.class, ListActivity.class, MandiRateActivity.class,
                DashboardActionServiceActivity.class, OfficerVisitActivity.class, WebRedirectActivity.class,
                DPRActivity.class, SurveillanceMapActivity.class, DiseaseImgActivity.class};
        Intent[] started = new Intent[tiles.length];
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(View.VISIBLE, d.findViewById(tiles[i]).getVisibility());
            click(d, tiles[i]);
            started[i] = next(d);
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        assertEquals("offline_payment", started[3].getStringExtra("ListName"));
        assertFalse(started[7].getStringExtra("req_data").isEmpty());
        assertEquals("ALL", started[9].getStringExtra("FLOW"));
        assertTrue(started[9].hasExtra("SURVEILLANCE_INFO_LIST"));
        assertTrue(started[10].getSerializableExtra("KEY_CROPID") instanceof Crop);
    }

    @Test
    public void optionsMenu() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        shadowOf(d).clickMenuItem(R.id.action_map);
        assertEquals(CaptureLocPointActivity.class.getName(), next(d).getComponent().getClassName());

        shadowOf(d).clickMenuItem(R.id.action_logout);
        // Logout needs the alert's positive button; after it, LoginActivity is started and the
        // dashboard is finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next(d).getComponent().getClassName());
        assertTrue(d.isFinishing());
    }

    /**
     * The cast is unchecked, so id must name a TextView on the dashboard.
     */
    private static String text(DashboardActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
