/*
 * Photographs a plant and lists the known problems of its crop. When the activity is opened with a
 * Crop in the "KEY_CROPID" extra, it launches the camera at once; without one it first asks for
 * the crop in a dialog. onActivityResult shows the returned picture and records that a picture
 * exists. It then loads the problem list, or opens the crop dialog if no crop with an id is known,
 * and a cancelled request closes the screen. cropSelected is the state that the dialog, the camera
 * result and initProbList share.
 */
package com.app.hphds.pestmgnt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.R;
import com.app.hphds.entity.Iface;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

public class PlantKindActivity extends AppCompatActivity {

    ArrayList<Iface> problemList = new ArrayList<Iface>();
    ArrayList<Iface> probImageList = new ArrayList<Iface>();
    RecyclerView.Adapter mAdapter;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    Button btn_crop_edit;

    /**
     * Set once a camera result arrives and passed to each new DiseaseListAdapter; a list built
     * from the dialog before any picture is taken gets false.
     */
    boolean isPicCaptured = false;

    /**
     * Crop from the launching intent or the dialog; when it is null, or its id is null, the camera
     * result goes to the crop dialog instead of the list.
     */
    Crop cropSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_plant_kind);
            Toolbar toolbar = findViewById(R.id.toolbar1);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            initCollapsingToolbar();

            // Matches the Serializable extra that PestisideCalActivity puts under the same key;
            // getSerializableExtra gives null when the activity is opened without it.
            cropSelected = (Crop) getIntent().getSerializableExtra("KEY_CROPID");

            ImageView img_unmatched = findViewById(R.id.img_unmatched);
            // Tapping this image starts another capture, whose result comes back through
            // onActivityResult like the first.
            img_unmatched.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                }
            });

            btn_crop_edit = findViewById(R.id.btn_crop_edit);
            btn_crop_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCropDialog();
                }
            });
            // With no crop the dialog comes first and the camera is not started here; with a crop
            // the camera opens straight away.
            if (cropSelected == null) {
                showCropDialog();
            } else if (cropSelected != null) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();   // close this activity and return to previous activity (if there is any)
        return true;
    }

    private void initProbList(Crop crop) {

        // Shows the crop name on the edit button, padded with two spaces on each side.
        btn_crop_edit.setText("  " + crop.getPlant_Kind_Name() + "  ");
        probImageList.clear();
        problemList.clear();
        DBHelper dbHelper = new DBHelper(PlantKindActivity.this);
        // Fetches the crop's problems, then each problem's images by disease id, using the same
        // query kinds as the pest-control panel in PestisideCalActivity.
        ArrayList<Iface> problems = dbHelper.getDataList(crop.getId(), null, "2");

        getResources();
        for (Iface problem : problems) {
            if (problems != null && problems.size() > 0) {
                ((Problem) problem).setProbImgs(dbHelper.getDataList(null, ((Problem) problem).getDisease_id(), "5"));
                problemList.add(problem);
            }
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(PlantKindActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The picture flag is read at this point, so a list built before a capture keeps false
        // until initProbList runs again.
        mAdapter = new DiseaseListAdapter(PlantKindActivity.this, problemList, probImageList, isPicCaptured);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Offers three fixed crops. Each icon is bound to the database crop whose name contains its
     * word, matched case-sensitively; when several names contain the word, the last one in the
     * list wins, because each match overwrites the tag. A pick sets cropSelected, loads that
     * crop's problems and closes the dialog. The close button only dismisses, which leaves the
     * selection and the list unchanged, and setCancelable(false) stops back presses or outside
     * touches from closing it.
     */
    public void showCropDialog() {
        final Dialog dialog = new Dialog(PlantKindActivity.this);
        dialog.setContentView(R.layout.dialog_crop_select);
        dialog.setCancelable(false);
        ImageView ivApple = dialog.findViewById(R.id.ivApple);
        ImageView ivCherry = dialog.findViewById(R.id.ivCherry);
        ImageView ivAlmond = dialog.findViewById(R.id.ivAlmond);
        ImageButton btn_closeDialog = dialog.findViewById(R.id.btn_closeDialog);

        ArrayList<Iface> Crops = new DBHelper(PlantKindActivity.this).getDataList(null, null, "1");
        for (Iface crop : Crops) {
            if (((Crop) crop).getPlant_Kind_Name().contains("Apple")) {
                ivApple.setTag(crop);
            } else if (((Crop) crop).getPlant_Kind_Name().contains("Cherry")) {
                ivCherry.setTag(crop);
            } else if (((Crop) crop).getPlant_Kind_Name().contains("Almond")) {
                ivAlmond.setTag(crop);
            }
        }
        ivApple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropSelected = (Crop) ivApple.getTag();
                initProbList((Crop) ivApple.getTag());
                dialog.dismiss();
            }
        });

        ivCherry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropSelected = (Crop) ivCherry.getTag();
                initProbList((Crop) ivCherry.getTag());

                dialog.dismiss();
            }
        });
        ivAlmond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropSelected = (Crop) ivAlmond.getTag();
                initProbList((Crop) ivAlmond.getTag());
                dialog.dismiss();
            }
        });
        btn_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Lets the user either choose the crop by hand through the same crop dialog or retake the
     * picture with the same request code as the other capture paths.
     */
    public void showImgProcessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 1);
        builder.setTitle("");
        builder.setMessage("Unable to detect crop. You can take another image or continue with it.")
                .setCancelable(false)
                .setPositiveButton("This is Crop", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showCropDialog();
                    }
                })
                .setNegativeButton("New Image", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                    }
                });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Request code that onActivityResult checks to recognise the camera result.
     */
    private static final int CAMERA_PIC_REQUEST = 2101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera result is handled; any cancelled result closes the activity,
        // including a cancel of the first capture started in onCreate.
        if (requestCode == CAMERA_PIC_REQUEST && resultCode == RESULT_OK) {
            // Without an output location the camera app returns a small thumbnail bitmap under the
            // "data" extra, and that thumbnail is what is shown here.
            image = (Bitmap) data.getExtras().get("data");
            ImageView imageview = findViewById(R.id.img_cam);
            imageview.setImageBitmap(image);

            isPicCaptured = true;
            // A crop without an id is treated like no crop, so the user picks one before the list
            // is built.
            if (cropSelected == null) {
                showCropDialog();
            } else if (cropSelected.getId() == null) {
                showCropDialog();
            } else {
                initProbList(cropSelected);
            }
        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    /**
     * Last captured thumbnail, replaced on each successful capture.
     */
    public Bitmap image;

    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar1);
        // A title of a single space is set so the expanded header shows no text.
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar1);
        appBarLayout.setExpanded(true);

        // resets the title when the toolbar expands again after being fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Reads the total scroll range once, on the first callback, and keeps it
                // afterwards.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Offsets run from 0 when expanded down to minus the scroll range when fully
                // collapsed. For example, with a range of 300, an offset of -300 sets isShow, and
                // a later offset such as -250 resets the title to a space and clears the flag; the
                // collapsed branch changes only the flag.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }
}
