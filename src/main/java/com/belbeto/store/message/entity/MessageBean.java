/*
 * Holds one message as the messages tab uses it: two ids, a type, two titles, content, a read flag
 * and a parameter string, with ParameterBean for that string's parsed fields.
 */
package com.belbeto.store.message.entity;

/**
 * 消息
 */
public class MessageBean {
    private String id;
    private String messageId;
    private int type;
    private String title;
    /**
     * The category list in MessageAdapter shows this title, while the list of one type's messages
     * in MessageAdapter2 shows title instead.
     */
    private String showTitle;
    private String content;
    /**
     * 0 未读
     */
    private int readFlag;
    /**
     * 附加参数，JSON 文本时按 ParameterBean 解析
     */
    private String parameter;

    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getContent() {
        return content;
    }

    /**
     * Any value other than 0 hides the unread dot that both adapters draw when the flag is 0.
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getParameter() {
        return parameter;
    }

    /**
     * Fields read from parameter once it is parsed as JSON: a type number, a merchant task id, a
     * link type and an activity id; the class has getters only.
     */
    public static class ParameterBean {
        private int typeInt;
        private String merchantTaskId;
        private int linkType;
        private String actId;

        public int getTypeInt() {
            return typeInt;
        }

        public String getMerchantTaskId() {
            return merchantTaskId;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getActId() {
            return actId;
        }
    }
}
