package com.app.hphds.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.R;

/**
 * Crop profile of a cluster, opened from a cluster row's crop-profile icon. The caller passes no
 * cluster and the app names no request for it, so the screen shows only its title.
 */
public class CropProfileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_profile);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Crop Profile");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
