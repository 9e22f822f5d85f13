/*
 * Shows the remedy screen for one problem. onCreate takes the Problem from the intent extra "PROB"
 * and loads its images from DBHelper into that object. It then builds an image pager and fills the
 * name and description in English or Hindi according to Util.languageSelected. It also loads the
 * problem's preventive measures and, for the first one only, lists its chemical items. The pager
 * adapter and SwipeFragment read the problem through the static problemEntity field. SwipeFragment
 * also keeps the hosting activity and the last click time in static fields, so every page shares
 * them.
 */
package com.app.hphds.pestmgnt;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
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
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

public class RemedyActivity extends AppCompatActivity{

	/**
	 * Set in onCreate and onResume. onDestroy clears it only when it still points to this
	 * instance, so destroying an older instance does not clear a newer one.
	 */
	static Context dActivity;
	ViewPager viewPager;
	ImageFragmentPagerAdapter imageFragmentPagerAdapter;
	/**
	 * Static so the nested adapter and the static SwipeFragment can reach the images by position.
	 * It must be set before the adapter is attached, and each new instance of this activity
	 * overwrites it.
	 */
	static Problem problemEntity;
	/**
	 * Drawable resource names, looked up by name with getIdentifier, that the pager shows only
	 * when an adapter is created with isHealthy set to true.
	 */
	public static final String[] IMAGE_NAME = new String[] {"cover2","cover1","apple"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remedy1);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		dActivity=this;
		initCollapsingToolbar();
		
		// The intent must carry "PROB". If it does not, problemEntity is null and the next line
		// throws.
		problemEntity=(Problem) getIntent().getSerializableExtra("PROB");
		DBHelper dbHelper=new DBHelper(this);
		// The image list must replace probImgs before the adapter is attached, because getCount
		// returns its size and SwipeFragment casts each element to Img.
		ArrayList<Iface> problemImages=dbHelper.getDataList(null, problemEntity.getDisease_id(), "5");
		problemEntity.setProbImgs(problemImages);
		
