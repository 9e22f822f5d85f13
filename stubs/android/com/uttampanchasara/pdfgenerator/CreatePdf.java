// Stand-in for com.uttampanchasara:pdfgenerator's CreatePdf (renders HTML to a PDF through a
// WebView and the print framework), which no registry here serves. It writes a real PDF itself:
// the text of the HTML (Html.fromHtml) in Helvetica, wrapped and paged, then each JPEG that an
// <img src="file://..."> names on a page of its own. android.graphics.pdf.PdfDocument cannot be
// used: it is native and Robolectric's host has no PDF back end.
package com.uttampanchasara.pdfgenerator;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.print.PrintAttributes;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreatePdf {

    public interface PdfCallbackListener {
        void onFailure(String errorMsg);

        void onSuccess(String filePath);
    }

    private static final float MARGIN = 40;
    private static final float FONT_SIZE = 11;
    private static final float LEADING = 14;

    private String pdfName;
    private String filePath;
    private String content;
    private PrintAttributes.MediaSize pageSize = PrintAttributes.MediaSize.ISO_A4;
    private PdfCallbackListener callbackListener;

    /**
     * The context goes unused here, while the library needs one to build its WebView.
     */
    public CreatePdf(Context context) {
    }

    public CreatePdf setPdfName(String pdfName) {
        this.pdfName = pdfName;
        return this;
    }

    /** There is no print service here, so the dialog is never opened. */
    public CreatePdf openPrintDialog(boolean open) {
        return this;
    }

    /** Only file:// images are read, so there is nothing to resolve against a base URL. */
    public CreatePdf setContentBaseUrl(String baseUrl) {
        return this;
    }

    public CreatePdf setPageSize(PrintAttributes.MediaSize pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public CreatePdf setContent(String content) {
        this.content = content;
        return this;
    }

    public CreatePdf setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public CreatePdf setCallbackListener(PdfCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
        return this;
    }

    /** Writes filePath/pdfName.pdf and reports its path, or the error, to the listener. */
    public void create() {
        File file = new File(filePath, pdfName + ".pdf");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(toPdf());
        } catch (IOException e) {
            callbackListener.onFailure(e.getMessage());
            return;
        }
        callbackListener.onSuccess(file.getAbsolutePath());
    }

    private byte[] toPdf() throws IOException {
        float width = pageSize.getWidthMils() * 72f / 1000f;
        float height = pageSize.getHeightMils() * 72f / 1000f;
        // Page content streams, and for image pages the number of the image they draw (0: none).
        List<String> pages = new ArrayList<>();
        List<Integer> pageImages = new ArrayList<>();

        // Style and title blocks are cut out, so CSS has no effect here, unlike in a WebView,
        // which applies it.
        String html = content.replaceAll("(?is)<(style|title)[^>]*>.*?</\\1>", "");
        String text = Html.fromHtml(html).toString().replace("\uFFFC", "");
        // Every character is taken as half the font size wide, where a WebView lays text out by
        // real glyph widths; on A4, about 595 pt wide, that gives (595 - 80) / 5.5, or 93
        // characters a line.
        int maxChars = (int) ((width - 2 * MARGIN) / (FONT_SIZE * 0.5f));
        StringBuilder page = new StringBuilder();
        float y = height - MARGIN - FONT_SIZE;
        for (String paragraph : text.split("\n")) {
            String rest = paragraph.trim();
            while (rest.length() > 0) {
                int cut = rest.length();
                if (cut > maxChars) {
                    cut = rest.lastIndexOf(' ', maxChars);
                    if (cut <= 0) {
                        cut = maxChars;
                    }
                }
                if (y < MARGIN) {
                    pages.add(page.toString());
                    pageImages.add(0);
                    page = new StringBuilder();
                    y = height - MARGIN - FONT_SIZE;
                }
                page.append("BT /F1 ").append(FONT_SIZE).append(" Tf ").append(MARGIN).append(' ').append(y)
                        .append(" Td (").append(escape(rest.substring(0, cut).trim())).append(") Tj ET\n");
                y -= LEADING;
                rest = rest.substring(cut).trim();
            }
        }
        pages.add(page.toString());
        pageImages.add(0);

        List<byte[]> images = new ArrayList<>();
        List<int[]> imageSizes = new ArrayList<>();
        Matcher m = Pattern.compile("(?i)<img[^>]*src=\"file://([^\"]+)\"").matcher(content);
        while (m.find()) {
            File imageFile = new File(m.group(1));
            byte[] jpeg = imageFile.isFile() ? readAll(imageFile) : new byte[0];
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
            // PDF shows JPEG data as it is (DCTDecode); other formats are left out.
            if (jpeg.length < 2 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8 || bounds.outWidth <= 0) {
                continue;
            }
            images.add(jpeg);
            imageSizes.add(new int[]{bounds.outWidth, bounds.outHeight});
            float scale = Math.min((width - 2 * MARGIN) / bounds.outWidth, (height - 2 * MARGIN) / bounds.outHeight);
            float w = bounds.outWidth * scale;
            float h = bounds.outHeight * scale;
            pages.add("q " + w + " 0 0 " + h + " " + MARGIN + " " + (height - MARGIN - h) + " cm /Im" + images.size() + " Do Q\n");
            pageImages.add(images.size());
        }

        // Objects: 1 catalog, 2 page tree, 3 font, then the images, then a page and its content
        // stream for each page.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        int firstPage = 4 + images.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(firstPage + 2 * i).append(" 0 R ");
        }
        object(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        object(out, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < images.size(); i++) {
            stream(out, offsets, "/Type /XObject /Subtype /Image /Width " + imageSizes.get(i)[0] + " /Height "
                    + imageSizes.get(i)[1] + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode", images.get(i));
        }
        for (int i = 0; i < pages.size(); i++) {
            String xObject = pageImages.get(i) == 0 ? ""
                    : " /XObject << /Im" + pageImages.get(i) + " " + (3 + pageImages.get(i)) + " 0 R >>";
            object(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                    + "] /Resources << /Font << /F1 3 0 R >>" + xObject + " >> /Contents " + (firstPage + 2 * i + 1) + " 0 R >>");
            stream(out, offsets, "", pages.get(i).getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void object(ByteArrayOutputStream out, List<Integer> offsets, String body) throws IOException {
        offsets.add(out.size());
        write(out, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void stream(ByteArrayOutputStream out, List<Integer> offsets, String dict, byte[] data) throws IOException {
        offsets.add(out.size());
        write(out, offsets.size() + " 0 obj\n<< " + dict + " /Length " + data.length + " >>\nstream\n");
        out.write(data);
        write(out, "\nendstream\nendobj\n");
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        // Characters outside Latin-1 become '?'.
        out.write(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
