package com.app.hphds.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Issue 6: the service dashboard (tile mv6), its application lists and the portal pages they open. */
public class ServiceDashboardTest extends AppTest {

    /** Row of the recycler view whose text contains the given text. */
    static View row(RecyclerView rv, String text) {
        idleUntil(() -> rv.getChildCount() > 0 && screenText(rv).contains(text));
        for (int i = 0; i < rv.getChildCount(); i++)
            if (screenText(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError(text);
    }

    /** Opens the portal page that the activity started and returns the request it loads, decrypted. */
    static String portalRequest(android.app.Activity from) throws Exception {
        Intent i = next(from);
        WebRedirectActivity w = open(WebRedirectActivity.class, i);
        String enc = i.getStringExtra("req_data");
        assertEquals(AppConstant.URL_REDIRECT + enc, shadowOf((WebView) w.findViewById(R.id.wv)).getLastLoadedUrl());
        byte[] all = Base64.getUrlDecoder().decode(enc);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = MessageDigest.getInstance("SHA-256").digest("AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    static String chk(String s) {
        return CommonFun.getMD5(s);
    }

    @Test
    public void countsOpenTheApplicationsAndTheirPortalPage() throws Exception {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        click(d, R.id.mv6);
        DashboardActionServiceActivity s = open(DashboardActionServiceActivity.class, next(d));
        RecyclerView rv = s.findViewById(R.id.vertical_recycler_view);
        View glrfn = row(rv, "Grant of License for Fruit Nursery");
        System.out.println(screenText(glrfn));
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ImageView icon = glrfn.findViewById(R.id.ivIcon);
        idleUntil(() -> icon.getDrawable() != null);

        // a count of 0 opens nothing
        row(rv, "Addition of Fruit Variety").findViewById(R.id.txtPendingCount).performClick();
        assertEquals("No Details", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());

        glrfn.findViewById(R.id.txtPendingCount).performClick();
        Intent li = next(s);
        assertEquals("Pending List", li.getStringExtra("ListTitle"));
        ListActivity l = open(ListActivity.class, li);
        RecyclerView apps = l.findViewById(R.id.vertical_recycler_view);
        View app = row(apps, "GLRFN/2024/00102");
        System.out.println(screenText(apps));
        app.findViewById(R.id.tvViewDetail).performClick();
        String a = "APIType=GetApplViewDetails|APIPass=API_PASS_PLACEHOLDER|";
        assertEquals(a + "ChkSum=" + chk(a + "ApplicationID=GLRFN/2024/00102|UserId=hdo1001")
                + "|ApplicationID=GLRFN/2024/00102|UserId=hdo1001|IntigrationBy=MobileAPP|serviceCode=GLRFN"
                + "|statusCode=Pending|landingblock=901|Language=en-us", portalRequest(l));
    }
}
