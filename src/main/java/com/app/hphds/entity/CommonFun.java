/*
 * Shared helpers for building encrypted portal request strings, hashing text with MD5, exporting
 * survey results as a PDF report, and turning a map coordinate into an address line. genUrlPortal
 * picks the fields for an API type, signs some of them with getMD5, and returns the whole string
 * encrypted with AES. downloadReport gets HTML from getReportHtmlBS, has CreatePdf write it as an
 * A4 file under the Download folder, and opens that file when it succeeds. No fields are kept, so
 * each call works only from its arguments.
 */
package com.app.hphds.entity;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Environment;
import android.print.PrintAttributes;
import android.util.Log;
import android.widget.Toast;

import com.app.hphds.util.AES;
import com.google.android.gms.maps.model.LatLng;
import com.uttampanchasara.pdfgenerator.CreatePdf;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonFun {

    /**
     * Builds one pipe-delimited key=value string for apiType (matched ignoring case) and returns
     * it AES-encrypted with primaryKey. Each branch first hashes a short subset of the fields into
     * ChkSum, then encrypts a longer string that carries that checksum, the same fields and the
     * extra ones. For example, "GetApplWorkflow" hashes only APIType, APIPass, UserId and
     * IntigrationBy, but the encrypted text also holds serviceCode, statusCode, landingblock and
     * Language.
     */
    public static String genUrlPortal(String apiType, String userId, String serviceCode, String serviceStatus, String landingBlock,
                                      String appno) {
        String strChkSum;
        // enUrl is returned unchanged when apiType matches none of the branches below.
        String enUrl = "", primaryKey = "AES_KEY_PLACEHOLDER";
        if (apiType.equalsIgnoreCase("GetApplViewDetails")) {
            // Only this branch puts ApplicationID into the checksum, and appno must be non-null
            // here because it is trimmed.
            strChkSum = getMD5
                    ("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|ApplicationID=" + appno.trim() + "|UserId=" + userId.trim());
            enUrl = AES.doEncryptedAES("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|ChkSum=" +
                    strChkSum.trim() + "|ApplicationID=" + appno.trim() + "|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP"
                    + "|serviceCode=" + serviceCode.trim()
                    + "|statusCode=" + serviceStatus.trim()
                    + "|landingblock=" + landingBlock.trim()
                    + "|Language=" + Util.getLanguageServer(), primaryKey);
        } else if (apiType.equalsIgnoreCase("GetApplWorkflow")) {
            // GetApplWorkflow, SampleReceive and PartialPayment build identical strings apart from
            // the APIType value; serviceStatus and landingBlock are trimmed, so they must not be
            // null.
            strChkSum = getMD5
                    ("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP");
            enUrl = AES.doEncryptedAES("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|ChkSum=" +
                    strChkSum.trim() + "|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP|serviceCode=" + serviceCode
                    + "|statusCode=" + serviceStatus.trim() + "|landingblock=" + landingBlock.trim()
                    + "|Language=" + Util.getLanguageServer(), primaryKey);
        } else if (apiType.equalsIgnoreCase("SampleReceive")) {
            strChkSum = getMD5
                    ("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP");
            enUrl = AES.doEncryptedAES("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|ChkSum=" +
                    strChkSum.trim() + "|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP|serviceCode=" + serviceCode
                    + "|statusCode=" + serviceStatus.trim() + "|landingblock=" + landingBlock.trim()
                    + "|Language=" + Util.getLanguageServer(), primaryKey);
        } else if (apiType.equalsIgnoreCase("GetPaymentPage")) {
            // The payment page request carries no service, status or landing-block fields, so
            // those arguments are not read in this branch.
            strChkSum = getMD5
                    ("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP");
            enUrl = AES.doEncryptedAES("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|ChkSum=" +
                    strChkSum.trim() + "|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP"
                    + "|Language=" + Util.getLanguageServer(), primaryKey);
        }else if (apiType.equalsIgnoreCase("PartialPayment")) {
            strChkSum = getMD5
                    ("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP");
            enUrl = AES.doEncryptedAES("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|ChkSum=" +
                    strChkSum.trim() + "|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP|serviceCode=" + serviceCode
                    + "|statusCode=" + serviceStatus.trim() + "|landingblock=" + landingBlock.trim()
                    + "|Language=" + Util.getLanguageServer(), primaryKey);
        } else if (apiType.equalsIgnoreCase("Report")) {
            // Here serviceStatus is sent as ReportType, and landingBlock is sent as TxnID. These
            // values are concatenated without trim, so a null shows up as the text "null".
            strChkSum = getMD5
                    ("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|UserId=" + userId.trim() + "|ReportType=ManualPayment");
            enUrl = AES.doEncryptedAES("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|ChkSum=" +
                    strChkSum.trim() + "|UserId=" + userId.trim() + "|ReportType=" + serviceStatus + "|ApplicationID=" + appno
                    + "|TxnID=" + landingBlock + "|serviceCode=" + serviceCode + "|IntigrationBy=MobileAPP|Language="
                    + Util.getLanguageServer(), primaryKey);
        } else if (apiType.equalsIgnoreCase("test")) {
            strChkSum = getMD5
                    ("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP");
            // The test request carries only the type, pass, checksum, user, integration tag and
            // language.
            enUrl = AES.doEncryptedAES("APIType=" + apiType.trim() + "|APIPass=API_PASS_PLACEHOLDER|ChkSum=" +
                    strChkSum.trim() + "|UserId=" + userId.trim() + "|IntigrationBy=MobileAPP|Language=" + Util.getLanguageServer(),
                    primaryKey);
        }

        return enUrl;
    }

    /**
     * Returns the MD5 digest of pass as 32 lowercase hex characters, with the text encoded in the
     * platform default charset.
     */
    public static String getMD5(String pass) {
        String generatedPassword = null;
        try {
            // Create MessageDigest instance for MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            //Add password bytes to digest
            md.update(pass.getBytes());
            //Get the hash's bytes
            byte[] bytes = md.digest();
            //Convert it to hexadecimal format
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Adding 256 forces a three-digit hex result, and dropping its first digit keeps a
                // leading zero. For example, byte 0x0A gives 10+256=266, which is "10a" and
                // becomes "0a"; byte -1 gives 255+256=511, which is "1ff" and becomes "ff".
                sb.append(Integer.toString((bytes[i] & 0xff) + 256, 16).substring(1));
            }
            //Get complete hashed password in hex format
            generatedPassword = sb.toString();
        } catch (Exception e) {
            // On any failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return generatedPassword;
    }

    /**
     * Shows a wait dialog, renders the surveys to HTML, and writes them asynchronously as
     * report_<millis>.pdf in the Download folder. The dialog is closed and a toast shown from
     * whichever callback fires.
     */
    public void downloadReport(final Context context, SurveyMISInfos surveyMISInfos, String header, String reportFor, String localImgName) {

        // Touching outside does not cancel the dialog, so only the two callbacks below dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        // The Download directory under external storage is created if absent so CreatePdf has a
        // target path.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "Download");
        if (!file.exists()) {
            file.mkdirs();
        }
        String htmlStr = getReportHtmlBS(surveyMISInfos, header, reportFor, localImgName);
        // The millisecond timestamp gives each export its own name. The same variable is reused in
        // onSuccess to open the file.
        String fileName = "report_" + System.currentTimeMillis();
        CreatePdf createPdf = new CreatePdf(context);
        // The leading slash joins the name onto the path given to setFilePath. A null base URL
        // means the HTML relies on absolute links for its stylesheet and image.
        createPdf.setPdfName("/" + fileName).openPrintDialog(false)
                .setContentBaseUrl(null)
                .setPageSize(PrintAttributes.MediaSize.ISO_A4)    //required to set page size
                .setContent(htmlStr)                            //pass html content String here with html tags
                .setFilePath(file.getAbsolutePath()) // file Path where file wil be stored.
                .setCallbackListener(new CreatePdf.PdfCallbackListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        //errorMsg is the error msg when your pdf is not success
                        pDialog.dismiss();
                        Toast.makeText(context, errorMsg + " Error", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        pDialog.dismiss();
                        Toast.makeText(context, fileName + " file saved in storage/DOWNLOAD folder", Toast.LENGTH_LONG).show();
                        // The file is opened by name plus ".pdf", matching the name passed to
                        // setPdfName.
                        Util.openFile(context, fileName + ".pdf");
                    }
                }).create();
    }

    /**
     * Builds a Bootstrap-styled HTML page with a two-row header and one body row per pest or
     * disease entry, followed by an optional map image. The survey-level cells (serial number,
     * cluster, visit date) span all rows of that survey.
     */
    public String getReportHtmlBS(SurveyMISInfos surveyMISInfos, String hTitle, String reportFor, String imgMapPath) {
        String rowStr = "";
        String rowStrSub;
        List<Object> verticalList = new ArrayList<>();
        for (int i = 0; i < surveyMISInfos.size(); i++) {
            // The list is reused for each survey, so it is cleared first. Pest entries come before
            // disease entries.
            verticalList.clear();
            verticalList.addAll(surveyMISInfos.get(i).getPestDetails());
            verticalList.addAll(surveyMISInfos.get(i).getDiseaseDetails());

            rowStrSub = "";
            // A survey with no pests and no diseases adds no rows, though its serial number i+1 is
            // still used up.
            for (int j = 0; j < verticalList.size(); j++) {
                String probType = "";
                String advisory = "";
                String severity = "";
                if (verticalList.get(j) instanceof SurveyMISInfo.PestDetail) {
                    SurveyMISInfo.PestDetail obj = (SurveyMISInfo.PestDetail) verticalList.get(j);
                    obj.getCrop();
                    probType = obj.getPestName();
                    advisory = obj.getAdvisory();
                    severity = obj.getPestIntensity();
                } else if (verticalList.get(j) instanceof SurveyMISInfo.DiseaseDetail) {
                    SurveyMISInfo.DiseaseDetail obj = (SurveyMISInfo.DiseaseDetail) verticalList.get(j);
                    obj.getCrop();
                    probType = obj.getDiseaseName();
                    advisory = obj.getAdvisory();
                    severity = obj.getSeverity();
                }
                // The first row carries the three spanning cells, with rowspan equal to the entry
                // count. With 2 pests and 1 disease, rowspan is "3" and the next two rows hold
                // only the three detail cells.
                if (j == 0) {
                    rowStrSub += "<tr>\n" +
                            "        <td rowspan=\"" + (verticalList.size()) + "\">\n" +
                            "        <p>" + (i + 1) + "</p>\n" +
                            "        </td>\n" +
                            "        <td rowspan=\"" + (verticalList.size()) + "\">\n" +
                            "        <p>" + surveyMISInfos.get(i).getCluster() + "</p>\n" +
                            "        </td>\n" +
                            "        <td rowspan=\"" + (verticalList.size()) + "\">\n" +
                            "        <p>" + Util.convertDateToFormat(surveyMISInfos.get(i).getDateofVisit(), "MM/dd/yyyy", "dd/MM/yyyy") + "</p>\n" +
                            "        </td>\n" +
                            "        <td>\n" +
                            "        <p>" + probType + "</p>\n" +
                            "        </td>\n" +
                            "        <td>\n" +
                            "        <p>" + severity + "</p>\n" +
                            "        </td>         \n" +
                            "        <td>\n" +
                            "        <p>" + advisory + "</p>\n" +
                            "        </td>\n" +
                            "        </tr>";
                } else {
                    // Later rows fill only the Disease/Pest, Severity and Advisory columns under
                    // the spanning cells.
                    rowStrSub += "<tr>\n" +
                            "        <td>\n" +
                            "        <p>" + probType + "</p>\n" +
                            "        </td>\n" +
                            "        <td>\n" +
                            "        <p>" + severity + "</p>\n" +
                            "        </td>\n" +
                            "        <td>\n" +
                            "        <p>" + advisory + "</p>\n" +
                            "        </td>\n" +
                            "        </tr>";
                }
            }
            rowStr += rowStrSub;
        }

        String imagePath = "";
        if (reportFor != null && reportFor.equalsIgnoreCase("MAP")) {
            imagePath = "file://" + imgMapPath;
        }
        Log.d("ImagePath", imagePath);

        // The header row spans two rows for Sr. no, Cluster, Date and Advisory, and uses colspan 2
        // for the pest/disease group. That keeps six columns, matching the cells each body row
        // fills.
        String htmlStr = "<html lang=\"en\">\n" +
                "<head>\n" +
                " \n" +
                "  <meta charset=\"utf-8\">\n" +
                "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "  <link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/3.4.0/css/bootstrap.min.css\">\n" +
                " \n" +
                "<style>\n" +
                "     .table>tbody>tr>td, .table>tbody>tr>th, .table>tfoot>tr>td, .table>tfoot>tr>th, .table>thead>tr>td, .table>thead>tr>th {\n" +
                "    padding: 2px; }\n" +
                "    </style>\n" +
                "    </head>\n" +
                "    <body>\n" +
                "\n" +
                "        <div class=\"container\">\n" +
                "        \n" +
                "        <p style=\"padding-top: 2%;\"><h3>" + hTitle + "</h3></p>\n" +
                "          <div class=\"table-responsive\">    \n" +
                "        <table class=\"table table-bordered\">\n" +
                "        <tbody>\n" +
                "        <tr>\n" +
                "        <td rowspan=\"2\"  >\n" +
                "        <p>Sr. no</p>\n" +
                "        </td>\n" +
                "        <td rowspan=\"2\"    >\n" +
                "        <p>Name of Cluster</p>\n" +
                "        </td>\n" +
                "        <td rowspan=\"2\"    >\n" +
                "        <p>Date of Visit</p>\n" +
                "        </td>\n" +
                "        <td colspan=\"2\"  >\n" +
                "        <p>Disease/ Pest information</p>\n" +
                "        </td>\n" +
                "        <td rowspan=\"2\"   >\n" +
                "        <p>Advisory given</p>\n" +
                "        </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "        <td>\n" +
                "        <p>Disease/Pest</p>\n" +
                "        </td>\n" +
                "        <td>\n" +
                "        <p>Severity/ intensity (%)</p>\n" +
                "        </td>     \n" +
                "        </tr>\n" +
                rowStr +
                "        </tbody>\n" +
                "        </table>\n" +
                "    </div>\n" +
                "   <img src=\"" + imagePath + "\" alt=\"Map\" width=\"640\" height=\"700\"/>\n" +
                "    </div>\n" +
                "    </body>\n" +
                "    </html>";

        return htmlStr;
    }

    /**
     * Reverse-geocodes location with the device locale and returns the first address line of the
     * first match. An empty string is returned when there is no match or the lookup throws
     * IOException.
     */
    public String getGeoAddress(Context context, LatLng location) {
        StringBuilder addr = new StringBuilder();
        Geocoder coder = new Geocoder(context, Locale.getDefault());
        List<Address> address;
        try {
            // getFromLocation is a blocking lookup that asks for at most one result.
            address = coder.getFromLocation(location.latitude, location.longitude, 1);
            if (address != null && !address.isEmpty()) {
                Address location1 = address.get(0);
                addr.append(location1.getAddressLine(0));
            }
        } catch (IOException ex) {
        }

        return addr.toString();
    }
}
