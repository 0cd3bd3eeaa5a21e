/*
 * Holds a title, a count and the ids of the terminals being handed out, plus one record per reward
 * item offering an agent-side label and an own-side label. The labels come with the answer. The
 * user's choice for each record is kept only on the device, in the lowercase agent flag.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Who gets the rewards of the terminals being distributed.
 */
public class BelongTypeBean {

    private String Title;
    /**
     * Count is kept as text, as sent, and is not checked against TerminalIds.
     */
    private String Count;
    /**
     * All terminal ids in a single string, kept as sent. Nothing here splits or parses it.
     */
    private String TerminalIds;
    private List<RecordBean> Records;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getTerminalIds() {
        return TerminalIds;
    }

    public void setTerminalIds(String TerminalIds) {
        this.TerminalIds = TerminalIds;
    }

    public List<RecordBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordBean> Records) {
        this.Records = Records;
    }

    public static class RecordBean {

        private int Id;
        private String Name;
        /**
         * Label of the agent side.
         */
        private String Agent;
        /**
         * Label of the own side.
         */
        private String Mine;
        /**
         * Set on the device: true while the agent side is chosen. Not sent by the server.
         */
        private boolean agent;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAgent() {
            return Agent;
        }

        public void setAgent(String Agent) {
            this.Agent = Agent;
        }

        public String getMine() {
            return Mine;
        }

        public void setMine(String Mine) {
            this.Mine = Mine;
        }

        /**
         * Reads the device-side choice flag, not the Agent label returned by getAgent.
         */
        public boolean isAgent() {
            return agent;
        }

        /**
         * Overloads setAgent(String). A boolean argument sets the choice flag and a String sets
         * the Agent label, so the argument's type decides which field changes.
         */
        public void setAgent(boolean agent) {
            this.agent = agent;
        }
    }
}
