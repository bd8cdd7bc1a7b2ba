package com.alreza.net;

import java.io.File;

public abstract class UploadFile implements Comparable<UploadFile> {
    public static final String newLine = "\r\n";

    public abstract File getFile();
    public abstract String getFilename();
    public abstract String getContentType();

    // Used iff the file's last modified date/time does not map directly onto the time the file should be considered to be recorded at (and therefore stamped with)
    public abstract String getTimeChangeFileOffset();

}
