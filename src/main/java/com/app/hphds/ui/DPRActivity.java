/*
 * Runs a single-screen form that records how far a cluster's work has progressed, from preparation
 * and approval through survey, report, funding and the start of work. onCreate binds the views,
 * fills the cluster, block and installment spinners, and attaches a listener to each yes/no radio
 * group. Choosing a cluster calls getDPRData, which hands the server record to setDataFromServer
 * to prefill and lock the fields it has values for. The yes/no answers form a chain in which a No
 * hides later sections and forces later groups to No. Submit runs validateForm, setData, saveAlert
 * and saveDPRData in that order.
 */
package com.app.hphds.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.DprEntity;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DPRActivity extends AppCompatActivity {
    /**
     * Spinners for cluster, block and installment. validateForm and the cluster listener both
     * treat position 0 of spnCluster and spnBlock as no choice. setData reads the Iface tag of the
     * selected row view, so a row must be showing in both spinners when Submit is pressed.
     */
    Spinner spnCluster, spnBlock, spnInstallment;
    /**
     * Free-text inputs. validateForm checks most of them only for non-blank trimmed text. setData
     * copies their raw, untrimmed text into the DprEntity. setDataFromServer fills and disables
     * each one for which the server returns a non-blank value. edtPercentofCompletion feeds two
     * entity fields, and edtNew is read only for whether it contains "new".
     */
    EditText edtNew, edtAreaGeo, edtAreaCultivate, edtAreaProject, edtNoFarmer, edtOfficerName, edtDesignation,
            edtMobile, edtAccountNo, edtIFSC, edtBankName, edtBankBranchName, edtPercentofCompletion, edtRemarks,
            edtAreaCovered, edtEstimatedCost, edtDurationofCompletionDPR, edtAmountReceived, edtDelayReason, edtPhysicalProgresst, edtFinancialProgress,
            edtFundAllocated, edtFundUtilized, edtStatus, edtRegNoWUA;
    /**
     * Date buttons whose label holds the chosen date; onDateClick opens the picker for each.
     * validateForm treats a label that still contains "Select" as not picked. setData sends the
     * label only when its trimmed length is exactly ten characters. btnSubmit starts the validate,
     * build, confirm and post sequence.
     */
    Button btnDateTargetPrep, btnDatePrep, btnDateTargetApproval, btnDateActualApproval, btnDateTargetReg,
            btnDateActualReg, btnDateTargetStart, btnDateActualStart, btnDateEnd, btnDateActualClosure, btnDateTargetDPRPreparation,
            btnDateDPRPreparation, btnDateTargetDPRSubmission, btnDateDPRSubmission, btnDateProbableApproval, btnDateDPRApproval,
            btnDateStartWorkDPR, btnDateCompletionWorkDPR, btnDateMOUsigned, btnDateTender, btnDateVisitOfficer, btnDateCompletion, btnDateStartDateWork, btnSubmit;
    /**
     * Yes/no radio groups. Their state is always read from the checked button's label text rather
     * than from its id. A trimmed label of "Yes", in any case, drives the visibility listeners and
     * validateForm, while setData sends "0" only for the label "No". A group with no checked
     * button reports id -1 and findViewById then gives null, so every group must have a checked
     * button before setData runs.
     */
    RadioGroup rgIsCPIR, rgIsDCC, rgIsWUA, rgIsBankOpen, rgIsSurvey, rgIsSurveyComplete, rgIsDPRPrepared, rgIsDPRSubmitted,
            rgIsDPRApproved, rgIsMOUsigned, rgIsfundreceivedPIU, rgIsfundReleasedWUA, rgIsProcurementSubmittedPIU,
            rgIsTenderfloated, rgIsWorkAwarded, rgIsWorkStarted, rgIsWUAFormed;

    /**
     * Section containers. onClickView expands and collapses the five llToggle containers. The
     * others wrap single questions or follow-up rows that the radio listeners show and hide.
     * validateForm uses their visibility to decide which fields are currently required.
     */
    LinearLayout llToggleClusterContainer, llToggleSiteContainer,
            llToggleOfficerContainer, llToggleActivityContainer,
            llToggleDPRContainer, llDateTargetPrep, llDatePrep, llDCC, llDateTargetApproval, llDateActualApproval, llWUA,
            llDateTargetReg, llDateActualReg, llBankOpen, llAccountDetail, llSurveyStart, llDateTargetStart,
            llDateActualStart, llSurveyComplete, llPercentofCompletion, llDateActualClosure, llDPRPrepared,
            llDateTargetDPRPreparation, llDateDPRPreparation, llDPR, llDateTargetDPRSubmission, llDateDPRSubmission,
            llDateProbableApproval, llDateDPRApproval, llDPRsubmittedYes, llDPRApprove, llDateMOUsigned,
            llIsfundReleasedWUAYes, llDateTender, llWUAFormed, llRegNoWUA, llDateStartDateWork, llDelayReason;


    /**
     * Order matters here: setContentView must run before initView, and initView before anything
     * touches a view field, because every field is null until initView looks it up. Spinners are
     * filled before their listeners are attached. The radio listeners are attached last, after the
     * views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpr);
        // The up arrow is shown only when the theme provides an action bar. onSupportNavigateUp
        // then closes the screen.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initView();
        // One UtilApp bound to this activity fills all three spinners. spnCluster gets an empty
        // list here and is handed to getMasterData further down.
        UtilApp util = new UtilApp(DPRActivity.this);
        util.setSpinnerData(spnCluster, new ArrayList<Entity>());
        // The installment choices are the numbers 1 to 10, each using the same text as both its id
        // and its label.
        List<Entity> installments = new ArrayList<>();
        installments.add(new Entity("1", "1"));
        installments.add(new Entity("2", "2"));
        installments.add(new Entity("3", "3"));
        installments.add(new Entity("4", "4"));
        installments.add(new Entity("5", "5"));
        installments.add(new Entity("6", "6"));
        installments.add(new Entity("7", "7"));
        installments.add(new Entity("8", "8"));
        installments.add(new Entity("9", "9"));
        installments.add(new Entity("10", "10"));
        util.setSpinnerData(spnInstallment, installments);
        // Selects adapter position 1 rather than leaving position 0 selected.
        spnInstallment.setSelection(1);
        // Blocks come from the stored user info. Position 1 is preselected only when the spinner
        // holds more than one row. With a single row it stays at position 0, which validateForm
        // rejects as an unselected block.
        util.setSpinnerData(spnBlock, PrefManager.getUserInfo().getBlocks());
        if (spnBlock.getCount() > 1) {
            spnBlock.setSelection(1);
        }
        // Requests the cluster list, passing the user id, an empty second argument and the
        // CLUSUSERWISE type, with spnCluster as the target spinner.
        util.getMasterData(PrefManager.getUserInfo().getUserId(), "", "CLUSUSERWISE", spnCluster);

        // Submit path. validateForm marks every missing field and returns false if any rule fails;
        // only then does setData read the widgets and saveAlert ask for confirmation. setData runs
        // at click time, so the entity holds the form as it stood when Submit was pressed, not
        // when Yes is later tapped in the dialog.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    saveAlert(DPRActivity.this, setData());
                }
            }
        });

        // Each real cluster choice loads that cluster's saved record. A null view and position 0
        // are both skipped, so the first row never triggers a request. The row's tag must be an
        // Iface carrying the cluster id. As with any Spinner, picking the position that is already
        // selected does not fire this callback again.
        spnCluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (view != null) {
                    // The tag is cast to Iface, so a row tagged with any other type would throw
                    // here.
                    Iface sActivity = (Iface) view.getTag();
                    if (position != 0 && sActivity != null) {
                        getDPRData(sActivity.getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each No in this chain hides its follow-up rows and forces the next group to No: CPIR to
        // DCC, DCC to WUAFormed, WUAFormed to WUA, WUA to BankOpen and Survey, Survey to
        // SurveyComplete, SurveyComplete to DPRPrepared, DPRPrepared to DPRSubmitted, and
        // DPRSubmitted to DPRApproved. Checking a button fires its group's listener when the state
        // changes, so one No on CPIR walks the whole chain down. For CPIR, Yes shows the actual
        // preparation date and the DCC question and hides the target date.
        rgIsCPIR.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. It is looked up in the activity layout
                // so its label can be read.
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateTargetPrep.setVisibility(View.GONE);
                    llDatePrep.setVisibility(View.VISIBLE);
                    llDCC.setVisibility(View.VISIBLE);
                } else {
                    llDateTargetPrep.setVisibility(View.VISIBLE);
                    llDatePrep.setVisibility(View.GONE);
                    llDCC.setVisibility(View.GONE);
                    // Forcing DCC to No lets that group's own listener hide the DCC follow-ups, so
                    // nothing more needs resetting here.
                    RadioButton radioButtonNo = (RadioButton) DPRActivity.this.findViewById(R.id.radioNoIsDCC);
                    radioButtonNo.setChecked(true);
                }
            }
        });
        // For DCC, Yes swaps the target approval date for the actual one and reveals the
        // WUA-formed question. No hides both and pushes WUAFormed to No.
        rgIsDCC.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateTargetApproval.setVisibility(View.GONE);
                    llDateActualApproval.setVisibility(View.VISIBLE);
                    llWUAFormed.setVisibility(View.VISIBLE);
                } else {
                    llDateTargetApproval.setVisibility(View.VISIBLE);
                    llDateActualApproval.setVisibility(View.GONE);
                    llWUAFormed.setVisibility(View.GONE);
                    RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsWUAFormed);
                    radioButtonNo.setChecked(true);
                }
            }
        });

        // When the WUA is formed, the registration number row and the registration question are
        // shown. validateForm then requires edtRegNoWUA, because llRegNoWUA is visible.
        rgIsWUAFormed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llRegNoWUA.setVisibility(View.VISIBLE);
                    llWUA.setVisibility(View.VISIBLE);
                } else {
                    llRegNoWUA.setVisibility(View.GONE);
                    llWUA.setVisibility(View.GONE);
                    RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsWUA);
                    radioButtonNo.setChecked(true);
                }
            }
        });

        // For registration, Yes reveals the actual registration date, the bank-account question
        // and the survey question. No hides them and forces both BankOpen and Survey to No, and
        // their listeners in turn hide the account details and the survey branch.
        rgIsWUA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateTargetReg.setVisibility(View.GONE);
                    llDateActualReg.setVisibility(View.VISIBLE);
                    llBankOpen.setVisibility(View.VISIBLE);
                    llSurveyStart.setVisibility(View.VISIBLE);
                } else {
                    llDateTargetReg.setVisibility(View.VISIBLE);
                    llDateActualReg.setVisibility(View.GONE);
                    llBankOpen.setVisibility(View.GONE);
                    llSurveyStart.setVisibility(View.GONE);

                    RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsBankOpen);
                    radioButtonNo.setChecked(true);

                    RadioButton radioButtonNoLlSurvey=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsSurvey);
                    radioButtonNoLlSurvey.setChecked(true);
                }
            }
        });
        // Account details are shown only for Yes. validateForm requires the four account fields
        // whenever this group reads Yes, by rereading the label here rather than checking the
        // container.
        rgIsBankOpen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llAccountDetail.setVisibility(View.VISIBLE);
                } else {
                    llAccountDetail.setVisibility(View.GONE);
                }
            }
        });

        // For the survey start, Yes shows the actual start date and the survey-complete question.
        // No shows the target start date and forces SurveyComplete to No.
        rgIsSurvey.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateTargetStart.setVisibility(View.GONE);
                    llDateActualStart.setVisibility(View.VISIBLE);
                    llSurveyComplete.setVisibility(View.VISIBLE);
                } else {
                    llDateTargetStart.setVisibility(View.VISIBLE);
                    llDateActualStart.setVisibility(View.GONE);
                    llSurveyComplete.setVisibility(View.GONE);
                    RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsSurveyComplete);
                    radioButtonNo.setChecked(true);
                }
            }
        });
        // For survey completion, Yes hides the percent-of-completion row and shows the closure
        // date and the DPR-prepared question. No reverses that and forces DPRPrepared to No, and
        // validateForm then requires a percentage.
        rgIsSurveyComplete.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llPercentofCompletion.setVisibility(View.GONE);
                    llDateActualClosure.setVisibility(View.VISIBLE);
                    llDPRPrepared.setVisibility(View.VISIBLE);
                } else {
                    llPercentofCompletion.setVisibility(View.VISIBLE);
                    llDateActualClosure.setVisibility(View.GONE);
                    llDPRPrepared.setVisibility(View.GONE);
                    RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsDPRPrepared);
                    radioButtonNo.setChecked(true);
                }
            }
        });

        // For DPR preparation, Yes shows the preparation date and the llDPR block of report
        // details, which validateForm checks as one unit. No shows the target preparation date and
        // forces DPRSubmitted to No.
        rgIsDPRPrepared.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateTargetDPRPreparation.setVisibility(View.GONE);
                    llDateDPRPreparation.setVisibility(View.VISIBLE);
                    llDPR.setVisibility(View.VISIBLE);
                } else {
                    llDateTargetDPRPreparation.setVisibility(View.VISIBLE);
                    llDateDPRPreparation.setVisibility(View.GONE);
                    llDPR.setVisibility(View.GONE);
                    RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsDPRSubmitted);
                    radioButtonNo.setChecked(true);
                }
            }
        });

        // For DPR submission, Yes shows the submission date and the approval question. No shows
        // the target submission date and forces DPRApproved to No.
        rgIsDPRSubmitted.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateTargetDPRSubmission.setVisibility(View.GONE);
                    llDateDPRSubmission.setVisibility(View.VISIBLE);
                    llDPRApprove.setVisibility(View.VISIBLE);
                } else {
                    llDateTargetDPRSubmission.setVisibility(View.VISIBLE);
                    llDateDPRSubmission.setVisibility(View.GONE);
                    llDPRApprove.setVisibility(View.GONE);
                    RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsDPRApproved);
                    radioButtonNo.setChecked(true);
                }
            }
        });

        // Approval depends on submission. A Yes is kept only when rgIsDPRSubmitted currently reads
        // Yes; otherwise No is rechecked and a toast is shown. That recheck fires this listener
        // again with the No button, so the No branch then runs and resets the later groups.
        rgIsDPRApproved.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    // Needs a checked button in rgIsDPRSubmitted so that its label can be read.
                    RadioButton mRadioButton = (RadioButton) DPRActivity.this.findViewById(rgIsDPRSubmitted.getCheckedRadioButtonId());
                    if (mRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                        llDateProbableApproval.setVisibility(View.GONE);
                        llDateDPRApproval.setVisibility(View.VISIBLE);
                        llDPRsubmittedYes.setVisibility(View.VISIBLE);
                    } else {
                        RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsDPRApproved);
                        radioButtonNo.setChecked(true);
                        Toast.makeText(DPRActivity.this, "DPR can not be approved without Submitted to PIU", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // No hides the approval date and its follow-up block. It then sets MOU, PIU
                    // funds received, funds released to WUA, procurement plan, tender and work
                    // awarded to No, and each fires its own listener where one reacts.
                    // rgIsWorkStarted is left unchanged.
                    llDateProbableApproval.setVisibility(View.VISIBLE);
                    llDateDPRApproval.setVisibility(View.GONE);
                    llDPRsubmittedYes.setVisibility(View.GONE);
                    RadioButton radioButtonNo=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsDPRApproved);
                    radioButtonNo.setChecked(true);
                    RadioButton radioButtonIsMOUsigned=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsMOUsigned);
                    radioButtonIsMOUsigned.setChecked(true);
                    RadioButton radioButtonIsfundreceivedPIU=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsfundreceivedPIU);
                    radioButtonIsfundreceivedPIU.setChecked(true);
                    RadioButton radioButtonIsfundReleasedWUA=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsfundReleasedWUA);
                    radioButtonIsfundReleasedWUA.setChecked(true);
                    RadioButton radioButtonIsProcurementSubmittedPIU=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsProcurementSubmittedPIU);
                    radioButtonIsProcurementSubmittedPIU.setChecked(true);
                    RadioButton radioButtonIsTenderfloated=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsTenderfloated);
                    radioButtonIsTenderfloated.setChecked(true);
                    RadioButton radioButtonIsWorkAwarded=(RadioButton)DPRActivity.this.findViewById(R.id.radioNoIsWorkAwarded);
                    radioButtonIsWorkAwarded.setChecked(true);
                }
            }
        });

        // MOU signed: the signing date row is shown only for Yes, and validateForm requires it
        // while it is visible.
        rgIsMOUsigned.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateMOUsigned.setVisibility(View.VISIBLE);
                } else {
                    llDateMOUsigned.setVisibility(View.GONE);
                }
            }
        });

        rgIsfundreceivedPIU.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {

                } else {

                }
            }
        });
        // Funds released to the WUA: Yes shows the received-amount row, which makes
        // edtAmountReceived required.
        rgIsfundReleasedWUA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llIsfundReleasedWUAYes.setVisibility(View.VISIBLE);
                } else {
                    llIsfundReleasedWUAYes.setVisibility(View.GONE);
                }
            }
        });
        rgIsProcurementSubmittedPIU.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {

                } else {

                }
            }
        });
        // Tender floated: Yes shows the tender date row, which validateForm requires while it is
        // visible.
        rgIsTenderfloated.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateTender.setVisibility(View.VISIBLE);
                } else {
                    llDateTender.setVisibility(View.GONE);
                }
            }
        });
        rgIsWorkAwarded.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {

                } else {

                }
            }
        });
        // Work started: exactly one of the start-date row and the delay-reason row is visible, and
        // validateForm requires whichever one is showing.
        rgIsWorkStarted.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton selectedRadioButton = (RadioButton) findViewById(i);
                if (selectedRadioButton.getText().toString().trim().equalsIgnoreCase("Yes")) {
                    llDateStartDateWork.setVisibility(View.VISIBLE);
                    llDelayReason.setVisibility(View.GONE);
                } else {
                    llDateStartDateWork.setVisibility(View.GONE);
                    llDelayReason.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Up navigation closes this screen instead of opening a parent activity. Returning true marks
     * the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Looks up every view field once. It must run after setContentView and before any spinner call
     * or listener setup in onCreate.
     */
    private void initView() {
        llToggleClusterContainer = (LinearLayout) findViewById(R.id.llToggleClusterContainer);
        llToggleSiteContainer = (LinearLayout) findViewById(R.id.llToggleSiteContainer);
        llToggleOfficerContainer = (LinearLayout) findViewById(R.id.llToggleOfficerContainer);
        llToggleActivityContainer = (LinearLayout) findViewById(R.id.llToggleActivityContainer);
        llToggleDPRContainer = (LinearLayout) findViewById(R.id.llToggleDPRContainer);

        spnCluster = (Spinner) findViewById(R.id.spnCluster);
        spnBlock = (Spinner) findViewById(R.id.spnBlock);
        spnInstallment = (Spinner) findViewById(R.id.spnInstallment);

        llDateTargetPrep = (LinearLayout) findViewById(R.id.llDateTargetPrep);
        llDatePrep = (LinearLayout) findViewById(R.id.llDatePrep);
        llDCC = (LinearLayout) findViewById(R.id.llDCC);
        llDateTargetApproval = (LinearLayout) findViewById(R.id.llDateTargetApproval);
        llDateActualApproval = (LinearLayout) findViewById(R.id.llDateActualApproval);
        llWUA = (LinearLayout) findViewById(R.id.llWUA);
        llDateTargetReg = (LinearLayout) findViewById(R.id.llDateTargetReg);
        llDateActualReg = (LinearLayout) findViewById(R.id.llDateActualReg);
        llBankOpen = (LinearLayout) findViewById(R.id.llBankOpen);
        llAccountDetail = (LinearLayout) findViewById(R.id.llAccountDetail);
        llSurveyStart = (LinearLayout) findViewById(R.id.llSurveyStart);
        llDateTargetStart = (LinearLayout) findViewById(R.id.llDateTargetStart);
        llDateActualStart = (LinearLayout) findViewById(R.id.llDateActualStart);
        llSurveyComplete = (LinearLayout) findViewById(R.id.llSurveyComplete);
        llPercentofCompletion = (LinearLayout) findViewById(R.id.llPercentofCompletion);
        llDateActualClosure = (LinearLayout) findViewById(R.id.llDateActualClosure);
        llDPRPrepared = (LinearLayout) findViewById(R.id.llDPRPrepared);
        llDateTargetDPRPreparation = (LinearLayout) findViewById(R.id.llDateTargetDPRPreparation);
        llDateDPRPreparation = (LinearLayout) findViewById(R.id.llDateDPRPreparation);
        llDPR = (LinearLayout) findViewById(R.id.llDPR);
        llDateTargetDPRSubmission = (LinearLayout) findViewById(R.id.llDateTargetDPRSubmission);
        llDateDPRSubmission = (LinearLayout) findViewById(R.id.llDateDPRSubmission);
        llDateProbableApproval = (LinearLayout) findViewById(R.id.llDateProbableApproval);
        llDateDPRApproval = (LinearLayout) findViewById(R.id.llDateDPRApproval);
        llDPRsubmittedYes = (LinearLayout) findViewById(R.id.llDPRsubmittedYes);
        llDPRApprove = (LinearLayout) findViewById(R.id.llDPRApprove);
        llDateMOUsigned = (LinearLayout) findViewById(R.id.llDateMOUsigned);
        llIsfundReleasedWUAYes = (LinearLayout) findViewById(R.id.llIsfundReleasedWUAYes);
        llDateTender = (LinearLayout) findViewById(R.id.llDateTender);
        llWUAFormed = (LinearLayout) findViewById(R.id.llWUAFormed);
        llRegNoWUA = (LinearLayout) findViewById(R.id.llRegNoWUA);
        llDateStartDateWork = (LinearLayout) findViewById(R.id.llDateStartDateWork);
        llDelayReason = (LinearLayout) findViewById(R.id.llDelayReason);

        btnDateTargetPrep = (Button) findViewById(R.id.btnDateTargetPrep);
        btnDatePrep = (Button) findViewById(R.id.btnDatePrep);
        btnDateTargetApproval = (Button) findViewById(R.id.btnDateTargetApproval);
        btnDateActualApproval = (Button) findViewById(R.id.btnDateActualApproval);
        btnDateTargetReg = (Button) findViewById(R.id.btnDateTargetReg);
        btnDateActualReg = (Button) findViewById(R.id.btnDateActualReg);
        btnDateTargetStart = (Button) findViewById(R.id.btnDateTargetStart);
        btnDateActualStart = (Button) findViewById(R.id.btnDateActualStart);
        btnDateEnd = (Button) findViewById(R.id.btnDateEnd);
        btnDateActualClosure = (Button) findViewById(R.id.btnDateActualClosure);
        btnDateTargetDPRPreparation = (Button) findViewById(R.id.btnDateTargetDPRPreparation);
        btnDateDPRPreparation = (Button) findViewById(R.id.btnDateDPRPreparation);
        btnDateTargetDPRSubmission = (Button) findViewById(R.id.btnDateTargetDPRSubmission);
        btnDateDPRSubmission = (Button) findViewById(R.id.btnDateDPRSubmission);
        btnDateProbableApproval = (Button) findViewById(R.id.btnDateProbableApproval);
        btnDateDPRApproval = (Button) findViewById(R.id.btnDateDPRApproval);
        btnDateStartWorkDPR = (Button) findViewById(R.id.btnDateStartWorkDPR);
        btnDateCompletionWorkDPR = (Button) findViewById(R.id.btnDateCompletionWorkDPR);
        btnDateMOUsigned = (Button) findViewById(R.id.btnDateMOUsigned);
        btnDateTender = (Button) findViewById(R.id.btnDateTender);
        btnDateVisitOfficer = (Button) findViewById(R.id.btnDateVisitOfficer);
        btnDateCompletion = (Button) findViewById(R.id.btnDateCompletion);
        btnDateStartDateWork = (Button) findViewById(R.id.btnDateStartDateWork);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        edtNew = (EditText) findViewById(R.id.edtNew);
        edtAreaGeo = (EditText) findViewById(R.id.edtAreaGeo);
        edtAreaCultivate = (EditText) findViewById(R.id.edtAreaCultivate);
        edtAreaProject = (EditText) findViewById(R.id.edtAreaProject);
        edtNoFarmer = (EditText) findViewById(R.id.edtNoFarmer);
        edtOfficerName = (EditText) findViewById(R.id.edtOfficerName);
        edtDesignation = (EditText) findViewById(R.id.edtDesignation);
        edtMobile = (EditText) findViewById(R.id.edtMobile);
        edtAccountNo = (EditText) findViewById(R.id.edtAccountNo);
        edtIFSC = (EditText) findViewById(R.id.edtIFSC);
        edtBankName = (EditText) findViewById(R.id.edtBankName);
        edtBankBranchName = (EditText) findViewById(R.id.edtBankBranchName);
        edtPercentofCompletion = (EditText) findViewById(R.id.edtPercentofCompletion);
        edtRemarks = (EditText) findViewById(R.id.edtRemarks);
        edtAreaCovered = (EditText) findViewById(R.id.edtAreaCovered);
        edtEstimatedCost = (EditText) findViewById(R.id.edtEstimatedCost);
        edtDurationofCompletionDPR = (EditText) findViewById(R.id.edtDurationofCompletionDPR);
        edtAmountReceived = (EditText) findViewById(R.id.edtAmountReceived);
        edtDelayReason = (EditText) findViewById(R.id.edtDelayReason);
        edtPhysicalProgresst = (EditText) findViewById(R.id.edtPhysicalProgresst);
        edtFinancialProgress = (EditText) findViewById(R.id.edtFinancialProgress);
        edtFundAllocated = (EditText) findViewById(R.id.edtFundAllocated);
        edtFundUtilized = (EditText) findViewById(R.id.edtFundUtilized);
        edtStatus = (EditText) findViewById(R.id.edtStatus);
        edtRegNoWUA = (EditText) findViewById(R.id.edtRegNoWUA);

        rgIsCPIR = (RadioGroup) findViewById(R.id.rgIsCPIR);
        rgIsDCC = (RadioGroup) findViewById(R.id.rgIsDCC);
        rgIsWUA = (RadioGroup) findViewById(R.id.rgIsWUA);
        rgIsBankOpen = (RadioGroup) findViewById(R.id.rgIsBankOpen);
        rgIsSurvey = (RadioGroup) findViewById(R.id.rgIsSurvey);
        rgIsSurveyComplete = (RadioGroup) findViewById(R.id.rgIsSurveyComplete);
        rgIsDPRPrepared = (RadioGroup) findViewById(R.id.rgIsDPRPrepared);
        rgIsDPRSubmitted = (RadioGroup) findViewById(R.id.rgIsDPRSubmitted);
        rgIsDPRApproved = (RadioGroup) findViewById(R.id.rgIsDPRApproved);
        rgIsMOUsigned = (RadioGroup) findViewById(R.id.rgIsMOUsigned);
        rgIsfundreceivedPIU = (RadioGroup) findViewById(R.id.rgIsfundreceivedPIU);
        rgIsfundReleasedWUA = (RadioGroup) findViewById(R.id.rgIsfundReleasedWUA);
        rgIsProcurementSubmittedPIU = (RadioGroup) findViewById(R.id.rgIsProcurementSubmittedPIU);
        rgIsTenderfloated = (RadioGroup) findViewById(R.id.rgIsTenderfloated);
        rgIsWorkAwarded = (RadioGroup) findViewById(R.id.rgIsWorkAwarded);
        rgIsWorkStarted = (RadioGroup) findViewById(R.id.rgIsWorkStarted);
        rgIsWUAFormed = (RadioGroup) findViewById(R.id.rgIsWUAFormed);
    }

    /**
     * Builds the submission entity purely from widget state. A radio group becomes "0" when its
     * checked label is "No" and "1" otherwise. A date becomes the button label when its trimmed
     * length is ten, or a fixed default date string otherwise. Each spinner contributes the id of
     * the Iface tag on its selected row view. Text fields are copied untrimmed.
     */
    private DprEntity setData() {
        DprEntity formData = new DprEntity();

        formData.setClusterId(((Iface) spnCluster.getSelectedView().getTag()).getId());
        // For example, "New project" contains "new" and becomes "0", while "Existing" does not and
        // becomes "1". setDataFromServer maps "0" back to New and "1" back to Existing.
        formData.setNew_Existing(edtNew.getText().toString().trim().toLowerCase().contains("new") ? "0" : "1");
        formData.setBlockId(((Iface) spnBlock.getSelectedView().getTag()).getId());
        formData.setCluster_TotalArea(edtAreaGeo.getText().toString());
        formData.setCluster_CultivateArea(edtAreaCultivate.getText().toString());
        formData.setAreaUnderProject(edtAreaProject.getText().toString());
        formData.setNoOfFarmers(edtNoFarmer.getText().toString());
        formData.setOfficerName(edtOfficerName.getText().toString());
        formData.setMobileNo(edtMobile.getText().toString());
        // Every radio read below assumes its group has a checked button. A group with none reports
        // -1, and findViewById then gives null.
        formData.setCPIR((((RadioButton) findViewById(rgIsCPIR.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        // DateTime and CPIR_TargetDate both take btnDateTargetPrep, and setDataFromServer restores
        // that button from DateTime. A ten-character label passes the length test; a label of any
        // other length is replaced by the default date.
        formData.setDateTime((btnDateTargetPrep.getText().toString().trim().length() == 10 ? btnDateTargetPrep.getText().toString().trim() : "01/01/1990"));
        formData.setCPIR_TargetDate((btnDateTargetPrep.getText().toString().trim().length() == 10 ? btnDateTargetPrep.getText().toString().trim() : "01/01/1990"));
        formData.setCPIR_CompleteDate((btnDatePrep.getText().toString().trim().length() == 10 ? btnDatePrep.getText().toString().trim() : "01/01/1990"));
        formData.setDCCApprove((((RadioButton) findViewById(rgIsDCC.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setDCCApprove_TargetDate((btnDateTargetApproval.getText().toString().trim().length() == 10 ? btnDateTargetApproval.getText().toString().trim() : "01/01/1990"));
        formData.setDCCApprove_CompleteDate((btnDateActualApproval.getText().toString().trim().length() == 10 ? btnDateActualApproval.getText().toString().trim() : "01/01/1990"));
        formData.setWUARegd((((RadioButton) findViewById(rgIsWUA.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setWUA_TargetDate((btnDateTargetReg.getText().toString().trim().length() == 10 ? btnDateTargetReg.getText().toString().trim() : "01/01/1990"));
        formData.setWUA_CompleteDate((btnDateActualReg.getText().toString().trim().length() == 10 ? btnDateActualReg.getText().toString().trim() : "01/01/1990"));
        formData.setSurveyProgress((((RadioButton) findViewById(rgIsSurvey.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        // edtPercentofCompletion is sent here and again as PercentOfComp_Survey below.
        formData.setSurveyProgress_Percentage(edtPercentofCompletion.getText().toString());
        formData.setSurveyProgress_TargetDate((btnDateTargetStart.getText().toString().trim().length() == 10 ? btnDateTargetStart.getText().toString().trim() : "01/01/1990"));
        // SurveyProgress_CompleteDate comes from btnDateEnd. validateForm requires btnDateEnd
        // whenever llDateActualStart is visible.
        formData.setSurveyProgress_CompleteDate((btnDateEnd.getText().toString().trim().length() == 10 ? btnDateEnd.getText().toString().trim() : "01/01/1990"));
        formData.setDPRPreparation((((RadioButton) findViewById(rgIsDPRPrepared.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setDPRPreparation_TargetDate((btnDateTargetDPRPreparation.getText().toString().trim().length() == 10 ? btnDateTargetDPRPreparation.getText().toString().trim() : "01/01/1990"));
        formData.setDPR_PIU_SubmitDate((btnDateDPRSubmission.getText().toString().trim().length() == 10 ? btnDateDPRSubmission.getText().toString().trim() : "01/01/1990"));
        formData.setDPRApprovalDate((btnDateDPRApproval.getText().toString().trim().length() == 10 ? btnDateDPRApproval.getText().toString().trim() : "01/01/1990"));
        formData.setDPRCost(edtEstimatedCost.getText().toString());
        formData.setDPRWorkDuration(edtDurationofCompletionDPR.getText().toString());
        formData.setDPRWork_StartDate((btnDateStartWorkDPR.getText().toString().trim().length() == 10 ? btnDateStartWorkDPR.getText().toString().trim() : "01/01/1990"));
        formData.setDPRWork_EndDate((btnDateCompletionWorkDPR.getText().toString().trim().length() == 10 ? btnDateCompletionWorkDPR.getText().toString().trim() : "01/01/1990"));
        // btnDateVisitOfficer supplies DateOfVisit_Officer here and OfficerVisitDate further down.
        formData.setDateOfVisit_Officer((btnDateVisitOfficer.getText().toString().trim().length() == 10 ? btnDateVisitOfficer.getText().toString().trim() : "01/01/1990"));
        // DPRCompleteDate is always sent as this constant, whatever the widgets hold.
        formData.setDPRCompleteDate("01/01/1900");
        formData.setIsSurveyComplete((((RadioButton) findViewById(rgIsSurveyComplete.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setPercentOfComp_Survey(edtPercentofCompletion.getText().toString());
        formData.setSurveyRemarks(edtRemarks.getText().toString());
        formData.setSurveyClosureDate((btnDateActualClosure.getText().toString().trim().length() == 10 ? btnDateActualClosure.getText().toString().trim() : "01/01/1990"));
        formData.setIsDPR_SubmitToPIU((((RadioButton) findViewById(rgIsDPRSubmitted.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setDPR_PIU_TargetDate((btnDateTargetDPRSubmission.getText().toString().trim().length() == 10 ? btnDateTargetDPRSubmission.getText().toString().trim() : "01/01/1990"));
        formData.setIsDPRApprove((((RadioButton) findViewById(rgIsDPRApproved.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setDPRProbaleApprovalDate((btnDateProbableApproval.getText().toString().trim().length() == 10 ? btnDateProbableApproval.getText().toString().trim() : "01/01/1990"));
        formData.setOfficerVisitDate((btnDateVisitOfficer.getText().toString().trim().length() == 10 ? btnDateVisitOfficer.getText().toString().trim() : "01/01/1990"));
        formData.setIsWorkStarted((((RadioButton) findViewById(rgIsWorkStarted.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setActualStartDate((btnDateStartDateWork.getText().toString().trim().length() == 10 ? btnDateStartDateWork.getText().toString().trim() : "01/01/1990"));
        formData.setWorkDelayResion(edtDelayReason.getText().toString());
        formData.setFundAllocated(edtFundAllocated.getText().toString());
        formData.setFundUtilized(edtFundUtilized.getText().toString());
        formData.setIsBankACOpened((((RadioButton) findViewById(rgIsBankOpen.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setBankACNumber(edtAccountNo.getText().toString());
        formData.setBankIFSCCode(edtIFSC.getText().toString());
        formData.setBankName(edtBankName.getText().toString());
        formData.setBankBranchName(edtBankBranchName.getText().toString());
        formData.setDesignationOfOfficer(edtDesignation.getText().toString());
        formData.setIsMOUSigned((((RadioButton) findViewById(rgIsMOUsigned.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setDateofMOUsigned((btnDateMOUsigned.getText().toString().trim().length() == 10 ? btnDateMOUsigned.getText().toString().trim() : "01/01/1990"));
        formData.setAreaCoveredInIrrigation(edtAreaCovered.getText().toString());
        formData.setIsFundReceived_PIU((((RadioButton) findViewById(rgIsfundreceivedPIU.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setIsFundReleasedToWUA((((RadioButton) findViewById(rgIsfundReleasedWUA.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setAmountReceived(edtAmountReceived.getText().toString());
        formData.setIsProcurementPlanSubmitted((((RadioButton) findViewById(rgIsProcurementSubmittedPIU.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setIsTenderFloated((((RadioButton) findViewById(rgIsTenderfloated.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setIsWorkAwaeded((((RadioButton) findViewById(rgIsWorkAwarded.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setIsWUAFormed((((RadioButton) findViewById(rgIsWUAFormed.getCheckedRadioButtonId())).getText().toString().trim().equalsIgnoreCase("No") ? "0" : "1"));
        formData.setWUARegdNumber(edtRegNoWUA.getText().toString());
        // The user id from the stored user info is sent as UserName.
        formData.setUserName(PrefManager.getUserInfo().getUserId());
        return formData;
    }


    /**
     * Checks every rule without stopping at the first failure. All missing fields show their
     * inline error at once, and fields that now pass have their error cleared. It returns true
     * only when no rule failed. Most text and date rules apply only while the field or its
     * container is visible, so what is required follows the yes/no answers.
     */
    private boolean validateForm() {

        boolean errFlg = false;
        // The toast text is built as prefix, then middle, then suffix. Only the cluster and block
        // checks add names to the middle. For example, both unselected gives "Please Select/Enter
        // Cluster, Block,  required field's value!". Other failures leave the middle empty, and
        // the inline errors carry the detail.
        String errMsgPre = "Please Select/Enter ";
        String errMsgMdl = "";
        String errMsgPost = " required field's value!";


        // Position 0 counts as no selection for both spinners. A failure here adds "Cluster, " or
        // "Block, " to the message instead of setting a field error.
        if (spnCluster.getSelectedItemPosition() == 0) {
            errMsgMdl += "Cluster, ";
            errFlg = true;
        }

        if (spnBlock.getSelectedItemPosition() == 0) {
            errMsgMdl += "Block, ";
            errFlg = true;
        }

        // Header text fields are required regardless of any radio answer. Text made only of spaces
        // counts as empty because it is trimmed first.
        if (edtNew.getText().toString().trim().length() == 0) {
            edtNew.setError("Required!");
            errFlg = true;
        } else {
            edtNew.setError(null);
        }

        if (edtAreaGeo.getText().toString().trim().length() == 0) {
            edtAreaGeo.setError("Required!");
            errFlg = true;
        } else {
            edtAreaGeo.setError(null);
        }

        if (edtAreaCultivate.getText().toString().trim().length() == 0) {
            edtAreaCultivate.setError("Required!");
            errFlg = true;
        } else {
            edtAreaCultivate.setError(null);
        }

        if (edtAreaProject.getText().toString().trim().length() == 0) {
            edtAreaProject.setError("Required!");
            errFlg = true;
        } else {
            edtAreaProject.setError(null);
        }

        if (edtNoFarmer.getText().toString().trim().length() == 0) {
            edtNoFarmer.setError("Required!");
            errFlg = true;
        } else {
            edtNoFarmer.setError(null);
        }

        if (edtOfficerName.getText().toString().trim().length() == 0) {
            edtOfficerName.setError("Required!");
            errFlg = true;
        } else {
            edtOfficerName.setError(null);
        }

        if (edtDesignation.getText().toString().trim().length() == 0) {
            edtDesignation.setError("Required!");
            errFlg = true;
        } else {
            edtDesignation.setError(null);
        }

        if (edtMobile.getText().toString().trim().length() == 0) {
            edtMobile.setError("Required!");
            errFlg = true;
        } else {
            edtMobile.setError(null);
        }

        // A date is required when its row is visible and the button label still contains "Select".
        // Each else branch clears the error, including when the row is hidden, so an error from an
        // earlier attempt does not stay on a hidden button.
        if (llDateTargetPrep.getVisibility() == View.VISIBLE && btnDateTargetPrep.getText().toString().contains("Select")) {
            btnDateTargetPrep.setError("Required!");
            errFlg = true;
        } else {
            btnDateTargetPrep.setError(null);
        }

        if (llDatePrep.getVisibility() == View.VISIBLE && btnDatePrep.getText().toString().contains("Select")) {
            btnDatePrep.setError("Required!");
            errFlg = true;
        } else {
            btnDatePrep.setError(null);
        }

        if (llDateTargetApproval.getVisibility() == View.VISIBLE && btnDateTargetApproval.getText().toString().contains("Select")) {
            btnDateTargetApproval.setError("Required!");
            errFlg = true;
        } else {
            btnDateTargetApproval.setError(null);
        }

        if (llDateActualApproval.getVisibility() == View.VISIBLE && btnDateActualApproval.getText().toString().contains("Select")) {
            btnDateActualApproval.setError("Required!");
            errFlg = true;
        } else {
            btnDateActualApproval.setError(null);
        }

        if (llDateActualReg.getVisibility() == View.VISIBLE && btnDateActualReg.getText().toString().contains("Select")) {
            btnDateActualReg.setError("Required!");
            errFlg = true;
        } else {
            btnDateActualReg.setError(null);
        }

        if (llDateTargetStart.getVisibility() == View.VISIBLE && btnDateTargetStart.getText().toString().contains("Select")) {
            btnDateTargetStart.setError("Required!");
            errFlg = true;
        } else {
            btnDateTargetStart.setError(null);
        }

        if (llDateActualStart.getVisibility() == View.VISIBLE && btnDateActualStart.getText().toString().contains("Select")) {
            btnDateActualStart.setError("Required!");
            errFlg = true;
        } else {
            btnDateActualStart.setError(null);
        }

        // btnDateEnd uses the same condition as the actual start date, since both depend on
        // llDateActualStart being visible.
        if (llDateActualStart.getVisibility() == View.VISIBLE && btnDateEnd.getText().toString().contains("Select")) {
            btnDateEnd.setError("Required!");
            errFlg = true;
        } else {
            btnDateEnd.setError(null);
        }

        if (llDateActualClosure.getVisibility() == View.VISIBLE && btnDateActualClosure.getText().toString().contains("Select")) {
            btnDateActualClosure.setError("Required!");
            errFlg = true;
        } else {
            btnDateActualClosure.setError(null);
        }

        if (llDateTargetDPRPreparation.getVisibility() == View.VISIBLE && btnDateTargetDPRPreparation.getText().toString().contains("Select")) {
            btnDateTargetDPRPreparation.setError("Required!");
            errFlg = true;
        } else {
            btnDateTargetDPRPreparation.setError(null);
        }

        if (llDateDPRPreparation.getVisibility() == View.VISIBLE && btnDateDPRPreparation.getText().toString().contains("Select")) {
            btnDateDPRPreparation.setError("Required!");
            errFlg = true;
        } else {
            btnDateDPRPreparation.setError(null);
        }

        // The report-detail rules run only while llDPR is visible, which the listener sets once
        // DPR prepared is Yes.
        if (llDPR.getVisibility() == View.VISIBLE) {

            if (llDateTargetDPRSubmission.getVisibility() == View.VISIBLE && btnDateTargetDPRSubmission.getText().toString().contains("Select")) {
                btnDateTargetDPRSubmission.setError("Required!");
                errFlg = true;
            } else {
                btnDateTargetDPRSubmission.setError(null);
            }

            if (llDateDPRSubmission.getVisibility() == View.VISIBLE && btnDateDPRSubmission.getText().toString().contains("Select")) {
                btnDateDPRSubmission.setError("Required!");
                errFlg = true;
            } else {
                btnDateDPRSubmission.setError(null);
            }

            if (llDateProbableApproval.getVisibility() == View.VISIBLE && btnDateProbableApproval.getText().toString().contains("Select")) {
                btnDateProbableApproval.setError("Required!");
                errFlg = true;
            } else {
                btnDateProbableApproval.setError(null);
            }

            if (llDateDPRApproval.getVisibility() == View.VISIBLE && btnDateDPRApproval.getText().toString().contains("Select")) {
                btnDateDPRApproval.setError("Required!");
                errFlg = true;
            } else {
                btnDateDPRApproval.setError(null);
            }

            // These two work-date buttons and the three text fields below are tested on their own
            // visibility rather than a container's. They are therefore required whenever llDPR is
            // showing, unless they are hidden themselves.
            if (btnDateStartWorkDPR.getVisibility() == View.VISIBLE && btnDateStartWorkDPR.getText().toString().contains("Select")) {
                btnDateStartWorkDPR.setError("Required!");
                errFlg = true;
            } else {
                btnDateStartWorkDPR.setError(null);
            }

            if (btnDateCompletionWorkDPR.getVisibility() == View.VISIBLE && btnDateCompletionWorkDPR.getText().toString().contains("Select")) {
                btnDateCompletionWorkDPR.setError("Required!");
                errFlg = true;
            } else {
                btnDateCompletionWorkDPR.setError(null);
            }

            if (edtAreaCovered.getVisibility() == View.VISIBLE && edtAreaCovered.getText().toString().trim().length() == 0) {
                edtAreaCovered.setError("Required!");
                errFlg = true;
            } else {
                edtAreaCovered.setError(null);
            }

            if (edtEstimatedCost.getVisibility() == View.VISIBLE && edtEstimatedCost.getText().toString().trim().length() == 0) {
                edtEstimatedCost.setError("Required!");
                errFlg = true;
            } else {
                edtEstimatedCost.setError(null);
            }

            if (edtDurationofCompletionDPR.getVisibility() == View.VISIBLE && edtDurationofCompletionDPR.getText().toString().trim().length() == 0) {
                edtDurationofCompletionDPR.setError("Required!");
                errFlg = true;
            } else {
                edtDurationofCompletionDPR.setError(null);
            }
        }
        if (llDateMOUsigned.getVisibility() == View.VISIBLE && btnDateMOUsigned.getText().toString().contains("Select")) {
            btnDateMOUsigned.setError("Required!");
            errFlg = true;
        } else {
            btnDateMOUsigned.setError(null);
        }

        if (llDateTender.getVisibility() == View.VISIBLE && btnDateTender.getText().toString().contains("Select")) {
            btnDateTender.setError("Required!");
            errFlg = true;
        } else {
            btnDateTender.setError(null);
        }

        // The officer-visit and completion dates are tested on the buttons' own visibility, so
        // they are required whenever those buttons are shown, independent of any radio answer.
        if (btnDateVisitOfficer.getVisibility() == View.VISIBLE && btnDateVisitOfficer.getText().toString().contains("Select")) {
            btnDateVisitOfficer.setError("Required!");
            errFlg = true;
        } else {
            btnDateVisitOfficer.setError(null);
        }

        if (btnDateCompletion.getVisibility() == View.VISIBLE && btnDateCompletion.getText().toString().contains("Select")) {
            btnDateCompletion.setError("Required!");
            errFlg = true;
        } else {
            btnDateCompletion.setError(null);
        }

        if (llDateStartDateWork.getVisibility() == View.VISIBLE && btnDateStartDateWork.getText().toString().contains("Select")) {
            btnDateStartDateWork.setError("Required!");
            errFlg = true;
        } else {
            btnDateStartDateWork.setError(null);
        }

        // Bank details are required only when the bank-account group reads Yes. This lookup needs
        // a checked button in rgIsBankOpen.
        RadioButton radioButtonBank = (RadioButton) findViewById(rgIsBankOpen.getCheckedRadioButtonId());
        if (radioButtonBank.getText().toString().trim().equalsIgnoreCase("Yes")) {
            if (edtAccountNo.getVisibility() == View.VISIBLE && edtAccountNo.getText().toString().trim().length() == 0) {
                edtAccountNo.setError("Required!");
                errFlg = true;
            } else {
                edtAccountNo.setError(null);
            }

            if (edtIFSC.getVisibility() == View.VISIBLE && edtIFSC.getText().toString().trim().length() == 0) {
                edtIFSC.setError("Required!");
                errFlg = true;
            } else {
                edtIFSC.setError(null);
            }

            if (edtBankName.getVisibility() == View.VISIBLE && edtBankName.getText().toString().trim().length() == 0) {
                edtBankName.setError("Required!");
                errFlg = true;
            } else {
                edtBankName.setError(null);
            }

            if (edtBankBranchName.getVisibility() == View.VISIBLE && edtBankBranchName.getText().toString().trim().length() == 0) {
                edtBankBranchName.setError("Required!");
                errFlg = true;
            } else {
                edtBankBranchName.setError(null);
            }

        }

        // The percentage is required while its row is visible, that is, while SurveyComplete is
        // No. Remarks are required whenever the survey-complete question is visible.
        if (llPercentofCompletion.getVisibility() == View.VISIBLE && edtPercentofCompletion.getText().toString().trim().length() == 0) {
            edtPercentofCompletion.setError("Required!");
            errFlg = true;
        } else {
            edtPercentofCompletion.setError(null);
        }

        if (llSurveyComplete.getVisibility() == View.VISIBLE && edtRemarks.getText().toString().trim().length() == 0) {
            edtRemarks.setError("Required!");
            errFlg = true;
        } else {
            edtRemarks.setError(null);
        }

        // The received amount is required while the funds-released follow-up is visible. The delay
        // reason is required while work started reads No.
        if (llIsfundReleasedWUAYes.getVisibility() == View.VISIBLE && edtAmountReceived.getText().toString().trim().length() == 0) {
            edtAmountReceived.setError("Required!");
            errFlg = true;
        } else {
            edtAmountReceived.setError(null);
        }

        if (llDelayReason.getVisibility() == View.VISIBLE && edtDelayReason.getText().toString().trim().length() == 0) {
            edtDelayReason.setError("Required!");
            errFlg = true;
        } else {
            edtDelayReason.setError(null);
        }

        // These progress, fund and status fields are checked on their own visibility, so they are
        // required whenever they are shown, whatever the radio answers are.
        if (edtPhysicalProgresst.getVisibility() == View.VISIBLE && edtPhysicalProgresst.getText().toString().trim().length() == 0) {
            edtPhysicalProgresst.setError("Required!");
            errFlg = true;
        } else {
            edtPhysicalProgresst.setError(null);
        }

        if (edtFinancialProgress.getVisibility() == View.VISIBLE && edtFinancialProgress.getText().toString().trim().length() == 0) {
            edtFinancialProgress.setError("Required!");
            errFlg = true;
        } else {
            edtFinancialProgress.setError(null);
        }

        if (edtFundAllocated.getVisibility() == View.VISIBLE && edtFundAllocated.getText().toString().trim().length() == 0) {
            edtFundAllocated.setError("Required!");
            errFlg = true;
        } else {
            edtFundAllocated.setError(null);
        }

        if (edtFundUtilized.getVisibility() == View.VISIBLE && edtFundUtilized.getText().toString().trim().length() == 0) {
            edtFundUtilized.setError("Required!");
            errFlg = true;
        } else {
            edtFundUtilized.setError(null);
        }

        if (edtStatus.getVisibility() == View.VISIBLE && edtStatus.getText().toString().trim().length() == 0) {
            edtStatus.setError("Required!");
            errFlg = true;
        } else {
            edtStatus.setError(null);
        }

        if (llRegNoWUA.getVisibility() == View.VISIBLE && edtRegNoWUA.getText().toString().trim().length() == 0) {
            edtRegNoWUA.setError("Required!");
            errFlg = true;
        } else {
            edtRegNoWUA.setError(null);
        }

        // One toast summarises the failures. Returning the negated flag turns "any error" into the
        // pass result the click handler expects.
        if (errFlg) {
            Toast.makeText(DPRActivity.this, errMsgPre + errMsgMdl + errMsgPost, Toast.LENGTH_LONG).show();
        }

        return !errFlg;
    }

    /**
     * Prefills the form from a server record. For each text or date field, a non-blank value is
     * written and the widget is disabled so it cannot be changed. A blank or null value leaves the
     * current text as it is and only enables the widget. Checking a radio fires the onCreate
     * listeners, which can force later groups to No. The final state therefore depends on the
     * order of the calls below.
     */
    private void setDataFromServer(DprEntity formData) {
        String newExisting = formData.getNew_Existing();
        // Maps "0" or "false" to New, and "1" or "true" to Existing. Any other value is shown as
        // received.
        if ("0".equals(newExisting) || "false".equalsIgnoreCase(newExisting)) {
            newExisting = "New";
        } else if ("1".equals(newExisting) || "true".equalsIgnoreCase(newExisting)) {
            newExisting = "Existing";
        }
        edtNew.setText(newExisting);
        if (formData.getCluster_TotalArea() != null && formData.getCluster_TotalArea().trim().length() > 0) {
            edtAreaGeo.setText(formData.getCluster_TotalArea());
            edtAreaGeo.setEnabled(false);
        } else {
            edtAreaGeo.setEnabled(true);
        }
        if (formData.getCluster_CultivateArea() != null && formData.getCluster_CultivateArea().trim().length() > 0) {
            edtAreaCultivate.setText(formData.getCluster_CultivateArea());
            edtAreaCultivate.setEnabled(false);
        } else {
            edtAreaCultivate.setEnabled(true);
        }
        if (formData.getAreaUnderProject() != null && formData.getAreaUnderProject().trim().length() > 0) {
            edtAreaProject.setText(formData.getAreaUnderProject());
            edtAreaProject.setEnabled(false);
        } else {
            edtAreaProject.setEnabled(true);
        }

        if (formData.getNoOfFarmers() != null && formData.getNoOfFarmers().trim().length() > 0) {
            edtNoFarmer.setText(formData.getNoOfFarmers());
            edtNoFarmer.setEnabled(false);
        } else {
            edtNoFarmer.setEnabled(true);
        }

        if (formData.getOfficerName() != null && formData.getOfficerName().trim().length() > 0) {
            edtOfficerName.setText(formData.getOfficerName());
            edtOfficerName.setEnabled(false);
        } else {
            edtOfficerName.setEnabled(true);
        }

        if (formData.getDesignationOfOfficer() != null && formData.getDesignationOfOfficer().trim().length() > 0) {
            edtDesignation.setText(formData.getDesignationOfOfficer());
            edtDesignation.setEnabled(false);
        } else {
            edtDesignation.setEnabled(true);
        }

        if (formData.getMobileNo() != null && formData.getMobileNo().trim().length() > 0) {
            edtMobile.setText(formData.getMobileNo());
            edtMobile.setEnabled(false);
        } else {
            edtMobile.setEnabled(true);
        }

        // Only a case-insensitive "true" selects Yes. Any other value, null included, selects No.
        if (formData.getCPIR() != null && formData.getCPIR().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsCPIR);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsCPIR);
            radioButton.setChecked(true);
        }

        // The target preparation button is restored from DateTime, the same field that setData
        // fills from this button.
        if (formData.getDateTime() != null && formData.getDateTime().trim().length() > 0) {
            btnDateTargetPrep.setText(formData.getDateTime());
            btnDateTargetPrep.setEnabled(false);
        } else {
            btnDateTargetPrep.setEnabled(true);
        }

        if (formData.getCPIR_CompleteDate() != null && formData.getCPIR_CompleteDate().trim().length() > 0) {
            btnDatePrep.setText(formData.getCPIR_CompleteDate());
            btnDatePrep.setEnabled(false);
        } else {
            btnDatePrep.setEnabled(true);
        }

        if (formData.getDCCApprove() != null && formData.getDCCApprove().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsDCC);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsDCC);
            radioButton.setChecked(true);
        }

        if (formData.getDCCApprove_TargetDate() != null && formData.getDCCApprove_TargetDate().trim().length() > 0) {
            btnDateTargetApproval.setText(formData.getDCCApprove_TargetDate());
            btnDateTargetApproval.setEnabled(false);
        } else {
            btnDateTargetApproval.setEnabled(true);
        }

        if (formData.getDCCApprove_CompleteDate() != null && formData.getDCCApprove_CompleteDate().trim().length() > 0) {
            btnDateActualApproval.setText(formData.getDCCApprove_CompleteDate());
            btnDateActualApproval.setEnabled(false);
        } else {
            btnDateActualApproval.setEnabled(true);
        }

        if (formData.getWUARegd() != null && formData.getWUARegd().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsWUA);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsWUA);
            radioButton.setChecked(true);
        }

        if (formData.getWUA_TargetDate() != null && formData.getWUA_TargetDate().trim().length() > 0) {
            btnDateTargetReg.setText(formData.getWUA_TargetDate());
            btnDateTargetReg.setEnabled(false);
        } else {
            btnDateTargetReg.setEnabled(true);
        }

        if (formData.getWUA_CompleteDate() != null && formData.getWUA_CompleteDate().trim().length() > 0) {
            btnDateActualReg.setText(formData.getWUA_CompleteDate());
            btnDateActualReg.setEnabled(false);
        } else {
            btnDateActualReg.setEnabled(true);
        }

        // If this sets Survey to No and the state changes, its listener also forces SurveyComplete
        // to No. That group's own value is applied further down.
        if (formData.getSurveyProgress() != null && formData.getSurveyProgress().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsSurvey);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsSurvey);
            radioButton.setChecked(true);
        }

        // edtPercentofCompletion is filled twice: first from SurveyProgress_Percentage, then from
        // PercentOfComp_Survey. A non-blank second value wins. A blank second value re-enables the
        // field even if the first block disabled it.
        if (formData.getSurveyProgress_Percentage() != null && formData.getSurveyProgress_Percentage().trim().length() > 0) {
            edtPercentofCompletion.setText(formData.getSurveyProgress_Percentage());
            edtPercentofCompletion.setEnabled(false);
        } else {
            edtPercentofCompletion.setEnabled(true);
        }

        if (formData.getSurveyProgress_TargetDate() != null && formData.getSurveyProgress_TargetDate().trim().length() > 0) {
            btnDateTargetStart.setText(formData.getSurveyProgress_TargetDate());
            btnDateTargetStart.setEnabled(false);
        } else {
            btnDateTargetStart.setEnabled(true);
        }

        if (formData.getSurveyProgress_CompleteDate() != null && formData.getSurveyProgress_CompleteDate().trim().length() > 0) {
            btnDateEnd.setText(formData.getSurveyProgress_CompleteDate());
            btnDateEnd.setEnabled(false);
        } else {
            btnDateEnd.setEnabled(true);
        }

        if (formData.getDPRPreparation() != null && formData.getDPRPreparation().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsDPRPrepared);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsDPRPrepared);
            radioButton.setChecked(true);
        }

        if (formData.getDPRPreparation_TargetDate() != null && formData.getDPRPreparation_TargetDate().trim().length() > 0) {
            btnDateTargetDPRPreparation.setText(formData.getDPRPreparation_TargetDate());
            btnDateTargetDPRPreparation.setEnabled(false);
        } else {
            btnDateTargetDPRPreparation.setEnabled(true);
        }

        if (formData.getDPR_PIU_SubmitDate() != null && formData.getDPR_PIU_SubmitDate().trim().length() > 0) {
            btnDateDPRSubmission.setText(formData.getDPR_PIU_SubmitDate());
            btnDateDPRSubmission.setEnabled(false);
        } else {
            btnDateDPRSubmission.setEnabled(true);
        }

        if (formData.getDPRApprovalDate() != null && formData.getDPRApprovalDate().trim().length() > 0) {
            btnDateDPRApproval.setText(formData.getDPRApprovalDate());
            btnDateDPRApproval.setEnabled(false);
        } else {
            btnDateDPRApproval.setEnabled(true);
        }

        if (formData.getDPRCost() != null && formData.getDPRCost().trim().length() > 0) {
            edtEstimatedCost.setText(formData.getDPRCost());
            edtEstimatedCost.setEnabled(false);
        } else {
            edtEstimatedCost.setEnabled(true);
        }

        if (formData.getDPRWorkDuration() != null && formData.getDPRWorkDuration().trim().length() > 0) {
            edtDurationofCompletionDPR.setText(formData.getDPRWorkDuration());
            edtDurationofCompletionDPR.setEnabled(false);
        } else {
            edtDurationofCompletionDPR.setEnabled(true);
        }

        if (formData.getDPRWork_StartDate() != null && formData.getDPRWork_StartDate().trim().length() > 0) {
            btnDateStartWorkDPR.setText(formData.getDPRWork_StartDate());
            btnDateStartWorkDPR.setEnabled(false);
        } else {
            btnDateStartWorkDPR.setEnabled(true);
        }

        if (formData.getDPRWork_EndDate() != null && formData.getDPRWork_EndDate().trim().length() > 0) {
            btnDateCompletionWorkDPR.setText(formData.getDPRWork_EndDate());
            btnDateCompletionWorkDPR.setEnabled(false);
        } else {
            btnDateCompletionWorkDPR.setEnabled(true);
        }

        // btnDateVisitOfficer is also set twice, from DateOfVisit_Officer here and from
        // OfficerVisitDate below. The later block decides both its text and whether it stays
        // enabled.
        if (formData.getDateOfVisit_Officer() != null && formData.getDateOfVisit_Officer().trim().length() > 0) {
            btnDateVisitOfficer.setText(formData.getDateOfVisit_Officer());
            btnDateVisitOfficer.setEnabled(false);
        } else {
            btnDateVisitOfficer.setEnabled(true);
        }

        if (formData.getIsSurveyComplete() != null && formData.getIsSurveyComplete().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsSurveyComplete);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsSurveyComplete);
            radioButton.setChecked(true);
        }

        if (formData.getPercentOfComp_Survey() != null && formData.getPercentOfComp_Survey().trim().length() > 0) {
            edtPercentofCompletion.setText(formData.getPercentOfComp_Survey());
            edtPercentofCompletion.setEnabled(false);
        } else {
            edtPercentofCompletion.setEnabled(true);
        }

        if (formData.getSurveyRemarks() != null && formData.getSurveyRemarks().trim().length() > 0) {
            edtRemarks.setText(formData.getSurveyRemarks());
            edtRemarks.setEnabled(false);
        } else {
            edtRemarks.setEnabled(true);
        }

        if (formData.getSurveyClosureDate() != null && formData.getSurveyClosureDate().trim().length() > 0) {
            btnDateActualClosure.setText(formData.getSurveyClosureDate());
            btnDateActualClosure.setEnabled(false);
        } else {
            btnDateActualClosure.setEnabled(true);
        }

        if (formData.getIsDPR_SubmitToPIU() != null && formData.getIsDPR_SubmitToPIU().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsDPRSubmitted);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsDPRSubmitted);
            radioButton.setChecked(true);
        }

        if (formData.getDPR_PIU_TargetDate() != null && formData.getDPR_PIU_TargetDate().trim().length() > 0) {
            btnDateTargetDPRSubmission.setText(formData.getDPR_PIU_TargetDate());
            btnDateTargetDPRSubmission.setEnabled(false);
        } else {
            btnDateTargetDPRSubmission.setEnabled(true);
        }

        // A Yes here passes the approval listener's check only if DPR submitted was set to Yes
        // just above. Otherwise the listener flips approval back to No and shows its toast.
        if (formData.getIsDPRApprove() != null && formData.getIsDPRApprove().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsDPRApproved);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsDPRApproved);
            radioButton.setChecked(true);
        }

        if (formData.getDPRProbaleApprovalDate() != null && formData.getDPRProbaleApprovalDate().trim().length() > 0) {
            btnDateProbableApproval.setText(formData.getDPRProbaleApprovalDate());
            btnDateProbableApproval.setEnabled(false);
        } else {
            btnDateProbableApproval.setEnabled(true);
        }

        if (formData.getOfficerVisitDate() != null && formData.getOfficerVisitDate().trim().length() > 0) {
            btnDateVisitOfficer.setText(formData.getOfficerVisitDate());
            btnDateVisitOfficer.setEnabled(false);
        } else {
            btnDateVisitOfficer.setEnabled(true);
        }

        if (formData.getIsWorkStarted() != null && formData.getIsWorkStarted().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsWorkStarted);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsWorkStarted);
            radioButton.setChecked(true);
        }

        if (formData.getActualStartDate() != null && formData.getActualStartDate().trim().length() > 0) {
            btnDateStartDateWork.setText(formData.getActualStartDate());
            btnDateStartDateWork.setEnabled(false);
        } else {
            btnDateStartDateWork.setEnabled(true);
        }

        if (formData.getWorkDelayResion() != null && formData.getWorkDelayResion().trim().length() > 0) {
            edtDelayReason.setText(formData.getWorkDelayResion());
            edtDelayReason.setEnabled(false);
        } else {
            edtDelayReason.setEnabled(true);
        }

        if (formData.getFundAllocated() != null && formData.getFundAllocated().trim().length() > 0) {
            edtFundAllocated.setText(formData.getFundAllocated());
            edtFundAllocated.setEnabled(false);
        } else {
            edtFundAllocated.setEnabled(true);
        }

        if (formData.getFundUtilized() != null && formData.getFundUtilized().trim().length() > 0) {
            edtFundUtilized.setText(formData.getFundUtilized());
            edtFundUtilized.setEnabled(false);
        } else {
            edtFundUtilized.setEnabled(true);
        }

        // Bank-open is set after WUA. If WUA was set to No above, its listener has already forced
        // this group to No, and this call then applies the record's own value.
        if (formData.getIsBankACOpened() != null && formData.getIsBankACOpened().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsBankOpen);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsBankOpen);
            radioButton.setChecked(true);
        }

        if (formData.getBankACNumber() != null && formData.getBankACNumber().trim().length() > 0) {
            edtAccountNo.setText(formData.getBankACNumber());
            edtAccountNo.setEnabled(false);
        } else {
            edtAccountNo.setEnabled(true);
        }

        if (formData.getBankIFSCCode() != null && formData.getBankIFSCCode().trim().length() > 0) {
            edtIFSC.setText(formData.getBankIFSCCode());
            edtIFSC.setEnabled(false);
        } else {
            edtIFSC.setEnabled(true);
        }

        if (formData.getBankName() != null && formData.getBankName().trim().length() > 0) {
            edtBankName.setText(formData.getBankName());
            edtBankName.setEnabled(false);
        } else {
            edtBankName.setEnabled(true);
        }

        if (formData.getBankBranchName() != null && formData.getBankBranchName().trim().length() > 0) {
            edtBankBranchName.setText(formData.getBankBranchName());
            edtBankBranchName.setEnabled(false);
        } else {
            edtBankBranchName.setEnabled(true);
        }

        // Designation is applied a second time, with the same value and rule as before.
        if (formData.getDesignationOfOfficer() != null && formData.getDesignationOfOfficer().trim().length() > 0) {
            edtDesignation.setText(formData.getDesignationOfOfficer());
            edtDesignation.setEnabled(false);
        } else {
            edtDesignation.setEnabled(true);
        }

        if (formData.getIsMOUSigned() != null && formData.getIsMOUSigned().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsMOUsigned);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsMOUsigned);
            radioButton.setChecked(true);
        }

        if (formData.getDateofMOUsigned() != null && formData.getDateofMOUsigned().trim().length() > 0) {
            btnDateMOUsigned.setText(formData.getDateofMOUsigned());
            btnDateMOUsigned.setEnabled(false);
        } else {
            btnDateMOUsigned.setEnabled(true);
        }

        if (formData.getAreaCoveredInIrrigation() != null && formData.getAreaCoveredInIrrigation().trim().length() > 0) {
            edtAreaCovered.setText(formData.getAreaCoveredInIrrigation());
            edtAreaCovered.setEnabled(false);
        } else {
            edtAreaCovered.setEnabled(true);
        }

        if (formData.getIsFundReceived_PIU() != null && formData.getIsFundReceived_PIU().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsfundreceivedPIU);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsfundreceivedPIU);
            radioButton.setChecked(true);
        }

        if (formData.getIsFundReleasedToWUA() != null && formData.getIsFundReleasedToWUA().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsfundReleasedWUA);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsfundReleasedWUA);
            radioButton.setChecked(true);
        }

        if (formData.getAmountReceived() != null && formData.getAmountReceived().trim().length() > 0) {
            edtAmountReceived.setText(formData.getAmountReceived());
            edtAmountReceived.setEnabled(false);
        } else {
            edtAmountReceived.setEnabled(true);
        }

        if (formData.getIsProcurementPlanSubmitted() != null && formData.getIsProcurementPlanSubmitted().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsProcurementSubmittedPIU);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsProcurementSubmittedPIU);
            radioButton.setChecked(true);
        }

        if (formData.getIsTenderFloated() != null && formData.getIsTenderFloated().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsTenderfloated);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsTenderfloated);
            radioButton.setChecked(true);
        }

        if (formData.getIsWorkAwaeded() != null && formData.getIsWorkAwaeded().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsWorkAwarded);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsWorkAwarded);
            radioButton.setChecked(true);
        }

        // WUAFormed is applied near the end. A change to No here fires its listener, which forces
        // WUA to No after WUA's own value was applied earlier.
        if (formData.getIsWUAFormed() != null && formData.getIsWUAFormed().equalsIgnoreCase("true")) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioYesIsWUAFormed);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.radioNoIsWUAFormed);
            radioButton.setChecked(true);
        }

        if (formData.getWUARegdNumber() != null && formData.getWUARegdNumber().trim().length() > 0) {
            edtRegNoWUA.setText(formData.getWUARegdNumber());
            edtRegNoWUA.setEnabled(false);
        } else {
            edtRegNoWUA.setEnabled(true);
        }
    }

    /**
     * Expands and collapses the five section containers. Each toggle's tag holds a Boolean. For
     * Activity, DPR, Officer and Site, true means collapsed, so the first click shows the
     * container with the up arrow and stores false. Cluster uses the opposite sense, so its first
     * click hides the container with the down arrow. The public method taking a View matches the
     * signature Android requires for a layout onClick handler.
     */
    public void onClickView(View view) {

        // Setting the tag to true on the first tap gives each toggle a known starting state.
        if (view.getTag() == null) {
            view.setTag(true);
        }
        switch (view.getId()) {
            case R.id.ivToggleActivity:
                // The tag is turned into a string and parsed, so only a tag whose text is "true",
                // in any case, counts as true.
                if (Boolean.valueOf(String.valueOf(view.getTag()))) {
                    view.setTag(false);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_up1);
                    llToggleActivityContainer.setVisibility(View.VISIBLE);
                } else {
                    view.setTag(true);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_down1);
                    llToggleActivityContainer.setVisibility(View.GONE);

                }
                break;

            case R.id.ivToggleCluster:
                if (Boolean.valueOf(String.valueOf(view.getTag()))) {
                    view.setTag(false);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_down1);
                    llToggleClusterContainer.setVisibility(View.GONE);
                } else {
                    view.setTag(true);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_up1);
                    llToggleClusterContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivToggleDPR:
                if (Boolean.valueOf(String.valueOf(view.getTag()))) {
                    view.setTag(false);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_up1);
                    llToggleDPRContainer.setVisibility(View.VISIBLE);
                } else {
                    view.setTag(true);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_down1);
                    llToggleDPRContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.ivToggleOfficer:
                if (Boolean.valueOf(String.valueOf(view.getTag()))) {
                    view.setTag(false);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_up1);
                    llToggleOfficerContainer.setVisibility(View.VISIBLE);
                } else {
                    view.setTag(true);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_down1);
                    llToggleOfficerContainer.setVisibility(View.GONE);
                }
                break;

            case R.id.ivToggleSite:
                if (Boolean.valueOf(String.valueOf(view.getTag()))) {
                    view.setTag(false);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_up1);
                    llToggleSiteContainer.setVisibility(View.VISIBLE);
                } else {
                    view.setTag(true);
                    ((ImageButton) view).setImageResource(R.drawable.ic_action_arrow_down1);
                    llToggleSiteContainer.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Opens a date picker for the tapped button. Target-date buttons go to showCalenderByDays with
     * 90 and true. btnDateEnd and every unlisted id, such as the actual and MOU dates, go to
     * showCalender with 0. A new UtilApp is created for each tap.
     */
    public void onDateClick(View view) {
        UtilApp util = new UtilApp(DPRActivity.this);
        switch (view.getId()) {

            case R.id.btnDateCompletionWorkDPR:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;
            case R.id.btnDateEnd:
                util.showCalender(DPRActivity.this, view, 0);
                break;
            case R.id.btnDateProbableApproval:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;
            case R.id.btnDateStartWorkDPR:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;

            case R.id.btnDateTargetApproval:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;
            case R.id.btnDateTargetDPRPreparation:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;
            case R.id.btnDateTargetDPRSubmission:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;
            case R.id.btnDateTargetPrep:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;
            case R.id.btnDateTargetReg:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;
            case R.id.btnDateTargetStart:
                util.showCalenderByDays(DPRActivity.this, view, 90, true);
                break;
            default:
                util.showCalender(DPRActivity.this, view, 0);
                break;
        }
    }

    /*
  Save AlertDialog
   */
    public void saveAlert(final Context context, final DprEntity formData) {

        // Asks for confirmation before sending. The dialog cannot be cancelled by back or an
        // outside tap, so one of its two buttons must close it. The title, message and labels are
        // English when Util.languageSelected equals "en" in any case, and the alternative strings
        // otherwise.
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Submit !");
        } else {
            ab.setTitle("जमा करें !");
        }
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setCancelable(false);

        String alertMsgEN = "Do you want to submit DPR Form?";
        String alertMsgHI = "क्या आप डेटा को जमा करना चाहते हैं?";
        String alertMessage = Util.languageSelected.equalsIgnoreCase("en") ? alertMsgEN : alertMsgHI;
        ab.setMessage(alertMessage);

        String btnLabelYesEN = "YES";
        String btnLabelNoEN = "NO";
        String btnLabelYesHI = "हाँ";
        String btnLabelNoHI = "नहीं";

        String btnYesText = Util.languageSelected.equalsIgnoreCase("en") ? btnLabelYesEN : btnLabelYesHI;
        String btnNoText = Util.languageSelected.equalsIgnoreCase("en") ? btnLabelNoEN : btnLabelNoHI;

        // Yes closes the dialog first and then posts the entity built when Submit was pressed. No
        // only closes it and leaves the form as it was.
        ab.setPositiveButton(btnYesText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                saveDPRData(context, formData);
            }
        });

        ab.setNegativeButton(btnNoText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

            }
        });
        ab.show();
    }

    /**
     * Posts one record to DPRDetails_Submit. Gson serialises the entity with nulls kept and the
     * result is stored as a string under "Data". The body therefore looks like
     * {"Data":"{\"...\":...}"}, with the inner JSON escaped rather than nested.
     */
    public void saveDPRData(final Context mContext, final DprEntity formData) {
        String tag_json_obj = "json_DPR_req";

        GsonBuilder gsonBuilder = new GsonBuilder();
        // serializeNulls writes fields that were never set as explicit JSON nulls instead of
        // leaving them out.
        Gson gson = gsonBuilder.serializeNulls().create();
       String jsonStr = gson.toJson(formData);

        JSONObject jsonReq = new JSONObject();
        try {
            // put throws only for a null key or a non-finite number, and neither can occur with a
            // String value, so the catch just logs.
            jsonReq.put("Data", jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Req:", jsonReq.toString());

        String url = AppConstant.URL_API + "DPRDetails_Submit";

        // The progress dialog is bound to mContext and is dismissed in both the success and the
        // error listeners.
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Sending...");
        pDialog.show();

        // The anonymous subclass body is empty, so the request keeps JsonObjectRequest's default
        // headers and body type.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonReq, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Resp", response.toString());
                pDialog.dismiss();
                try {
                    // Re-parses the response text into a fresh object before reading it.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // getBoolean throws if "status" is missing or cannot be read as a boolean, and
                    // that JSONException is caught below. On success the server message is shown
                    // and the activity finishes. On a false status the form stays open and only
                    // the message is shown.
                    if (jsonObject.getBoolean("status")) {
                        Toast.makeText(DPRActivity.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                        DPRActivity.this.finish();
                    } else {
                        //Failed//
                        Toast.makeText(DPRActivity.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A malformed or unexpected response shows the parser's message briefly and
                    // keeps the form open.
                    Toast.makeText(DPRActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, including a timeout after the single retry, ends here with
                // a generic message, and the form is left intact.
                pDialog.dismiss();
                Toast.makeText(DPRActivity.this, "Data could not be submitted. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {


        };

        // One retry with backoff multiplier 1.0. After a failed attempt Volley adds timeout times
        // multiplier to the timeout. With a socketTimeout of, say, 20000 ms, the retry therefore
        // waits up to 40000 ms.
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

        jsonObjReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


    /**
     * Fetches a cluster's saved record from GetDPRDetailsByClusterID. The id is sent under the key
     * "clusetrID", spelled as written. The first returned row goes to setDataFromServer.
     */
    public void getDPRData(final String clusterId) {
        String tag_json_obj = "json_GET_DPR_req";

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("clusetrID", clusterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Req:", jsonReq.toString());

        String url = AppConstant.URL_API + "GetDPRDetailsByClusterID";

        // Bound to this activity and shown until either listener dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("loading...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonReq, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Resp", response.toString());
                pDialog.dismiss();
                try {

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.serializeNulls().create();

                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Prefilling needs both status true and code equal to the text "200".
                    // Otherwise the server message is shown and the form is left untouched.
                    if (jsonObject.getBoolean("status") && jsonObject.getString("code").equalsIgnoreCase("200")) {
                        // resultDataTable is read as text and parsed as an array. If the key is
                        // missing, optString returns an empty string and the parse throws into the
                        // catch. An empty array leaves the form unchanged.
                        JSONArray jsonArray = new JSONArray(jsonObject.optString("resultDataTable"));
                        if (jsonArray.length() > 0) {
                            // Gson maps the array onto DprEntity objects. Only element 0 is used,
                            // so any further rows are ignored.
                            List<DprEntity> dprData = Arrays
                                    .asList(gson.fromJson(jsonArray.toString(), DprEntity[].class));

                            if (dprData != null && dprData.size() > 0) {
                                DprEntity formData = dprData.get(0);
                                setDataFromServer(formData);
                            }
                        }
                    } else {
                        Toast.makeText(DPRActivity.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(DPRActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A load failure leaves whatever the form already holds.
                pDialog.dismiss();
                Toast.makeText(DPRActivity.this, "Unable to load data. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {


        };

        // Uses the same single-retry policy as the submit request, so a slow lookup can take up to
        // twice the socket timeout on its second try.
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

        jsonObjReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

}
