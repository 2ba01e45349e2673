package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * Holds six integer counters, one per message category, filled by Gson from same-named JSON keys.
 * A key missing from the response leaves its counter at 0, so 0 cannot tell "none" from "not
 * sent".
 */
public class MessageCheckpushBean  implements Serializable{

    /**
     * The field named system is a plain int and does not refer to java.lang.System.
     */
    private int goods;
    private int competitive;
    private int system;
    private int finance;
    private int abnormal;
    private int intelligent;

    public int getGoods() {
        return goods;
    }

    public int getCompetitive() {
        return competitive;
    }

    public int getSystem() {
        return system;
    }

    public int getFinance() {
        return finance;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public int getIntelligent() {
        return intelligent;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public void setCompetitive(int competitive) {
        this.competitive = competitive;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public void setFinance(int finance) {
        this.finance = finance;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public void setIntelligent(int intelligent) {
        this.intelligent = intelligent;
    }
}
