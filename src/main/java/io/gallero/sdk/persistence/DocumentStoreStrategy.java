/*
 * Maps documents onto files: a documents root, taken from a stored custom path or the app files
 * area, holds one directory per document id, and each document file lies in it under its title.
 * The path helpers build on one another, so changing the root setting moves every derived path.
 * getUniqueName scans existing .jpg and .pdf files for a free title, and renameDocument and
 * migrateDocuments route new titles through it. IOExceptions in the erase, unique-name and migrate
 * methods are logged rather than thrown.
 */
package io.gallero.sdk.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import fileutil.FileHelper;
import org.apache.commons.io.FilenameUtils;

import io.gallero.sdk.entity.Document;
import io.gallero.sdk.util.FileUtils;
import io.gallero.sdk.util.log.Logger;
import io.gallero.sdk.util.log.LoggerProvider;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import text.StringHelper;

public class DocumentStoreStrategy {

    private final Context context;
    /**
     * Holds the optional CUSTOM_SDK_FILES_PATH value, which getDocumentsDir reads on every call,
     * so a change takes effect on the next path lookup.
     */
    private final SharedPreferences preferences;
    private final Logger logger = LoggerProvider.getLogger();
    private static final String DOCUMENTS_DIR_NAME = "snapping_documents";

    private static final String THUMBNAIL_DIR_NAME = "thumbnail";
    /**
     * Pattern of base name, a number in parentheses, then an extension; getPageImagePath fills it
     * with no space before the bracket.
     */
    private static final String UNIQUE_NAME_FORMAT = "%s(%d)%s";
    private static final String COPY_SUFFIX = " (1).";

