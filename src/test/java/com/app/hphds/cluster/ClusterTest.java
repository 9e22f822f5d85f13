/*
 * Drives the cluster screens under Robolectric as a user would. It applies filters through
 * FilterActivity and reads the labels that result, opens screens from the row icons of both
 * cluster lists, adds officers and farmers from the two tabs of a visit, and checks the officer
 * form's validation. The static helpers share the pattern filter, wait for a list row, click, and
 * then read the intent started next. filter also checks which caller the filter screen was opened
 * for.
 */
package com.app.hphds.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.FilterClass;
import com.app.hphds.ui.AddFarmerActivity;
import com.app.hphds.ui.AddOfficerActivity;
import com.app.hphds.ui.ClusterActivity;
import com.app.hphds.ui.ClusterListActivity;
import com.app.hphds.ui.ClusterVisitActivity;
import com.app.hphds.ui.CropProfileActivity;
import com.app.hphds.ui.FarmerListActivity;
import com.app.hphds.ui.FilterActivity;
import com.app.hphds.ui.PlantDistributionActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClusterTest extends AppTest {

    /** The filter label (built afresh on each resume), the row icons of both cluster lists. */
    @Test
    public void clusterListsFilterAndOpenTheirScreens() {
        // filterObj is static on the activity class, so it outlives any one activity; a fresh
        // FilterClass keeps an earlier test's choices out of the label.
        ClusterActivity.filterObj = new FilterClass();
        ActivityController<ClusterActivity> c = Robolectric.buildActivity(ClusterActivity.class).setup();
        ClusterActivity a = c.get();
        // The cluster position is 0, so no visit date is picked, and the label below shows only
        // the block and the purpose.
        FilterActivity f = filter(a, "CLUSTER_ACTIVITY", 0, 1, 0, 2);
        // Two pause and resume cycles followed by a single expected label show that rebuilding on
        // resume does not append the text twice.
        c.pause().resume().pause().resume();
        assertEquals("Block: Theog, Purpose: WUA", text(a, R.id.filter_label));
        f = filter(a, "CLUSTER_ACTIVITY", 1, -1, 1, -1);
        assertEquals(1, ((Spinner) f.findViewById(R.id.spnBlock)).getSelectedItemPosition());
        c.pause().resume();
        // DatePicker months are zero-based, so the 4 passed in filter() shows as 05 here.
        assertEquals("District: Shimla, Block: Theog, Cluster: Matiana Cluster, Purpose: WUA, Visit Date: 10-05-2025",
                text(a, R.id.filter_label));

        View row = row(a);
        // The first icon of the horizontal menu list must be visible and carry a picture.
        View menu = ((RecyclerView) a.findViewById(R.id.horizontal_recycler_view)).getChildAt(0).findViewById(R.id.ivPic);
        assertTrue(menu.isShown() && ((ImageView) menu).getDrawable() != null);
        assertEquals("Himachal Cluster", text(row, R.id.txtView));
        assertEquals(CropProfileActivity.class.getName(), open(a, row, R.id.ivCropProfile).getComponent().getClassName());
        row.findViewById(R.id.ivPlantDist).performClick();
        assertEquals("Himachal Cluster: Plant Distribution", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.ivFarmer).performClick();
        // The farmer icon opens a dialog, and its small-farmer choice both toasts "Small" and
        // starts FarmerListActivity, whose list is empty for this cluster.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSmallFarmer).performClick();
        assertEquals("Small", ShadowToast.getTextOfLatestToast());
        FarmerListActivity list = open(FarmerListActivity.class, next(a));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.vertical_recycler_view)).getAdapter().getItemCount());
        // A second click is needed because the first dialog's choice has already been used, and
        // the new dialog's add button starts AddFarmerActivity instead.
        row.findViewById(R.id.ivFarmer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddFarmer).performClick();
        assertEquals(AddFarmerActivity.class.getName(), next(a).getComponent().getClassName());

        ClusterListActivity l = Robolectric.buildActivity(ClusterListActivity.class).setup().get();
        row = row(l);
        assertEquals(FarmerListActivity.class.getName(), open(l, row, R.id.ivFarmer).getComponent().getClassName());
        assertEquals(PlantDistributionActivity.class.getName(), open(l, row, R.id.ivPlantDist).getComponent().getClassName());
        assertEquals(CropProfileActivity.class.getName(), open(l, row, R.id.ivCropProfile).getComponent().getClassName());
    }

    /** The visit's filter shows on both tabs; officers and farmers (FLOW officer_visit) are added from them. */
    @Test
    public void clusterVisitFilterOfficersAndFarmers() {
        ClusterVisitActivity.filterObj = new FilterClass();
        ActivityController<ClusterVisitActivity> c = Robolectric.buildActivity(ClusterVisitActivity.class).setup();
        ClusterVisitActivity a = c.get();
        // The cluster position is 0 here as well, so no date is picked and the label stops at the
        // purpose.
        filter(a, "CLUSTER_VISIT", 2, 6, 0, 1);
        c.pause().resume();
        // Both tab pages, 0 and 1, must show the same filter label.
        for (int i = 0; i < 2; i++)
            assertEquals("District: Kullu, Block: Naggar, Purpose: Awareness/Sensitization", text(page(a, i), R.id.section_label));
        assertEquals(AddOfficerActivity.class.getName(), open(a, page(a, 0), R.id.fabBtnAddOfficer).getComponent().getClassName());
        assertEquals(AddOfficerActivity.class.getName(), open(a, edit(page(a, 0)), R.id.tvEdit).getComponent().getClassName());
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting a tab moves the pager asynchronously, so the test waits until it reports page
        // 1 before reading that page's button.
        idleUntil(() -> ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.container)).getCurrentItem() == 1);
        Intent i = open(a, page(a, 1), R.id.fabBtnAddFarmer);
        assertEquals(AddFarmerActivity.class.getName(), i.getComponent().getClassName());
        // Only the "officer_visit" value of FLOW is asserted, to tell this entry path to
        // AddFarmerActivity from others.
        assertEquals("officer_visit", i.getStringExtra("FLOW"));
        assertEquals(AddFarmerActivity.class.getName(), open(a, edit(page(a, 1)), R.id.tvEdit).getComponent().getClassName());
    }

    /** Offices follow the designation; name (3+ characters), designation and office are all needed. */
    @Test
    public void addOfficerChecksNameDesignationAndOffice() {
        AddOfficerActivity a = Robolectric.buildActivity(AddOfficerActivity.class).setup().get();
        Spinner desg = a.findViewById(R.id.spnDesignation), office = a.findViewById(R.id.spnOffice);
        // select waits until the row exists, because the office spinner fills only after a
        // designation is chosen.
        select(desg, "Horticulture Extension Officer");
        select(office, "Horticulture Extension Centre Bhuntar");
        assertEquals(3, office.getCount());
        // Trimmed, " Al " leaves two characters, one short of the three needed, so the add is
        // refused with the toast below.
        type(a, R.id.edtOfficerName, " Al ");
        click(a, R.id.btnAdd);
        assertEquals("Enter Officer Name, Select Designation & Office !", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edtOfficerName, "Ram Lal");
        // Setting the designation back to position 0 resets the office to 0 too, so a valid name
        // alone is not enough and the screen stays open.
        desg.setSelection(0);
        idleUntil(() -> office.getSelectedItemPosition() == 0);
        click(a, R.id.btnAdd);
        assertFalse(a.isFinishing());
        select(desg, "Deputy Director of Horticulture");
        select(office, "DDH Office Kullu");
        click(a, R.id.btnAdd);
        // Finishing the activity is the only sign checked that the officer was accepted.
        assertTrue(a.isFinishing());
    }

    /** A titled screen that its up arrow closes. */
    @Test
    public void cropProfileIsTitledAndCloses() {
        CropProfileActivity a = Robolectric.buildActivity(CropProfileActivity.class).setup().get();
        assertEquals("Crop Profile", String.valueOf(a.getSupportActionBar().getTitle()));
        // The up-arrow handler is called directly rather than by clicking the action bar.
        a.onSupportNavigateUp();
        assertTrue(a.isFinishing());
    }

    /** Opens the caller's filter, picks the given spinner positions (-1 leaves one alone), a date when the cluster is picked, and applies. */
    static FilterActivity filter(Activity a, String caller, int district, int block, int cluster, int purpose) {
        // Clicking the filter menu item starts FilterActivity, and next() waits for that intent.
        shadowOf(a).clickMenuItem(R.id.action_filter);
        Intent i = next(a);
        // The FILTER extra tells the filter screen which caller's fields and label to serve.
        assertEquals(caller, i.getStringExtra("FILTER"));
        FilterActivity f = Robolectric.buildActivity(FilterActivity.class, i).setup().get();
        int[] ids = {R.id.spnDistrict, R.id.spnBlock, R.id.spnCluster, R.id.spnVisitPurpose};
        int[] at = {district, block, cluster, purpose};
        // ids and at are aligned by index, and a negative position leaves that spinner untouched.
        for (int k = 0; k < 4; k++) if (at[k] >= 0) ((Spinner) f.findViewById(ids[k])).setSelection(at[k]);
        if (cluster > 0) {
            click(f, R.id.btnVisitDate);
            Dialog d = ShadowDialog.getLatestDialog();
            ((DatePicker) d.findViewById(R.id.datePicker1)).updateDate(2025, 4, 10);
            d.findViewById(R.id.btnOk).performClick();
        }
        click(f, R.id.btnApply);
        // Applying must finish the filter screen; the caller picks up the new filter on its next
        // resume, which is why the tests pause and resume it.
        assertTrue(f.isFinishing());
        return f;
    }


    static View row(Activity a) {
        RecyclerView rv = a.findViewById(R.id.vertical_recycler_view);
        // Rows arrive after background loading, so the test waits for the first child rather than
        // reading at once.
        idleUntil(() -> rv.getChildCount() > 0);
        return rv.getChildAt(0);
    }


    /** A visit row's edit button, shown with its picture. */
    static View edit(View page) {
        RecyclerView rv = page.findViewById(R.id.vertical_recycler_view);
        idleUntil(() -> rv.getChildCount() > 0);
        ImageView edit = rv.getChildAt(0).findViewById(R.id.tvEdit);
        // The edit icon must be visible and carry a picture before the row is handed back for
        // clicking.
        assertTrue(edit.isShown() && edit.getDrawable() != null);
        return rv.getChildAt(0);
    }

    static Intent open(Activity a, View in, int id) {
        in.findViewById(id).performClick();
        return next(a);
    }

    static String text(Object in, int id) {
        // Accepts either an activity or a view as the root to search.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
