package com.app.hphds.wua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Farmer;
import com.app.hphds.ui.AddFarmerActivity;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.FarmerListActivity;
import com.app.hphds.ui.WUAActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WuaTest extends AppTest {

    /** Job 1: the three pages to WUAFormSubmit; then the cluster has a WUA and a second one there is stopped. */
    @Test
    public void registersWuaAndItsClusterIsThenTaken() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        ActivityController<WUAActivity> c = wua(d);
        WUAActivity a = c.get();
        View p1 = page(a, 0);
        fillPage1(p1, "Jubbal Cluster", "Jubbal-Kotkhai", "Gumma", "Gumma Jal Sabha");
        assertEquals("02/09/2021", text(p1, R.id.txtCFormDate));
        pick(p1, R.id.spnIsReg, "Yes");
        type(a, R.id.edtRegAuthority, "Registrar of Societies");
        click(a, R.id.btnDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2022, 4, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10/05/2022", text(p1, R.id.btnDate));
        p1.findViewById(R.id.fabBtnNext).performClick();
        ViewPager pager = a.findViewById(R.id.container);
        idleUntil(() -> pager.getCurrentItem() == 1);

        View p2 = page(a, 1);
        p2.findViewById(R.id.tvFarmerList).performClick();
        FarmerListActivity list = open(FarmerListActivity.class, next(a));
        RecyclerView rows = list.findViewById(R.id.vertical_recycler_view);
        idleUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.ivFarmer).performClick();
        list.finish();
        c.pause().resume();
        idleUntil(() -> screenText(p2).contains("Suresh Thakur"));
        p2.findViewById(R.id.fabBtnNext).performClick();
        idleUntil(() -> pager.getCurrentItem() == 2);

        View p3 = page(a, 2);
        pick(p3, R.id.spnDesignation, "President");
        pick(p3, R.id.spnMember, "Suresh Thakur");
        p3.findViewById(R.id.btnAdd).performClick();
        p3.findViewById(R.id.btnAdd).performClick();
        assertEquals("You can not add same member with same designation more than ones !", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> screenText(p3).contains("President\nSuresh Thakur"));
        p3.findViewById(R.id.btnSubmit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> msg().contains("registered"));
        assertEquals("WUA Gumma Jal Sabha registered with 1 member(s).", msg());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        WUAActivity again = wua(d).get();
        View q1 = page(again, 0);
        fillPage1(q1, "Jubbal Cluster", "Jubbal-Kotkhai", "Gumma", "Another Sabha");
        q1.findViewById(R.id.fabBtnNext).performClick();
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("(Gumma Jal Sabha)"));
        assertEquals(0, ((ViewPager) again.findViewById(R.id.container)).getCurrentItem());
    }

    static ActivityController<WUAActivity> wua(DashboardActivity d) {
        click(d, R.id.mv1);
        return Robolectric.buildActivity(WUAActivity.class, next(d)).setup();
    }

    /** Page 1 with a cluster, block, panchayat, name, not registered, formed in 2022. */
    static void fillPage1(View p1, String cluster, String block, String panchayat, String name) {
        pick(p1, R.id.spnCluster, cluster);
        idleUntil(() -> text(p1, R.id.txtCFormDate).length() > 0);
        pick(p1, R.id.spnBlock, block);
        pick(p1, R.id.spnPanchayat, panchayat);
        ((android.widget.TextView) p1.findViewById(R.id.edtWUAName)).setText(name);
        pick(p1, R.id.spnTypeFormation, "Formation Year");
        pick(p1, R.id.spnYearFormation, "2022");
    }

    static String msg() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static View page(WUAActivity a, int i) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + i).getView();
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Selects the row of that name once the spinner has it. */
    static void pick(View root, int id, String name) {
        Spinner s = root.findViewById(id);
        int[] at = {-1};
        idleUntil(() -> {
            for (int i = 0; i < s.getCount(); i++)
                if (name.equals(((Entity) s.getItemAtPosition(i)).getName())) at[0] = i;
            return at[0] >= 0;
        });
        s.setSelection(at[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
