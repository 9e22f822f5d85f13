/*
 * Tests the surveillance map flow. A field officer drafts a survey with pest details, GPS points
 * and a photo, then syncs it, and Landing, Approval and Publisher officers act on it in turn until
 * it is published and drawn on the map. The drafts live in PrefManager per user and the synced
 * records in the DBHelper database, and helpers read both to check each step. map() signs in and
 * waits for the sync to fill the master and surveillance tables before opening the map tile.
 * list() unfolds the floating buttons and opens a list, and act() takes a record's single offered
 * action. The static AppConstant.isActionTaken flag is shared with the app and reset before each
 * test.
 */
package com.app.hphds.surveillance;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.map.AddPestActivity;
import com.app.hphds.map.SurveillanceMapActivity;
import com.app.hphds.map.SurveillanceViewActivity;
import com.app.hphds.map.SurveyActivity;
import com.app.hphds.pestmgnt.DBHelper;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.ListActivity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.web.PrefManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SurveillanceTest extends AppTest {

    @Before
    public void grant() {
        // Grants storage and fine location up front so the camera, the photo files and the GPS
        // steps run without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        // act() asserts that this static flag turns true. Resetting it keeps a value left by an
        // earlier test from passing unseen.
        AppConstant.isActionTaken = false;
    }

    static DBHelper db() {
        return new DBHelper(RuntimeEnvironment.getApplication());
    }

    static List<SurveyMISInfo> farmer(String name) {
        // Looks up records in table "11" by farmer name, passed as a bound argument.
        return db().getSurveillanceObjectList(new String[]{name}, "FARMER_NAME=?", "11", false);
    }

    static List<SurveyMISInfo> published() {
        // All records whose status is PUBLISH, the set the map is expected to draw.
        return db().getAllDataList(null, null, "PUBLISH", "ALL");
    }

    /** Signs in, lets the dashboard's sync fill the surveillance and master tables, and opens the map tile. */
    static ActivityController<SurveillanceMapActivity> map(String user, String password) {
        DashboardActivity d = signIn(user, password);
        // Waits for districts, clusters, crops and at least two published records. The map and the
        // forms read all of them as soon as they open.
        idleUntil(() -> db().getMstData("13", "", "DIST").size() == 12 && db().getMstData("901", "", "CLUSTER").size() > 0
                && db().getMstData("2", "", "CROP").size() > 0 && published().size() >= 2);
        click(d, R.id.mv10);
        // next(d) is the intent that tile mv10 started.
        return map(next(d));
    }

    static ActivityController<SurveillanceMapActivity> map(Intent i) {
        ActivityController<SurveillanceMapActivity> c = Robolectric.buildActivity(SurveillanceMapActivity.class, i).setup();
        // Drains the looper after setup so the map screen's posted start-up work has run.
        shadowOf(Looper.getMainLooper()).idle();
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
        // Each marker's tag is the record it draws, so the names list follows the markers' order.
        for (Marker marker : g.getMarkers()) names.add(((SurveyMISInfo) marker.getTag()).getFarmerName());
        return names;
    }

    /** The first point of the district or state outline, which is drawn first and in red. */
    static String outline(GoogleMap g) {
        Polygon p = g.getPolygons().get(0);
        // The red stroke confirms that polygon 0 is the outline and not a survey area.
        assertEquals(Color.RED, p.getStrokeColor());
        return p.getPoints().get(0).latitude + "," + p.getPoints().get(0).longitude;
    }

    /** The map's search box, in the action bar. */
    static SearchView searchView(View v) {
        // A depth-first search through the action bar and the other views, returning the first
        // SearchView found.
        if (v instanceof SearchView) return (SearchView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }


    static View item(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.vertical_recycler_view);
        // Lays the list out 4000 pixels tall, so lower positions have bound holders. Otherwise
        // findViewHolderForAdapterPosition could return null for a row off screen.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity list, int position, int button) {
        return item(list, position).findViewById(button);
    }

    static int rowOf(Activity list, String farmer) {
        RecyclerView rv = list.findViewById(R.id.vertical_recycler_view);
        // Lays out each position and matches its text. A name found in no row ends the test with
        // an AssertionError.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            if (screenText(item(list, i)).contains(farmer)) return i;
        throw new AssertionError(farmer + " not listed");
    }

    static void yes() {
        // Confirms the latest framework alert dialog and lets its callbacks run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list that a map button opens (fabBase/fabBase1 first unfold the buttons). */
    static ListActivity list(SurveillanceMapActivity m, int base, int button) {
        // The first click unfolds the floating buttons, and the second opens the list through the
        // revealed button.
        click(m, base);
        click(m, button);
        return open(ListActivity.class, next(m));
    }

    /** Opens the record of the list's row in SurveyActivity and takes the one action its status offers. */
    static void act(ListActivity list, int position, String action) {
        row(list, position, R.id.ivView).performClick();
        SurveyActivity s = open(SurveyActivity.class, next(list));
        // A record's status offers one action, and the button must name it before it is taken.
        assertEquals(action, ((Button) s.findViewById(R.id.btnAction)).getText().toString());
        click(s, R.id.btnAction);
        yes();
        // The action runs asynchronously, and the survey screen finishes once it completes.
        idleUntil(s::isFinishing);
        assertTrue(AppConstant.isActionTaken);
    }

    static void gpsFix(Activity a, double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // A 6-metre accuracy and the current time make the fix look like a fresh GPS reading.
        // simulateLocation delivers it to the registered listeners, and the idle lets them handle
        // it.
        fix.setAccuracy(6);
        fix.setTime(System.currentTimeMillis());
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void surveyGoesFromDraftThroughTheWorkflowOntoTheMap() {
        SurveillanceMapActivity m = map("hdo1001", "Hdo@1001").get();
        click(m, R.id.btnAddEntry);
        ActivityController<SurveyActivity> sc = Robolectric.buildActivity(SurveyActivity.class, next(m)).setup();
        SurveyActivity s = sc.get();
        select(s.findViewById(R.id.spnDistrict), "Shimla");
        select(s.findViewById(R.id.spnBlock), "Theog");
        idleUntil(() -> ((Spinner) s.findViewById(R.id.spnCluster)).getCount() > 1);
        select(s.findViewById(R.id.spnCluster), "Sainj Cluster");
        type(s, R.id.edtFarmerName, "Sohan Singh");
        type(s, R.id.btnDateVisit, "20-05-2024"); // as the date dialog writes it

        click(s, R.id.btnAddDetail);
        AddPestActivity p = open(AddPestActivity.class, next(s));
        select(p.findViewById(R.id.spnCrop), "Apple");
        select(p.findViewById(R.id.spnTypeProb), "Disease");
        select(p.findViewById(R.id.spnDiseaseName), "Apple Scab");
        type(p, R.id.edtSeverity, "40");
        type(p, R.id.edtAdvisory, "Spray Mancozeb 75 WP");
        click(p, R.id.btnAdd);
        assertTrue(p.isFinishing());
        // The details list reloads on resume, so the new entry appears only after the pause and
        // resume.
        sc.pause().resume();
        assertTrue(screenText(s.findViewById(R.id.llDetails)).contains("Apple - Apple Scab, Severity 40"));

        // Three points make the record an area, since the map draws a polygon for any record with
        // more than two points.
        double[][] points = {{31.10, 77.40}, {31.11, 77.40}, {31.11, 77.41}};
        for (double[] point : points) {
            click(s, R.id.btnAddLocation);
            gpsFix(s, point[0], point[1]);
        }
        click(s, R.id.btnTakePhoto);
        // next(s) is the camera intent, and the result carries a 40x30 bitmap as the "data"
        // thumbnail.
        shadowOf(s).receiveResult(next(s), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        click(s, R.id.btnSave);
        assertTrue(s.isFinishing());

        ListActivity drafts = list(m, R.id.fabBase, R.id.fabAdd);
        // The draft shows the visit date with slashes, although it was typed with dashes.
        assertTrue(screenText(item(drafts, 0)).contains("Sohan Singh\nTheog\nSainj Cluster\n20/05/2024\nPENDING"));
        row(drafts, 0, R.id.ivSync).performClick();
        yes();
        // The sync is done when the user's drafts are empty and the record is in the table.
        idleUntil(() -> PrefManager.getSurveillanceMisInfo("hdo1001").isEmpty()
                && !farmer("Sohan Singh").isEmpty());
        assertEquals("Survey sent to Anita Sharma", ShadowToast.getTextOfLatestToast());
        SurveyMISInfo sent = farmer("Sohan Singh").get(0);
        // After sync the record names its Landing officer as forwarded-to and holds the visit date
        // month first, with all three locations kept.
        assertEquals("PENDING sms2001 Sainj Cluster 05/20/2024 3", sent.getStatus() + " " + sent.getForwaded_to() + " "
                + sent.getCluster() + " " + sent.getDateofVisit() + " " + sent.getLocList().size());
        // The uploaded photo is renamed to digits, "_IMG_", digits and ".jpg".
        assertTrue(sent.getImgList().get(0).getName().matches("\\d+_IMG_\\d+\\.jpg"));
        ListActivity submitted = list(m, R.id.fabBase, R.id.fabList);
        assertTrue(screenText(item(submitted, rowOf(submitted, "Sohan Singh"))).contains("PENDING"));

        // Landing, Approval and Publisher: each acts from its own action list; only Approval has no map report.
        String[][] officers = {{"sms2001", "Sms@2001", "Forward", "0"}, {"sms2002", "Sms@2002", "Approve", "8"},
                {"ddh3001", "Ddh@3001", "Publish", "0"}};
        // Keeps the last controller, the Publisher's map, so it can be resumed after the loop.
        ActivityController<SurveillanceMapActivity> mc = null;
        for (String[] officer : officers) {
            mc = map(officer[0], officer[1]);
            assertEquals(Integer.parseInt(officer[3]), mc.get().findViewById(R.id.btnTakeScreenshot).getVisibility());
            ListActivity actions = list(mc.get(), R.id.fabBase1, R.id.fabAdd1);
            act(actions, rowOf(actions, "Sohan Singh"), officer[2]);
        }
        assertEquals("PUBLISH", farmer("Sohan Singh").get(0).getStatus());
        mc.pause().resume(); // back on the map, which reloads after the action
        GoogleMap g = googleMap(mc.get());
        // Every published record is drawn as one marker.
        assertEquals(published().size(), g.getMarkers().size());
        assertTrue(farmers(g).contains("Sohan Singh"));
    }

    /** A finger's tap on the window at the centre of where the view is drawn. */
    static void tap(Activity a, View v) {
        int[] at = new int[2];
        // getLocationInWindow gives the view's top-left corner, and adding half the width and
        // height gives its centre. Dispatching to the decor view makes the touch reach whatever is
        // drawn at that point.
        v.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the unfolding's slide
    }

    @Test
    public void eachRolesUnfoldedListButtonsShowAndOpenTheirListsByATap() {
        // Each row holds a user, a password and the ListFor values the two unfolded buttons must
        // send.
        String[][] roles = {{"hdo1001", "Hdo@1001", "DRAFTED", "SUBMITTED"}, {"sms2001", "Sms@2001", "ACTION_PENDING", "REPORT"},
                {"ddh3001", "Ddh@3001", "ACTION_APPROVE", "REPORT"}};
        for (String[] role : roles) {
            SurveillanceMapActivity m = map(role[0], role[1]).get();
            settle(); // the officer's survey role
            boolean fieldOfficer = role[0].equals("hdo1001");
            // The field officer's buttons unfold from fabBase, and every other role's from
            // fabBase1.
            View base = m.findViewById(fieldOfficer ? R.id.fabBase : R.id.fabBase1);
            tap(m, base); // the first unfold
            View[] buttons = fieldOfficer ? new View[]{m.findViewById(R.id.fabAdd), m.findViewById(R.id.fabList)}
                    : new View[]{m.findViewById(R.id.fabAdd1), m.findViewById(R.id.fabList1)};
            // Slots 0 and 1 receive the two buttons' visible rectangles, and slot 2 the base
            // button's.
            Rect[] drawn = {new Rect(), new Rect(), new Rect()};
            base.getGlobalVisibleRect(drawn[2]);
            for (int i = 0; i < 2; i++) {
                assertTrue(buttons[i].isShown() && buttons[i].getGlobalVisibleRect(drawn[i])); // not clipped by its parents
                // A visible rectangle the same size as the button shows that no part of it is
                // clipped.
                assertEquals(buttons[i].getWidth() + "x" + buttons[i].getHeight(), drawn[i].width() + "x" + drawn[i].height());
            }
            // No two of the three buttons may overlap, so a tap reaches the intended one.
            assertFalse(Rect.intersects(drawn[0], drawn[1]) || Rect.intersects(drawn[0], drawn[2]) || Rect.intersects(drawn[1], drawn[2]));
            for (int i = 0; i < 2; i++) {
                tap(m, buttons[i]);
                // role[2 + i] picks the ListFor value expected from button i.
                assertEquals(role[2 + i], next(m).getStringExtra("ListFor"));
            }
        }
    }

    @Test
    public void aDiseaseTypedUnderOtherIsEditedInPlace() {
        SurveillanceMapActivity m = map("hdo1001", "Hdo@1001").get();
        click(m, R.id.btnAddEntry);
        ActivityController<SurveyActivity> sc = Robolectric.buildActivity(SurveyActivity.class, next(m)).setup();
        SurveyActivity s = sc.get();
        // Two "Other" diseases with typed names and different severities.
        for (String[] other : new String[][]{{"Brown Rot", "10"}, {"Cherry Leaf Spot", "20"}}) {
            click(s, R.id.btnAddDetail);
            AddPestActivity p = open(AddPestActivity.class, next(s));
            select(p.findViewById(R.id.spnCrop), "Apple");
            select(p.findViewById(R.id.spnTypeProb), "Disease");
            select(p.findViewById(R.id.spnDiseaseName), "Other");
            type(p, R.id.edtDiseaseName, other[0]);
            type(p, R.id.edtSeverity, other[1]);
            type(p, R.id.edtAdvisory, "Spray Carbendazim");
            click(p, R.id.btnAdd);
        }
        sc.pause().resume();
        ((ViewGroup) s.findViewById(R.id.llDetails)).getChildAt(1).performClick(); // edit the second "Other"
        AddPestActivity edit = open(AddPestActivity.class, next(s));
        type(edit, R.id.edtSeverity, "25");
        click(edit, R.id.btnAdd);
        sc.pause().resume();
        // The edited entry keeps its place and text, and only its severity changes. The first
        // entry is untouched.
        assertEquals("Disease: Apple - Brown Rot, Severity 10\nSpray Carbendazim\nDisease: Apple - Cherry Leaf Spot, Severity 25\nSpray Carbendazim\n",
                screenText(s.findViewById(R.id.llDetails)));
        ((ViewGroup) s.findViewById(R.id.llDetails)).getChildAt(0).performClick(); // the first becomes a pest
        edit = open(AddPestActivity.class, next(s));
        select(edit.findViewById(R.id.spnTypeProb), "Pest");
        select(edit.findViewById(R.id.spnDiseaseName), "San Jose Scale");
        type(edit, R.id.edtPestIntensity, "30");
        click(edit, R.id.btnAdd);
        sc.pause().resume();
        // Still two entries after the first becomes a pest, so editing replaced it in place.
        assertEquals(2, ((ViewGroup) s.findViewById(R.id.llDetails)).getChildCount());
    }

    @Test
    public void mapDrawsPublishedRecordsWithTheChosenDistrictsOutline() {
        SurveillanceMapActivity m = map("hdo1001", "Hdo@1001").get();
        // For the field officer, the add button and the first button set are shown. The screenshot
        // button, the officers' set and the filter bar are hidden.
        for (int id : new int[]{R.id.btnAddEntry, R.id.llfabBase})
            assertEquals(View.VISIBLE, m.findViewById(id).getVisibility());
        for (int id : new int[]{R.id.btnTakeScreenshot, R.id.llfabBase1, R.id.llFltr})
            assertEquals(View.GONE, m.findViewById(id).getVisibility());
        GoogleMap g = googleMap(m);
        int records = published().size(), areas = 0;
        // Each record with more than two points adds a polygon, one more than the district
        // outline.
        for (SurveyMISInfo r : published()) if (r.getLocList().size() > 2) areas++;
        assertEquals(records, g.getMarkers().size());
        assertEquals(1 + areas, g.getPolygons().size());
        assertEquals("30.3,75.6", outline(g));
        // The first drawing uses zoom 7, and the cluster filter later zooms to 8.
        assertEquals(7, (int) g.getCameraPosition().zoom);
        Marker ramLal = g.getMarkers().get(farmers(g).indexOf("Ram Lal"));
        assertEquals(31.1851, ramLal.getPosition().latitude, 0.001); // the mean of its points

        click(m, R.id.rbLoc);
        // Choosing the location filter shows the filter bar.
        assertEquals(View.VISIBLE, m.findViewById(R.id.llFltr).getVisibility());
        select(m.findViewById(R.id.spnDistrict), "Kullu");
        // A chosen district redraws its own outline, moves the camera and keeps only that
        // district's records.
        assertEquals("31.65,77.05", outline(g));
        assertEquals(31.958226, g.getCameraPosition().target.latitude, 1e-6);
        assertEquals("[Dev Raj]", farmers(g).toString());
        select(m.findViewById(R.id.spnDistrict), "Shimla");
        select(m.findViewById(R.id.spnBlock), "Theog");
        select(m.findViewById(R.id.spnCluster), "Matiana Cluster");
        assertEquals("[Ram Lal]", farmers(g).toString());
        assertEquals(8, (int) g.getCameraPosition().zoom);
    }

    @Test
    public void filtersNarrowWhatIsDrawn() {
        SurveillanceMapActivity m = map("hdo1001", "Hdo@1001").get();
        GoogleMap g = googleMap(m);
        SearchView search = searchView(m.getWindow().getDecorView());
        search.setQuery("bhuntar", true); // any name: district, block, cluster, pest or disease
        idleUntil(() -> farmers(g).equals(Collections.singletonList("Dev Raj")));
        // Clearing the query draws every published record again.
        search.setQuery("", true);
        idleUntil(() -> farmers(g).size() == published().size());

        click(m, R.id.rbCrop);
        // The crop filter shows its own panel and keeps the records that have that crop.
        assertEquals(View.VISIBLE, m.findViewById(R.id.llCrop).getVisibility());
        select(m.findViewById(R.id.spnCrop), "Apple");
        idleUntil(() -> farmers(g).contains("Ram Lal") && !farmers(g).contains("Dev Raj"));

        click(m, R.id.rbPest);
        assertEquals(View.VISIBLE, m.findViewById(R.id.llDisease).getVisibility());
        select(m.findViewById(R.id.spnCrop), "Peach"); // the crop's diseases and pests
        select(m.findViewById(R.id.spnDisease), "Peach Leaf Curl Aphid");
        idleUntil(() -> farmers(g).equals(Collections.singletonList("Dev Raj")));

        click(m, R.id.fabFilter); // the legend: one check box a disease or pest, "Search" draws the checked
        assertEquals(View.VISIBLE, m.findViewById(R.id.llLegend).getVisibility());
        RecyclerView legend = m.findViewById(R.id.vertical_recycler_view_filter);
        // Checking one entry and searching draws only the records that carry it.
        check(legend, "San Jose Scale");
        click(m, R.id.btnSearch);
        assertEquals("[Ram Lal]", farmers(g).toString());
        check(legend, "Apple Scab"); // Ram Lal's record too
        check(legend, "Peach Leaf Curl Aphid");
        check(legend, "San Jose Scale"); // unchecked: Apple Scab still holds Ram Lal
        click(m, R.id.btnSearch);
        // The unchecked entry shows that each check box toggles.
        assertTrue(farmers(g).toString(), farmers(g).containsAll(Arrays.asList("Dev Raj", "Ram Lal")));
    }

    static void check(RecyclerView legend, String name) {
        // Clicks the check box of every row whose text contains the name, so a name found in
        // several rows toggles them all.
        for (int i = 0; i < legend.getAdapter().getItemCount(); i++) {
            View item = legend.findViewHolderForAdapterPosition(i).itemView;
            if (screenText(item).contains(name)) item.findViewById(R.id.checkBox).performClick();
        }
    }

    static String draft(String farmer, String district, String photo) {
        // Single quotes keep the JSON readable and become double quotes at the end. The photo
        // entry is inserted as given, and an empty string leaves imgList empty.
        return ("{'farmerName':'" + farmer + "','districtId':'" + district + "','blockId':'901','clusterId':'90102',"
                + "'dateofVisit':'05/21/2024','status':'PENDING','createdBy':'hdo1001','isLocal':true,'pestDetails':[{"
                + "'cropId':'1','type':'2','pestName':'Woolly Aphid','pestIntensity':'20','advisory':'Aphelinus mali'}],"
                + "'locList':[{'latitude':31.2,'longitude':77.5}],'imgList':[" + photo + "]}").replace('\'', '"');
    }

    /** A photo in Download, as a draft's image entry. */
    static String photo() throws Exception {
        // Writes a 20x20 JPEG at quality 90 into the public Download folder and returns its name
        // and absolute path as a draft image entry.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IMG_7.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return "{\"name\":\"IMG_7.jpg\",\"path\":\"" + photo + "\"}";
    }

    static void sync(ListActivity list, String farmer) {
        // Syncs a draft by its list row, then confirms the question.
        row(list, rowOf(list, farmer), R.id.ivSync).performClick();
        yes();
    }

    @Test
    public void draftsSyncWithAndWithoutPhotosAndAFailedSyncKeepsTheDraft() throws Exception {
        // Two drafts are in district "9" and one in district "6". The first draft carries a photo.
        PrefManager.setSurveillanceMisInfo("[" + draft("Om Prakash", "9", photo()) + "," + draft("Bhag Chand", "9", "")
                + "," + draft("Kewal Ram", "6", "") + "]", "hdo1001");
        SurveillanceMapActivity m = map("hdo1001", "Hdo@1001").get();
        // The drafted count badge counts the drafts stored for the user.
        assertEquals("3", ((TextView) m.findViewById(R.id.tvDraftedCount)).getText().toString());
        ListActivity drafts = list(m, R.id.fabBase, R.id.fabAdd);
        sync(drafts, "Om Prakash");
        // Each successful sync removes its draft from the user's stored list.
        idleUntil(() -> PrefManager.getSurveillanceMisInfo("hdo1001").size() == 2);
        sync(drafts, "Bhag Chand"); // the next draft, without a photo, is sent too
        idleUntil(() -> PrefManager.getSurveillanceMisInfo("hdo1001").size() == 1);

        sync(drafts, "Kewal Ram"); // Kullu: no Landing officer of the workflow holds it
        idleUntil(() -> "No officer of the workflow holds the survey's district".equals(ShadowToast.getTextOfLatestToast()));
        // The refused draft stays stored, so it can be deleted or sent again.
        assertEquals("Kewal Ram", PrefManager.getSurveillanceMisInfo("hdo1001").get(0).getFarmerName());
        row(drafts, rowOf(drafts, "Kewal Ram"), R.id.ivDel).performClick();
        yes();
        assertTrue(PrefManager.getSurveillanceMisInfo("hdo1001").isEmpty());
        // The draft without a photo must reach the table as one record.
        idleUntil(() -> farmer("Bhag Chand").size() == 1);
        assertEquals("sms2001", farmer("Om Prakash").get(0).getForwaded_to());
    }

    @Test
    public void uploadAllSyncsEveryDraftAndKeepsTheRefusedOne() throws Exception {
        PrefManager.setSurveillanceMisInfo("[" + draft("Om Dutt", "9", photo()) + "," + draft("Bhag Singh", "9", "")
                + "," + draft("Kewal Ram", "6", "") + "]", "hdo1001");
        ListActivity drafts = list(map("hdo1001", "Hdo@1001").get(), R.id.fabBase, R.id.fabAdd);
        click(drafts, R.id.btnUploadAll); // one tap, no question per draft
        idleUntil(() -> farmer("Om Dutt").size() == 1 && farmer("Bhag Singh").size() == 1);
        settle();
        // The photo's entry is on the record, so its upload finished before the record was sent.
        assertEquals(1, farmer("Om Dutt").get(0).getImgList().size()); // its photo went up first
        assertTrue(ShadowToast.showedToast("No officer of the workflow holds the survey's district"));
        // Only the refused draft remains in the list after the run.
        assertEquals(1, ((RecyclerView) drafts.findViewById(R.id.vertical_recycler_view)).getAdapter().getItemCount());
        assertEquals("Kewal Ram", PrefManager.getSurveillanceMisInfo("hdo1001").get(0).getFarmerName());
    }

    @Test
    public void reportListAndRecordView() {
        SurveillanceMapActivity m = map("ddh3001", "Ddh@3001").get();
        // The Publisher cannot add entries.
        assertEquals(View.GONE, m.findViewById(R.id.btnAddEntry).getVisibility());
        ListActivity report = list(m, R.id.fabBase1, R.id.fabList1);
        assertEquals(View.VISIBLE, m.findViewById(R.id.llfabList1).getVisibility()); // the Publisher's report button
        assertEquals(published().size(), ((RecyclerView) report.findViewById(R.id.vertical_recycler_view)).getAdapter().getItemCount());
        row(report, rowOf(report, "Dev Raj"), R.id.ivIcon).performClick(); // the record alone on the map
        // Opening the record's map icon starts a map showing that record alone, without the action
        // buttons.
        SurveillanceMapActivity spec = map(next(report)).get();
        assertEquals("[Dev Raj]", farmers(googleMap(spec)).toString());
        assertEquals(View.GONE, spec.findViewById(R.id.llActionFloat).getVisibility());
        row(report, rowOf(report, "Dev Raj"), R.id.ivView).performClick();
        SurveyActivity record = open(SurveyActivity.class, next(report));
        // No action button shows for a record that is already published.
        assertEquals(View.GONE, record.findViewById(R.id.btnAction).getVisibility()); // published: nothing left to do
        assertTrue(screenText(record.getWindow().getDecorView()).contains("Pest: Peach - Peach Leaf Curl Aphid, Intensity 30"));

        GoogleMap g = googleMap(m);
        g.getMarkers().get(farmers(g).indexOf("Dev Raj")).showInfoWindow(); // a tap on the marker
        assertTrue(screenText(g.getShownInfoWindow()).contains("Bhuntar Cluster"));
        View info = g.getShownInfoWindow().findViewById(R.id.btnInfo);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            info.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        SurveillanceViewActivity view = open(SurveillanceViewActivity.class, next(m));
        assertEquals("Peach", ((TextView) view.findViewById(R.id.tvCrop)).getText().toString());
        assertEquals("Peach Leaf Curl Aphid (Pest) Intensity: 30 % Advisory: Spray Imidacloprid 17.8 SL @ 0.03%",
                ((TextView) view.findViewById(R.id.tvProblemDesc)).getText().toString().replace('\u00a0', ' ').replaceAll("\\s+", " ").trim());
        ViewPager photos = view.findViewById(R.id.pager);
        assertEquals(1, photos.getAdapter().getCount()); // its photo
        settle();
        ImageView photo = photos.getChildAt(0).findViewById(R.id.imageView);
        idleUntil(() -> photo.getDrawable() != null); // Glide's load
        // The photo fills the pager's width.
        assertEquals(photos.getWidth(), photo.getWidth());
        photo.performClick();
        photo.performClick(); // a double tap shows it bigger, with its close button alone
        settle();
        ImageView big = ShadowDialog.getLatestDialog().findViewById(R.id.ivApple);
        // The enlarged image must be wider than 48 dp, converted to pixels by the screen density.
        assertTrue(big.getDrawable() != null && big.getWidth() > 48 * big.getResources().getDisplayMetrics().density);
        // The image's parent holds exactly two children: the image and its close button.
        assertEquals(2, ((ViewGroup) big.getParent()).getChildCount());
    }

    @Test
    public void mapReportIsSavedAsPdfUnderDownload() throws Exception {
        SurveillanceMapActivity m = map("ddh3001", "Ddh@3001").get();
        // The map must be ready before a snapshot of it is taken.
        googleMap(m);
        click(m, R.id.btnTakeScreenshot);
        Intent shown = next(m);
        assertEquals("content", shown.getData().getScheme()); // a viewer can open it
        assertTrue((shown.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The PDF's name is the URI's last path segment, found in Download under the external
        // storage root.
        File pdf = new File(new File(Environment.getExternalStorageDirectory(), "Download"), shown.getData().getLastPathSegment());
        // ISO-8859-1 maps each byte to one character, so the ASCII markers can be searched for in
        // the binary file.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("Surveillance Map Report") && text.contains("Peach Leaf Curl Aphid"));
        assertTrue(text.contains("/Subtype /Image")); // the map's snapshot
    }
}
