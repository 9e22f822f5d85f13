/*
 * Tests the photo diagnosis flow under Robolectric against the test server. diagnose() signs in,
 * takes the dashboard camera button, answers the camera request with a fixed bitmap and picks
 * Apple in the crop dialog; the tests then read the disease list, the compare pager, the remedy
 * detail and the pesticide screen. row() binds list rows with the screen's own adapter, so rows
 * outside the visible area can be read too. The last two tests call the seed classes (DataEntry,
 * DataEntry1, DataEntry3) directly and read the seeded tables back through DBHelper's queries.
 */
package com.app.hphds.diagnosis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.ChemicalItem;
import com.app.hphds.entity.DataEntry;
import com.app.hphds.entity.DataEntry1;
import com.app.hphds.entity.DataEntry3;
import com.app.hphds.entity.Img;
import com.app.hphds.entity.ImageMap;
import com.app.hphds.entity.Remedy;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.DiseaseImgActivity;
import com.app.hphds.ui.ImageCompareActivity;
import com.app.hphds.ui.PestisideCalActivity;
import com.app.hphds.ui.RemedyActivity;
import com.app.hphds.web.DBHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class DiagnosisTest extends AppTest {
    /**
     * The same bitmap instance is later matched by identity on the diagnosis screen, and by pixels
     * on the compare screen.
     */
    final Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    /** The camera app hands back its thumbnail. */
    void takePhoto(Activity a) {
        // The request started for a result must be the image-capture action, and the reply puts
        // the bitmap under "data", the extra a camera app uses for its thumbnail.
        Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    /** Row p of a list, bound by the screen's own adapter. */
    static View row(Activity a, int list, int p) {
        RecyclerView rv = a.findViewById(list);
        // Creating and binding a holder outside the RecyclerView reaches any position p, not only
        // rows that have been laid out.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, p);
        return h.itemView;
    }

    /** Dashboard camera button, photo, then Apple in the crop dialog. */
    DiseaseImgActivity diagnose() {
        // signIn logs in through the login form and waits for the dashboard's start-up requests,
        // so the seed data is in place.
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        click(d, R.id.btnFab);
        DiseaseImgActivity a = open(DiseaseImgActivity.class, next(d));
        takePhoto(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivApple).performClick();
        return a;
    }

    @Test
    public void diagnosisListsTheCropsDiseasesWithPictures() {
        DiseaseImgActivity a = diagnose();
        // The spaces around the crop name belong to the button's text.
        assertEquals("  Apple  ", ((TextView) a.findViewById(R.id.btn_crop_edit)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(14, rv.getAdapter().getItemCount()); // problem 8 has no picture row
        View first = row(a, R.id.recycler_view, 0);
        assertTrue(screenText(first).startsWith("Apple Scab\nCasual Oraganism: Venturia inaequalis\nCompare\nMatched\n"));
        for (int p = 0; p < 14; p++)
            assertNotNull(((ImageView) row(a, R.id.recycler_view, p).findViewById(R.id.img_thumbnail)).getDrawable());
        // assertSame shows that the screen displays the very bitmap returned by the camera.
        assertSame(photo, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_cam)).getDrawable()).getBitmap());

        // a picture that the app lacks still lists its disease, without a thumbnail
        Img img = new Img(); img.setId("30"); img.setName("crown gall");
        // This maps picture 30 to problem 8 of crop 1, the problem that had no picture row until
        // now.
        ImageMap m = new ImageMap(); m.setId("30"); m.setImgId("30"); m.setProbId("8"); m.setCropId("1");
        DBHelper db = new DBHelper(a);
        db.insertProblemImgs(new ArrayList<>(Arrays.asList(img)));
        db.insertProbImgMap(new ArrayList<>(Arrays.asList(m)));
        // Picking Apple again reloads the list from the database, so the new mapping lifts the
        // count from 14 to 15.
        click(a, R.id.btn_crop_edit);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivApple).performClick();
        assertEquals(15, rv.getAdapter().getItemCount());
        View gall = row(a, R.id.recycler_view, 7);
        assertTrue(screenText(gall).startsWith("Crown Gall and Hairy Root\n"));
        // With no drawable of that picture's name, the row keeps its text but its thumbnail stays
        // empty.
        assertNull(((ImageView) gall.findViewById(R.id.img_thumbnail)).getDrawable());
    }

    /** The retake button and the crop and photo dialogs' close buttons show a picture and do what they are bound to. */
    @Test
    public void retakeAndCloseButtonsShowAndAct() {
        DiseaseImgActivity a = diagnose();
        // The retake icon must show a picture, and clicking it starts the camera again, which
        // takePhoto answers.
        ImageView retake = a.findViewById(R.id.img_unmatched);
        assertTrue(retake.isShown() && retake.getDrawable() != null);
        retake.performClick();
        takePhoto(a);
        click(a, R.id.btn_crop_edit);
        closes(ShadowDialog.getLatestDialog());

        row(a, R.id.recycler_view, 0).findViewById(R.id.btn_compare).performClick();
        ImageCompareActivity c = open(ImageCompareActivity.class, next(a));
        ViewPager pager = c.findViewById(R.id.pager);
        // settle waits for requests and progress dialogs, so the pager has laid out its pages
        // before widths are compared.
        settle();
        View picture = pager.getChildAt(0).findViewById(R.id.imageView);
        assertEquals(pager.getWidth(), picture.getWidth()); // across its page
        picture.performClick();
        picture.performClick(); // a double tap opens the photo popup
        closes(ShadowDialog.getLatestDialog());
    }

    static void closes(android.app.Dialog d) {
        ImageView close = d.findViewById(R.id.btn_closeDialog);
        // The dialog must be showing with a visible close icon that carries a picture, and one
        // click on it must dismiss the dialog.
        assertTrue(d.isShowing() && close.isShown() && close.getDrawable() != null);
        close.performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void cancelledCameraClosesTheDiagnosis() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        click(d, R.id.btnFab);
        DiseaseImgActivity a = open(DiseaseImgActivity.class, next(d));
        // A cancelled camera with null data must finish the diagnosis screen instead of leaving it
        // without a photo.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailShowsPictureSymptomsRemediesAndChemicals() {
        DiseaseImgActivity a = diagnose();
        // The matched button of row 1 starts RemedyActivity for that disease.
        row(a, R.id.recycler_view, 1).findViewById(R.id.btn_matched).performClick();
        RemedyActivity r = open(RemedyActivity.class, next(a));
        assertNotNull(((ImageView) r.findViewById(R.id.img_disease)).getDrawable());
        // Rows 0, 1 and 2 of the detail list hold the title, the symptoms and the remedies, and
        // screenText gives one line per visible text view.
        String problem = screenText(row(r, R.id.vertical_recycler_view, 0));
        String symptoms = screenText(row(r, R.id.vertical_recycler_view, 1));
        String remedies = screenText(row(r, R.id.vertical_recycler_view, 2));
        assertEquals("Premature leaf fall / Marssonina blotch\n", problem);
        assertTrue(symptoms, symptoms.startsWith("Symptoms\nDisease symptoms appear both on leaves and fruits."));
        assertTrue(remedies, remedies.startsWith("Remedies\n1. Collect the fallen leaves"));
        // Each chemical shows as "name - dose " on its own line, after the remedy text.
        assertTrue(remedies, remedies.contains(" etc.\nmancozeb - 0.3 \n\ncarbendazim - 0.05 \n"));
        assertTrue(remedies, remedies.contains("\nZiram - 0.3 "));
    }

    @Test
    public void compareShowsTheDiseasePicturesBesideThePhoto() {
        DiseaseImgActivity a = diagnose();
        row(a, R.id.recycler_view, 0).findViewById(R.id.btn_compare).performClick();
        ImageCompareActivity c = open(ImageCompareActivity.class, next(a));
        ViewPager pager = c.findViewById(R.id.pager), healthy = c.findViewById(R.id.pagerHealthy);
        assertEquals(5, pager.getAdapter().getCount()); // apple_scab_1..5
        // The second pager holds the three healthy pictures, shown beside the diseased ones.
        assertEquals(3, healthy.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
        assertNotNull(((ImageView) healthy.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
        // sameAs compares pixels, so a copy of the photo passes here as well.
        assertTrue(((BitmapDrawable) ((ImageView) c.findViewById(R.id.img_cam)).getDrawable()).getBitmap().sameAs(photo));
    }

    @Test
    public void pesticideScreenListsAppleAndItsCameraDiagnosesApple() {
        // The pesticide screen opens with an empty intent and without signing in.
        PestisideCalActivity p = open(PestisideCalActivity.class, new Intent());
        assertEquals("Apple\n", screenText(row(p, R.id.horizontal_recycler_view, 0)));
        assertEquals(14, ((RecyclerView) p.findViewById(R.id.vertical_recycler_view_pc)).getAdapter().getItemCount());
        // Each disease row ends with its "View" button.
        assertTrue(screenText(row(p, R.id.vertical_recycler_view_pc, 0)).endsWith("View\n"));
        click(p, R.id.fab);
        DiseaseImgActivity a = open(DiseaseImgActivity.class, next(p));
        takePhoto(a); // the crop is known, so no dialog comes
        // Robolectric clears dialogs between tests, so a null here means no dialog was shown at
        // all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("  Apple  ", ((TextView) a.findViewById(R.id.btn_crop_edit)).getText().toString());
        assertEquals(14, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** A remedy's chemicals as "name dose". */
    static ArrayList<String> doses(Remedy r) {
        ArrayList<String> chems = new ArrayList<>();
        // The name is trimmed and the quantity appended as it is, so carbendazim with 0.05 becomes
        // "carbendazim 0.05".
        for (ChemicalItem c : r.getChemicalItems()) chems.add(c.getName().trim() + " " + c.getQuantity());
        return chems;
    }

    @Test
    public void seedingRunsOnlyWhileCropIsEmptyAndTheJoinsReadIt() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Building a DataEntry seeds the tables.
        new DataEntry(RuntimeEnvironment.getApplication());
        // Index 1 of crop 1's diseases is the one with seven pictures.
        assertEquals(7, db.getDiseases("1").get(1).getProbImgs().size()); // leaf_fall_1..7
        assertEquals(0, db.getDiseases("2").size()); // Cherry has no pictures
        assertTrue(db.getSymtomsByProblem("10").get(0).getDescription().startsWith("Less infested trees"));
        assertEquals(Arrays.asList("carbendazim 0.05", "captan 0.3"), doses(db.getRemedy("9").get(0)));
        db.deleteAll("DISEASE");
        new DataEntry(RuntimeEnvironment.getApplication());
        // After DISEASE is emptied, a second DataEntry adds nothing, because its check is on CROP,
        // which still holds rows.
        assertEquals(0, db.getDataRecordCount("DISEASE"));
    }

    @Test
    public void theOtherSeedCopiesStoreTheirChemicalsAndTexts() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The DataEntry3 copy must seed the same chemicals for remedy 9 as DataEntry.
        new DataEntry3(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("carbendazim 0.05", "captan 0.3"), doses(db.getRemedy("9").get(0)));
        assertEquals(12, db.getProbImgNameByCrop("1").size()); // one picture for each problem that has any
        assertEquals(0, db.getProbImgNameByCrop("2").size());
        db.deleteAll("CROP");
        // Emptying CROP lets DataEntry1 seed again, and its disease 3 text is then read back.
        new DataEntry1(RuntimeEnvironment.getApplication());
        assertTrue(db.getDisease("3").getDescription().contains("completely mildewed")); // Powdery Mildew
    }
}
