/*
 * Response model that adds a list of regions to the code and message in BaseBean. Each RegionItem
 * carries an id, a name, a parent id and its own child list, so regions form a tree.
 */
package com.garteza.superboss.city;

import java.util.ArrayList;
import java.util.List;

public class RegionBean extends BaseBean {

    private List<RegionItem> regionList;

    public List<RegionItem> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionItem> regionList) {
        this.regionList = regionList;
    }

    public static class RegionItem {


        private String id;

        private String regionName;

        private String parentID;

        List<RegionItem> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getParentID() {
            return parentID;
        }

        public void setParentID(String parentID) {
            this.parentID = parentID;
        }

        public List<RegionItem> getList() {
            // A missing list is replaced by a new empty one and stored, so callers can add
            // children without a null check and the additions persist. getRegionList has no such
            // default and can return null.
            if (list == null){
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<RegionItem> list) {
            this.list = list;
        }
    }
}
