package com.app.hphds;

import android.app.Activity;
import android.content.Intent;

import com.app.hphds.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as its host does: the replacement server, then the manifest's launcher, printing what the screen
 * shows. With -Dlogin=... -Dpassword=... it signs in too and prints the dashboard.
 * Run: mvn -q test -Dtest=StartApp [-Dlogin=hdo1001 -Dpassword=Hdo@1001]
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        System.out.println("Replacement server: " + server.baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity a = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
        System.out.println("== " + a.getClass().getSimpleName() + " ==\n" + screenText(a.getWindow().getDecorView()));
        String user = System.getProperty("login"), password = System.getProperty("password");
        if (user != null && password != null) {
            a = signIn(user, password);
            System.out.println("== " + a.getClass().getSimpleName() + " ==\n" + screenText(a.getWindow().getDecorView()));
        }
    }
}
