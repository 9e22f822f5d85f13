/*
 * Checks that the launcher intent for the app's package resolves first to LoginActivity, and that
 * the screen started from it shows the email and password fields and a button reading "Sign in".
 */
package com.app.hphds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.app.hphds.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class LauncherTest extends AppTest {
    @Test
    public void launcherStartsSignInScreen() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.app.hphds");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Only the first match is checked, so a second launcher activity listed after it would not
        // fail the test.
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
        assertNotNull(a.findViewById(R.id.email));
        assertNotNull(a.findViewById(R.id.password));
        assertEquals("Sign in", ((Button) a.findViewById(R.id.email_sign_in_button)).getText().toString());
    }
}
