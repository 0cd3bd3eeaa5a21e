/*
 * Holds an Avatar string, a LevelName and a list of PosDataBean entries. Each PosDataBean holds a
 * POS type, two names, a CurrDYJ flag, a ShowDyjPos int and a list of RewardsBean. Each reward
 * holds an id, two counts, a name, a type and an imgID. The outer class and getShowDyjPos are
 * marked @Deprecated, so the compiler warns wherever they are used, and every member is a plain
 * field with a getter and setter.
 */
package com.garteza.superboss.model;

import java.util.List;

@Deprecated
public class ProductManagerBean {

    private String Avatar;
    private String LevelName;
    private List<PosDataBean> PosData;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public List<PosDataBean> getPosData() {
        return PosData;
    }

    public void setPosData(List<PosDataBean> PosData) {
        this.PosData = PosData;
    }

    /**
     * This is a static nested class, so entries can be built without an outer instance.
     */
    public static class PosDataBean {

        /**
         * CurrDYJ is a boolean exposed through isCurrDYJ and is false until set. Its accessor
         * names keep the upper-case DYJ, while the related fields use Dyj.
         */
        private boolean CurrDYJ;
        private int PosType;
        private String PosName;
        private String DyjPosName;
        /**
         * ShowDyjPos is stored as an int, not a boolean. Only the getter is deprecated, so calling
         * setShowDyjPos draws no warning.
         */
        private int ShowDyjPos;
        /**
         * The list is null until set, and getRewards returns the stored list itself.
         */
        private List<RewardsBean> Rewards;

        public boolean isCurrDYJ() {
            return CurrDYJ;
        }

        public void setCurrDYJ(boolean currDYJ) {
            CurrDYJ = currDYJ;
        }

        public String getDyjPosName() {
            return DyjPosName;
        }

        public void setDyjPosName(String dyjPosName) {
            DyjPosName = dyjPosName;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public String getPosName() {
            return PosName;
        }

        public void setPosName(String PosName) {
            this.PosName = PosName;
        }

        @Deprecated
        public int getShowDyjPos() {
            return ShowDyjPos;
        }

        public void setShowDyjPos(int showDyjPos) {
            ShowDyjPos = showDyjPos;
        }

        public List<RewardsBean> getRewards() {
            return Rewards;
        }

        public void setRewards(List<RewardsBean> rewards) {
            Rewards = rewards;
        }

        /**
         * This class is nested two levels deep, so code outside refers to it as
         * ProductManagerBean.PosDataBean.RewardsBean.
         */
        public static class RewardsBean {

            private int Id;
            /**
             * RewardCount and DyjRewardCount are independent ints, and nothing here keeps them
             * related.
             */
            private int RewardCount;
            private int DyjRewardCount;
            private String RewardName;
            private int RewardType;
            /**
             * imgID is the only field whose name starts in lower case; its accessors are getImgID
             * and setImgID.
             */
            private int imgID;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getRewardCount() {
                return RewardCount;
            }

            public void setRewardCount(int RewardCount) {
                this.RewardCount = RewardCount;
            }

            public int getDyjRewardCount() {
                return DyjRewardCount;
            }

            public void setDyjRewardCount(int dyjRewardCount) {
                DyjRewardCount = dyjRewardCount;
            }

            public String getRewardName() {
                return RewardName;
            }

            public void setRewardName(String RewardName) {
                this.RewardName = RewardName;
            }

            public int getRewardType() {
                return RewardType;
            }

            public void setRewardType(int rewardType) {
                RewardType = rewardType;
            }

            public int getImgID() {
                return imgID;
            }

            public void setImgID(int imgID) {
                this.imgID = imgID;
            }
        }
    }
}
