/*
 * Binds each Problem in the list to a grid card showing its name, description and first image, in
 * English or Hindi depending on Util.languageSelected. The three buttons all carry the same tag
 * table with the problem, and they open ImageCompareActivity or RemedyActivity. isPicCaptured
 * decides which buttons are shown. A static double-tap detector on the thumbnail opens a full-size
 * image dialog, and it shares its timing and context across every adapter instance.
 */
package com.app.hphds.pestmgnt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.R;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Hashtable;

public class DiseaseListAdapter extends RecyclerView.Adapter<DiseaseListAdapter.ViewHolder> {
    /**
     * Keys into the per-row tag Hashtable read back by the click handlers.
     */
    int TAG_PROB =1;
    int TAG_IMG =2;
    ArrayList<Iface> problemList;
    /**
     * Stored, but onBindViewHolder reads each row's images from its Problem instead; the local of
     * the same name hides this field there.
     */
    ArrayList<Iface> probImageList;
    Context context;
    /**
     * Static so that the static showImageDialog has a Context. It holds the Context from the most
     * recently built adapter or the most recently double-tapped thumbnail.
     */
    static Context mContext;
    boolean isPicCaptured;
    Util util;



    public DiseaseListAdapter(Context context, ArrayList<Iface> problemList, ArrayList<Iface> probImageList, boolean isPicCaptured) {
        this.context = context;
        mContext=context;
        this.problemList = problemList;
        this.probImageList = probImageList;
        this.isPicCaptured = isPicCaptured;

        util = new Util(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Only the problem is put, under TAG_PROB, so the TAG_IMG lookups in the click handlers
        // get null.
        Hashtable ht =  new Hashtable();
        ht.put(TAG_PROB,problemList.get(position));

        // Any value other than "en" selects the Hindi name and description, and both are parsed as
        // HTML.
        viewHolder.tvSpecies.setText(Html.fromHtml(Util.languageSelected.equalsIgnoreCase("en") ?((Problem) problemList.get(position)).getDisease_Name() : ((Problem) problemList.get(position)).getDisease_Name_Hindi()));
        viewHolder.tvSpeciesDescr.setText(Html.fromHtml(Util.languageSelected.equalsIgnoreCase("en") ?((Problem) problemList.get(position)).getDisease_Desc() : ((Problem) problemList.get(position)).getDisease_Desc_Hin()));

        ArrayList<Iface> probImageList =((Problem)problemList.get(position)).getProbImgs();

        // A recycled view keeps its earlier image, so it is cleared first; otherwise a problem
        // without images would show another row's thumbnail.
        Glide.with(context).clear(viewHolder.imgThumbnail);

        if(probImageList!=null && probImageList.size()>0){
            // The file name is the text after the last slash of the first image's URL, for example
            // ".../pics/leaf.jpg" gives "leaf.jpg", and Util.getImagePest maps it to the path
            // loaded.
            String image_url = ((Img) probImageList.get(0)).getImage_URL();
            int lastx = image_url.lastIndexOf("/");
            String fileName = image_url.substring(lastx+1);

            String path= Util.getImagePest(fileName);



                        if (fileName!=path) {

                            Glide.with(context).load(path).apply(RequestOptions.noTransformation()).
                                    into(viewHolder.imgThumbnail);

                        }

        }

        // The same table goes on all three buttons, so each handler can recover the row's problem
        // from the clicked view.
        viewHolder.btn_matched.setTag(ht);
        viewHolder.btn_compare.setTag(ht);
        viewHolder.btn_view.setTag(ht);



        // With a captured picture, match and compare show and view is removed from the layout;
        // otherwise match and compare are INVISIBLE, keeping their space, and view shows.
        if(isPicCaptured){
            viewHolder.btn_matched.setVisibility(View.VISIBLE);
            viewHolder.btn_compare.setVisibility(View.VISIBLE);
            viewHolder.btn_view.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.btn_matched.setVisibility(View.INVISIBLE);
            viewHolder.btn_compare.setVisibility(View.INVISIBLE);
            viewHolder.btn_view.setVisibility(View.VISIBLE);
        }
       viewHolder.btn_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown only with a captured picture, that is on PlantKindActivity.
                Intent intent =new Intent(context,ImageCompareActivity.class);
                intent.putExtra("BitmapImage",((PlantKindActivity) context).image);
                Hashtable ht = (Hashtable)view.getTag();
                intent.putExtra("PROB",(Iface)ht.get(TAG_PROB));
                intent.putExtra("IMG",(Iface)ht.get(TAG_IMG));
                context.startActivity(intent);
            }
        });


        // Matched and view start RemedyActivity with identical extras, so they differ only in when
        // each is visible.
        viewHolder.btn_matched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(context,RemedyActivity.class);

                Bitmap pickedImgBmp =null;
                if(context instanceof PlantKindActivity) {
                    pickedImgBmp = ((PlantKindActivity) context).image;
                }

                Hashtable ht = (Hashtable)view.getTag();
                intent.putExtra("PROB",(Iface)ht.get(TAG_PROB));
                intent.putExtra("IMG",(Iface)ht.get(TAG_IMG));
                context.startActivity(intent);
            }
        });
       viewHolder.btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(context,RemedyActivity.class);
                Bitmap pickedImgBmp =null;
                if(context instanceof PlantKindActivity) {
                    pickedImgBmp = ((PlantKindActivity) context).image;
                }

                Hashtable ht = (Hashtable)view.getTag();
                intent.putExtra("PROB",(Iface)ht.get(TAG_PROB));
                intent.putExtra("IMG",(Iface)ht.get(TAG_IMG));
                context.startActivity(intent);
            }
        });

        // The tag starts unset and Boolean.valueOf of null is false, so the first tap sets two
        // lines and stores "true"; the next tap sets twenty lines and stores "false".
        viewHolder.tvSpeciesDescr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flg = Boolean.valueOf((String)view.getTag());
                if(flg)
                    ((TextView)view).setMaxLines(20);
                else
                    ((TextView)view).setMaxLines(2);

                view.setTag(String.valueOf(!flg));
            }
        });

        // All thumbnail taps go through the shared static detector in _onClick.
        viewHolder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                _onClick(v);

            }

        });
    }

    @Override
    public int getItemCount() {
        return problemList.size();
    }


    //-----------double tap---------------------//
    static long prevClickTime = 0l;
    /**
     * Taps at 1000 ms and 1300 ms are 300 apart, within the 500 ms gap, so the dialog opens and
     * the timer resets to 0; a third quick tap then counts as a fresh first tap. Taps 700 ms apart
     * only record the new time.
     */
    public static synchronized void _onClick(View v) {
        long current = SystemClock.elapsedRealtime();
        if ((current - prevClickTime) > getGap()) {

            prevClickTime = SystemClock.elapsedRealtime();

        } else {

            prevClickTime = 0l;
            mContext = v.getContext();
            showImageDialog(((ImageView) v).getDrawable());

        }

    }

    /**
     * Longest gap in milliseconds between two taps that still counts as a double tap.
     */
    public static long getGap() {
        return 500L;
    }

   /**
    * Shows the drawable in a popup built on mContext, which must still be a live Context able to
    * show a dialog.
    */
   static  public void showImageDialog(Drawable drawable) {

        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_img_popup);
        // Back and outside touches do not dismiss it; only the close button does.
        dialog.setCancelable(false);
        // set the custom dialog components - image and close button
        ImageView ivApple = (ImageView) dialog.findViewById(R.id.ivApple);
        ivApple.setImageDrawable(drawable);
        // if button is clicked, close the custom dialog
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


    /**
     * Holds the card's views, looked up once per inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView tvSpecies;
        public TextView tvSpeciesDescr;
        public ImageView imgThumbnail;
        public Button btn_compare;
        public Button btn_matched;
        public Button btn_view;


        public ViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            tvSpecies = (TextView) itemView.findViewById(R.id.tvSpecies);
            tvSpeciesDescr = (TextView) itemView.findViewById(R.id.tvSpeciesDescr);
            btn_compare = (Button) itemView.findViewById(R.id.btn_compare);
            btn_matched = (Button) itemView.findViewById(R.id.btn_matched);
            btn_view = (Button) itemView.findViewById(R.id.btn_view);
            // Taps on the card itself do nothing, and long presses are consumed by returning true.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }
}
