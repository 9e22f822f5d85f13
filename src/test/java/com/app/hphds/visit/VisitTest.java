/*
 * Robolectric tests that drive the officer visit form and the plant distribution screens of a user
 * signed in as hdo1001. Each test starts at the dashboard from signIn, clicks a tile, and builds
 * the next activity from the Intent that next returns. Child screens such as the farmer list and
 * the detail form are opened the same way and then finished. The parent controller is then paused
 * and resumed, and the assertions that follow expect the child's choice to show on the parent.
 * idleUntil waits for results that arrive later, and msg reads the message of the newest dialog.
 */
package com.app.hphds.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.ui.AddPlantDistributedDetailsActivity;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.FarmerListActivity;
import com.app.hphds.ui.OfficerVisitActivity;
import com.app.hphds.ui.PlantDistributionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VisitTest extends AppTest {

    /** Visit details, a farmer picked from the cluster's list, an officer (not twice) → OfficerVisitFormSubmit. */
    @Test
    public void officerVisitIsSubmittedAndKept() {
        // The visit screen is reached through the dashboard's mv7 tile (see visit), so every step
        // below runs on the same signed-in session.
        ActivityController<OfficerVisitActivity> c = visit(signIn("hdo1001", "Hdo@1001"));
        OfficerVisitActivity a = c.get();
        ViewPager pager = a.findViewById(R.id.container);
        fillPage1(page(a, 0));
        // Next only moves the pager once page 1 passes its checks, so the wait below also proves
        // that fillPage1 left nothing missing.
        page(a, 0).findViewById(R.id.fabBtnNext).performClick();
        idleUntil(() -> pager.getCurrentItem() == 1);

        View p2 = page(a, 1);
        p2.findViewById(R.id.tvFarmerList).performClick();
        // Clicking tvFarmerList starts FarmerListActivity, and open builds it from the Intent that
        // next returns for the visit activity.
        FarmerListActivity list = open(FarmerListActivity.class, next(a));
        RecyclerView rows = list.findViewById(R.id.vertical_recycler_view);
        // The Matiana cluster has three farmers here, and waiting for all of them means the rows
        // exist before the first one is tapped.
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        rows.getChildAt(0).findViewById(R.id.ivFarmer).performClick();
        list.finish();
        // Pausing and resuming the visit controller is what the next wait depends on to see the
        // picked farmer on page 2 after the list screen has closed.
        c.pause().resume();
        idleUntil(() -> screenText(p2).contains("Ram Lal"));
        p2.findViewById(R.id.fabBtnNext).performClick();
        idleUntil(() -> pager.getCurrentItem() == 2);

        View p3 = page(a, 2);
        // Submitting before any officer is added must give the validation dialog and not the
        // confirm dialog.
        p3.findViewById(R.id.btnSubmit).performClick();
        assertTrue(msg().contains("Please add at least one Officer !"));
        type(a, R.id.edtOfficerName, "Rajesh Kumar Thakur");
        select(p3.findViewById(R.id.spnDesignation), "Horticulture Development Officer");
        select(p3.findViewById(R.id.spnOffice), "HDO Office Theog");
        p3.findViewById(R.id.btnAdd).performClick();
        // The second Add uses the same name, designation and office, so the duplicate toast must
        // appear and the list keeps one row.
        p3.findViewById(R.id.btnAdd).performClick();
        assertEquals("You can not add same officer with same designation and office more than ones !", ShadowToast.getTextOfLatestToast());
        // Each officer row reads designation, then name, then office, one per line.
        idleUntil(() -> screenText(p3).contains("Horticulture Development Officer\nRajesh Kumar Thakur\nHDO Office Theog"));
        p3.findViewById(R.id.btnSubmit).performClick();
        // The positive button of the confirm dialog is what sends the visit, and the result then
        // comes back in a new dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> msg().contains("saved"));
        // The date comes from fillPage1's updateDate(2025, 4, 10). The DatePicker month is
        // zero-based, so 4 is May and the text reads 10/05/2025.
        assertTrue(msg(), msg().endsWith(" of 10/05/2025 saved with farmer(s) Ram Lal and officer(s) Rajesh Kumar Thakur (HDO Office Theog)."));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button calls for finish, and the looper has to run before
        // isFinishing turns true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    /** Page 1 lists what is missing and stays; district and block come from the user; page 2 needs a farmer. */
    @Test
    public void eachPageStopsUntilItIsComplete() {
        OfficerVisitActivity a = visit(signIn("hdo1001", "Hdo@1001")).get();
        ViewPager pager = a.findViewById(R.id.container);
        View p1 = page(a, 0);
        p1.findViewById(R.id.fabBtnNext).performClick();
        // (?s) lets . match line breaks, so the five missing items must appear in this order
        // anywhere in the message.
        assertTrue(msg(), msg().matches("(?s).*Select District.*Select Block.*Select Cluster.*Select Date.*Select Purpose.*"));
        fillPage1(p1);
        // Matiana's villages go with Theog, so this block leaves the village spinner with a single
        // entry, and Matiana can't be chosen until fillPage1 sets Theog again.
        select(p1.findViewById(R.id.spnBlock), "Jubbal-Kotkhai"); // Matiana's villages go with Theog
        assertEquals(1, ((Spinner) p1.findViewById(R.id.spnVillage)).getCount());
        fillPage1(p1);
        p1.findViewById(R.id.fabBtnNext).performClick();
        idleUntil(() -> pager.getCurrentItem() == 1);
        // Page 2 with no farmer shows its own alert, and the pager stays on item 1.
        page(a, 1).findViewById(R.id.fabBtnNext).performClick();
        assertTrue(msg().contains("Please add at least one Farmer!"));
        assertEquals(1, pager.getCurrentItem());
    }

    /** Cluster → farmers with plants and balance → a detail row (not twice) → back → Submit → new balance. */
    @Test
    public void plantsDistributedComeBackWithTheNewBalance() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        ActivityController<PlantDistributionActivity> c = distribution(d);
        PlantDistributionActivity a = c.get();
        RecyclerView rows = a.findViewById(R.id.vertical_recycler_view);
        // A farmer row reads id, name, father, district, block, then two place names, then the
        // allotted count and the balance.
        assertTrue(screenText(rows).contains("F9010101\nRam Lal\nSher Singh\nShimla\nTheog\nMatiana\nMatiana\nPlants allotted\n100\nBalance\n100"));
        rows.getChildAt(0).findViewById(R.id.ivFarmer).performClick();
        AddPlantDistributedDetailsActivity add = open(AddPlantDistributedDetailsActivity.class, next(a));
        View form = add.findViewById(R.id.llAddDetails);
        select(form.findViewById(R.id.spnDistrYear), "2024-25");
        select(form.findViewById(R.id.spnDistrPeriod), "Spring (Feb-Mar)");
        select(form.findViewById(R.id.spnCrop), "Apple");
        select(form.findViewById(R.id.spnVerity), "Royal Delicious");
        select(form.findViewById(R.id.spnRootStock), "M9");
        // Forty plants against Ram Lal's balance of 100 is the amount that later leaves a balance
        // of 60 (100 − 40).
        type(add, R.id.edtNoPlant, "40");
        type(add, R.id.edtLandArea, "0.4");
        click(add, R.id.btnAdd);
        assertEquals("Plant details added.", ShadowToast.getTextOfLatestToast());
        // The same year, period, crop, variety and rootstock again are refused as existing data.
        click(add, R.id.btnAdd);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Data already exist with same criteria!"));
        add.finish();
        c.pause().resume();
        // Waits until any progress dialog from the reload is gone, or until none was shown at all,
        // before Submit is pressed.
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        click(a, R.id.btnSubmit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("saved"));
        // The saved totals span 2 rows and 90 plants, while Ram Lal's own balance below falls only
        // by the 40 added here.
        assertEquals("Plant distribution saved: 2 row(s), 90 plant(s).", ShadowToast.getTextOfLatestToast());

        // A fresh distribution screen reloads the cluster, so the balance of 60 shows that the
        // save was kept and is not just the old screen's state.
        PlantDistributionActivity again = distribution(d).get();
        RecyclerView rows2 = again.findViewById(R.id.vertical_recycler_view);
        assertTrue(screenText(rows2).contains("Ram Lal\nSher Singh\nShimla\nTheog\nMatiana\nMatiana\nPlants allotted\n100\nBalance\n60"));
        rows2.getChildAt(0).findViewById(R.id.ivFarmer).performClick();
        AddPlantDistributedDetailsActivity shown = open(AddPlantDistributedDetailsActivity.class, next(again));
        // The saved rows stay hidden until tvToggle is clicked.
        click(shown, R.id.tvToggle);
        assertTrue(screenText(shown.findViewById(R.id.vertical_recycler_view))
                .contains("2024-25\nSpring (Feb-Mar)\nApple\nRoyal Delicious\nM9\n40\n0.4"));
    }

    /** A farmer whose plants are all given out opens the details without the form. */
    @Test
    public void noFormWhileTheBalanceIsZero() {
        PlantDistributionActivity a = distribution(signIn("hdo1001", "Hdo@1001")).get();
        RecyclerView rows = a.findViewById(R.id.vertical_recycler_view);
        // Row 2 may lie below the first screen, and findViewHolderForAdapterPosition returns null
        // until it has been laid out.
        rows.scrollToPosition(2);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(2) != null);
        View row = rows.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(screenText(row).contains("Mohan Singh\nKishori Lal\nShimla\nTheog\nMatiana\nMatiana\nPlants allotted\n50\nBalance\n0"));
        row.findViewById(R.id.ivFarmer).performClick();
        AddPlantDistributedDetailsActivity add = open(AddPlantDistributedDetailsActivity.class, next(a));
        // With a balance of 0 both the add form and its toggle stay hidden, yet the existing
        // 2023-24 row is still listed.
        assertFalse(add.findViewById(R.id.llAddDetails).isShown());
        assertFalse(add.findViewById(R.id.tvToggle).isShown());
        assertTrue(screenText(add.findViewById(android.R.id.content)).contains("2023-24\nWinter (Dec-Jan)\nApple\nGala\nMM106\n50"));
    }

    /** Another cluster without farmers leaves none of the first cluster's to be submitted under it. */
    @Test
    public void aClusterWithoutFarmersEmptiesTheList() {
        PlantDistributionActivity a = distribution(signIn("hdo1001", "Hdo@1001")).get();
        select(a.findViewById(R.id.spnCluster), "Sainj Cluster");
        // settle lets the Sainj cluster's empty answer arrive before the count is read.
        settle();
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.vertical_recycler_view)).getAdapter().getItemCount());
    }

    static ActivityController<OfficerVisitActivity> visit(DashboardActivity d) {
        click(d, R.id.mv7);
        // setup takes the activity through create, start and resume, so its pages are ready to
        // use.
        return Robolectric.buildActivity(OfficerVisitActivity.class, next(d)).setup();
    }

    /** The plant distribution screen from its tile, with the Matiana cluster's farmers loaded. */
    static ActivityController<PlantDistributionActivity> distribution(DashboardActivity d) {
        click(d, R.id.mv2);
        ActivityController<PlantDistributionActivity> c = Robolectric.buildActivity(PlantDistributionActivity.class, next(d)).setup();
        select(c.get().findViewById(R.id.spnCluster), "Matiana Cluster");
        RecyclerView rows = c.get().findViewById(R.id.vertical_recycler_view);
        // Besides the three items the wait needs a laid-out child, because callers tap
        // getChildAt(0) at once.
        idleUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        return c;
    }

    /** Shimla, Theog, Matiana Cluster, Matiana, Matiana, 10/05/2025, WUA. */
    static void fillPage1(View p1) {
        // The order matters: each spinner's choices follow the one before, as test
        // eachPageStopsUntilItIsComplete shows for block and village.
        select(p1.findViewById(R.id.spnDistrict), "Shimla");
        select(p1.findViewById(R.id.spnBlock), "Theog");
        select(p1.findViewById(R.id.spnCluster), "Matiana Cluster");
        select(p1.findViewById(R.id.spnPanchayat), "Matiana");
        select(p1.findViewById(R.id.spnVillage), "Matiana");
        p1.findViewById(R.id.btnVisitDate).performClick();
        // Idling lets the date dialog show, so getLatestDialog returns it and not an earlier
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May in DatePicker's zero-based months, giving 10/05/2025.
        date.updateDate(2025, 4, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        select(p1.findViewById(R.id.spnVisitPurpose), "WUA");
    }


    /** The message of the dialog shown last (the validation alerts are AppCompat dialogs). */
    static String msg() {
        // String.valueOf turns a null message text into "null" rather than failing, so a later
        // contains check simply comes out false.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }
}
