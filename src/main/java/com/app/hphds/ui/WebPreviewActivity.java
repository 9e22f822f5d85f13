/*
 * Shows a saved map image inside a WebView by wrapping it in generated HTML, and also offers
 * helpers to render HTML as an A4 PDF and open it. onCreate reads the image path from the
 * "FILE_NAME" extra and uses it for both the title and the img source before loading the page.
 * downloadReport writes a PDF to the external Download folder through the CreatePdf builder. Its
 * success callback hands the resulting path to openFile, which launches a PDF viewer through a
 * FileProvider content URI.
 */
package com.app.hphds.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.app.hphds.R;
import com.uttampanchasara.pdfgenerator.CreatePdf;

import java.io.File;

public class WebPreviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_preview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Preview");
        }

        // This path is relative to the external storage root, such as "/Download/map.png". When
        // present, it replaces the default "Preview" title.
        String filePathName = getIntent().getStringExtra("FILE_NAME");
        if (getSupportActionBar() != null && filePathName != null) {
            getSupportActionBar().setTitle(filePathName);
        }

        WebView wv = findViewById(R.id.wv);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        wv.setWebViewClient(new WebViewClient());

        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        String folderPath="file:android_asset/";
        String fileName="sample.html";
        String s=folderPath+fileName;
        String imagePath="file://" + Environment.getExternalStorageDirectory().getAbsolutePath()+ filePathName;
        String htmlStr="<html>\n" +
                "<head>\n" +
                " <meta charset=\"utf-8\">\n" +
                "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "    <title>Sample Web Page</title>\n" +
                "    <style type=\"text/css\">\n" +
                "        h3{\n" +
                "        color:green;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "    <h3>Pest Surveillance Map Report </h3>\n" +
                "   <img src=\""+imagePath+"\" alt=\"Map\" width=\"400\" height=\"600\"/>\n"+
                "    <br /><p><small>Image saved in Internal storage<b>/Download</b> folder</small></p>\n" +
                "</body>\n" +
                "</html>";
        wv.loadDataWithBaseURL("",htmlStr,"text/html","utf-8","");
        Toast.makeText(getApplicationContext(),filePathName+" file saved.",Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    public void openFile(String filePath){
        try{
            // The authority must match the provider declared as "<package>.fileprovider".
            // getUriForFile throws for a file outside that provider's configured paths, and the
            // catch below then shows the toast.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory().getPath()+filePath));

            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK starts the viewer in its own task, and the read grant lets it open the
            // content URI.
            pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfOpenintent.setDataAndType(uri,"application/pdf");
            startActivity(pdfOpenintent);
        }catch (Exception e){
            Log.e("Error",String.valueOf(e.getMessage()),e);
            Toast.makeText(getApplicationContext(),"Unable to open file",Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
    public void downloadReport(String htmlStr){
        final ProgressDialog pDialog = new ProgressDialog(WebPreviewActivity.this);
        pDialog.setMessage("Please wait...");
        // Touches outside the dialog cannot close it; only the PDF callbacks below dismiss it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        // The target folder is created before CreatePdf writes into it.
        final File file = new File(Environment.getExternalStorageDirectory().getPath(), "Download");
        if (!file.exists()) {
            file.mkdirs();
        }
        // A millisecond timestamp keeps successive report names apart, for example
        // "map_report_12345".
        final String fileName="map_report_"+System.currentTimeMillis();
        new CreatePdf(this)
                .setPdfName("/"+fileName)
                .openPrintDialog(false)
                .setContentBaseUrl(null)
                .setPageSize(PrintAttributes.MediaSize.ISO_A4)
                .setContent(htmlStr)
                .setFilePath(file.getAbsolutePath())
                .setCallbackListener(new CreatePdf.PdfCallbackListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        pDialog.dismiss();
                        Toast.makeText(getApplicationContext(),errorMsg+" Error",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        pDialog.dismiss();
                        Toast.makeText(getApplicationContext(),fileName+" file saved in storage/DOWNLOAD folder",Toast.LENGTH_LONG).show();
                        // The path is relative to the external root and matches the folder created
                        // above, for example "/Download/map_report_12345.pdf".
                        openFile("/Download/"+fileName+".pdf");
                    }

                }).create();
    }
}
