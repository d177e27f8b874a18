/*
 * Helpers for zip files: deriving a bare name from a path or URL, extracting an archive into a
 * folder, and zipping the top-level files of a folder; both extraction and zipping copy data
 * through one buffer loop.
 */
package com.cloud.im.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /** "a/b/gift.zip?x=1" -> "gift". */
    public static String getZipName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole string is kept.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        // Drops any query string, so "gift.zip?x=1" becomes "gift.zip".
        if (q >= 0) name = name.substring(0, q);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot: ".cfg" stays ".cfg", while "gift.zip" becomes
        // "gift".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static void unzip(String zipPath, String targetDir) throws IOException {
        File target = new File(targetDir);
        // Creates the target folder first, so entries can be written under it.
        target.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                // Entries whose resolved path does not begin with the target's canonical path are
                // skipped without being written.
                if (!out.getCanonicalPath().startsWith(target.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Creates parent folders, since the archive may list a file before its folder
                    // entry or may have no folder entries at all.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        // ZipInputStream reads only the current entry's bytes, so copy stops at
                        // the end of the entry.
                        copy(in, os);
                    }
                }
            }
        }
    }

    /** Zips the files of a folder (one level) into zipPath. */
    public static void zip(String dir, String zipPath) throws IOException {
        File[] files = new File(dir).listFiles();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // The output stream already exists at this point, so a missing or unreadable folder
            // still leaves an empty zip at zipPath.
            if (files == null) return;
            for (File f : files) {
                // Skips subfolders and the zip file itself, when zipPath lies inside dir, so the
                // archive never tries to include itself.
                if (!f.isFile() || f.getAbsolutePath().equals(new File(zipPath).getAbsolutePath())) continue;
                out.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Copies until read returns 0 or -1, writing only the bytes actually read.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
