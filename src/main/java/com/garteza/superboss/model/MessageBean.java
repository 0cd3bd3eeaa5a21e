/*
 * Holds one page of messages: TotalCount, the page Index and Size, and a Records list of
 * RecordsBean entries, each with an id, a type code, a read flag, text, a URL and two time
 * strings. All fields are set through setters with no checks; ints default to 0, the read flag to
 * false, and strings and the list to null. A caller paging through results can compare TotalCount
 * with the entries already held to tell whether more remain.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Paged messages.
 */
public class MessageBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null, not empty, until setRecords is called, so callers should test it before iterating.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private int Id;
        private int MessageType;
        private boolean IsRead;
        private String Title;
        private String Content;
        private String Url;
        /**
         * Both times are kept as strings with no parsing, so any format from the source passes
         * through unchanged.
         */
        private String AddTime;
        private String EndTime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getMessageType() {
            return MessageType;
        }

        public void setMessageType(int MessageType) {
            this.MessageType = MessageType;
        }

        public boolean isIsRead() {
            return IsRead;
        }

        public void setIsRead(boolean IsRead) {
            this.IsRead = IsRead;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }
    }
}
