/*
 * Pairs one GroupingBean with the list of CarBean under it; getCarlist returns the stored list
 * itself, which is null until set.
 */
package com.solnelix.zjtms.bean;

import java.util.List;

/**
 * 车辆分组及分组下的车辆。
 */
public class CarGroupBean {

    private GroupingBean groupname;
    private List<CarBean> carlist;

    public GroupingBean getGroupname() {
        return groupname;
    }

    public void setGroupname(GroupingBean groupname) {
        this.groupname = groupname;
    }

    public List<CarBean> getCarlist() {
        return carlist;
    }

    public void setCarlist(List<CarBean> carlist) {
        this.carlist = carlist;
    }
}