		// Passing false puts the pager in problem mode: one page per loaded image instead of the
		// fixed IMAGE_NAME drawables.
		imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager(), false);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(imageFragmentPagerAdapter);
		
		TextView tvProblem=(TextView)findViewById(R.id.tvProblem);
		TextView tvSymptomDesc=(TextView)findViewById(R.id.tvSymptomDesc);
		TextView tvPreventiveMeasures=(TextView)findViewById(R.id.tvPreventiveMeasures);
		TextView tvPreventiveItems=(TextView)findViewById(R.id.tvPreventiveItems);
		
		//setting values
		tvProblem.setText(Util.languageSelected.equalsIgnoreCase("en")?problemEntity.getDisease_Name():problemEntity.getDisease_Name_Hindi());
		// The text is wrapped in a font tag that Html.fromHtml renders in grey. String
		// concatenation turns a null description into the literal text "null".
		tvSymptomDesc.setText(Html.fromHtml("<font color='#787878' face='sans-serif'>"+((Util.languageSelected.equalsIgnoreCase("en")?problemEntity.getDisease_Desc():problemEntity.getDisease_Desc_Hin()))+"</font>"));
		
		ArrayList<Iface> preventiveMeasures=dbHelper.getDataList(null, problemEntity.getDisease_id(), "4");
		PreventiveMeasure preventiveMeasure;
		// When no preventive measure is found, both preventive text views keep the text they have
		// from the layout.
		if(preventiveMeasures!=null && preventiveMeasures.size()>0) {
			preventiveMeasure = (PreventiveMeasure) preventiveMeasures.get(0);
			Spanned text=Html.fromHtml("<font color='#787878' face='sans-serif'>"+((Util.languageSelected.equalsIgnoreCase("en")?preventiveMeasure.getPractices_Desc():preventiveMeasure.getPractices_Desc_hin()))+"</font>");
			tvPreventiveMeasures.setText(text);
			
			// Items are looked up by the first measure's practices id with list type "3", and each
			// element is cast to ChemicalItem.
			ArrayList<Iface> preventiveItems=dbHelper.getDataList(null, preventiveMeasure.getPractices_id(), "3");
			if(preventiveItems!=null && preventiveItems.size()>0) {
				for (Iface item : preventiveItems) {
					// Appends one line per item to the view's current text; for example, items A
					// at 10 and B at 5 add "A : 10\nB : 5\n".
					tvPreventiveItems.setText(tvPreventiveItems.getText().toString()+((ChemicalItem)item).getItem_Name()+" : "+((ChemicalItem)item).getItem_Percentage()+"\n");
				}
			}
		}
		
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-pointed here so that after returning to this screen the static field refers to the
		// instance being shown.
		dActivity=this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dActivity == this) {
			dActivity = null;
		}
		// Drops the fragment's static activity reference only when it belongs to this instance.
		if (SwipeFragment.context == this) {
			SwipeFragment.context = null;
		}
	}
	
	private void initCollapsingToolbar() {
		final CollapsingToolbarLayout collapsingToolbar =
				(CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar1);
		collapsingToolbar.setTitle(" ");
		AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar1);
		appBarLayout.setExpanded(true);

		// keeps the title blank when the toolbar expands again after collapsing
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			boolean isShow = false;
			int scrollRange = -1;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// -1 marks the range as not yet read; it is cached on the first callback.
				if (scrollRange == -1) {
					scrollRange = appBarLayout.getTotalScrollRange();
				}
				// verticalOffset runs from 0 when expanded to minus the scroll range when
				// collapsed; with a range of 300, an offset of -300 gives 0, so the bar is fully
				// collapsed.
				if (scrollRange + verticalOffset == 0) {

					isShow = true;
				} else if (isShow) {
					collapsingToolbar.setTitle(" ");

					isShow = false;
				}
			}
		});
	}

	public class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
		boolean isHealthy;
		public ImageFragmentPagerAdapter(FragmentManager fm,boolean isHealthy) {
			super(fm);
			this.isHealthy=isHealthy;
		}

		@Override
		public int getCount() {
			if(isHealthy)
				return IMAGE_NAME.length;
			else
				return problemEntity.getProbImgs().size();
		}

		@Override
		public Fragment getItem(int position) {
			// The position and mode go into the fragment's arguments so that a recreated fragment
			// can read them back in onCreateView.
			return SwipeFragment.newInstance(position,isHealthy);
		}

	}

	public static class SwipeFragment extends Fragment {

		static Context context;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View swipeView = inflater.inflate(R.layout.swipe_fragment_new, container, false);
			// Overwritten with the hosting activity each time a page view is built;
			// showImageDialog uses it to create the dialog.
			context=getActivity();
			ImageView imageView = (ImageView) swipeView.findViewById(R.id.imageView);
			Bundle bundle = getArguments();
			int position = bundle.getInt("position");
			boolean isHealthy=bundle.getBoolean("isHealthy");
			
			if(isHealthy) {
				String imageFileName = IMAGE_NAME[position];
				Resources res = context.getResources();
				int resourceId = res.getIdentifier(imageFileName, "drawable", context.getPackageName());
				imageView.setImageResource(resourceId);
			}else {
				Img img=(Img)problemEntity.getProbImgs().get(position);
				String image_url=img.getImage_URL();
				// Keeps the text after the last slash, so "x/y/leaf.jpg" gives "leaf.jpg". With no
				// slash, lastIndexOf returns -1 and the whole string is kept.
				int lastx = image_url.lastIndexOf("/");
				String fileName = image_url.substring(lastx+1);
				String path= Util.getImagePest(fileName);
				// This compares references, not contents: Glide loads the image unless
				// Util.getImagePest returned the very same String object it was given.
				if(fileName!=path){
					Glide.with(context)
							.load(path)
							.apply(RequestOptions.noTransformation())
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
		 * Shared by all pages; 0 means no first click is pending.
		 */
		static long prevClickTime=0;
		public static SwipeFragment newInstance(int position,boolean isHealthy) {
			SwipeFragment swipeFragment = new SwipeFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			bundle.putBoolean("isHealthy",isHealthy);
			swipeFragment.setArguments(bundle);
			return swipeFragment;
		}
		
		// a second click within the gap opens the image in a dialog
		public synchronized static void _onClick(View v) {
			long currentClickTime = SystemClock.elapsedRealtime();
			// For example, a first click at 1000 ms with no pending click gives a difference above
			// 500 and is stored; a second click at 1300 ms is only 300 ms later and opens the
			// dialog.
			if((currentClickTime - prevClickTime) > getGap()){
				prevClickTime = SystemClock.elapsedRealtime();
			}else{
				// Reset so that a third quick click starts a new pair instead of opening a second
				// dialog.
				prevClickTime=0;
				showImageDialog(((ImageView)v).getDrawable());
			}
		}
		
		public static long getGap(){
			return 500L;
		}
		
	      static public void showImageDialog(Drawable drawable){
	            // Needs context to have been set by some page's onCreateView, and needs that
	            // activity to be still alive.
	            final Dialog dialog = new Dialog(context);
	              dialog.setContentView(R.layout.dialog_img_popup);
	              // Back presses and outside taps do not close the dialog, so the close button
	              // below is the only way to dismiss it.
	              dialog.setCancelable(false);
	              
	              ImageView ivApple=(ImageView)dialog.findViewById(R.id.ivApple);
	              ivApple.setImageDrawable(drawable);
	                    
	                    ImageButton btn_closeDialog=(ImageButton)dialog.findViewById(R.id.btn_closeDialog);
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
