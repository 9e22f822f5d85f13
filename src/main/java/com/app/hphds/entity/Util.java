/*
 * Static helpers used across the app for alert dialogs, date parsing and formatting, countdown
 * buttons, image files in the public Download/PEST folder, opening downloaded files, connectivity
 * checks and chunked logging. Most methods are independent and take a Context or View from the
 * caller; saveImageLocal is the one instance method, and the constructor only keeps the context
 * and builds a ProgressDialog. The static languageSelected holds the chosen UI language, and
 * getLanguageServer maps it to the locale tag sent to the server. The dialog helpers show at once
 * and return without waiting for the user.
 */
package com.app.hphds.entity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.app.hphds.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Util {
    Context context;
    ProgressDialog pDialog;
    /**
     * Current UI language code; only "hi" in any case changes what getLanguageServer returns, and
     * every other value falls back to English.
     */
    public static String languageSelected = "en";
    static Context alertContext;
    static AlertDialog.Builder ab;

    public Util(Context context) {
        this.context = context;
        // The progress dialog is created here but not shown.
        pDialog=new ProgressDialog(context);
    }


    public static String getLanguageServer(){
        // Example: "HI" or "hi" gives "hi-IN"; "en", an empty string or any other code gives
        // "en-us".
        if (languageSelected.equalsIgnoreCase("hi")){
            return "hi-IN";
        }
        else{
            return "en-us";
        }
    }


    //	Example - extension of the file
    //abc.jpg - .jpg will be returned
//abc.xyz.pdf - .pdf will be returned
    public static String getFileExtension(String file) {

        // The returned extension keeps its leading dot, and a null name gives an empty string.
        // Because only the last dot counts, a dot in a directory name can be picked up:
        // "dir.v2/readme" returns ".v2/readme".
        String extension = "";
        if (file != null) {
//            lastIndexOf returns -1 if it doesn't find what you're
//            looking for, so a substring is only returned if the given
//            string contains an extension
            int i = file.lastIndexOf('.');
            if (i != -1) {
                extension = file.substring(i);
                Log.d("extension: ", extension );
            }
        }
        return extension;
    }


    //+-*/
    public static String calculateExp(){
        // Evaluates the fixed expression held here with integer arithmetic and no parentheses, by
        // reducing a token list one operator at a time.
        String expression = "14+6/2-3*15+8";
        String result = "0";
        char[] exp = expression.toCharArray();
        ArrayList<Integer>  oprerands = new ArrayList<Integer>();
        ArrayList<String>  oprerators = new ArrayList<String>();
        ArrayList<String>  oprerators2 = new ArrayList<String>();
        ArrayList<String>  expList = new ArrayList<String>();
        String val = "";
        for (int i = 0; i < exp.length; i++) {
            char p = exp[i];
            if(p == '+' || p == '-' || p == '*' || p == '/'){
                oprerands.add(Integer.valueOf(val));
                val = "";
                oprerators.add(String.valueOf(exp[i]));
            }else {
                val =  val + String.valueOf(p);
            }

            if(i + 1 == exp.length){
                oprerands.add(Integer.valueOf(val));
            }

        }

        // This list sets the reduction order: every division first, then multiplications,
        // subtractions and finally additions. For the expression above, 6/2 gives 3, 3*15 gives
        // 45, 3-45 gives -42, 14+-42 gives -28, and -28+8 gives -20.
        oprerators.clear();
        oprerators.add("/");
        oprerators.add("*");
        oprerators.add("-");
        oprerators.add("+");

        //add everything to expList
        val = "";
        // Tokenises into alternating operand and operator strings, such as "14", "+", "6", "/",
        // "2"; the last operand is flushed when the final character is reached.
        for (int i = 0; i < exp.length; i++) {
            char p = exp[i];
            if(p == '+' || p == '-' || p == '*' || p == '/'){
                expList.add(val);
                val = "";
                expList.add(String.valueOf(exp[i]));
            }else {
                val =  val + String.valueOf(p);
            }

            if(i + 1 == exp.length){
                expList.add(val);
            }

        }



//do division - multiplication - substraction - addition
        for (String c: oprerators) {
            int i = 0;
            while (i < expList.size()) {
                String p = expList.get(i);
                //go through each operator
                if(p.equalsIgnoreCase(c)){
                    //found the operator
                    if(p.equalsIgnoreCase("/")){
                        // Integer division truncates toward zero, so 7/2 would give 3.
                        int r = Integer.valueOf(expList.get(i-1)) / Integer.valueOf(expList.get(i+1));
                        // Inserting the result before the left operand shifts the left operand,
                        // operator and right operand to i, i+1 and i+2, which the three removals
                        // below drop, leaving the result in their place.
                        expList.add(i + -1, ""+r);
                    }
                    if(p.equalsIgnoreCase("*")){
                        int r = Integer.valueOf(expList.get(i-1)) * Integer.valueOf(expList.get(i+1));
                        expList.add(i + -1, ""+r);
                    }
                    if(p.equalsIgnoreCase("+")){
                        int r = Integer.valueOf(expList.get(i-1)) + Integer.valueOf(expList.get(i+1));
                        expList.add(i + -1, ""+r);
                    }
                    if(p.equalsIgnoreCase("-")){
                        int r = Integer.valueOf(expList.get(i-1)) - Integer.valueOf(expList.get(i+1));
                        expList.add(i + -1, ""+r);
                    }

                    //remove found operator and it's neighbours
                    expList.remove(i+2);
                    expList.remove(i+1);
                    expList.remove(i);

                    // The scan restarts because the list shrank by two and later tokens moved
                    // left; a negative result such as "-42" is never taken for the "-" operator,
                    // since the whole token is compared.
                    i = 0;
                }else {
                    i++;
                }
            }

        }
        // After all four passes only the single result token remains.
        result = expList.get(0);
        return result;
    }

    /**
     * Decodes repeatedly until a pass changes nothing, so text encoded several times is fully
     * unwrapped: "%2520" becomes "%20", then a space, then stays the same and the loop ends.
     * URLDecoder also turns "+" into a space, and a malformed escape such as "%zz" throws
     * IllegalArgumentException out of this method.
     */
    public static String decodeURL(String encodeURL){
        String prevURL = "";
        String decodeURL = encodeURL;
        try
        {
            while(!prevURL.equals(decodeURL))
            {
                prevURL = decodeURL;
                decodeURL = URLDecoder.decode( decodeURL, "UTF-8" );
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // Returns a fixed message in place of the decoded text.
            return "error in msg decoding";
        }
        return decodeURL;
    }


    /**
     * Parses with pattern frmDt, or with dd/MM/yyyy when frmDt is null or at most two characters
     * after trimming, and returns epoch milliseconds in the device time zone. A parse failure is
     * printed and yields 0, the same value as the epoch itself.
     */
    public static long convertDateToMillis(String strDt, String frmDt){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        if (frmDt!=null && frmDt.trim().length()>2){
            sdf = new SimpleDateFormat(frmDt);
        }



        long lnDt = 0;
        try {
            Date date = sdf.parse(strDt);
            lnDt = date.getTime();

            System.out.println(date);
            System.out.println(""+lnDt);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return lnDt;
    }


    /**
     * Starts a countdown of totalTimeInSec * 1000 * expireIn milliseconds, so 30 and 2 give 60000
     * ms, and once a second shows the label followed by the whole seconds left while keeping the
     * view disabled. The timer is already running when returned; keep the reference to cancel it.
     * A view that is not a Button is cast to TextView, so it must be one.
     */
    public static CountDownTimer setCountDownTimer(long totalTimeInSec, int expireIn, final String labelText, final View view){
        CountDownTimer downTimer = new CountDownTimer(totalTimeInSec * 1000 * expireIn, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view instanceof Button) {
                    ((Button)view).setText(labelText+" " + millisUntilFinished / 1000);
                    ((Button)view).setEnabled(false);
                }else{
                    ((TextView)view).setText(labelText+" " + millisUntilFinished / 1000);
                    ((TextView)view).setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                // On finish the plain label comes back and the view is enabled again.
                if (view instanceof Button) {
                    ((Button)view).setText(labelText);
                    ((Button)view).setEnabled(true);
                }else{
                    ((TextView)view).setText(labelText);
                    ((TextView)view).setEnabled(true);
                }
            }
        }.start();
        return  downTimer;
    }


    /**
     * Parses strDt with pattern frmDt and reformats it with pattern toDt, for example from
     * "dd/MM/yyyy" to "yyyy-MM-dd". If parsing fails the input string is returned unchanged, so
     * the result may still be in the source format.
     */
    public static String convertDateToFormat(String strDt, String frmDt, String toDt){
        SimpleDateFormat sdf = new SimpleDateFormat(frmDt);

        try {
            System.out.println(strDt);
            Date date = sdf.parse(strDt);

            DateFormat df = new SimpleDateFormat(toDt);
            strDt = df.format(date);

            System.out.println(strDt);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return strDt;
    }

    /**
     * Draws the drawable's bitmap through a clamped BitmapShader into a new bitmap of the same
     * size and config, painting only a rectangle with 100-pixel corner radii, so nothing is drawn
     * outside the rounded corners. The resource must be a BitmapDrawable, otherwise the cast
     * throws ClassCastException.
     */
    public static Bitmap getRoundedBitmap(Context context, int resID) {
        Bitmap mbitmap = ((BitmapDrawable)context.getResources().getDrawable(resID)).getBitmap();
        Bitmap imageRounded = Bitmap.createBitmap(mbitmap.getWidth(), mbitmap.getHeight(), mbitmap.getConfig());
        int radius=100;
        Canvas canvas = new Canvas(imageRounded);
        Paint mpaint = new Paint();
        mpaint.setAntiAlias(true);
        mpaint.setShader(new BitmapShader(mbitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect((new RectF(0, 0, mbitmap.getWidth(), mbitmap.getHeight())), radius, radius, mpaint); // Round Image Corner 100 100 100 100

        return imageRounded;
    }

    /**
     * The dialog cannot be closed by back or outside taps; only its OK button dismisses it, and
     * this call returns at once.
     */
    public static void showResponseAlert(Context context, String title, String responseMsg) {
        AlertDialog.Builder ab= new AlertDialog.Builder(context);
        ab.setTitle(title);
        ab.setMessage(responseMsg);
        ab.setCancelable(false);
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        ab.show();
    }


    /**
     * Returns the current connection state and, only when offline, also shows a non-cancelable
     * prompt whose Settings button opens the system settings screen; the return value does not
     * wait for the user's choice.
     */
    public static boolean showInternetAlert(final Context context) {

        boolean isConnected = isOnline(context);

        if (!isConnected) {
            AlertDialog.Builder ab= new AlertDialog.Builder(context);
            ab.setCancelable(false);
            ab.setMessage("It seems to Internet disconnected. Please Turn ON Internet Connection.");

            ab.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent I = new Intent(Settings.ACTION_SETTINGS);
                    context.startActivity(I);

                    dialog.dismiss();
                }
            });

            ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            ab.create();
            ab.show();
        }
        return isConnected;

    }

    /**
     * No active network and an active one that is not yet connected both count as offline. Reading
     * network state needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }



    /**
     * Shows every message as an HTML list item in a fixed colour inside one alert. A non-blank
     * header is used as the title; a null or blank header falls back to the default error title,
     * in English when prefLang is "en" in any case and in the other language otherwise. The button
     * label follows the same language rule.
     */
    public static void showValidationAlert(final Context context, String prefLang, ArrayList<String> validationMsg, String header) {

        String msgs="";
        int ln=1;
        for (String errorMSg : validationMsg) {
            // Messages go into the markup as they are, so any HTML inside them is interpreted by
            // Html.fromHtml.
            msgs = msgs +"<li><font color='#E6005C'>"+ errorMSg + "</font></li>";
            ln++;
        }


        AlertDialog.Builder ab;
        ab= new AlertDialog.Builder(context);
        if (header!=null){
            if (header!=null && header.trim().length()==0){
                if (prefLang.equalsIgnoreCase("en")) {
                    ab.setTitle("Validation Error !");

                }else{
                    ab.setTitle("मान्यता त्रुटि !");
                }

            }else{
                ab.setTitle(header);
            }

        }else {
            if (prefLang.equalsIgnoreCase("en")) {
                ab.setTitle("Validation Error !");

            }else{
                ab.setTitle("मान्यता त्रुटि !");
            }

        }

        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setMessage(Html.fromHtml("<ul>"+msgs+"</ul>"));
        ab.setNegativeButton(prefLang.equalsIgnoreCase("en")?"OK":"ठीक है", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        ab.show();
    }



    /**
     * Method to save an image to the storage
     * @param context
     * @param bitmap
     * @param imageFileName
     * @return absolute path of the image file, or null if the directory could not be created
     */
    public  String saveImageLocal(Context context, Bitmap bitmap, String imageFileName) {
        // Writes the bitmap as JPEG at quality 100 into Download/PEST in public external storage,
        // creating the folder first if needed and overwriting a file of the same name. The path is
        // returned whenever the folder exists or was created, even if the write then failed, since
        // that error is only printed; null means the folder could not be made.
        String fullPath = null;
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/PEST");
        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            fullPath = imageFile.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fullPath;
    }

    /**
     * Returns the local path of the image if it exists in Download/PEST, otherwise the given name
     * @param imageFileName
     */
    public static String getImagePest(String imageFileName) {
        // Builds Download/PEST/<name> under the external storage root, the folder saveImageLocal
        // writes to, and returns that path only when the file exists; otherwise the given name
        // comes back unchanged, and null stays null.
        String filePath = imageFileName;
        if (imageFileName != null) {
            boolean exists;
            try {
                filePath = Environment.getExternalStorageDirectory().toString()
                        + "/Download/PEST/" + imageFileName;
                File ildg = new File(filePath);
                exists = ildg.exists();
            } catch (Exception e) {
                e.printStackTrace();
                // If building or checking the path throws, whatever filePath held at that moment
                // is returned.
                return filePath;
            }
            if (exists) {
                return filePath;
            }
        }

        return imageFileName;
    }

    /**
     * Styles the TextView as a scrolling marquee
     * @param tv
     */
    @SuppressWarnings("deprecation")
    public static void setAnimTextMove(TextView tv){

        // A marquee scrolls only while the TextView is single-line, horizontally scrolling and
        // focused, which is why focus is requested here; the animation repeats 10 times. The
        // layout params are TableRow ones, so the view is expected inside a TableRow.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.rgb(187,88,15));
        tv.setPadding(10, 10, 0, 0);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setSingleLine();
        tv.setMarqueeRepeatLimit(10);
        tv.setFocusable(true);
        tv.setHorizontallyScrolling(true);
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.FILL_PARENT));
    }

    /**
     * Opens the date_dialog layout in a titleless dialog that outside taps do not close and, on
     * OK, writes the picked date into view as dd-MM-yyyy and stores a matching Date in its tag.
     * The view must be a TextView.
     */
    public static void showDateDialog(Activity mActivity,
                                      long minDate,
                                      long maxDate, String dlgTitle, final View view) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_dialog);
        dialog.setCanceledOnTouchOutside(false);

        final DatePicker datePicker1 = (DatePicker) dialog.findViewById(R.id.datePicker1);

        // a positive minDate/maxDate only switches the limit on; the limit itself is "now"
        if (minDate > 0)
            datePicker1.setMinDate(System.currentTimeMillis() - 1000);

        if (maxDate > 0)
            datePicker1.setMaxDate(System.currentTimeMillis());

        TextView tvTradeTimeTtl = (TextView)dialog.findViewById(R.id.tvTradeTimeTtl);

        tvTradeTimeTtl.setText(dlgTitle);


        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int mnth = datePicker1.getMonth();
                int dy=datePicker1.getDayOfMonth();
                // DatePicker months run from 0 to 11, so one is added for display; month 2 and day
                // 5 show as "05-03-" followed by the year.
                mnth++;

                String mDt = "" + mnth;
                String dDt = ""+dy;
                if (mnth < 10){
                    mDt = "0"+mnth;
                }

                if (dy < 10){
                    dDt = "0"+dy;
                }

                ((TextView)view).setText(dDt +"-"+
                        mDt+"-"
                        +datePicker1.getYear());
                Calendar tCal = Calendar.getInstance();
                // Calendar also counts months from 0, so the picker's raw month is used here;
                // hour, minute and second keep the current time because the calendar starts from
                // now.
                tCal.set(datePicker1.getYear(),  datePicker1.getMonth(), datePicker1.getDayOfMonth());

                ((TextView)view).setTag(tCal.getTime());

                dialog.dismiss();
            }


        });

        dialog.show();

    }

    /**
     * Joins all lines with their line breaks dropped, so "a\nb" becomes "ab", decoding with the
     * platform default charset, and closes the stream after the last line.
     */
    public static String convertInputStreamToString(InputStream inputStream) throws IOException{
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }


    /**
     * Splits text longer than 4000 characters into 4000-character chunks, since logcat cuts long
     * messages, adding " continue..." to the tag at each level. For 9000 characters the first 4000
     * go under tag, the next 4000 under tag plus one suffix, and the last 1000 under tag plus
     * three, because the final branch adds its own; a short text is logged under tag plus one.
     */
    public static void Loglong(String tag, String str) {
        if(str.length() > 4000) {
            Log.d(tag, str.substring(0, 4000));
            Loglong(tag + " continue...", str.substring(4000));
        } else
            Log.d(tag + " continue...", str);
    }

    /**
     * Null or empty input is rejected before matching Android's general phone pattern, which
     * accepts digits with spaces, dashes, dots, brackets and a leading plus.
     */
    public static boolean isValidPhone(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }


    /**
     * Method used to open a file from the Download folder of external storage
     *
     * @param context
     * @param fileName
     */
    public static void openFile(Context context, String fileName) {
        // Builds a content URI through the FileProvider whose authority is the package name plus
        // ".fileprovider", which must be declared with a path covering the Download folder, then
        // launches a viewer. Failures, such as an undeclared path or no app for the type, are
        // logged and swallowed.
        Intent intent = null;
        try {
            Uri path = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName));
            intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the first of these extensions found anywhere in the name,
            // in this order, so "notes.docx.pdf" opens as a Word file and ".png" files are sent as
            // image/jpeg.
            if (fileName.toString().contains(".doc") || fileName.toString().contains(".docx")) {
                intent.setDataAndType(path, "application/msword");
            } else if (fileName.toString().contains(".pdf")) {
                intent.setDataAndType(path, "application/pdf");
            } else if (fileName.toString().contains(".ppt") || fileName.toString().contains(".pptx")) {
                intent.setDataAndType(path, "application/vnd.ms-powerpoint");
            } else if (fileName.toString().contains(".xls") || fileName.toString().contains(".xlsx")) {
                intent.setDataAndType(path, "application/vnd.ms-excel");
            } else if (fileName.toString().contains(".zip")) {
                intent.setDataAndType(path, "application/zip");
            } else if (fileName.toString().contains(".rar")) {
                intent.setDataAndType(path, "application/x-rar-compressed");
            } else if (fileName.toString().contains(".rtf")) {
                intent.setDataAndType(path, "application/rtf");
            } else if (fileName.toString().contains(".wav") || fileName.toString().contains(".mp3")) {
                intent.setDataAndType(path, "audio/x-wav");
            } else if (fileName.toString().contains(".gif")) {
                intent.setDataAndType(path, "image/gif");
            } else if (fileName.toString().contains(".jpg") || fileName.toString().contains(".jpeg") || fileName.toString().contains(".png")) {
                intent.setDataAndType(path, "image/jpeg");
            } else if (fileName.toString().contains(".txt")) {
                intent.setDataAndType(path, "text/plain");
            } else if (fileName.toString().contains(".3gp") || fileName.toString().contains(".mpg") || fileName.toString().contains(".mpeg") || fileName.toString().contains(".mpe") || fileName.toString().contains(".mp4") || fileName.toString().contains(".avi")) {
                intent.setDataAndType(path, "video/*");
            } else {
                intent.setDataAndType(path, "*/*");
            }
            // NEW_TASK allows starting from a non-Activity context, and the viewer may read the
            // content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
    }





}
