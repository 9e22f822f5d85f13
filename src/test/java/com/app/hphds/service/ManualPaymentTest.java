/*
 * Tests the manual-payment list reached from dashboard tile mv4 and the recording of a cash
 * payment in OfflinePaymentActivity. payments() returns the list's controller, so a test can pause
 * and resume the list to make it reload after a payment. The payment screen's dialogs are found
 * with last(), which picks the newest shown dialog of a class and passes over the progress
 * dialogs. press() clicks a dialog button and then drains the main looper, so the click's effects
 * are in place before the next assertion.
 */
package com.app.hphds.service;

import static com.app.hphds.service.ServiceDashboardTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.ListActivity;
import com.app.hphds.ui.OfflinePaymentActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Manual payments (tile mv4) and recording a cash payment. */
@Config(qualifiers = "h1000dp") // a tall screen, so that every row of the lists is laid out
public class ManualPaymentTest extends AppTest {

    /**
     * The controller is returned, not the activity, so callers can drive pause and resume
     * themselves.
     */
    static ActivityController<ListActivity> payments() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        click(d, R.id.mv4);
        return Robolectric.buildActivity(ListActivity.class, next(d, ListActivity.class)).setup();
    }

    static <T extends View> T find(View v, Class<T> c) {
        // A depth-first search that checks the view itself first, then its children in order. It
        // returns the first match, or null when the tree holds none.
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        return null;
    }

    /** The last dialog of this class shown (the dashboard's sync progress dialogs skipped). */
    static <T extends Dialog> T last(Class<T> c) {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog to the oldest, with no lower bound. Callers rely on a
        // matching dialog having been shown.
        for (int i = l.size() - 1; ; i--) if (c.isInstance(l.get(i)) && !(l.get(i) instanceof ProgressDialog)) return c.cast(l.get(i));
    }

    static String message(Dialog a) {
        // Alert dialogs show their message in the standard android.R.id.message view.
        return ((TextView) a.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog a, int button) {
        a.getButton(button).performClick();
        // Drains the main looper so that whatever the click posted has run before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsThePaymentsDueAndTheSearchFiltersThem() {
        ListActivity l = payments().get();
        RecyclerView rv = l.findViewById(R.id.vertical_recycler_view);
        row(rv, "GLRFN/2024/00101");
        assertEquals(3, rv.getAdapter().getItemCount()); // GLRFN at block 901: not RLFN, not block 601
        SearchView search = find(l.getWindow().getDecorView(), SearchView.class);
        // Passing false filters on the text alone, without submitting. The lower-case query still
        // matches the capitalised name, leaving one row.
        search.setQuery("kamla", false);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(screenText(rv).contains("GLRFN/2024/00102\nKamla Devi\n22/10/2024"));
    }

    @Test
    public void cashPaymentGetsATransactionIdAndShowsAsReceived() {
        ActivityController<ListActivity> lc = payments();
        RecyclerView rv = lc.get().findViewById(R.id.vertical_recycler_view);
        row(rv, "Kamla Devi").findViewById(R.id.llPay).performClick();
        OfflinePaymentActivity p = open(OfflinePaymentActivity.class, next(lc.get(), OfflinePaymentActivity.class));
        assertEquals("GLRFN/2024/00102", ((TextView) p.findViewById(R.id.tvAppNo)).getText().toString());
        assertEquals("1251", ((TextView) p.findViewById(R.id.edtAmount)).getText().toString());
        ((Spinner) p.findViewById(R.id.spnPaymentType)).setSelection(1);
        click(p, R.id.btnPaymentDate);
        DatePickerDialog dp = last(DatePickerDialog.class);
        // the picker runs from the application's date to today
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        assertEquals("22/10/2024", f.format(new Date(dp.getDatePicker().getMinDate() + 1000)));
        assertEquals(f.format(new Date()), f.format(new Date(dp.getDatePicker().getMaxDate())));
        // DatePickerDialog months count from zero, so 10 is the eleventh month.
        dp.updateDate(2024, 10, 5);
        press(dp, DialogInterface.BUTTON_POSITIVE);
        click(p, R.id.btnSubmit);
        AlertDialog confirm = last(AlertDialog.class);
        assertEquals("Do you want to make payment?", message(confirm));
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        // The submit result arrives as a new AlertDialog, so the wait is for the newest one to
        // differ from the confirmation.
        idleUntil(() -> last(AlertDialog.class) != confirm);
        AlertDialog done = last(AlertDialog.class);
        // The transaction id must be MP followed by exactly 13 digits.
        assertTrue(message(done), message(done).matches("Manual Payment Completed for Application No. - GLRFN/2024/00102 and Your Txn ID - MP\\d{13}"));
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(p.isFinishing());

        // Pausing and resuming the list makes it reload, so the paid application shows as
        // received.
        lc.pause().resume();
        idleUntil(() -> screenText(rv).contains("GLRFN/2024/00102\nKamla Devi\n22/10/2024\nPayment Received\nCash|नकद"));
    }

    @Test
    public void amountZeroAndNoDateAreRefused() {
        // The intent carries an amount of "0" and no payment date has been chosen, so a single
        // submit trips both checks together.
        Intent i = new Intent().putExtra("AppNo", "GLRFN/2024/00101").putExtra("Amt", "0").putExtra("SCode", "GLRFN")
                .putExtra("ApplDate", "14/10/2024");
        OfflinePaymentActivity p = open(OfflinePaymentActivity.class, i);
        ((Spinner) p.findViewById(R.id.spnPaymentType)).setSelection(1);
        // Lets the spinner's selection callback run before the submit reads the chosen type.
        shadowOf(Looper.getMainLooper()).idle();
        click(p, R.id.btnSubmit);
        // The validation messages come in an androidx AlertDialog, unlike the framework dialogs of
        // the cash flow, so last() is asked for that class.
        String m = message(last(androidx.appcompat.app.AlertDialog.class));
        assertTrue(m, m.contains("Select Payment Date") && m.contains("Enter valid payment amount"));
        // A lone point is no number, so it must still be refused as an amount.
        type(p, R.id.edtAmount, "."); // the decimal keyboard allows a lone point
        click(p, R.id.btnSubmit);
        m = message(last(androidx.appcompat.app.AlertDialog.class));
        assertTrue(m, m.contains("Enter valid payment amount"));
        // The refused submit leaves the payment screen open.
        assertFalse(p.isFinishing());
    }
}
