/*
 * Tests password and OTP sign-in through LoginActivity and LoginActivity1. A success opens the
 * dashboard and stores the user in PrefManager. A refusal shows a toast and leaves nothing stored.
 * toastAfter() pairs a click with the toast that follows it. The OTP tests read the sent code back
 * with server.lastOtp for the mobile number.
 */
package com.app.hphds.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.hphds.AppTest;
import com.app.hphds.BuildConfig;
import com.app.hphds.R;
import com.app.hphds.ui.DashboardActivity;
import com.app.hphds.ui.LoginActivity;
import com.app.hphds.ui.LoginActivity1;
import com.app.hphds.web.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SignInTest extends AppTest {

    @Test
    public void passwordSignInOpensDashboard() {
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        String s = screenText(d.getWindow().getDecorView());
        assertTrue(s, s.contains("Rajesh Kumar Thakur ( Horticulture Development Officer )"));
        assertTrue(s, s.contains("Ver: " + BuildConfig.VERSION_NAME));
        // The user's first block is 901, the block whose applications the service and payment
        // tests expect.
        assertEquals("901", PrefManager.getUserInfo().getBlocks().get(0).getId());
        // Menu ids are stored as quoted JSON strings, so the check looks for the id with its
        // quotes.
        assertTrue(PrefManager.getMenuIds().contains("\"37\""));
    }

    @Test
    public void passwordSignInRefusals() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A three-character user id is refused, and the field shows its length error.
        assertEquals("Login failed", toastAfter(a, "hdo", "Hdo@1001"));
        assertEquals("at least 4 characters", ((TextView) a.findViewById(R.id.email)).getError().toString());
        assertTrue(toastAfter(a, "hdo1001", "hdo@1001").startsWith("Invalid User ID or Password/"));
        assertEquals("Invalid User ID.", toastAfter(a, "dealer4001", "Dealer@4001"));
        // After all three refusals, no activity has been started and no user is stored.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(PrefManager.getUserInfo());
    }

    @Test
    public void otpSignInOpensDashboard() {
        LoginActivity1 o = otpScreen();
        type(o, R.id.edtMobile, "9816010001");
        assertEquals("OTP has been sent to your mobile number.", toastAfter(o, R.id.btnSendOTP));
        assertEquals(View.VISIBLE, o.findViewById(R.id.edtOtp).getVisibility());
        // The code typed is the one last sent to this number.
        type(o, R.id.edtOtp, server.lastOtp("9816010001"));
        click(o, R.id.email_sign_in_button);
        DashboardActivity d = open(DashboardActivity.class, next(o));
        settle();
        assertTrue(screenText(d.getWindow().getDecorView()).contains("Rajesh Kumar Thakur"));
        assertEquals("hdo1001", PrefManager.getUserInfo().getUserId());
    }

    @Test
    public void otpLockAfterFiveSends() {
        LoginActivity1 o = otpScreen();
        type(o, R.id.edtMobile, "9816020001");
        for (int i = 1; i <= 5; i++) {
            assertTrue(o.findViewById(R.id.btnSendOTP).isEnabled());
            toastAfter(o, R.id.btnSendOTP);
            // The wait after the i-th send is 45·i seconds: 45, 90, 135, 180 and 225. Each wait
            // must pass before the button is enabled again at the start of the next loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45L * i)); // the resend wait
        }
        String otp = server.lastOtp("9816020001");
        assertEquals("You have exceeded maximum number of attempts. Please try after 30 minutes.",
                toastAfter(o, R.id.btnSendOTP));
        // The refused sixth send must not issue a new code, so the last code is unchanged.
        assertEquals(otp, server.lastOtp("9816020001"));
    }

    private static LoginActivity1 otpScreen() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.tvOTPLogin);
        return open(LoginActivity1.class, next(a));
    }

    private static String toastAfter(Activity a, String user, String password) {
        type(a, R.id.email, user);
        type(a, R.id.password, password);
        return toastAfter(a, R.id.email_sign_in_button);
    }

    /** Clicks and returns the toast that the click leads to. */
    private static String toastAfter(Activity a, int button) {
        // The latest toast is compared by identity, so a new toast with the same text as the last
        // still counts.
        Toast before = ShadowToast.getLatestToast();
        click(a, button);
        idleUntil(() -> ShadowToast.getLatestToast() != before);
        return ShadowToast.getTextOfLatestToast();
    }
}
