/*
 * Packs a file or directory tree into a zip archive and extracts an archive into a directory,
 * using the Apache Ant zip classes. Zipping walks the tree recursively and names every entry
 * relative to a fixed root path. Extraction walks the archive's entries, skips any whose path
 * would land outside the output directory and creates parent directories. It then copies each
 * entry, passing all but META-INF and mimetype entries through AesUtil.decryptStream. Errors are
 * printed and swallowed, so neither method throws or reports partial failure.
 */
package com.elsavio.dabu.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipException;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class ZipUtils {

    public static void zipFolder(File target, File out) {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(out)));
            // The root for entry names is the directory itself or a single file's parent. Zipping
            // directory /a/b that holds c.txt gives entry c.txt, and zipping file /a/b/c.txt also
            // gives c.txt.
            addFileToZip(target, target.isDirectory() ? target.getPath() : target.getParent(), zos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if(zos != null) {
                try {
                    zos.flush();
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void addFileToZip(File target, String relativePath, ZipOutputStream zos) {
        File[] sources;
        if (target.isDirectory())
            sources = target.listFiles();
        else
            sources = new File[] { target };

        // One 1 KB buffer is reused for every file copied at this level.
        byte[] data = new byte[1024];
        for (File file : sources) {
            if (file.isDirectory()) {
                // Strips the root path and its separator and adds a trailing slash, which marks a
                // directory entry; /a/b/d under root /a/b becomes d/.
                String newRelativePath = file.getPath().substring(relativePath.length() + 1) + "/";
                ZipEntry zipEntry = new ZipEntry(newRelativePath);
                try {
                    zos.putNextEntry(zipEntry);
                    // The recursion keeps the original root, so nested entries are named like
                    // d/e.txt and not just e.txt.
                    addFileToZip(file, relativePath, zos);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if(zos != null) {
                        try {
                            zos.closeEntry();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                BufferedInputStream bis = null;
                InputStream is = null;
                try {
                    String entryName = file.getPath().substring(relativePath.length() + 1);
                    is = new FileInputStream(file);
                    bis = new BufferedInputStream(is);
                    ZipEntry zipEntry = new ZipEntry(entryName);
                    zos.putNextEntry(zipEntry);

                    int readLen = 0;
                    // read returns -1 at end of file, which ends the copy.
                    while ((readLen = bis.read(data)) > 0) {
                        zos.write(data, 0, readLen);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (bis != null)
                            bis.close();
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static boolean unzipFile(File target, File outDir) {
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(target);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns false only when the archive cannot be opened. Once it is open, the method
        // returns true even if single entries fail to extract.
        if(zipFile == null)
            return false;

        Enumeration<ZipEntry> entries = zipFile.getEntries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();

            File file = new File(outDir, entry.getName());
            // Entries whose canonical path falls outside outDir, such as ../x, are skipped without
            // error.
            if (!isInsideDir(file, outDir))
                continue;

            if (entry.isDirectory()) {
                file.mkdirs();
            } else {
                File parentFile = file.getParentFile();
                // Parent folders are created here because an archive need not hold separate
                // directory entries.
                if(!parentFile.exists())
                    parentFile.mkdirs();

                extractEntry(zipFile, entry, file);
            }
        }
        // Reached after the whole loop, because extractEntry catches its own errors and one bad
        // entry does not stop the rest.
        ZipFile.closeQuietly(zipFile);

        return true;
    }

    private static boolean isInsideDir(File file, File dir) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator in the prefix keeps a sibling such as /data/outside from matching
            // /data/out.
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            // The output directory itself also counts as inside.
            return filePath.equals(dirPath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isMetaOrMimeEntry(ZipEntry entry){
        String entryName = entry.getName();
        // The match is case-sensitive and needs the trailing slash, so only entries under
        // META-INF/ and the top-level mimetype entry are copied as stored.
        if(entryName.startsWith("META-INF/") || entryName.equals("mimetype"))
            return true;
        else
            return false;
    }

    private static void extractEntry(ZipFile zipFile, ZipEntry entry, File outFile) {
        InputStream is = null;
        boolean isMetaOrMimeEntry = isMetaOrMimeEntry(entry);

        byte[] data = new byte[1024];
        OutputStream os = null;
        try {
            // The output file is created or truncated before the entry is read.
            os = new FileOutputStream(outFile);
            // Entries other than META-INF and mimetype are stored encoded
            if(isMetaOrMimeEntry)
                is = zipFile.getInputStream(entry);
            else
                is = AesUtil.decryptStream(zipFile.getInputStream(entry));
            int readLen = 0;

            while ((readLen = is.read(data)) > 0) {
                os.write(data, 0, readLen);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The output is flushed and closed before the input stream is closed.
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
