/*
 * Tests GPS point capture and the map screens under Robolectric, with fine location granted before
 * each test. A test fills the capture form, then records each point by pressing its button,
 * feeding a simulated fix and confirming the accuracy dialog. Saving finishes the form and opens
 * the captured list; the first row's map icon opens the map screen, whose GoogleMap is fetched to
 * count markers and polygons. Some tests also submit to the GIS service and search a document id
 * on the map, choosing a crop name as that id so each test's stored points stay apart.
 */
package com.app.hphds.gps;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.LocationMISInfo;
import com.app.hphds.map.CaptureLocPointActivity;
import com.app.hphds.map.MapsActivity;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.ListActivity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.web.PrefManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

public class GpsPointTest extends AppTest {
    /**
     * Point n uses FABS[n - 1], so n runs from 1 to 4.
     */
    private static final int[] FABS = {R.id.fabGpsPoint1, R.id.fabGpsPoint2, R.id.fabGpsPoint3, R.id.fabGpsPoint4};

    @Before
    public void grantLocation() {
        // Granted on the application shadow, so location permission checks pass for every screen
        // the test opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
    }

    @Test
    public void captureSavesTheRecordAndOpensTheList() {
        CaptureLocPointActivity a = form(false);
        point(a, 1, 31.104812, 77.173421);
        assertEquals("31.104812\n77.173421\nAccuracy: 8.0 Meter", text(a.findViewById(R.id.txtGpsPoint1)));
        ListActivity list = save(a);
        // Read back from PrefManager: the first record joined with | shows index 1 of each
        // spinner, Single Point mode, one point stored under key "1" and its latitude.
        LocationMISInfo r = PrefManager.getLocMisInfo().get(0);
        assertEquals("WUA|PIO Horticulture|Apple|Single Point|1|31.104812", r.getFacility() + "|"
                + r.getImplementationUnit() + "|" + r.getCrop() + "|" + r.getPointSelection() + "|"
                + r.getLocList().size() + "|" + r.getLocList().get("1").getLatitude());
        // screenText reads the row as one block, so these four values must appear in this order.
        assertTrue(screenText(list.getWindow().getDecorView()).contains("WUA\nPIO Horticulture\nApple\nKotkhai"));
    }

    @Test
    public void aFixOf25mOrMoreIsNotAccepted() {
        CaptureLocPointActivity a = form(false);
        click(a, R.id.fabGpsPoint1);
        Dialog g = ShadowDialog.getLatestDialog();
        // The limit is strictly below 25: a 25 m fix keeps OK disabled and shows the waiting
        // message, and a 24 m fix one second later enables it.
        fix(a, 31.1048, 77.1734, 25);
        assertFalse(g.findViewById(R.id.btnOK).isEnabled());
        assertEquals("Please wait while device getting less than 25 meter accuracy...", text(g.findViewById(R.id.txtMsg)));
        fix(a, 31.1050, 77.1736, 24);
        assertTrue(g.findViewById(R.id.btnOK).isEnabled());
    }

