/*
 * Shows the surveillance action layout only; it reads no extras and wires no listeners.
 */
package com.app.hphds.map;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.R;

public class SurveillanceActionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surveillance_action);
    }
}
