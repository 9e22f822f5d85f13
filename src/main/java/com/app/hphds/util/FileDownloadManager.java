/*
 * Queues file downloads with the system DownloadManager and remembers the id of each request it
 * queued. The public onDownloadComplete receiver shows a toast when one of those ids finishes and
 * then forgets that id. The receiver runs only once something registers it for download-complete
 * broadcasts.
 */
package com.app.hphds.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.util.ArrayList;

public class FileDownloadManager {
    DownloadManager downloadManager;
    Context context;
    /**
     * Holds the ids enqueued by this instance; the receiver ignores every other download.
     */
    ArrayList<Long> downloadIDs;
    public FileDownloadManager(Context context){
        this.context=context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadIDs = new ArrayList<>();
    }
    public void beginDownload(String url,String fileName,String fileType){
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(url));
        r.setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);
        r.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE);

        // The title and the saved file name follow the same trimmed pattern: " report " and "pdf"
        // give "report.pdf".
        r.setTitle(fileName.trim()+"."+fileType.trim());
        r.setDescription("Downloading file..");
        r.allowScanningByMediaScanner();
        // 1 is DownloadManager's VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays
        // visible after the download ends.
        r.setNotificationVisibility(1);
        r.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName.trim()+"."+fileType.trim());
        r.setMimeType("*/*");
        long downloadID=downloadManager.enqueue(r);
        downloadIDs.add(downloadID);
    }


    public BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            // A broadcast without the extra yields -1.
            long downID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadIDs.contains(downID)){
                Toast.makeText(ctxt,"Download Completed",Toast.LENGTH_LONG).show();
                // downID is a primitive long and cannot narrow to an int index, so this call boxes
                // it and uses remove(Object). That deletes the id value, not the element at some
                // position.
                downloadIDs.remove(downID);
            }

        }
    };
}