    @Test
    public void aRecordsMapDrawsItsPointsAndTheirPolygon() {
        CaptureLocPointActivity a = form(true);
        point(a, 1, 31.1048, 77.1734);
        point(a, 3, 31.1041, 77.1756); // point 2 left out
        point(a, 4, 31.1036, 77.1740);
        // Points 1, 3 and 4 come back as three markers keeping their own numbers, not renumbered,
        // with one polygon through the three, and the camera targets point 1.
        GoogleMap map = map(openMap(save(a)));
        assertEquals("Point 1 31.1048;Point 3 31.1041;Point 4 31.1036;", drawn(map));
        assertEquals(3, map.getPolygons().get(0).getPoints().size());
        assertEquals(31.1048, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void singlePointModeKeepsOnlyPointOne() {
        CaptureLocPointActivity a = form(true);
        point(a, 1, 31.1048, 77.1734);
        point(a, 2, 31.1052, 77.1749);
        // Switching to single after two points are captured hides the other points' row, and the
        // saved map then has one marker and no polygon.
        click(a, R.id.rbSingle);
        assertEquals(View.GONE, a.findViewById(R.id.llGpsPointAll).getVisibility());
        GoogleMap map = map(openMap(save(a)));
        assertEquals(1, map.getMarkers().size());
        assertTrue(map.getPolygons().isEmpty());
    }

    @Test
    public void documentSearchDrawsTheDocumentsPoints() {
        CaptureLocPointActivity a = form(false);
        point(a, 1, 31.1048, 77.1734);
        MapsActivity m = openMap(save(a));
        GoogleMap map = map(m);
        type(m, R.id.edtDocId, "HPGIS-2101");
        click(m, R.id.search);
        // The typed id is not the saved record's; the wait ends once the map holds four markers,
        // whose third is at longitude 77.1756 and whose polygon has four vertices.
        idleUntil(() -> map.getMarkers().size() == 4);
        assertEquals(77.1756, map.getMarkers().get(2).getPosition().longitude, 1e-9);
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
    }

    @Test
    public void aSearchedDocumentWhoseSlnoSkipsANumberDrawsAllItsPoints() {
        CaptureLocPointActivity a = form(true);
        select(a.findViewById(R.id.spnCrop), "Pear"); // the document id, which no other test sends
        point(a, 1, 31.1048, 77.1734);
        point(a, 3, 31.1041, 77.1756);
        // Submit stores points 1 and 3 under the Pear id; settle runs before point 1 is recaptured
        // at a different place for the saved record.
        click(a, R.id.btnSubmit);
        settle();
        point(a, 1, 31.1200, 77.1900); // the record's own point, away from the document's
        click(a, R.id.rbSingle);
        // Only the two submitted points are drawn, titled with their slno, and the camera goes to
        // the document's point 1, not the record's own point at 31.12.
        GoogleMap map = search(save(a), "Pear");
        assertEquals("Point 1 31.1048;Point 3 31.1041;", drawn(map));
        assertEquals(31.1048, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void submitInSingleModeSendsPointOneOnly() {
        CaptureLocPointActivity a = form(true);
        select(a.findViewById(R.id.spnCrop), "Plum"); // the document id, which no other test sends
        point(a, 1, 31.1048, 77.1734);
        point(a, 2, 31.1052, 77.1749);
        // Point 2 was captured, but single mode is chosen before submit, so the Plum document
        // holds point 1 alone.
        click(a, R.id.rbSingle);
        click(a, R.id.btnSubmit);
        settle();
        assertEquals("Point 1 31.1048;", drawn(search(save(a), "Plum")));
    }

    @Test
    public void submitSendsThePointsOnTheScreen() throws Exception {
        CaptureLocPointActivity a = form(true);
        point(a, 1, 31.1048, 77.1734);
        point(a, 3, 31.1041, 77.1756); // point 2 left out
        click(a, R.id.btnSubmit);
        idleUntil(() -> "Successfully Updated".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the stored points back by posting the DocID straight to the GetLatLong endpoint;
        // Apple is the crop set at index 1 by form.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstant.URL_GIS + "GetLatLong").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write("{\"DocID\":\"Apple\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole body as one token, which is parsed
            // as a JSON array.
            JSONArray kept = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Two entries, the second with slno 3: point 2 was not sent and the others keep their
            // numbers.
            assertEquals(2, kept.length());
            assertEquals("3 31.1041", kept.getJSONObject(1).getString("slno") + " " + kept.getJSONObject(1).getDouble("latitude"));
        }
    }

    /** The capture form, from the dashboard's map menu item, filled in; several-point mode or single. */
    private static CaptureLocPointActivity form(boolean several) {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        shadowOf(d).clickMenuItem(R.id.action_map);
        CaptureLocPointActivity a = open(CaptureLocPointActivity.class, next(d));
        idleUntil(() -> ((Spinner) a.findViewById(R.id.spnCrop)).getCount() > 2); // crops from the portal
        for (int id : new int[]{R.id.spnFacility, R.id.spnImplementingUnit, R.id.spnCrop})
            ((Spinner) a.findViewById(id)).setSelection(1);
        type(a, R.id.edtLocationCluster, "Kotkhai");
        type(a, R.id.edtNatureIntervention, "Anti-hail net");
        type(a, R.id.edtFarmerName, "Ram Lal");
        type(a, R.id.edtAreaCapacity, "0.5 ha");
        if (several) click(a, R.id.rbMultiple);
        return a;
    }

    /** A fix from the device's GPS, a second after the last one. */
    private static void fix(CaptureLocPointActivity a, double lat, double lon, float accuracy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation passes the fix to listeners on the shadow LocationManager, and the idle
        // after it runs the work they post.
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Point n: its button, an 8 m fix, OK. */
    private static void point(CaptureLocPointActivity a, int n, double lat, double lon) {
        click(a, FABS[n - 1]);
        fix(a, lat, lon, 8);
        // The latest dialog is the accuracy dialog the point button opened; the 8 m fix must
        // already have enabled OK.
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.btnOK);
        assertTrue(ok.isEnabled());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's dismiss message
    }

    /** Save, YES: the captured list that opens. */
    private static ListActivity save(CaptureLocPointActivity a) {
        click(a, R.id.fab);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The started intent is taken before open, and the form must already be finishing when the
        // list starts.
        Intent i = next(a);
        assertTrue(a.isFinishing());
        return open(ListActivity.class, i);
    }

    /** The first row's map icon: the map screen it opens. */
    private static MapsActivity openMap(ListActivity list) {
        RecyclerView rv = list.findViewById(R.id.vertical_recycler_view);
        // Position 0 must already be laid out, or findViewHolderForAdapterPosition returns null.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivIcon).performClick();
        return open(MapsActivity.class, next(list));
    }

    private static GoogleMap map(MapsActivity m) {
        // A one-slot array lets the callback hand back the map; idling the main looper runs
        // getMapAsync's callback, so map[0] is set before it is returned.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) m.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> map[0] = g);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** The record's map searched for that document id. */
    private static GoogleMap search(ListActivity list, String docId) {
        MapsActivity m = openMap(list);
        GoogleMap map = map(m);
        type(m, R.id.edtDocId, docId);
        click(m, R.id.search);
        settle();
        return map;
    }

    /** The markers drawn: title and latitude of each. */
    private static String drawn(GoogleMap map) {
        StringBuilder drawn = new StringBuilder();
        // For example, one marker titled Point 1 at latitude 31.1048 gives "Point 1 31.1048;".
        for (Marker m : map.getMarkers()) drawn.append(m.getTitle()).append(' ').append(m.getPosition().latitude).append(';');
        return drawn.toString();
    }

    private static String text(View v) {
        // The cast is unchecked, so v must be a TextView or a subclass.
        return ((TextView) v).getText().toString();
    }
}
