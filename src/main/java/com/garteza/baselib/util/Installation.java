/*
 * Returns an id for this installation. On the first call it writes a random UUID to a file in the
 * app's files directory if the file is absent, reads the file back and caches the text in a static
 * field, so later calls return the cached value without disk access. id() is synchronized, so
 * concurrent first calls cannot both create the file.
 */
package com.garteza.baselib.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * A random id made on first use and kept in a file, so it stays the same for this installation.
 */
public class Installation {

    private static final String FILE_NAME = "INSTALLATION";
    /**
     * Null until the first successful id() call in this process.
     */
    private static String sID;

    public static synchronized String id(Context context) {
        if (sID == null) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!file.exists()) {
                    writeFile(file);
                }
                // The id is read back from the file even right after writing it, so the returned
                // value is exactly what later processes will read.
                sID = readFile(file);
            } catch (IOException e) {
                // I/O failures are rethrown unchecked, and sID stays null, so the next call tries
                // again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readFile(File file) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            // Reads the whole file. The written UUID string is 36 ASCII bytes.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes, "UTF-8");
        }
    }

    private static void writeFile(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
        }
    }
}
