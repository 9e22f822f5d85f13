/*
 * Shows one surveillance record passed in the SURVEILLANCE_INFO extra. The screen has the crop
 * name, a formatted list of each disease and pest with its severity or intensity and advisory, and
 * a swipeable pager of the record's photos. The record and the current activity sit in static
 * fields so the static SwipeFragment pages can read them. Each page loads its photo from the
 * device's Download folder when a matching file exists, else from the server. A quick double tap
 * on a photo opens it in a dialog.
 */
package com.app.hphds.map;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.R;
import com.app.hphds.entity.ImgEntity;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.util.AppConstant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;

public class SurveillanceViewActivity extends AppCompatActivity {
    ViewPager viewPager;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    /**
     * Static so the static fragment can hand it to Glide; onResume points it back at the visible
     * instance and onDestroy clears it.
     */
    static Context dActivity;
    /**
     * Set in onCreate from the intent before the adapter is attached, then read by every photo
     * page and by the adapter's page count.
     */
    static SurveyMISInfo misInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surveillance_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        dActivity = this;
        initCollapsingToolbar();

        misInfo = (SurveyMISInfo) getIntent().getSerializableExtra("SURVEILLANCE_INFO");
        // False selects the record's own photos rather than the bundled drawables, so the page
        // count follows the record's image list.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager(), false);
        viewPager = (ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(imageFragmentPagerAdapter);

        TextView tvCrop = (TextView)findViewById(R.id.tvCrop);
        TextView tvProblemDesc = (TextView)findViewById(R.id.tvProblemDesc);

        String htmText = "";
        String crop = "";
        // Disease blocks come first, then pest blocks. Each block is a green bold name line
        // followed by grey Severity or Intensity lines, with a percent sign, and an Advisory line.
        for(SurveyMISInfo.DiseaseDetail diseaseDetail : misInfo.getDiseaseDetails()){
            // crop is overwritten on every pass, so the header shows the crop of the last pest, or
            // of the last disease when there are no pests, and stays empty when the record has
            // neither.
            crop = diseaseDetail.getCrop();
            htmText += "<font color='#77B73A' face='sans-serif'><b>"+ diseaseDetail.getDiseaseName() +"</b>&nbsp;(Disease)</font><br/><br/>"
                    + "<font color='#787878' face='sans-serif'><b>Severity:</b></font>&nbsp;&nbsp;&nbsp;"
                    + "<font color='#787878' face='sans-serif'>"+ diseaseDetail.getSeverity()+"&nbsp;%</font><br/><br/>"
                    + "<font color='#787878' face='sans-serif'><b>Advisory:</b></font>&nbsp;&nbsp;&nbsp;"
                    + "<font color='#787878' face='sans-serif'>"+ diseaseDetail.getAdvisory() +"</font><br/><br/>";
        }
        for(SurveyMISInfo.PestDetail pestDetail : misInfo.getPestDetails()){
            crop = pestDetail.getCrop();
            htmText += "<font color='#77B73A' face='sans-serif'><b>"+ pestDetail.getPestName() +"</b>&nbsp;(Pest)</font><br/><br/>"
                    + "<font color='#787878' face='sans-serif'><b>Intensity:</b></font>&nbsp;&nbsp;&nbsp;"
                    + "<font color='#787878' face='sans-serif'>"+ pestDetail.getPestIntensity()+ "&nbsp;%</font><br/><br/>"
                    + "<font color='#787878' face='sans-serif'><b>Advisory:</b></font>&nbsp;&nbsp;&nbsp;"
                    + "<font color='#787878' face='sans-serif'>"+ pestDetail.getAdvisory() +"</font><br/><br/>";
        }
        tvCrop.setText(crop);
        Spanned parsedText = Html.fromHtml(htmText);
        tvProblemDesc.setText(parsedText);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        dActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears each static only if it still points at this instance, so closing an older screen
        // does not null out a newer live one.
        if (dActivity == this) {
            dActivity = null;
        }
        if (SwipeFragment.context == this) {
            SwipeFragment.context = null;
        }
        super.onDestroy();
    }

    /**
     * Starts the app bar expanded with a blank single-space title.
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar1);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar1);
        appBarLayout.setExpanded(true);
        // reset the title when the toolbar expands again after being collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The full scroll range is read once, on the first offset callback. With a range
                // of 300, an offset of -300 means fully collapsed.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // A full collapse only records the state; the title is set back to a blank on the
                // next offset change that is not a full collapse.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Drawable names used as pages in healthy mode; a page's position indexes this array directly.
     */
    public static final String[] IMAGE_NAME = new String[]{"cover2", "cover1", "apple"};

