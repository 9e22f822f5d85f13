/*
 * Shows a problem's images in one swipeable pager and a fixed set of healthy images in a second
 * pager, so the two can be compared side by side. The problem comes from the "PROB" intent extra
 * and is kept in a static field, which both the adapter and the fragments read. Each page is a
 * SwipeFragment that finds its drawable by name. A double tap on any page, or on the camera image
 * passed as "BitmapImage", opens that image in a dialog. The tap timing and the dialog's Context
 * are static and shared by all pages.
 */
package com.app.hphds.ui;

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
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Img;
import com.app.hphds.entity.Problem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ImageCompareActivity extends AppCompatActivity {
	static final int NUM_ITEMS = 1;
	/**
	 * Must hold a Problem, because the adapter and SwipeFragment cast it to read its image list.
	 */
	static Iface problemEntity;
	static Iface imgEntity;
	
	// for healthy image to compare..
	public static final String[] IMAGE_NAME = {"cover2", "cover1", "apple"};
	
	ViewPager viewPager;
	
	ImageFragmentPagerAdapter imageFragmentPagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_compare);
		
		Toolbar toolbar = findViewById(R.id.toolbar1);
		setSupportActionBar(toolbar);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		initCollapsingToolbar();
		
		// Read before either adapter is created, because the problem adapter's getCount reads
		// problemEntity.
		problemEntity = (Iface) getIntent().getSerializableExtra("PROB");
		imgEntity = (Iface) getIntent().getSerializableExtra("IMG");
		Bitmap bmpImg = null;
		bmpImg = getIntent().getParcelableExtra("BitmapImage");
		
		imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager(), false);
		viewPager = findViewById(R.id.pager);
		viewPager.setAdapter(imageFragmentPagerAdapter);
		
		ViewPager pagerHealthy = findViewById(R.id.pagerHealthy);
		
		// The same fragment manager serves both pagers; the isHealthy flag decides which image
		// source each adapter's pages use.
		ImageFragmentPagerAdapter healthyPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager(), true);
		pagerHealthy.setAdapter(healthyPagerAdapter);
		
		ImageView img_cam = findViewById(R.id.img_cam);
		if (null != bmpImg) {
			img_cam.setImageBitmap(bmpImg);
		}
		
		// The camera image shares the pages' double-tap handler. Its dialog uses the static
		// context, which is set only once a SwipeFragment has created its view.
		img_cam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SwipeFragment._onClick(v);
			}
		});
		
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}
	
	private void initCollapsingToolbar() {
		final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar1);
		collapsingToolbar.setTitle(" ");
		AppBarLayout appBarLayout = findViewById(R.id.appbar1);
		appBarLayout.setExpanded(true);
		
		// track whether the toolbar is collapsed; the title stays blank either way
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			boolean isShow = false;
			int scrollRange = -1;
			
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// The scroll range is measured once, on the first callback. With a range of 300,
				// an offset of -300 sums to 0 and means fully collapsed; any other offset after a
				// collapse resets the title to a blank.
				if (scrollRange == -1) {
					scrollRange = appBarLayout.getTotalScrollRange();
				}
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
		/**
		 * Shared by every page and the camera image, so taps on two different images within the
		 * gap also count as a double tap.
		 */
		static long prevClickTime = 0;
		/**
		 * Set by the most recently created page and used by showImageDialog to build the dialog.
		 */
		static Context context;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View swipeView = inflater.inflate(R.layout.swipe_fragment, container, false);
			context = getActivity();
			ImageView imageView = swipeView.findViewById(R.id.imageView);
			Bundle bundle = getArguments();
			int position = bundle.getInt("position");
			String imageFileName;
			if (bundle.getBoolean("isHealthy")) {
				imageFileName = IMAGE_NAME[position];
				
				Resources res = context.getResources();
				int drawableResourceId = res.getIdentifier(imageFileName, "drawable", context.getPackageName());
				imageView.setImageResource(drawableResourceId);
			} else {
				// The image name is turned into a drawable name by trimming, lowercasing and
				// replacing spaces with underscores; for example, " Leaf Spot" becomes
				// "leaf_spot".
				imageFileName = ((Img) ((Problem) problemEntity).getProbImgs().get(position)).getName().trim().toLowerCase().replace(" ", "_");
				Resources res = context.getResources();
				// getIdentifier returns 0 when no drawable has that name.
				int drawableResourceId = res.getIdentifier(imageFileName, "drawable", context.getPackageName());
				imageView.setImageResource(drawableResourceId);
			}

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SwipeFragment._onClick(v);
				}
			});
			return swipeView;
		}

		@Override
		public void onDetach() {
			// Cleared only if it still points to this fragment's activity, so a newer page's
			// context is not wiped.
			if (context == getActivity()) {
				context = null;
			}
			super.onDetach();
		}
		
		static public SwipeFragment newInstance(int position, boolean isHealthy) {
			SwipeFragment swipeFragment = new SwipeFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			bundle.putBoolean("isHealthy", isHealthy);
			
			swipeFragment.setArguments(bundle);
			return swipeFragment;
		}
		
		static synchronized public void _onClick(View view) {
			// a second click within the gap opens the image dialog (double tap)
			// get the current time since the system booted,
			long now = SystemClock.elapsedRealtime();
			// With prevClickTime at 1000 ms, a tap at 1300 ms gives 300, which is not over 500, so
			// the dialog opens. A tap at 1600 ms would instead start a new pair.
			if (now - prevClickTime > SwipeFragment.getGap()) {
				prevClickTime = SystemClock.elapsedRealtime();
			} else {
				// Resetting to 0 makes the next tap start a fresh pair, so a third quick tap does
				// not open a second dialog.
				prevClickTime = 0;
				showImageDialog(((ImageView) view).getDrawable());
			}
		}

		public static long getGap() {
			return 500;
		}
		
		public static void showImageDialog(Drawable drawable) {
			Dialog dialog = new Dialog(context);
			dialog.setContentView(R.layout.dialog_img_popup);
			// Back and outside taps do not close the dialog; only the close button dismisses it.
			dialog.setCancelable(false);
			ImageView ivApple = dialog.findViewById(R.id.ivApple);
			ivApple.setImageDrawable(drawable);
			
			ImageButton btn_closeDialog = dialog.findViewById(R.id.btn_closeDialog);
			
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
	
	public class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
		boolean isHealthy;

		public ImageFragmentPagerAdapter(FragmentManager fragmentManager, boolean isHealthy) {
			super(fragmentManager);
			this.isHealthy = isHealthy;
		}
		
		@Override
		public int getCount() {
			if (this.isHealthy) {
				return IMAGE_NAME.length;
			}
			// The problem pager has one page per image in the problem's list, so an empty list
			// gives no pages.
			return ((Problem)problemEntity).getProbImgs().size();
		}
		
		@Override
		public Fragment getItem(int position) {
			// The page's position and the adapter's flag go into the fragment's arguments, and
			// onCreateView reads them to choose the image.
			return SwipeFragment.newInstance(position, this.isHealthy);
		}
	}
}
