/*
 * Drives the mandi rate search, the inspection report and the DPR form under Robolectric and
 * checks the results in views, toasts and dialogs. Each test reaches its screen either from a
 * signed-in dashboard or by building the activity directly. The private helpers at the end do the
 * repeated steps: search fills the filter panel and waits out the loading dialog, pick confirms a
 * date picker, row makes a list row exist before it is read, and openDpr waits for clusters to
 * load. The order of clicks and of main-looper idling in these helpers decides what the assertions
 * see.
 */
package com.app.hphds.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.ui.DPRActivity;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.InspectionActivity;
import com.app.hphds.ui.MandiRateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The tests lean on AppTest's signIn, click, open, next, select, type, text and idleUntil.
 */
public class MandiDprTest extends AppTest {

    @Test
    public void mandiRatesOfMandiCropAndDates() {
        DashboardActivity dash = signIn("hdo1001", "Hdo@1001");
        click(dash, R.id.mv5);
        MandiRateActivity a = open(MandiRateActivity.class, next(dash));
        search(a, "Dhalli, Shimla", "Apple");
        // Dhalli's March apple rates: the April rate and the pear rate stay out
        RecyclerView list = a.findViewById(R.id.vertical_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Royal Delicious", text(first, R.id.txtVerity));
        assertEquals("Box", text(first, R.id.txtUnit));
        assertEquals("Universal carton", text(first, R.id.txtBoxType));
        // Prices are compared as the exact strings shown, so any change in number formatting on
        // the row would fail these checks.
        assertEquals("1800", text(first, R.id.txtMinPrice));
        assertEquals("2600", text(first, R.id.txtMaxPrice));
        assertEquals("Golden Delicious", text(row(list, 1), R.id.txtVerity));
    }

    @Test
    public void inspectionReportsAllMandis() {
        // Built directly with Robolectric and not through the dashboard, so no sign-in comes
        // before this screen.
        InspectionActivity a = Robolectric.buildActivity(InspectionActivity.class).setup().get();
        // The all-mandi report is what allows the null mandi below: search then leaves the mandi
        // spinner alone and sets only the crop.
        select(a.findViewById(R.id.spnReportType), "All Mandi Wise Report");
        search(a, null, "Apple");
        RecyclerView list = a.findViewById(R.id.vertical_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Parala, Shimla", text(row(list, 2), R.id.txtMandi));
        assertEquals("Gala", text(row(list, 2), R.id.txtVerity));
        // A second search on the same screen: the first search left the filter panel hidden, so
        // search reopens it through its visibility check.
        search(a, null, "Cherry");
        assertEquals("No rates found for the selected mandi, crop and dates.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dprChecksAndCascade() {
        DPRActivity a = openDpr(signIn("hdo1001", "Hdo@1001"));
        // Submitting the empty form shows a toast naming the cluster and puts Required! on the geo
        // area and delay reason fields, but not on the start-date button while work-started is
        // unanswered.
        click(a, R.id.btnSubmit);
        assertEquals("Please Select/Enter Cluster,  required field's value!", ShadowToast.getTextOfLatestToast());
        assertEquals("Required!", String.valueOf(((TextView) a.findViewById(R.id.edtAreaGeo)).getError()));
        assertEquals("Required!", String.valueOf(((TextView) a.findViewById(R.id.edtDelayReason)).getError()));
        assertNull(((TextView) a.findViewById(R.id.btnDateStartDateWork)).getError());
        // work started: the start date is asked for instead of the delay reason
        click(a, R.id.ivToggleDPR);
        click(a, R.id.radioYesIsWorkStarted);
        click(a, R.id.btnSubmit);
        assertEquals("Required!", String.valueOf(((TextView) a.findViewById(R.id.btnDateStartDateWork)).getError()));
        assertNull(((TextView) a.findViewById(R.id.edtDelayReason)).getError());
        // Yes opens the next stage; No on an early stage resets the later ones
        click(a, R.id.ivToggleActivity);
        click(a, R.id.radioYesIsCPIR);
        click(a, R.id.radioYesIsDCC);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llWUAFormed).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llDateTargetPrep).getVisibility());
        // Trace: CPIR Yes, then DCC Yes shows the WUA block and keeps the target-preparation date
        // hidden; CPIR No then sets DCC back to No, hides WUA and shows the target-approval date
        // row.
        click(a, R.id.radioNoIsCPIR);
        assertTrue(((RadioButton) a.findViewById(R.id.radioNoIsDCC)).isChecked());
        assertEquals(View.GONE, a.findViewById(R.id.llWUAFormed).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llDateTargetApproval).getVisibility());
    }

    @Test
    public void dprSubmittedRecordReloadsLocked() {
        DashboardActivity dash = signIn("hdo1001", "Hdo@1001");
        DPRActivity a = openDpr(dash);
        // The cluster picked here is the key the second screen uses to load this record back.
        select(a.findViewById(R.id.spnCluster), "Jubbal Cluster");
        for (int id : new int[]{R.id.ivToggleSite, R.id.ivToggleOfficer, R.id.ivToggleActivity, R.id.ivToggleDPR})
            click(a, id);
        // values and ids pair by index, so both arrays must keep the same length and order.
        String[] values = {"New", "120", "80", "60", "45", "R. Thakur", "HDO", "9816000000", "35", "0", "0", "0", "0", "On track"};
        int[] ids = {R.id.edtNew, R.id.edtAreaGeo, R.id.edtAreaCultivate, R.id.edtAreaProject, R.id.edtNoFarmer,
                R.id.edtOfficerName, R.id.edtDesignation, R.id.edtMobile, R.id.edtPercentofCompletion,
                R.id.edtPhysicalProgresst, R.id.edtFinancialProgress, R.id.edtFundAllocated, R.id.edtFundUtilized, R.id.edtStatus};
        // An id without a matching value would make values[i] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
        click(a, R.id.radioYesIsCPIR);
        click(a, R.id.radioYesIsWorkStarted);
        // Year 0 confirms each picker on the date it offers, which the reload later expects to be
        // today.
        for (int id : new int[]{R.id.btnDateVisitOfficer, R.id.btnDatePrep, R.id.btnDateTargetApproval, R.id.btnDateTargetStart,
                R.id.btnDateTargetDPRPreparation, R.id.btnDateStartDateWork, R.id.btnDateCompletion})
            pick(a, id, 0, 0, 0);
        click(a, R.id.btnSubmit);
        // Submit asks for confirmation first; only the positive button saves. The wait then runs
        // until the activity is finishing, before the success toast is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(a::isFinishing);
        assertEquals("DPR details saved successfully.", ShadowToast.getTextOfLatestToast());

        // Opened from the same dashboard, so the record comes back under the same signed-in
        // session.
        DPRActivity b = openDpr(dash);
        select(b.findViewById(R.id.spnCluster), "Jubbal Cluster");
        TextView area = b.findViewById(R.id.edtAreaGeo);
        // The saved record fills in only after the cluster is chosen, so the wait ends when the
        // geo area reads 120, before any lock is checked.
        idleUntil(() -> area.getText().toString().equals("120"));
        assertFalse(area.isEnabled());
        assertEquals("New", ((TextView) b.findViewById(R.id.edtNew)).getText().toString()); // sent as "0"
        assertFalse(b.findViewById(R.id.edtOfficerName).isEnabled());
        assertTrue(((RadioButton) b.findViewById(R.id.radioYesIsCPIR)).isChecked());
        assertTrue(((RadioButton) b.findViewById(R.id.radioYesIsWorkStarted)).isChecked());
        TextView started = b.findViewById(R.id.btnDateStartDateWork);
        // Formatted as dd/MM/yyyy with Locale.US to match the text the date button shows.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        assertEquals(today, started.getText().toString());
        assertFalse(started.isEnabled());
        // never answered: stays open for the next visit
        assertTrue(b.findViewById(R.id.edtRegNoWUA).isEnabled());
        // a date left out (the DCC approval, sent as 01/01/1990) comes back open, and the next stage's date is added
        click(b, R.id.ivToggleActivity);
        click(b, R.id.radioYesIsDCC);
        TextView approved = b.findViewById(R.id.btnDateActualApproval);
        assertTrue(approved.isShown() && approved.isEnabled());
        // Year 0 again takes the offered date, so the added stage date reads today as well.
        pick(b, R.id.btnDateActualApproval, 0, 0, 0);
        assertEquals(today, approved.getText().toString());
    }

    @Test
    public void anEmptyMandiSearchEmptiesTheList() {
        DashboardActivity dash = signIn("heo1002", "Heo@1002");
        click(dash, R.id.mv5);
        // One loop body runs against both the mandi rate screen and the inspection screen, so both
        // must use the same view ids.
        for (Activity a : new Activity[]{open(MandiRateActivity.class, next(dash)),
                Robolectric.buildActivity(InspectionActivity.class).setup().get()}) {
            RecyclerView list = a.findViewById(R.id.vertical_recycler_view);
            search(a, "Solan", "Tomato");
            // getChildCount counts the rows laid out, not adapter items: one Solan tomato row is
            // on screen.
            assertEquals(1, list.getChildCount());
            search(a, "Solan", "Apple");
            assertEquals("No rates found for the selected mandi, crop and dates.", ShadowToast.getTextOfLatestToast());
            // A search with no result must empty the list and not keep the tomato row from the
            // search before.
            assertEquals(0, list.getChildCount());
        }
    }

    /**
     * Clicks the DPR tile, opens the screen that tile starts, and returns it once the cluster
     * spinner holds more than one entry, so callers can select a cluster at once.
     */
    private static DPRActivity openDpr(DashboardActivity dash) {
        click(dash, R.id.mv9);
        DPRActivity a = open(DPRActivity.class, next(dash));
        Spinner cluster = a.findViewById(R.id.spnCluster);
        idleUntil(() -> cluster.getCount() > 1);
        return a;
    }

    /** Picks mandi (when given), crop and March 2024, searches, and hides the filters to read the rates. */
    private static void search(Activity a, String mandi, String crop) {
        // Opens the panel only when it is hidden, because clicking the toggle on an open panel
        // would close it.
        if (a.findViewById(R.id.scrlFilter).getVisibility() != View.VISIBLE) click(a, R.id.txtFilterShow);
        Spinner m = a.findViewById(R.id.spnMandi), c = a.findViewById(R.id.spnCropType);
        // Both spinners need more than one entry before selecting, or select would run against
        // lists that have not loaded yet.
        idleUntil(() -> m.getCount() > 1 && c.getCount() > 1);
        if (mandi != null) select(m, mandi);
        select(c, crop);
        // DatePicker months are zero-based, so month 2 is the third month, here from day 1 to day
        // 31.
        pick(a, R.id.btnFromDate, 2024, 2, 1);
        pick(a, R.id.btnToDate, 2024, 2, 31);
        click(a, R.id.btnSearch);
        // The latest dialog right after the search click is taken as the loading dialog; the
        // search counts as done once it stops showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        click(a, R.id.txtFilterShow);
    }

    /** The list's row at this position, scrolled to as a user would. */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the scroll and idle, findViewHolderForAdapterPosition returns null for a
        // position not laid out, and reading itemView would throw.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }


    /** Taps a date button and confirms the picker on that date (year 0: as offered). */
    private static void pick(Activity a, int id, int y, int m, int d) {
        click(a, id);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A year of 0 or less keeps the picker's own date; otherwise updateDate takes the
        // zero-based month.
        if (y > 0) p.updateDate(y, m, d);
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click before the caller reads the button's text.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