    public static class SwipeFragment extends Fragment {

        /**
         * Set to the hosting activity whenever a page view is built, and used by showImageDialog
         * as the dialog's context.
         */
        static Context context;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
            View swipeView = inflater.inflate(R.layout.swipe_fragment_new, container, false);
            context = getActivity();
            ImageView imageView = (ImageView) swipeView.findViewById(R.id.imageView);

            Bundle bundle = getArguments();
            // Position and mode come from the arguments set in newInstance, so pages that the
            // fragment manager recreates keep them.
            int position = bundle.getInt("position");
            boolean isHealthy = bundle.getBoolean("isHealthy");
            if(isHealthy) {
                String imageFileName = IMAGE_NAME[position];
                Resources res = context.getResources();
                // getIdentifier looks the drawable up by name at run time and returns 0 when none
                // has that name.
                int resId = res.getIdentifier(imageFileName, "drawable", context.getPackageName());
                imageView.setImageResource(resId);
            }else{
                ImgEntity img = (ImgEntity) misInfo.getImgList().get(position);
                String fileName = img.getName();

                // Splits at the first underscore only. For example "55_IMG_1.jpg" becomes
                // "IMG_1.jpg", while "IMG_1.jpg" itself or a name without an underscore stays
                // whole.
                String[] arrOfStr = fileName.split("_", 2);
                if (arrOfStr.length > 1 && !arrOfStr[0].equalsIgnoreCase("IMG")){
                    fileName = arrOfStr[1];
                }
                // The local copy is looked for by the trimmed name inside the external storage
                // Download folder.
                File folder = new File(Environment.getExternalStorageDirectory().getPath(), "Download");
                String completePath = folder.getAbsolutePath() + "/" + fileName;
                Log.d("Img path", img.getName()+completePath);

                File file = new File(completePath);
                // Both branches scale the image to fit inside the view without cropping.
                if (file.exists()) {
                    Uri imageUri = Uri.fromFile(file);
                    Glide.with(dActivity)
                            .load(imageUri)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(imageView);
                } else {
                    // if image not present in local storage then get from server
                    Glide.with(dActivity)
                            .load(AppConstant.URL_DOMAIN + img.getPathUrl())
                            .apply(RequestOptions.centerInsideTransform())
                            .into(imageView);
                }
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _onClick(view);
                }
            });
            return swipeView;
        }

        /**
         * Time of the last unmatched tap, shared by all pages because it is static; 0 means no tap
         * is pending.
         */
        static long prevClickTime = 0;
        public static SwipeFragment newInstance(int position, boolean isHealthy){
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putBoolean("isHealthy", isHealthy);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }

        /**
         * A tap more than getGap() ms after the stored one is kept as a first tap; one within the
         * gap opens the dialog and resets the time. For example, taps at 10000 and 10300 ms differ
         * by 300, under 500, so the second opens the dialog. A third tap at 10600 starts over
         * because the time was reset to 0.
         */
        public synchronized static void _onClick(View v)
        {
            if((SystemClock.elapsedRealtime() - prevClickTime) > getGap())
            {
                prevClickTime = SystemClock.elapsedRealtime();
            }
            else
            {
                prevClickTime = 0;
                showImageDialog(((ImageView)v).getDrawable());
            }
        }
        static public long getGap()
        {
            return 500;
        }

        /**
         * Not cancelable, so back presses and outside taps are ignored and only the close button
         * dismisses it; it uses the context of the most recently built page.
         */
        public static void showImageDialog(Drawable drawable){
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_img_popup);
            dialog.setCancelable(false);
            ImageView ivApple = (ImageView) dialog.findViewById(R.id.ivApple);
            ivApple.setImageDrawable(drawable);
            ImageButton btn_closeDialog = (ImageButton) dialog.findViewById(R.id.btn_closeDialog);
            ivApple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            btn_closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close dialog
                    dialog.dismiss();
                }
            });
            // Display the dialog
            dialog.show();
        }
    }

    public class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
        boolean isHealthy;
        /**
         * isHealthy chooses between the bundled drawables and the record's photos, and it is
         * handed to every page this adapter creates.
         */
        public ImageFragmentPagerAdapter(FragmentManager fm, boolean isHealthy) {
            super(fm);
            this.isHealthy = isHealthy;
        }
        @Override
        public int getCount() {
            // A record without an image list gets no pages instead of failing.
            if(isHealthy)
                return IMAGE_NAME.length;
            else
                return (misInfo.getImgList() != null)? misInfo.getImgList().size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only for a page it has not created yet; each page receives its
            // index through arguments rather than a constructor.
            return SwipeFragment.newInstance(position, isHealthy);
        }
    }
}
