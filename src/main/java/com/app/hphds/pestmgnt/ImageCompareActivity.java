/*
 * Shows a problem's photos beside reference pictures of a healthy plant, plus an optional camera
 * bitmap, so the user can compare them. onCreate reads the "PROB", "IMG" and "BitmapImage" extras
 * and then attaches two pagers that use the same adapter class, one flagged healthy and one not.
 * The pager fragments are a static nested class, so they read the problem through the static
 * problemEntity field, which onCreate must set before either adapter is asked for its count. A
 * second tap on any image within 500 ms opens that image in a popup dialog, built with the context
 * stored by the most recently created fragment view.
 */
package com.app.hphds.pestmgnt;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.R;
import com.app.hphds.entity.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ImageCompareActivity extends AppCompatActivity {
    ViewPager viewPager;
    static final int NUM_ITEMS = 1;
    /**
     * Static so that the static SwipeFragment can reach it; each onCreate overwrites the value
     * left by any earlier instance.
     */
    static Problem problemEntity;
    static Img imgEntity;
    /**
     * Each entry is a drawable resource name that is looked up at runtime, and its index is the
     * page position in the healthy pager, so the array length sets that pager's page count.
     */
    public static final String[] IMAGE_NAME = new String[]{"cover2", "cover1", "apple"};
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_compare2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initCollapsingToolbar();
        problemEntity = (Problem) getIntent().getSerializableExtra("PROB");
        imgEntity = (Img) getIntent().getSerializableExtra("IMG");
        // When the extra is absent the bitmap is null, and img_cam keeps whatever image the layout
        // gives it.
        Bitmap bitmap = (Bitmap)(getIntent().getParcelableExtra("BitmapImage"));

        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager(), false);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(imageFragmentPagerAdapter);

        ViewPager viewPagerHealthy = (ViewPager) findViewById(R.id.pagerHealthy);
        // Both pagers share one FragmentManager; FragmentPagerAdapter tags its fragments with the
        // pager's view id and the position, so the two pagers keep separate fragments.
        ImageFragmentPagerAdapter healthyPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager(), true);
        viewPagerHealthy.setAdapter(healthyPagerAdapter);
        ImageView img_cam = (ImageView) findViewById(R.id.img_cam);
        if(bitmap != null) {
            img_cam.setImageBitmap(bitmap);
        }
        img_cam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCompareActivity.SwipeFragment._onClick(v);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
        boolean isHealthy = false;

        public ImageFragmentPagerAdapter(FragmentManager fm, boolean isHealthy) {
            super(fm);
            this.isHealthy = isHealthy;
        }

        @Override
        public int getCount() {
            // Healthy gives 3 pages; otherwise the count is the number of problem images, so
            // problemEntity must already be non-null here.
            if (isHealthy)
                return IMAGE_NAME.length;
            else
                return problemEntity.getProbImgs().size();
        }

        @Override
        public Fragment getItem(int position) {
            return SwipeFragment.newInstance(position, isHealthy);
        }
    }

    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar1);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar1);
        appBarLayout.setExpanded(true);

        // tracks the collapsed state and keeps the title blank when the toolbar expands again
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read on the first callback rather than at setup, after the layout
                // has been measured, and it is then cached.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset runs from 0 when fully expanded to minus the scroll range when
                // collapsed, so with a range of 300 an offset of -300 sums to 0 and marks the bar
                // as collapsed.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    public static class SwipeFragment extends Fragment {
        static Context context;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View swipeView = inflater.inflate(R.layout.swipe_fragment, container, false);
            // Stored statically so that the static click and dialog methods below have a context
            // for building the Dialog.
            context = getActivity();
            ImageView imageView = (ImageView) swipeView.findViewById(R.id.imageView);
            Bundle bundle = getArguments();
            int position = bundle.getInt("position");
            boolean isHealthy = bundle.getBoolean("isHealthy");
            if (isHealthy) {
                String imageFileName = IMAGE_NAME[position];
                Resources resources = context.getResources();
                // getIdentifier returns 0 when no drawable has that name.
                final int resourceId = resources.getIdentifier(imageFileName, "drawable",
                        context.getPackageName());
                imageView.setImageResource(resourceId);
            } else {
                // The problem's picture as SyncData saved it under Download/PEST, named after the
                // last segment of its URL.
                String image_url = ((Img) problemEntity.getProbImgs().get(position)).getImage_URL();
                // Keeps the text after the last slash, so ".../imgs/leaf.jpg" gives "leaf.jpg";
                // with no slash, lastIndexOf is -1 and the whole URL is kept.
                String fileName = image_url.substring(image_url.lastIndexOf("/") + 1);
                String path = Util.getImagePest(fileName);
                if (fileName != path) {
                    Glide.with(context).load(path).apply(RequestOptions.noTransformation()).into(imageView);
                }
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _onClick(v);
                }
            });
            return swipeView;
        }

        @Override
        public void onDetach() {
            // Clears the shared context only if it still belongs to this fragment's activity, so a
            // context stored by a newer fragment is kept.
            if (context == getActivity()) {
                context = null;
            }
            super.onDetach();
        }

        /**
         * Shared by every fragment and by the camera image, so a tap on one image followed by a
         * tap on another within the gap also counts as a double click and shows the second image.
         */
        static long prevClickTime = 0;

        /**
         * Position and flag go into the arguments Bundle so that they are still there when the
         * system recreates the fragment.
         */
        public static SwipeFragment newInstance(int position, boolean isHealthy) {
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putBoolean("isHealthy", isHealthy);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }

        // a second click within the gap counts as a double click and opens the popup
        public static synchronized void _onClick(View v) {
            long cur = SystemClock.elapsedRealtime();
            // If a first tap at 10,000 ms is stored, a second tap at 10,300 ms gives 300 ≤ 500 and
            // opens the dialog; the reset to 0 makes a third tap start a new pair.
            if (cur - prevClickTime <= getGap()) {
                prevClickTime = 0;
                showImageDialog(((ImageView) v).getDrawable());
            } else {
                prevClickTime = SystemClock.elapsedRealtime();
            }
        }

        public static long getGap() {
            return 500;
        }

        public static void showImageDialog(Drawable drawable) {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_img_popup);
            // Back presses and outside touches do not close the dialog, so the close button is the
            // only way to dismiss it.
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
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
