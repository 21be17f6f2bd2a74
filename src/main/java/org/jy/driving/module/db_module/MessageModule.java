/*
 * One message record. setStatus is its only setter, so status is the one field a caller can change
 * after mapping, for example by setting a nonzero value once the message is shown.
 */
package org.jy.driving.module.db_module;

/**
 * 一条消息；status 0 为未读
 */
public class MessageModule {

    private int id;
    private int status;
    private String title;
    private String description;
    private String content;
    private String createdAt;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
