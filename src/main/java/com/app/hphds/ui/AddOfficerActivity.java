package com.app.hphds.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Iface;
import com.app.hphds.util.UtilApp;

import java.util.ArrayList;

/**
 * One officer of a cluster visit: name, designation and office, checked as OfficerVisitActivity's
 * officer page checks them. ClusterVisitActivity keeps no officer list (its rows are fixed), so a
 * valid Add closes the screen and stores nothing, as AddFarmerActivity does for its caller.
 */
public class AddOfficerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_officer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final Spinner spnDesignation = findViewById(R.id.spnDesignation);
        final Spinner spnOffice = findViewById(R.id.spnOffice);
        final EditText edtOfficerName = findViewById(R.id.edtOfficerName);
        final UtilApp util = new UtilApp(this);
        util.setSpinnerData(spnDesignation, new ArrayList<Entity>());
        util.setSpinnerData(spnOffice, new ArrayList<Entity>());
        util.getMasterData("", "", "DESG", spnDesignation);

        Button btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name of at least 3 characters after trimming, plus a designation and an office
                // past the placeholder.
                if (edtOfficerName.getText().toString().trim().length() > 2 && spnDesignation.getSelectedItemPosition() != 0 && spnOffice.getSelectedItemPosition() != 0) {
                    finish();
                } else {
                    Toast.makeText(AddOfficerActivity.this, "Enter Officer Name, Select Designation & Office !", Toast.LENGTH_LONG).show();
                }
            }
        });

        spnDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                    if (entity != null) {
                        // Choosing a designation loads its offices.
                        if (position != 0)
                            util.getMasterData(entity.getId(), "", "OFC_DESG", spnOffice);
                        else {
                            spnOffice.setSelection(0);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
