package com.pelneto.sample.model;

/**
 * A downloaded lesson file, selectable in the list.
 */
public class FileDownload {
    public String fileName;
    public String filePath;
    public boolean isSelected;
}
