/*
 * Fills a grid of disease cards, pairing each Iface entry in problemList with the Img at the same
 * index in probImageList and rendering name and description as HTML. isPicCaptured decides the
 * buttons: with a captured picture, matched opens RemedyActivity and compare opens
 * ImageCompareActivity with the host activity's image; without one, only view opens
 * RemedyActivity. Each button gets the row's pair through a Hashtable view tag rather than its
 * position. Double-tapping a thumbnail opens a popup of its drawable, timed through static state
 * shared by all instances.
 */
package com.app.hphds.adapter;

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
import com.app.hphds.entity.Img;
import com.app.hphds.entity.ItemClickListener;
import com.app.hphds.ui.DiseaseImgActivity;
import com.app.hphds.ui.ImageCompareActivity;
import com.app.hphds.ui.RemedyActivity;

import java.util.ArrayList;
import java.util.Hashtable;

public class DiseaseListAdapter extends RecyclerView.Adapter<DiseaseListAdapter.ViewHolder> {

    ArrayList<Iface> problemList;
    ArrayList<Img> probImageList;
    Context context;


    /**
     * Hashtable keys for the row's Iface and Img entries in each button tag; they are autoboxed to
     * Integer both when stored and when read.
     */
    int TAG_PROB = 1;
    int TAG_IMG = 2;

    boolean isPicCaptured;

