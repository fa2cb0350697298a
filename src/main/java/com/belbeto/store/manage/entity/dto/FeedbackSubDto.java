package com.belbeto.store.manage.entity.dto;

/**
 * Holds one feedback attachment: its URL and an int file type code. Both are fixed by the
 * constructor.
 */
public class FeedbackSubDto {
    private String fileUrl;
    private int fileType;

    public FeedbackSubDto(String fileUrl, int fileType) {
        this.fileUrl = fileUrl;
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
