package com.belbeto.store.manage.entity.dto;

import java.util.List;

/**
 * Carries a feedback submission: text, contact phone, source string and a list of attachments,
 * each a FeedbackSubDto. The list is stored and returned by reference, with no copying.
 */
public class FeedbackDto {

    private List<FeedbackSubDto> attachList;
    private String mobile;
    private String source;
    private String suggestContent;

    public List<FeedbackSubDto> getAttachList() {
        return attachList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSource() {
        return source;
    }

    public String getSuggestContent() {
        return suggestContent;
    }

    public void setAttachList(List<FeedbackSubDto> attachList) {
        this.attachList = attachList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSuggestContent(String suggestContent) {
        this.suggestContent = suggestContent;
    }
}
