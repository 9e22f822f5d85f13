/*
 * Lets the user pick a crop and take a camera photo, then lists that crop's diseases from the
 * local database, each with its first image. onCreate either opens the crop dialog, when no crop
 * came with the intent, or starts the camera at once. A good camera result shows the thumbnail,
 * sets isPicCaptured and then either asks for a crop or fills the list. A tap on a crop in the
 * dialog stores it in cropIdSelected and rebuilds the list, so later camera results reuse that
 * crop.
 */
package com.app.hphds.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import com.app.hphds.adapter.DiseaseListAdapter;
import com.app.hphds.entity.Crop;
import com.app.hphds.entity.DataEntry;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Img;
import com.app.hphds.entity.Problem;
import com.app.hphds.web.DBHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

public class DiseaseImgActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Filled side by side by initProbList; probImageList gets an entry only for problems that have
     * at least one image.
     */
    ArrayList<Iface> problemList = new ArrayList<Iface>();
    ArrayList<Img> probImageList = new ArrayList<Img>();

    /**
     * Holds the whole Crop, not just an id; null until it comes from the "KEY_CROPID" extra or a
     * dialog tap.
     */
    Crop cropIdSelected;

    Button btn_crop_edit;

    /**
     * Last thumbnail returned by the camera; replaced on each successful capture.
     */
    public Bitmap image;

    /**
     * Set true after a successful capture and never reset here; passed to the adapter each time
     * initProbList builds one.
     */
    boolean isPicCaptured =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_disease_img);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            initCollapsingToolbar();
            // The instance is not kept; only its constructor runs.
            new DataEntry(this);

            // A missing extra yields null, which sends the code below to the crop dialog instead
            // of the camera.
            cropIdSelected = (Crop) getIntent().getSerializableExtra("KEY_CROPID");

            ImageView img_unmatched = (ImageView) findViewById(R.id.img_unmatched);
            img_unmatched.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                }
            });

            btn_crop_edit = (Button) findViewById(R.id.btn_crop_edit);
            btn_crop_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCropDialog();
                }
            });

            if (cropIdSelected == null){
                showCropDialog();
            }
            else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void initProbList(Crop crop){
        // Shows the chosen crop on the button, padded with two spaces on each side.
        btn_crop_edit.setText("  " + crop.getName() + "  ");
        probImageList.clear();
        problemList.clear();

        DBHelper dbHelper = new DBHelper(DiseaseImgActivity.this);
        ArrayList<Problem> problems = dbHelper.getDiseases(crop.getId());
        Resources res = getResources();
        for (Problem problem : problems){


            if (problems != null && problems.size()>0){
                problemList.add(problem);
            }

            // only the first image of each problem is shown
            for(Img item: problem.getProbImgs()){

                // Maps the image name to a drawable name, e.g. "Leaf Spot" becomes "leaf_spot";
                // getIdentifier gives 0 when no such drawable exists, and that 0 is stored as is.
                int resourceId = res.getIdentifier(item.getName().toLowerCase().replace(" ", "_"), "drawable",
                        getPackageName());

                item.setResourceId(resourceId);
                probImageList.add(item);
                break;
            }



        }
        // A new adapter is built on every call, so it gets the current lists and the current
        // isPicCaptured value.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(DiseaseImgActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        mAdapter = new DiseaseListAdapter(DiseaseImgActivity.this, problemList, probImageList, isPicCaptured);
        mRecyclerView.setAdapter(mAdapter);


    }

    /**
     * The dialog cannot be cancelled, so only a crop tap or the close button dismisses it.
     */
    public void showCropDialog() {

        final Dialog dialog = new Dialog(DiseaseImgActivity.this);
        dialog.setContentView(R.layout.dialog_crop_select);
        dialog.setCancelable(false);

        final ImageView ivApple = (ImageView) dialog.findViewById(R.id.ivApple);
        final ImageView ivCherry = (ImageView) dialog.findViewById(R.id.ivCherry);
        final ImageView ivAlmond = (ImageView) dialog.findViewById(R.id.ivAlmond);


        ImageButton btn_closeDialog = (ImageButton) dialog.findViewById(R.id.btn_closeDialog);

        DBHelper dbHelper = new DBHelper(DiseaseImgActivity.this);
        ArrayList<Crop> Crops = dbHelper.getCrops();
        // Names are matched ignoring case; crops with other names get no tag, and if two share a
        // name the later one wins.
        for (Crop crop : Crops){
            if (crop.getName().equalsIgnoreCase("Apple")){
                ivApple.setTag(crop);
            }
            else if (crop.getName().equalsIgnoreCase("Cherry")){
                ivCherry.setTag(crop);
            }
            else if (crop.getName().equalsIgnoreCase("Almond")){
                ivAlmond.setTag(crop);
            }
        }

        ivApple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropIdSelected = (Crop)ivApple.getTag();
                initProbList((Crop)ivApple.getTag());
                dialog.dismiss();
            }
        });
        ivCherry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropIdSelected = (Crop)ivCherry.getTag();
                initProbList((Crop)ivCherry.getTag());
                dialog.dismiss();
            }
        });
        ivAlmond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropIdSelected = (Crop)ivAlmond.getTag();
                initProbList((Crop)ivAlmond.getTag());
                dialog.dismiss();
            }
        });

        // Closing leaves cropIdSelected and the current list unchanged.
        btn_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Offers a choice after a photo: open the crop dialog, or start the camera again with the same
     * request code.
     */
    public void showImgProcessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 1);
        builder.setTitle("").setMessage("Unable to detect crop. You can take another image or continue with it.")
                .setCancelable(false)
                .setPositiveButton("This is Crop", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showCropDialog();
                    }
                })

                .setNegativeButton("New Image", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Must match the code checked in onActivityResult, or camera results are ignored.
     */
    private static final int CAMERA_PIC_REQUEST = 2101;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_PIC_REQUEST && resultCode == Activity.RESULT_OK) {
            // the camera returns a thumbnail bitmap in the "data" extra
            image = (Bitmap) data.getExtras().get("data");

            ImageView imageview = (ImageView) findViewById(R.id.img_cam); //sets imageview as the bitmap
            imageview.setImageBitmap(image);

            isPicCaptured=true;

            // A crop with a null id counts as no selection, so the user is asked again.
            if (cropIdSelected == null){
                showCropDialog();
            }
            else if (cropIdSelected.getId() == null){
                showCropDialog();
            }
            else initProbList(cropIdSelected);

        }
        else if (resultCode == 0){
            finish();
        }
    }

    /**
     * Starts the app bar expanded with a blank title.
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar1);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar1);
        appBarLayout.setExpanded(true);

        // track whether the toolbar is collapsed and clear the title when it expands again
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback only and then cached.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Fully collapsed when offset equals minus the range, e.g. range 300 and offset
                // -300 give 0.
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
