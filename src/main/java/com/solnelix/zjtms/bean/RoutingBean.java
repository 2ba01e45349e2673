/*
 * Holds one route with its name and endpoints plus an ordered list of legs, each a nested
 * RouterListBean of depart, arrive and carrier text. Both classes implement Serializable, which
 * the nested one must do for a RoutingBean that holds legs to pass through Java serialization. The
 * list keeps its order as given, and nothing here checks that one leg's arrive matches the next
 * leg's depart.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 路由：名称、起止地与各段路由。
 */
public class RoutingBean implements Serializable {

    private String id;
    private String name;
    private String depart;
    private String arrive;
    /**
     * Java serialization also needs the concrete list object held here to be serializable, since
     * only the element type is declared.
     */
    private List<RouterListBean> router_list;

    /**
     * 一段路由：起止地与承运商。
     */
    public static class RouterListBean implements Serializable {

        private String depart;
        private String arrive;
        private String carrier;

        public String getDepart() {
            return depart;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public String getArrive() {
            return arrive;
        }

        public void setArrive(String arrive) {
            this.arrive = arrive;
        }

        public String getCarrier() {
            return carrier;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
    }

    public List<RouterListBean> getRouter_list() {
        return router_list;
    }

    public void setRouter_list(List<RouterListBean> router_list) {
        this.router_list = router_list;
    }
}