    public DocumentStoreStrategy(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Returns true only for an existing directory with at least one entry; a null, missing or
     * unlistable directory gives false.
     */
    public boolean ensureDocumentDir(File documentDir) {
        if (documentDir != null && documentDir.exists()) {
            File[] pageFiles = documentDir.listFiles();
            return pageFiles != null && pageFiles.length >= 1;
        } else {
            return false;
        }
    }

    public void ensureDocumentDirectory(String documentId) {
        File dir = getDocumentDir(documentId);
        FileHelper.createDirectory(dir);
    }

    /**
     * Deletes the document file, then its directory; an IOException is only logged, so callers get
     * no signal of failure.
     */
    public void eraseDocument(String documentId, String docTitle) {
        try {
            if (false) {
                throw (IOException) null;
            }
            FileHelper.delete(getDocumentFile(documentId, docTitle));
            FileHelper.delete(getDocumentDir(documentId));
        } catch (IOException ex) {
            logger.logException(ex);
        }
    }

    public void eraseDocumentThumbnail(String documentId) {
        try {
            if (false) {
                throw (IOException) null;
            }
            FileHelper.delete(getThumbnailFile(documentId));
        } catch (IOException ex) {
            logger.logException(ex);
        }
    }

    public File getDocumentDir(String documentId) {
        return FileUtils.getFilesDirOrShowError(getDocumentsDir().getPath(), documentId);
    }

    public File getDocumentFile(String documentId, String docTitle) {
        return FileHelper.getFile(getDocumentDir(documentId), docTitle);
    }

    public File getDocumentsDir() {
        // An empty default means no custom root is set, and the documents directory falls back to
        // the gallero-sdk folder in the app's files area.
        String path = preferences.getString("CUSTOM_SDK_FILES_PATH", "");
        if (!path.isEmpty()) {
            return FileUtils.getFilesDirOrShowError(path, DOCUMENTS_DIR_NAME);
        } else {
            path = FileUtils.getAppFilesDirOrShowError(context, "gallero-sdk").getPath();
            return FileUtils.getFilesDirOrShowError(path, DOCUMENTS_DIR_NAME);
        }
    }

    /**
     * Collects names ending in .jpg or .pdf, matched case-sensitively, from each entry one level
     * below the documents directory; this is the set getUniqueName checks for clashes.
     */
    public List<File> getDocumentsFiles() {
        ArrayList<File> result = new ArrayList<>();

        File[] dirs = getDocumentsDir().listFiles();
        for (File dir : dirs) {
            File[] documentFiles = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".jpg") || filename.endsWith(".pdf");
                }
            });
            result.addAll(Arrays.asList(documentFiles));
        }

        return result;
    }

    /**
     * Strips the extension from the document file path and appends the page index and .jpg, e.g.
     * .../Scan.pdf with pageIndex 2 gives .../Scan(2).jpg.
     */
    public String getPageImagePath(int pageIndex, Document document) {
        return String.format(UNIQUE_NAME_FORMAT, FilenameUtils.removeExtension(getDocumentFile(document.id, document.name).getPath()), pageIndex, ".jpg");
    }

    public File getThumbnailFile(String documentId) {
        return FileHelper.getFile(getDocumentsDir(), documentId, THUMBNAIL_DIR_NAME);
    }

    /**
     * Returns docTitle unchanged when no existing document file shares its base name; otherwise it
     * raises or adds a bracketed counter until the name is free.
     */
    public String getUniqueName(String docTitle) {
        // Repeats until no document file with the same base name exists
        while (true) {
            String fileExtension = "";

            // Obtain file extension (the part after the last dot of the file name):
            String extension;
            if (docTitle == null) {
                extension = null;
            } else {
                int dotIndex = docTitle.lastIndexOf('.');
                // A slash or backslash after the last dot means the dot belongs to a directory
                // name, so the title has no extension.
                if (Math.max(docTitle.lastIndexOf('/'), docTitle.lastIndexOf('\\')) > dotIndex) {
                    dotIndex = -1;
                }
                if (dotIndex == -1) {
                    extension = "";
                } else {
                    extension = docTitle.substring(dotIndex + 1);
                }
            }
            if (!TextUtils.isEmpty(extension)) {
                fileExtension = StringHelper.concat(".", extension);
            }

            // Obtain base-file copy suffix and count:
            String baseName = FilenameUtils.getBaseName(docTitle);

            int openBracketIndex = baseName.lastIndexOf("(");
            int closeBracketIndex = baseName.lastIndexOf(")");
            boolean copyExists = false;
            Integer count = 0;
            String titleStem = FilenameUtils.getBaseName(docTitle);
            // A trailing "(n)" is read as the current copy count: "Scan (1)" gives count 1 and,
            // dropping the space before the bracket, the stem "Scan". Non-numeric content such as
            // "(a)" keeps count 0 and the full base name as the stem.
            if (openBracketIndex >= 0 && closeBracketIndex >= 0 && closeBracketIndex > openBracketIndex) {
                String digitsStr = baseName.substring(openBracketIndex + 1, closeBracketIndex);
                try {
                    count = Integer.valueOf(digitsStr);
                    // When the bracket is the first character, openBracketIndex - 1 is negative, so the stem
                    // is empty.
                    titleStem = baseName.substring(0, Math.max(0, openBracketIndex - 1));
                } catch (NumberFormatException nfe) {
                }
            }

            try {
                if (false) {
                    throw (IOException) null;
                }
                // Now search if such a document file name already exists:
                for (File docFile : getDocumentsFiles()) {
                    // Matching is by base name only, so an existing Scan.jpg also blocks Scan.pdf.
                    if (FilenameUtils.getBaseName(docFile.getName()).equals(baseName)) {
                        // E.g. a clashing "Scan.pdf" becomes "Scan (1).pdf", and on the next pass
                        // a clashing "Scan (1).pdf" becomes "Scan (2).pdf".
                        docTitle = titleStem + " (" + (count + 1) + ")" + fileExtension;
                        copyExists = true;
                        break;
                    }
                }

                if (copyExists) {
                    continue;
                }
                return docTitle;
            } catch (IOException ex) {
                logger.logException(ex);
            }
            return docTitle;
        }
    }

    /**
     * Moves each document's file into customSdkFilesPath when one is given, otherwise into the
     * document's own directory. When the target already holds a file of that title, the document
     * is renamed first. An IOException on one document is logged and the loop moves on.
     */
    public void migrateDocuments(String customSdkFilesPath, List<Document> documents) {
        final boolean useCustomPath = !TextUtils.isEmpty(customSdkFilesPath);

        for (Document doc : documents) {

            try {
                String docTitle = doc.name;
                String docId = doc.id;

                File docDir = useCustomPath ? new File(customSdkFilesPath) : getDocumentDir(docId);
                File docFile = FileHelper.getFile(docDir, docTitle);
                if (docFile.exists()) {
                    // a file with this name already exists in the target directory, so rename this document first
                    String extension;
                    if (docTitle == null) {
                        extension = null;
                    } else {
                        int dotIndex = docTitle.lastIndexOf('.');
                        if (Math.max(docTitle.lastIndexOf('/'), docTitle.lastIndexOf('\\')) > dotIndex) {
                            dotIndex = -1;
                        }
                        if (dotIndex == -1) {
                            extension = "";
                        } else {
                            extension = docTitle.substring(dotIndex + 1);
                        }
                    }
                    // A clashing title gains " (1)" before the extension, e.g. "Scan.pdf" becomes
                    // "Scan (1).pdf", and is then made unique.
                    String newTitle = getUniqueName(FilenameUtils.getBaseName(docTitle) + COPY_SUFFIX + extension);
                    renameDocument(docId, docTitle, newTitle);
                    docTitle = newTitle;
                }
                // The source is looked up in the document's own directory under the current title,
                // which is the new one after a rename.
                docFile = getDocumentFile(docId, docTitle);
                FileHelper.moveToDirectory(docFile, docDir);
            } catch (IOException ex) {
                logger.logException(ex);
            }
        }
    }

    /**
     * The requested title is made unique before renaming, so the file may end up under a name
     * other than newTitle; the result is File.renameTo's success flag.
     */
    public boolean renameDocument(String documentId, String oldTitle, String newTitle) {
        newTitle = getUniqueName(newTitle);

        return getDocumentFile(documentId, oldTitle)
                .renameTo(getDocumentFile(documentId, newTitle));
    }
}
