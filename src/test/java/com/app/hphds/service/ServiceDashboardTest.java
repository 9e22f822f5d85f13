/*
 * Tests the service dashboard opened from tile mv6. It covers each service's count cells, the
 * application list a count opens and the portal pages opened from the lists and from the
 * dashboard. A portal page receives its request AES-encrypted in the "req_data" extra.
 * portalRequest() checks that the WebView loads the redirect URL with that text appended, then
 * decrypts it. workflow() builds the expected plain request for the workflow-style calls. row() is
 * shared with ManualPaymentTest.
 */
package com.app.hphds.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.entity.CommonFun;
import com.app.hphds.ui.DashboardActionServiceActivity;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.ListActivity;
import com.app.hphds.ui.WebRedirectActivity;
import com.app.hphds.util.AppConstant;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The service dashboard (tile mv6), its application lists and the portal pages they open. */
@Config(qualifiers = "h1000dp") // a tall screen, so that every row of the lists is laid out
public class ServiceDashboardTest extends AppTest {
    /**
     * The template's %s takes the API type. The trailing "|" lets the checksum and further fields
     * be appended directly.
     */
    static final String P = "APIType=%s|APIPass=API_PASS_PLACEHOLDER|";

    /** The row of the recycler view that shows this text. */
    static View row(RecyclerView rv, String text) {
        // Waits until the text appears anywhere in the list, then scans the attached children from
        // the first. The scan has no bound and relies on the wait having found the text.
        idleUntil(() -> screenText(rv).contains(text));
        for (int i = 0; ; i++) if (screenText(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
    }

    /** Opens the portal page that was started, checks the URL it loads and returns its request, decrypted. */
    static String portalRequest(Activity from) throws Exception {
        Intent i = next(from, WebRedirectActivity.class);
        String enc = i.getStringExtra("req_data");
        WebRedirectActivity w = open(WebRedirectActivity.class, i);
        assertEquals(AppConstant.URL_REDIRECT + enc, shadowOf((WebView) w.findViewById(R.id.wv)).getLastLoadedUrl());
        // The extra is URL-safe Base64 of a 16-byte IV followed by the ciphertext. The key is the
        // SHA-256 digest of the key string, 32 bytes, so the cipher is AES-256 in CBC mode.
        byte[] all = Base64.getUrlDecoder().decode(enc);
        byte[] key = MessageDigest.getInstance("SHA-256").digest("AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
        // Only the bytes after the 16-byte IV are decrypted, and PKCS5 padding is stripped.
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    /** The request of the workflow-like types: checksum over type, pass, user and integration. */
    static String workflow(String type, String service, String status, String block) {
        // The checksum is the MD5 of the template plus UserId and IntigrationBy only. The service,
        // status, block and language fields are appended after it and are not covered. For
        // "GetApplWorkflow", the hashed text is the filled template followed by
        // "UserId=hdo1001|IntigrationBy=MobileAPP".
        String p = String.format(P, type);
        return p + "ChkSum=" + CommonFun.getMD5(p + "UserId=hdo1001|IntigrationBy=MobileAPP") + "|UserId=hdo1001|IntigrationBy=MobileAPP"
                + "|serviceCode=" + service + "|statusCode=" + status + "|landingblock=" + block + "|Language=en-us";
    }

    static DashboardActionServiceActivity services() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        click(d, R.id.mv6);
        return open(DashboardActionServiceActivity.class, next(d, DashboardActionServiceActivity.class));
    }

    @Test
    public void countsOpenTheApplicationsAndTheirPortalPage() throws Exception {
        DashboardActionServiceActivity s = services();
        RecyclerView rv = s.findViewById(R.id.vertical_recycler_view);
        View glrfn = row(rv, "Grant of License for Fruit Nursery");
        // Each status shows its label, its count and a "View" link. The Hold count is rendered
        // with a trailing space, which the expected text keeps.
        assertEquals("Application for Grant of License for Fruit Nursery\nPending\n3\nView\nHold\n1 \nView\nApproved\n2\nView\n"
                + "Rejected\n1\nView\nUnder Process\n1\nView\nPartial Payment\n1\nView\n", screenText(glrfn));
        ImageView icon = glrfn.findViewById(R.id.ivIcon);
        // The service icon loads asynchronously and must have a drawable before the counts are
        // tapped.
        idleUntil(() -> icon.getDrawable() != null);

        // a count of 0 opens nothing
        row(rv, "Renewal of License").findViewById(R.id.txtHoldCount).performClick();
        assertEquals("No Details", ShadowToast.getTextOfLatestToast());

        glrfn.findViewById(R.id.txtPendingCount).performClick();
        Intent li = next(s, ListActivity.class);
        // The count cell passes the list's title to ListActivity in the "ListTitle" extra.
        assertEquals("Pending List", li.getStringExtra("ListTitle"));
        ListActivity l = open(ListActivity.class, li);
        RecyclerView apps = l.findViewById(R.id.vertical_recycler_view);
        View app = row(apps, "GLRFN/2024/00102");
        String list = screenText(apps);
        assertEquals(3, apps.getAdapter().getItemCount()); // the 3 pending at block 901, not those of 601/902
        assertTrue(list, list.contains("GLRFN/2024/00101\nPending for Verification"));
        app.findViewById(R.id.tvViewDetail).performClick();
        String p = String.format(P, "GetApplViewDetails");
        // This checksum covers ApplicationID and UserId and leaves out IntigrationBy, unlike
        // workflow(). The status and landing block come from the list that was opened.
        assertEquals(p + "ChkSum=" + CommonFun.getMD5(p + "ApplicationID=GLRFN/2024/00102|UserId=hdo1001")
                + "|ApplicationID=GLRFN/2024/00102|UserId=hdo1001|IntigrationBy=MobileAPP|serviceCode=GLRFN"
                + "|statusCode=Pending|landingblock=901|Language=en-us", portalRequest(l));
    }

    @Test
    public void viewLinksAndSampleReceiveOpenPortalPages() throws Exception {
        DashboardActionServiceActivity s = services();
        View glrfn = row(s.findViewById(R.id.vertical_recycler_view), "Grant of License for Fruit Nursery");
        // The Hold view link asks for the workflow page and the partial-payment link for the
        // PartialPayment page. Both carry the status text the way the dashboard labels it.
        glrfn.findViewById(R.id.txtHoldView).performClick();
        assertEquals(workflow("GetApplWorkflow", "GLRFN", "Hold", "901"), portalRequest(s));
        glrfn.findViewById(R.id.txtPPayCountView).performClick();
        assertEquals(workflow("PartialPayment", "GLRFN", "Partial Payment", "901"), portalRequest(s));

        // After a fresh sign-in, tile mv8 opens the sample-receive portal page straight from the
        // dashboard, for service APNL.
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        click(d, R.id.mv8);
        assertEquals(workflow("SampleReceive", "APNL", "Pending", "901"), portalRequest(d));
    }
}
