/*
 * Runs a filter screen for one of two caller screens, picked by the "FILTER" intent extra, and
 * writes the user's choices straight into that caller's static filterObj rather than returning a
 * result. On start it restores the saved spinner positions and visit date from that object. After
 * that, four spinner listeners store each new selection as soon as it happens. The Apply button
 * stores only the visit date, read from the button's text, and then closes. The caller sees the
 * changes because it shares the same static object.
 */
package com.app.hphds.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.R;
import com.app.hphds.entity.FilterClass;
import com.app.hphds.entity.Util;

public class FilterActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * Holds the "FILTER" extra; every handler compares it case-insensitively with "CLUSTER_VISIT"
	 * or "CLUSTER_ACTIVITY" to decide whose static filterObj to read and write.
	 */
	String intentString;
	Button btnVisitDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		Spinner spnDistrict = findViewById(R.id.spnDistrict);
		Spinner spnBlock = findViewById(R.id.spnBlock);
		Spinner spnCluster = findViewById(R.id.spnCluster);
		Spinner spnVisitPurpose = findViewById(R.id.spnVisitPurpose);
		// Kept as a field because the Apply listener reads this button's text after the user has
		// picked a date.
		btnVisitDate = findViewById(R.id.btnVisitDate);
		
		Button btnApply = findViewById(R.id.btnApply);
		
		// restore the previous selections from the caller's static filter object
		intentString = getIntent().getStringExtra("FILTER");
		
		// Any FILTER value other than the two keys leaves filterObj null. Nothing is then
		// restored, and every listener below falls through both branches and writes nothing.
		FilterClass filterObj = null;
		if (intentString.equalsIgnoreCase("CLUSTER_VISIT")) {
			filterObj = ClusterVisitActivity.filterObj;
		} else if (intentString.equalsIgnoreCase("CLUSTER_ACTIVITY")) {
			filterObj = ClusterActivity.filterObj;
		}
		// Positions are restored before the listeners are attached. The date is shown only when
		// one was saved; otherwise the layout's own label stays on the button.
		if (filterObj != null) {
			spnDistrict.setSelection(filterObj.getDistrictSelectedSpnPosition());
			spnBlock.setSelection(filterObj.getBlockSelectedSpnPosition());
			spnCluster.setSelection(filterObj.getClusterSelectedSpnPosition());
			spnVisitPurpose.setSelection(filterObj.getVisitPurposeSelectedSpnPosition());
			if (filterObj.getVisitDate() != null) {
				btnVisitDate.setText(filterObj.getVisitDate());
			}
		}
		
		btnVisitDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped button is passed as the view for the date dialog, and Apply later
				// reads the chosen value from this button's text.
				Util.showDateDialog(FilterActivity.this, 0, 0, "Select Visit Date", v);
			}
		});
		
		btnApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (intentString.equalsIgnoreCase("CLUSTER_VISIT")) {
					// Text containing "Date" is treated as the unpicked label, so the saved visit
					// date keeps its previous value. Any other text is stored as the visit date.
					if (!btnVisitDate.getText().toString().contains("Date")) {
						ClusterVisitActivity.filterObj.setVisitDate(btnVisitDate.getText().toString());
					}
				} else if (intentString.equalsIgnoreCase("CLUSTER_ACTIVITY")) {
					if (!btnVisitDate.getText().toString().contains("Date")) {
						ClusterActivity.filterObj.setVisitDate(btnVisitDate.getText().toString());
					}
				}
				// No result is set, so the caller must read its static filterObj to see the new
				// values.
				finish();
			}
		});
		
		spnDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position is always stored so the spinner can be restored next time, but the
				// name only when the item lacks "Select". For example, choosing the prompt at
				// position 0 stores 0 and keeps the earlier district name.
				String selectedItem = parent.getItemAtPosition(position).toString();
				if (intentString.equalsIgnoreCase("CLUSTER_VISIT")) {
					ClusterVisitActivity.filterObj.setDistrictSelectedSpnPosition(position);
					if (!selectedItem.contains("Select")) {
						ClusterVisitActivity.filterObj.setDistrictName(selectedItem);
					}
				} else if (intentString.equalsIgnoreCase("CLUSTER_ACTIVITY")) {
					ClusterActivity.filterObj.setDistrictSelectedSpnPosition(position);
					if (!selectedItem.contains("Select")) {
						ClusterActivity.filterObj.setDistrictName(selectedItem);
					}
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
		
		spnBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Same rule as the district spinner: the block position is always saved, and the
				// name only for a real choice, not the "Select" prompt.
				String selectedItem = parent.getItemAtPosition(position).toString();
				if (intentString.equalsIgnoreCase("CLUSTER_VISIT")) {
					ClusterVisitActivity.filterObj.setBlockSelectedSpnPosition(position);
					
					if (!selectedItem.contains("Select")) {
						ClusterVisitActivity.filterObj.setBlockName(selectedItem);
					}
				} else if (intentString.equalsIgnoreCase("CLUSTER_ACTIVITY")) {
					ClusterActivity.filterObj.setBlockSelectedSpnPosition(position);
					if (!selectedItem.contains("Select")) {
						ClusterActivity.filterObj.setBlockName(selectedItem);
					}
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
		
		spnCluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Cluster follows the same rule: the position is stored on every change and the
				// name only for items without "Select".
				String selectedItem = parent.getItemAtPosition(position).toString();
				if (intentString.equalsIgnoreCase("CLUSTER_VISIT")) {
					ClusterVisitActivity.filterObj.setClusterSelectedSpnPosition(position);
					if (!selectedItem.contains("Select")) {
						ClusterVisitActivity.filterObj.setClusterName(selectedItem);
					}
				} else if (intentString.equalsIgnoreCase("CLUSTER_ACTIVITY")) {
					ClusterActivity.filterObj.setClusterSelectedSpnPosition(position);
					if (!selectedItem.contains("Select")) {
						ClusterActivity.filterObj.setClusterName(selectedItem);
					}
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
		
		spnVisitPurpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Visit purpose follows the same rule as the other three spinners.
				String selectedItem = parent.getItemAtPosition(position).toString();
				if (intentString.equalsIgnoreCase("CLUSTER_VISIT")) {
					ClusterVisitActivity.filterObj.setVisitPurposeSelectedSpnPosition(position);
					if (!selectedItem.contains("Select")) {
						ClusterVisitActivity.filterObj.setVisitPurpose(selectedItem);
					}
				} else if (intentString.equalsIgnoreCase("CLUSTER_ACTIVITY")) {
					ClusterActivity.filterObj.setVisitPurposeSelectedSpnPosition(position);
					if (!selectedItem.contains("Select")) {
						ClusterActivity.filterObj.setVisitPurpose(selectedItem);
					}
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		// Leaving by Up skips the visit-date step of Apply. Spinner choices are already written,
		// though, because their listeners store them at once.
		finish();
		return true;
	}
	
	// spinner selector
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Shows the chosen item's text as a short toast when the view id matches one of the four
		// spinner ids; any other id does nothing.
		String item = parent.getItemAtPosition(position).toString();
		switch (view.getId()) {
			case R.id.spnDistrict:
				Toast.makeText(getApplicationContext(), item, Toast.LENGTH_SHORT).show();
				break;
			case R.id.spnVisitPurpose:
				Toast.makeText(getApplicationContext(), item, Toast.LENGTH_SHORT).show();
				break;
			case R.id.spnBlock:
				Toast.makeText(getApplicationContext(), item, Toast.LENGTH_SHORT).show();
				break;
			case R.id.spnCluster:
				Toast.makeText(getApplicationContext(), item, Toast.LENGTH_SHORT).show();
				break;
		}
		
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
	}
}
