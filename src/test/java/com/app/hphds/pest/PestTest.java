/*
 * Robolectric tests for the pest-management side of the app: the pest sync that a sign-in or the
 * dashboard's menu starts, the pesticide calculator, the pest-control remedies and the photo
 * diagnosis. Each test reaches its screen by chaining helpers, with synced() feeding calculator(),
 * so every screen starts from tables the sync has already filled. The sync writes rows that db()
 * reads back and pictures that picture() locates. The @Before hook makes both paths share one
 * storage root. Tests that change the static language setting put it back before they end, because
 * later tests see the same value.
 */
package com.app.hphds.pest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.Util;
import com.app.hphds.pestmgnt.DBHelper;
import com.app.hphds.pestmgnt.ImageCompareActivity;
import com.app.hphds.pestmgnt.PestisideCalActivity;
import com.app.hphds.pestmgnt.PlantKindActivity;
import com.app.hphds.pestmgnt.RemedyActivity;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.web.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.ServerSocket;

/** On a phone-sized screen, so that the lists below the calculator get room. */
@Config(qualifiers = "w360dp-h640dp")
public class PestTest extends AppTest {

    /** As on a device, the public Download folder lies in the external storage root. */
    @Before
    public void deviceStorage() {
        // Makes public directories resolve under the external storage root, so a picture saved
        // through the public Download folder sits at root/Download/PEST, where picture() looks for
        // it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * Builds a new helper on the application context at each call, so every check reads the same
     * database the app's sync wrote into.
     */
    static DBHelper db() {
        return new DBHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * The pictures are expected under Download/PEST of the external storage root, named as the
     * sync saves them.
     */
    static File picture(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Download/PEST/" + name);
    }

    /** Signs in; the dashboard's sync (due on a fresh install) fills the pest tables and saves the pictures. */
    static DashboardActivity synced() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        // Waits for both a saved picture and seven rows from getDataList with type "1". The
        // pictures and the rows arrive separately, and later steps need both of them in place.
        idleUntil(() -> picture("pest_shot_hole_1.jpg").exists() && db().getDataList(null, null, "1").size() == 7);
        return d;
    }

    static PestisideCalActivity calculator() {
        DashboardActivity d = synced();
        // Tile mv3 opens the calculator, and next(d) yields the intent that the dashboard started
        // for it.
        click(d, R.id.mv3);
        return open(PestisideCalActivity.class, next(d));
    }

    static android.view.View row(Activity a, int list, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so asking
        // for such a row throws a NullPointerException here.
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(row).itemView;
    }


    @Test
    public void syncMenuFillsTablesAndSavesPictures() {
        // An hour-old sync time is recent enough that signing in does not start the pest sync
        // itself, so only the menu item below can fill the tables. The final assertion then checks
        // that the time moved forward.
        long recent = System.currentTimeMillis() - 3600000L;
        PrefManager.setPestDataLastSyncTime(recent);
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        shadowOf(d).clickMenuItem(R.id.action_sync_pest);
        // The wait covers a picture and the DIST master rows. settle() then lets the remaining
        // tables' responses land before the counts are checked.
        idleUntil(() -> picture("pest_apple_scab_2.jpg").exists() && db().getMstData("13", "", "DIST").size() == 12);
        settle(); // the other tables' answers
        assertEquals(6, db().getDataList("", "", "05").size());
        assertEquals("Theog", db().getMstData("9", "", "BLOCK").get(0).getName());
        assertEquals("Matiana Cluster", db().getMstData("901", "", "CLUSTER").get(0).getName());
        assertTrue(db().getAllDataList(null, null, "PUBLISH", "ALL").stream().anyMatch(x -> x.getFarmerName().equals("Ram Lal")));
        assertTrue(PrefManager.getPestDataLastSyncTime() > recent);
    }

    @Test
    public void dailySyncRunsOnlyAfterADay() {
        long recent = System.currentTimeMillis() - 3600000L;
        PrefManager.setPestDataLastSyncTime(recent);
        signIn("hdo1001", "Hdo@1001");
        // Waiting for the row count of "11" gives the sign-in's other work time to run. An empty
        // pest table after that shows the sync really was skipped and not merely unfinished.
        idleUntil(() -> db().getRowCount("11", null, null, true) > 0);
        assertEquals(0, db().getDataList(null, null, "1").size());
        assertEquals(recent, PrefManager.getPestDataLastSyncTime());

        // 86400001 ms is one day plus one millisecond, just past the daily threshold, so this
        // sign-in does sync and the table reaches seven rows.
        PrefManager.setPestDataLastSyncTime(System.currentTimeMillis() - 86400001L);
        signIn("hdo1001", "Hdo@1001");
        idleUntil(() -> db().getDataList(null, null, "1").size() == 7);
    }

    @Test
    public void syncMeetingAnErrorClosesItsDialogsAndKeepsTables() throws Exception {
        DashboardActivity d = synced();
        // Port 0 binds any free port, and the try block closes the socket again. The app is then
        // pointed at a port where nothing listens, so every sync request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            point("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        shadowOf(d).clickMenuItem(R.id.action_sync_pest);
        // The progress dialog must appear at once, then every shown dialog must close after the
        // failure. The counts left by the first sync must survive it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(x -> x.isShowing()));
        assertEquals(7, db().getDataList(null, null, "1").size());
        assertEquals(12, db().getMstData("13", "", "DIST").size());
    }

    @Test
    public void calculatorListsQuantitiesForPlantsOfTheAgeBand() {
        PestisideCalActivity a = calculator();
        ((SeekBar) a.findViewById(R.id.skbAge)).setProgress(7);
        type(a, R.id.edtCropTotal, "100");
        click(a, R.id.btnSearch);
        // Results arrive asynchronously, so the wait is on one known line, and the full text is
        // then read once for the remaining lines.
        idleUntil(() -> screenText(a.getWindow().getDecorView()).contains("Chlorpyriphos 20 EC\n500 ml"));
        String shown = screenText(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Mancozeb 75 WP\n1500 g\nHexaconazole 5 EC\n250 ml"));
    }

    @Test
    public void ageBandFollowsTheSlider() {
        PestisideCalActivity a = calculator();
        type(a, R.id.edtCropTotal, "10");
        // Each pair holds a slider position and the Mancozeb quantity expected for 10 plants.
        // Position 4 gives 60 g and position 10 gives 300 g, so the two land in different bands.
        String[][] bands = {{"4", "60 g"}, {"10", "300 g"}};
        for (String[] b : bands) {
            ((SeekBar) a.findViewById(R.id.skbAge)).setProgress(Integer.parseInt(b[0]));
            click(a, R.id.btnSearch);
            // b is a fresh loop variable on each pass, so the lambda captures that pass's expected
            // quantity.
            idleUntil(() -> screenText(a.getWindow().getDecorView()).contains("Mancozeb 75 WP\n" + b[1]));
        }
    }

    @Test
    public void pestControlShowsTheProblemWithMeasuresAndChemicals() {
        PestisideCalActivity a = calculator();
        click(a, R.id.btnPestControl);
        assertTrue(screenText(a.findViewById(R.id.llPestControl)).contains("Apple Scab"));
        ImageView thumbnail = row(a, R.id.vertical_recycler_view_pc, 0).findViewById(R.id.img_thumbnail);
        // The thumbnail loads from a saved picture in the background, and the row is opened only
        // after its drawable is set.
        idleUntil(() -> thumbnail.getDrawable() != null);
        row(a, R.id.vertical_recycler_view_pc, 0).findViewById(R.id.btn_view).performClick();
        Intent i = next(a, RemedyActivity.class);
        RemedyActivity r = open(RemedyActivity.class, i);
        String shown = screenText(r.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Apple Scab\n"));
        assertTrue(shown, shown.contains("Remove fallen leaves in autumn"));
        assertTrue(shown, shown.contains("Mancozeb 75 WP : 0.3%\nCaptan 50 WP : 0.3%\nDodine 65 WP : 0.075%"));
        // The remedy's pager holds two pictures for this problem.
        assertEquals(2, ((ViewPager) r.findViewById(R.id.pager)).getAdapter().getCount());

        // The language is a static field. The finally block restores "en" so later tests in the
        // same run still see English text.
        Util.languageSelected = "hi";
        try {
            shown = screenText(open(RemedyActivity.class, i).getWindow().getDecorView());
            assertTrue(shown, shown.contains("सेब का स्कैब\n") && shown.contains("पतझड़ में गिरी पत्तियाँ"));
        } finally {
            Util.languageSelected = "en";
        }
    }

    @Test
    public void photoDiagnosisListsTheCropsProblemsAndComparesWithThePhoto() {
        PestisideCalActivity a = calculator();
        click(a, R.id.fab);
        PlantKindActivity p = open(PlantKindActivity.class, next(a, PlantKindActivity.class));
        // The plant-kind screen starts the camera for a result as soon as it opens. The test hands
        // back an 8x8 bitmap in the "data" extra, where a camera puts its thumbnail.
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idleUntil(() -> screenText(p.findViewById(R.id.recycler_view)).contains("Apple Scab"));

        click(p, R.id.btn_crop_edit);
        // Choosing cherry in the crop dialog reloads the problem list for that crop.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCherry).performClick();
        idleUntil(() -> screenText(p.findViewById(R.id.recycler_view)).contains("Cherry Leaf Spot"));
        row(p, R.id.recycler_view, 0).findViewById(R.id.btn_compare).performClick();
        ImageCompareActivity c = open(ImageCompareActivity.class, next(p, ImageCompareActivity.class));
        // The comparison screen must show the very Bitmap returned by the camera, next to a single
        // reference picture.
        assertEquals(photo, ((android.graphics.drawable.BitmapDrawable) ((ImageView) c.findViewById(R.id.img_cam)).getDrawable()).getBitmap());
        assertEquals(1, ((ViewPager) c.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
