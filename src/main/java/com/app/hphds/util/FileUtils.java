package com.app.hphds.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * Reads the whole file. A missing file gives an empty array; a read error is only logged and
     * the bytes read so far are returned.
     */
    public byte[] loadFile(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream is = new FileInputStream(file)) {
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += read;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