    /**
     * probImageList must hold at least as many entries as problemList, because getItemCount
     * follows problemList and each bind reads both lists at the same position.
     */
    public DiseaseListAdapter(Context context, ArrayList<Iface> problemList, ArrayList<Img> probImageList, boolean isPicCaptured) {
        this.context = context;
        this.problemList = problemList;
        this.probImageList = probImageList;
        this.isPicCaptured = isPicCaptured;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        Hashtable tags = new Hashtable();
        tags.put(TAG_PROB, problemList.get(position));
        tags.put(TAG_IMG, probImageList.get(position));


        viewHolder.tvSpecies.setText(Html.fromHtml(problemList.get(position).getName()));
        viewHolder.tvSpeciesDescr.setText(Html.fromHtml(problemList.get(position).getDescription()));
        viewHolder.imgThumbnail.setImageResource(probImageList.get(position).getResourceId());

        viewHolder.btn_matched.setTag(tags);
        viewHolder.btn_compare.setTag(tags);
        viewHolder.btn_view.setTag(tags);


        // INVISIBLE keeps the space of the matched and compare buttons in the layout, while GONE
        // removes the view button entirely when a picture exists.
        if (isPicCaptured) {
            //Show Buttons
            viewHolder.btn_matched.setVisibility(View.VISIBLE);
            viewHolder.btn_compare.setVisibility(View.VISIBLE);
            viewHolder.btn_view.setVisibility(View.GONE);
        } else {
            //Hide Buttons
            viewHolder.btn_matched.setVisibility(View.INVISIBLE);
            viewHolder.btn_compare.setVisibility(View.INVISIBLE);
            viewHolder.btn_view.setVisibility(View.VISIBLE);

        }

        viewHolder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                Hashtable tag = (Hashtable) view.getTag();

            }
        });

        viewHolder.btn_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageCompareActivity.class);

                // Requires the adapter's context to be a DiseaseImgActivity; its image field is
                // forwarded as the BitmapImage extra.
                intent.putExtra("BitmapImage", ((DiseaseImgActivity) context).image);
                Hashtable tags = (Hashtable) view.getTag();
                // Both entries are put as Iface extras, so the Img taken from the tag is cast to
                // Iface as well.
                intent.putExtra("PROB", (Iface) tags.get(TAG_PROB));
                intent.putExtra("IMG", (Iface) tags.get(TAG_IMG));
                context.startActivity(intent);
            }
        });

        viewHolder.btn_matched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, RemedyActivity.class);
                Bitmap img = null;
                if (context instanceof DiseaseImgActivity)
                    img = ((DiseaseImgActivity) context).image;


                Hashtable tags = (Hashtable) view.getTag();
                intent.putExtra("PROB", (Iface) tags.get(TAG_PROB));
                intent.putExtra("IMG", (Iface) tags.get(TAG_IMG));
                context.startActivity(intent);
            }
        });

        viewHolder.btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, RemedyActivity.class);
                Bitmap img = null;
                if (context instanceof DiseaseImgActivity)
                    img = ((DiseaseImgActivity) context).image;


                Hashtable tags = (Hashtable) view.getTag();
                intent.putExtra("PROB", (Iface) tags.get(TAG_PROB));
                intent.putExtra("IMG", (Iface) tags.get(TAG_IMG));
                context.startActivity(intent);
            }
        });

        viewHolder.tvSpeciesDescr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle state lives in the view tag as the text "true" or "false". An unset tag
                // reads as false, so the first tap sets 2 lines and stores "true", and the second
                // expands to 20 lines and stores "false". The tag is not reset during binding, so
                // a recycled view keeps the state left by its previous row.
                boolean flg = Boolean.valueOf(((String) v.getTag()));
                if (flg) {
                    ((TextView) v).setMaxLines(20);
                } else {
                    ((TextView) v).setMaxLines(2);
                }
                v.setTag(String.valueOf(!flg));
            }
        });


        viewHolder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the static handler so one double-tap timer is shared by all
                // thumbnails.
                DiseaseListAdapter._onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return problemList.size();
    }


    /**
     * Holds the row views and forwards item clicks and long clicks to clickListener with
     * getPosition(); the long click returns true, consuming the event so no ordinary click follows
     * it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ImageView imgThumbnail;
        public TextView tvSpecies, tvSpeciesDescr;
        public Button btn_compare, btn_matched, btn_view;
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            tvSpecies = (TextView) itemView.findViewById(R.id.tvSpecies);
            tvSpeciesDescr = (TextView) itemView.findViewById(R.id.tvSpeciesDescr);
            btn_compare = (Button) itemView.findViewById(R.id.btn_compare);
            btn_matched = (Button) itemView.findViewById(R.id.btn_matched);
            btn_view = (Button) itemView.findViewById(R.id.btn_view);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // clickListener must be set before a click arrives; onBindViewHolder always sets it.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            return true;
        }
    }


    /**
     * Shared by all adapters and thumbnails, so taps on two different thumbnails inside the gap
     * also count as a double tap, showing the second one's drawable.
     */
    static long prevClickTime = 0;
    static Context mContext;

    // A second tap within the gap counts as a double tap and opens the image popup
    public static synchronized void _onClick(View v) {
        // Example: with prevClickTime 0, a tap at 10000 ms gives an elapsed time of 10000, above
        // 500, so it is stored; a tap at 10300 gives 300 and opens the popup.
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - prevClickTime;
        if (elapsedTime > getGap()) {
            prevClickTime = SystemClock.elapsedRealtime();
        } else {
            // Resetting to 0 makes a third quick tap start a new pair instead of opening a second
            // popup.
            prevClickTime = 0;// no more click happen here

            // The popup uses the tapped view's context, held only while the dialog is built.
            mContext = v.getContext();
            try {
                showImageDialog(((ImageView) v).getDrawable());
            } finally {
                // Clearing in finally keeps the static field from holding the view's context after
                // the dialog is built, even if building throws.
                mContext = null;
            }

        }
    }


    public static long getGap() {

        // Gap in milliseconds; _onClick compares with >, so an elapsed time of exactly 500 still
        // counts as a double tap.
        return 500;
    }


    /**
     * Reads the static mContext, so it only works while _onClick has set it; called directly with
     * mContext null, creating the Dialog fails.
     */
    public static void showImageDialog(Drawable drawable) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_img_popup);
        // Not cancelable, so back presses and outside taps leave it open; only the close button
        // dismisses it.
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
