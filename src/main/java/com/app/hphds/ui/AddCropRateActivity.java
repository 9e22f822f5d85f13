/*
 * Builds a crop rate entry from four spinners and three text fields and, when the add button is
 * pressed, appends it to the list held statically by MandiRateActivity and closes the screen.
 * validateCropRate only copies the current selections and text into a new CropRate and returns it
 * in every case, so each click adds an entry and finishes.
 */
package com.app.hphds.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.R;
import com.app.hphds.entity.CropRate;

public class AddCropRateActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_crop_rate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final CropRate eCropRate = (CropRate) getIntent().getSerializableExtra("CROP_RATE");

        Button btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropRate cropRate = validateCropRate();
                if (cropRate!=null) {
                    // The shared list is a static field of MandiRateActivity, so the entry is
                    // added there before finish closes this screen.
                    MandiRateActivity.verticalList.add(cropRate);
                    Toast.makeText(getApplicationContext(), "Details Added", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only closes the activity; nothing entered here is added to the list.
        finish();
        return true;
    }

    public CropRate validateCropRate(){
        Spinner spnCrop = findViewById(R.id.spnCrop);
        Spinner spnVerity = findViewById(R.id.spnVerity);
        Spinner spnUnit = findViewById(R.id.spnUnit);
        Spinner spnBoxType = findViewById(R.id.spnBoxType);
        EditText edtPriceMin = findViewById(R.id.edtPriceMin);
        EditText edtPriceMax = findViewById(R.id.edtPriceMax);
        EditText edtRemarks = findViewById(R.id.edtRemarks);
        // The crop, variety, unit and box type getters return nested objects whose names are set
        // in place, so a new CropRate must already hold them or these calls throw.
        CropRate cropRate = new CropRate();
        cropRate.getCropName().setName(spnCrop.getSelectedItem().toString());
        cropRate.getVerity().setName(spnVerity.getSelectedItem().toString());
        cropRate.getUnit().setName(spnUnit.getSelectedItem().toString());
        cropRate.getBoxType().setName(spnBoxType.getSelectedItem().toString());
        // Prices and remarks are stored as raw text with no numeric check and no comparison of
        // minimum against maximum.
        cropRate.setMaxPrice(edtPriceMax.getText().toString());
        cropRate.setMinPrice(edtPriceMin.getText().toString());
        cropRate.setRemark(edtRemarks.getText().toString());
        return cropRate;
    }
}
