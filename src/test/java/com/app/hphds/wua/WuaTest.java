/*
 * Robolectric tests of WUA registration across three ViewPager pages: page 1 with place, name and
 * formation, page 2 with members, and page 3 with posts given to those members. Members come from
 * FarmerListActivity or from AddFarmerActivity, and the tests check them through the static
 * WUAActivity.farmerData, which the activities share. Each child screen is finished, and its
 * parent controller is paused and resumed to show the change. press and answer run the main looper
 * before and after their clicks so that posted work is done in between. msg trims the newest
 * dialog's message and joins repeated line breaks into one, and fillPage1 fills page 1 for a given
 * cluster.
 */
package com.app.hphds.wua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.Farmer;
import com.app.hphds.entity.FarmerData;
import com.app.hphds.ui.AddFarmerActivity;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.FarmerListActivity;
import com.app.hphds.ui.WUAActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WuaTest extends AppTest {

    /** The three pages to WUAFormSubmit; then the cluster has a WUA and a second one there is stopped. */
    @Test
    public void registersWuaAndItsClusterIsThenTaken() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        ActivityController<WUAActivity> c = wua(d);
        WUAActivity a = c.get();
        View p1 = page(a, 0);
        fillPage1(p1, "Jubbal Cluster", "Jubbal-Kotkhai", "Gumma", "Gumma Jal Sabha");
        // The formation date is filled once the cluster is chosen, and Jubbal Cluster's date is
        // 02/09/2021.
        assertEquals("02/09/2021", text(p1, R.id.txtCFormDate));
        // Answering Yes brings the registration authority and date fields into the page's checks.
        select(p1.findViewById(R.id.spnIsReg), "Yes");
        type(a, R.id.edtRegAuthority, "Registrar of Societies");
        click(a, R.id.btnDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes zero-based months, so (2022, 4, 10) shows as 10/05/2022.
        date.updateDate(2022, 4, 10);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("10/05/2022", text(p1, R.id.btnDate));
        press(p1, R.id.fabBtnNext);
        ViewPager pager = a.findViewById(R.id.container);
        idleUntil(() -> pager.getCurrentItem() == 1);

        View p2 = page(a, 1);
        press(p2, R.id.tvFarmerList);
        FarmerListActivity list = open(FarmerListActivity.class, next(a));
        RecyclerView rows = list.findViewById(R.id.vertical_recycler_view);
        // The Jubbal cluster's list has two farmers, and both are picked as members below.
        idleUntil(() -> rows.getChildCount() == 2);
        press(rows.getChildAt(0), R.id.ivFarmer);
        press(rows.getChildAt(1), R.id.ivFarmer);
        list.finish();
        // Pausing and resuming is what the next wait depends on for page 2 to list the farmers
        // picked on the closed list screen.
        c.pause().resume();
        idleUntil(() -> screenText(p2).contains("Nirmla Rana"));
        press(p2, R.id.fabBtnNext);
        idleUntil(() -> pager.getCurrentItem() == 2);

        View p3 = page(a, 2);
        select(p3.findViewById(R.id.spnDesignation), "President");
        select(p3.findViewById(R.id.spnMember), "Suresh Thakur");
        press(p3, R.id.btnAdd);
        // A second Add with the same designation and member is refused with the toast below.
        press(p3, R.id.btnAdd);
        assertEquals("You can not add same member with same designation more than ones !", ShadowToast.getTextOfLatestToast());
        // Suresh Thakur's row is below what page 2 shows on this screen, so page 2 never bound it.
        idleUntil(() -> screenText(p3).contains("President\nSuresh Thakur"));
        press(p3, R.id.btnSubmit);
        answer(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> msg().contains("registered"));
        // The count of 2 is the two farmers picked on page 2, not the number of posts.
        assertEquals("WUA Gumma Jal Sabha registered with 2 member(s).", msg());
        answer(DialogInterface.BUTTON_NEGATIVE);
        // answer has already idled the looper, so isFinishing can be read directly.
        assertTrue(a.isFinishing());

        // A new form for the same cluster must stop at page 1 and name the WUA already registered
        // there.
        WUAActivity again = wua(d).get();
        View q1 = page(again, 0);
        fillPage1(q1, "Jubbal Cluster", "Jubbal-Kotkhai", "Gumma", "Another Sabha");
        press(q1, R.id.fabBtnNext);
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("(Gumma Jal Sabha)"));
        assertEquals(0, ((ViewPager) again.findViewById(R.id.container)).getCurrentItem());
    }

    /** A member removed on page 2 takes his posts along, and the later members' posts follow them up. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void postsFollowTheirMembersWhenAnEarlierMemberIsRemoved() {
        ActivityController<WUAActivity> c = wua(signIn("hdo1001", "Hdo@1001"));
        WUAActivity a = c.get();
        fillPage1(page(a, 0), "Matiana Cluster", "Theog", "Matiana", "Matiana Jal Sabha");
        press(page(a, 0), R.id.fabBtnNext);
        ViewPager pager = a.findViewById(R.id.container);
        idleUntil(() -> pager.getCurrentItem() == 1);
        press(page(a, 1), R.id.tvFarmerList);
        FarmerListActivity list = open(FarmerListActivity.class, next(a));
        RecyclerView rows = list.findViewById(R.id.vertical_recycler_view);
        idleUntil(() -> rows.getChildCount() == 3);
        // The row comments name the member order that the final assertion relies on.
        press(rows.getChildAt(0), R.id.ivFarmer); // Ram Lal, member 1
        press(rows.getChildAt(1), R.id.ivFarmer); // Kamla Devi, member 2
        list.finish();
        c.pause().resume();
        idleUntil(() -> screenText(page(a, 1)).contains("Kamla Devi"));
        press(page(a, 1), R.id.fabBtnNext);
        idleUntil(() -> pager.getCurrentItem() == 2);
        View p3 = page(a, 2);
        for (String[] post : new String[][]{{"President", "Ram Lal"}, {"Secretary", "Kamla Devi"}}) {
            select(p3.findViewById(R.id.spnDesignation), post[0]);
            select(p3.findViewById(R.id.spnMember), post[1]);
            press(p3, R.id.btnAdd);
        }
        // Moving back to page 2 by hand needs no checks, and the member list there is where a
        // removal happens.
        pager.setCurrentItem(1);
        RecyclerView members = page(a, 1).findViewById(R.id.vertical_recycler_view);
        press(members.getChildAt(0), R.id.ivFarmer); // Ram Lal leaves
        List<FarmerData.CropData> posts = WUAActivity.farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails();
        // Only Kamla Devi's post is left. Her member id falls from 2 to 1 because she is now the
        // first member.
        assertEquals(1, posts.size());
        assertEquals("Kamla Devi 1", posts.get(0).getElectorateName() + " " + posts.get(0).getElectorateMemberId());
    }

    static ActivityController<WUAActivity> wua(DashboardActivity d) {
        // The WUA screen is reached through the dashboard's mv1 tile.
        click(d, R.id.mv1);
        ActivityController<WUAActivity> c = Robolectric.buildActivity(WUAActivity.class, next(d)).setup();
        settle(); // the cluster list's answer, before page 1 is pressed
        return c;
    }

    /** Page 1's checks, then GetRegFarmerByBlock by the WUA's place, select, unselect, kept on reopening. */
    @Test
    @Config(qualifiers = "h1200dp") // tall enough to show every farmer row
    public void picksAndUnpicksRegisteredFarmers() {
        WUAActivity a = wua(signIn("hdo1001", "Hdo@1001")).get();
        View p1 = page(a, 0);
        press(p1, R.id.fabBtnNext);
        // With nothing filled in, exactly these four checks fail. The block is not among them,
        // since the signed-in user supplies it.
        assertEquals("Select Cluster\nSelect Panchayat\nEnter WUA Name\nSelect Type of formation", msg());
        fillPage1(p1, "Matiana Cluster", "Theog", "Matiana", "Matiana Jal Sabha");
        press(p1, R.id.fabBtnNext);
        idleUntil(() -> ((ViewPager) a.findViewById(R.id.container)).getCurrentItem() == 1);

        press(page(a, 1), R.id.tvFarmerList);
        FarmerListActivity list = open(FarmerListActivity.class, next(a));
        RecyclerView rows = list.findViewById(R.id.vertical_recycler_view);
        idleUntil(() -> rows.getChildCount() == 3);
        // A list row reads id, name, father, date of birth and mobile, and all three rows are
        // shown together only because of the tall h1200dp screen.
        assertEquals("F9010101\nRam Lal\nSher Singh\n12/03/1968\n9816011001\nF9010102\nKamla Devi\nBhagat Ram\n05/07/1975\n"
                + "9816011002\nF9010103\nMohan Singh\nKishori Lal\n21/11/1981\n9816011003\n", screenText(rows));
        // Picking row 0, then row 1, then row 0 again leaves only Kamla Devi, and the last tap
        // gives the "Farmer removed" toast.
        press(rows.getChildAt(0), R.id.ivFarmer);
        press(rows.getChildAt(1), R.id.ivFarmer);
        press(rows.getChildAt(0), R.id.ivFarmer);
        assertEquals("Farmer removed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, WUAActivity.farmerData.getMemberDetailsList().getMemberDetails().size());
        Farmer member = WUAActivity.farmerData.getMemberDetailsList().getMemberDetails().get(0);
        assertEquals("Kamla Devi 90101 9011", member.getApplicant_Name() + " " + member.getClusterID() + " " + member.getPanchayatId());

        press(page(a, 1), R.id.tvFarmerList);
        RecyclerView again = open(FarmerListActivity.class, next(a)).findViewById(R.id.vertical_recycler_view);
        idleUntil(() -> again.getChildCount() == 3);
        // A reopened list draws each row's icon from the kept members: the add icon for farmers
        // not picked and the delete icon for the one already picked.
        int[] icons = new int[3];
        for (int i = 0; i < 3; i++)
            icons[i] = shadowOf(((ImageView) again.getChildAt(i).findViewById(R.id.ivFarmer)).getDrawable()).getCreatedFromResId();
        assertArrayEquals(new int[]{android.R.drawable.ic_input_add, android.R.drawable.ic_menu_delete,
                android.R.drawable.ic_input_add}, icons);
    }

    /** Each AddFarmer check: required fields, then invalid values, then a farmer appended to the members. */
    @Test
    public void addsAFarmerOnlyWhenEachCheckPasses() {
        ActivityController<WUAActivity> c = wua(signIn("hdo1001", "Hdo@1001"));
        WUAActivity a = c.get();
        View p1 = page(a, 0);
        fillPage1(p1, "Sainj Cluster", "Theog", "Sainj", "Sainj Jal Sabha");
        press(p1, R.id.fabBtnNext);
        idleUntil(() -> ((ViewPager) a.findViewById(R.id.container)).getCurrentItem() == 1);
        press(page(a, 1), R.id.addLandData);
        AddFarmerActivity f = open(AddFarmerActivity.class, next(a));
        View v = f.getWindow().getDecorView();
        // Resetting the panchayat to Please Select makes its check part of the first message along
        // with every other empty required field.
        select(v.findViewById(R.id.spnPanchayat), "Please Select");
        click(f, R.id.fabBtnNext);
        assertEquals("Select Panchayat\nSelect Village\nEnter Applicant Name\nEnter Father/Husband Name\nSelect Gender\n"
                + "Enter Mobile\nSelect Date of Birth\nEnter Land Area (in ha)", msg());

        select(v.findViewById(R.id.spnPanchayat), "Sainj");
        select(v.findViewById(R.id.spnVillage), "Kiari");
        select(v.findViewById(R.id.spnGender), "Female");
        ((Spinner) f.findViewById(R.id.spnDob)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(f, R.id.edtApplicantName, "Leela Devi");
        type(f, R.id.edtFatherName, "Hari Ram");
        // A 12-digit Aadhaar, a 9-digit mobile, an e-mail with no domain and a land area of
        // 0.12345 each fail their own validity check.
        type(f, R.id.edtAdhaar, "234123412345");
        type(f, R.id.edtMobile, "981601234");
        type(f, R.id.edtEmail, "leela@");
        type(f, R.id.edtLandArea, "0.12345");
        click(f, R.id.fabBtnNext);
        assertEquals("Enter valid Aadhaar Number\nEnter valid Mobile\nEnter valid E-mail\nEnter Age\n"
                + "Enter valid Land Area (in ha)", msg());

        // This Aadhaar differs from the refused one only in its last digit and passes, and the
        // mobile now has 10 digits.
        type(f, R.id.edtAdhaar, "234123412346");
        type(f, R.id.edtMobile, "9816012345");
        type(f, R.id.edtEmail, "leela@example.in");
        type(f, R.id.edtAge, "52");
        type(f, R.id.edtLandArea, "0.75");
        type(f, R.id.edtNoFamilyMem, "5");
        click(f, R.id.fabBtnNext);
        // The activity finishes only when every check passes, and the farmer then becomes the
        // first member in farmerData.
        assertTrue(f.isFinishing());
        Farmer m = WUAActivity.farmerData.getMemberDetailsList().getMemberDetails().get(0);
        assertEquals("Leela Devi 90102 9012 90122 2 52", m.getApplicant_Name() + " " + m.getClusterID() + " "
                + m.getPanchayatId() + " " + m.getVillageId() + " " + m.getGender() + " " + m.getMemberAge());
        // getNoOfMembers returns the typed family-member count as a String.
        assertEquals("5", m.getNoOfMembers());
        // Resuming the WUA controller is what lets page 2 show the farmer added on the closed
        // screen.
        c.pause().resume();
        idleUntil(() -> screenText(page(a, 1)).contains("Leela Devi"));
    }

    /** Page 1 with a cluster, block, panchayat, name, not registered, formed in 2022. */
    static void fillPage1(View p1, String cluster, String block, String panchayat, String name) {
        select(p1.findViewById(R.id.spnCluster), cluster);
        // Waiting for the formation date means the cluster's details have arrived before the block
        // and panchayat are picked.
        idleUntil(() -> text(p1, R.id.txtCFormDate).length() > 0);
        select(p1.findViewById(R.id.spnBlock), block);
        select(p1.findViewById(R.id.spnPanchayat), panchayat);
        ((android.widget.TextView) p1.findViewById(R.id.edtWUAName)).setText(name);
        // The formation year spinner is chosen after its type, and the year is 2022 for every WUA
        // these tests build.
        select(p1.findViewById(R.id.spnTypeFormation), "Formation Year");
        select(p1.findViewById(R.id.spnYearFormation), "2022");
    }

    /** Idles, then clicks the view of that id under root. */
    static void press(View root, int id) {
        // Idling first completes pending layout and posted work, so the view found is the current
        // one. Idling after lets the click's effects land before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks that button of the dialog shown last. */
    static void answer(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Running the looper lets the button's handling, such as a finish or the next dialog,
        // happen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last. */
    static String msg() {
        // Trimming and joining repeated line breaks lets multi-line validation messages be
        // compared as exact strings with one item per line.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message).trim().replaceAll("\n+", "\n");
    }


}
