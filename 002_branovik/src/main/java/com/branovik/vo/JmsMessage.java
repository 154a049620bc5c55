/*
 * A message to send: template key, receiver, subject and content, all plain strings. No field is
 * required or validated here, and each stays null until set.
 */
package com.branovik.vo;

/**
 * 消息体
 */
public class JmsMessage {
    private String tplKey;
    private String receiver;
    private String subject;
    private String content;

    public String getTplKey() {
        return tplKey;
    }

    public void setTplKey(String tplKey) {
        this.tplKey = tplKey;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
