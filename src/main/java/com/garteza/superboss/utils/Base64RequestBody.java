/*
 * Reads a whole file into memory as bytes by copying 8 KB chunks until read returns -1.
 * Try-with-resources closes the stream even when a read fails, and the IOException passes on to
 * the caller.
 */
package com.garteza.superboss.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64RequestBody {

    /**
     * The whole content of the file at path.
     */
    public static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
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
