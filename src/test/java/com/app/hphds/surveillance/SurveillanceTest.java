package com.app.hphds.surveillance;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.map.AddPestActivity;
import com.app.hphds.map.SurveillanceMapActivity;
import com.app.hphds.map.SurveyActivity;
import com.app.hphds.pestmgnt.DBHelper;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.ListActivity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.web.PrefManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SurveillanceTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        AppConstant.isActionTaken = false;
    }

    static DBHelper db() {
        return new DBHelper(RuntimeEnvironment.getApplication());
    }

    static List<SurveyMISInfo> farmer(String name) {
        return db().getSurveillanceObjectList(new String[]{name}, "FARMER_NAME=?", "11", false);
    }

    static List<SurveyMISInfo> published() {
        return db().getAllDataList(null, null, "PUBLISH", "ALL");
    }

    /** Signs in, lets the dashboard's sync fill the surveillance and master tables, and opens the map tile. */
    static ActivityController<SurveillanceMapActivity> map(String user, String password) {
        long t0 = System.currentTimeMillis();
        DashboardActivity d = signIn(user, password);
        System.out.println("T signin " + (System.currentTimeMillis() - t0));
        idleUntil(() -> db().getMstData("13", "", "DIST").size() == 12);
        System.out.println("T dist " + (System.currentTimeMillis() - t0));
        idleUntil(() -> db().getMstData("901", "", "CLUSTER").size() > 0);
        System.out.println("T clus " + (System.currentTimeMillis() - t0));
        idleUntil(() -> db().getMstData("2", "", "CROP").size() > 0);
        System.out.println("T crop " + (System.currentTimeMillis() - t0));
        idleUntil(() -> db().getMstData("13", "", "DIST").size() == 12 && db().getMstData("901", "", "CLUSTER").size() > 0
                && db().getMstData("2", "", "CROP").size() > 0 && published().size() >= 2);
        click(d, R.id.mv10);
        ActivityController<SurveillanceMapActivity> c = Robolectric.buildActivity(SurveillanceMapActivity.class, next(d)).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return c;
    }

    static GoogleMap googleMap(SurveillanceMapActivity m) {
        GoogleMap[] g = new GoogleMap[1];
        ((SupportMapFragment) m.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(x -> g[0] = x);
        idleUntil(() -> g[0] != null);
        return g[0];
    }

    static List<String> farmers(GoogleMap g) {
        List<String> names = new ArrayList<>();
        for (Marker marker : g.getMarkers()) names.add(((SurveyMISInfo) marker.getTag()).getFarmerName());
        return names;
    }

    static void select(Activity a, int spinner, String name) {
        Spinner s = a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++)
            if (((Entity) s.getItemAtPosition(i)).getName().equals(name)) s.setSelection(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View row(Activity list, int position, int button) {
        RecyclerView rv = list.findViewById(R.id.vertical_recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(button);
    }

    static int rowOf(Activity list, String farmer) {
        RecyclerView rv = list.findViewById(R.id.vertical_recycler_view);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            if (screenText(row(list, i, R.id.ivView).getRootView()).contains(farmer)) return i;
        throw new AssertionError(farmer + " not listed");
    }

    static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The list that a map button opens (fabBase/fabBase1 first unfold the buttons). */
    static ListActivity list(SurveillanceMapActivity m, int base, int button) {
        click(m, base);
        click(m, button);
        return open(ListActivity.class, next(m));
    }

    /** Opens the record of the list's row in SurveyActivity and takes the one action its status offers. */
    static void act(ListActivity list, int position, String action) {
        row(list, position, R.id.ivView).performClick();
        SurveyActivity s = open(SurveyActivity.class, next(list));
        assertEquals(action, ((android.widget.Button) s.findViewById(R.id.btnAction)).getText().toString());
        click(s, R.id.btnAction);
        yes();
        idleUntil(s::isFinishing);
        assertTrue(AppConstant.isActionTaken);
    }

    static void gpsFix(Activity a, double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(6);
        fix.setTime(System.currentTimeMillis());
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void surveyGoesFromDraftThroughTheWorkflowOntoTheMap() {
        long t0 = System.currentTimeMillis();
        SurveillanceMapActivity m = map("hdo1001", "Hdo@1001").get();
        System.out.println("T map " + (System.currentTimeMillis() - t0));
        click(m, R.id.btnAddEntry);
        ActivityController<SurveyActivity> sc = Robolectric.buildActivity(SurveyActivity.class, next(m)).setup();
        SurveyActivity s = sc.get();
        select(s, R.id.spnDistrict, "Shimla");
        select(s, R.id.spnBlock, "Theog");
        idleUntil(() -> ((Spinner) s.findViewById(R.id.spnCluster)).getCount() > 1);
        select(s, R.id.spnCluster, "Sainj Cluster");
        type(s, R.id.edtFarmerName, "Sohan Singh");
        type(s, R.id.btnDateVisit, "20-05-2024"); // as the date dialog writes it

        click(s, R.id.btnAddDetail);
        AddPestActivity p = open(AddPestActivity.class, next(s));
        select(p, R.id.spnCrop, "Apple");
        select(p, R.id.spnTypeProb, "Disease");
        select(p, R.id.spnDiseaseName, "Apple Scab");
        type(p, R.id.edtSeverity, "40");
        type(p, R.id.edtAdvisory, "Spray Mancozeb 75 WP");
        click(p, R.id.btnAdd);
        assertTrue(p.isFinishing());
        sc.pause().resume();
        assertTrue(screenText(s.findViewById(R.id.llDetails)).contains("Apple - Apple Scab, Severity 40"));

        double[][] points = {{31.10, 77.30}, {31.11, 77.30}, {31.11, 77.31}};
        for (double[] point : points) {
            click(s, R.id.btnAddLocation);
            gpsFix(s, point[0], point[1]);
        }
        click(s, R.id.btnTakePhoto);
        shadowOf(s).receiveResult(next(s), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        click(s, R.id.btnSave);
        assertTrue(s.isFinishing());

        System.out.println("T saved " + (System.currentTimeMillis() - t0));
        ListActivity drafts = list(m, R.id.fabBase, R.id.fabAdd);
        assertTrue(screenText(row(drafts, 0, R.id.ivSync).getRootView()).contains("Sohan Singh"));
        row(drafts, 0, R.id.ivSync).performClick();
        yes();
        idleUntil(() -> PrefManager.getSurveillanceMisInfo("hdo1001").isEmpty()
                && !farmer("Sohan Singh").isEmpty());
        SurveyMISInfo sent = farmer("Sohan Singh").get(0);
        assertEquals("PENDING sms2001 Sainj Cluster 05/20/2024 3", sent.getStatus() + " " + sent.getForwaded_to() + " "
                + sent.getCluster() + " " + sent.getDateofVisit() + " " + sent.getLocList().size());
        assertTrue(sent.getImgList().get(0).getName().matches("\\d+_IMG_\\d+\\.jpg"));
        ListActivity submitted = list(m, R.id.fabBase, R.id.fabList);
        assertTrue(screenText(row(submitted, rowOf(submitted, "Sohan Singh"), R.id.ivView).getRootView()).contains("PENDING"));

        String[][] officers = {{"sms2001", "Sms@2001", "Forward"}, {"sms2002", "Sms@2002", "Approve"}, {"ddh3001", "Ddh@3001", "Publish"}};
        ActivityController<SurveillanceMapActivity> mc = null;
        for (String[] officer : officers) {
            mc = map(officer[0], officer[1]);
            ListActivity actions = list(mc.get(), R.id.fabBase1, R.id.fabAdd1);
            act(actions, rowOf(actions, "Sohan Singh"), officer[2]);
        }
        assertEquals("PUBLISH", farmer("Sohan Singh").get(0).getStatus());
        mc.pause().resume(); // back on the map, which reloads after the action
        GoogleMap g = googleMap(mc.get());
        assertEquals(published().size(), g.getMarkers().size());
        assertTrue(farmers(g).contains("Sohan Singh"));
    }
}
