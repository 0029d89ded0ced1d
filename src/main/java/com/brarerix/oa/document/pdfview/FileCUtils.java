/*
 * Reports whether a named file exists inside the app's file folder. A name whose resolved path
 * leaves that folder counts as not existing.
 */
package com.brarerix.oa.document.pdfview;

import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileCUtils {
    /**
     * 描述：判断此路径是否存在
     */
    public static boolean fileIsExists(String filename) {
        String folder = FileUtils.getFilePath(FileType.FILE);
        File f = new File(folder + "/" + filename);
        // A name that escapes the folder reports false even if the target file exists.
        if (!isInFolder(folder, f) || !f.exists())
        {
            return false;
        }

        return true;
    }

    private static boolean isInFolder(String folder, File file) {
        try {
            String dirPath = new File(folder + "/").getCanonicalPath();
            // The separator is appended so that a sibling such as /a/files2/x.pdf does not pass a
            // check against /a/files. With folder /a/files, the name ../x.pdf resolves to /a/x.pdf
            // and fails as well.
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
