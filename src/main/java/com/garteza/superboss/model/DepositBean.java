/*
 * Holds a deposit's id, an int balance, an int consumed amount and a list of rule entries, where
 * each RuleBean pairs a string id with a rule text. Balance and ConsumedMoney are stored
 * separately, and nothing here derives one from the other.
 */
package com.garteza.superboss.model;

import java.util.List;

public class DepositBean {

    private int Id;
    private int Balance;
    private int ConsumedMoney;
    /**
     * Null until setRule; getRule returns the held list itself, not a copy.
     */
    private List<RuleBean> Rule;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getBalance() {
        return Balance;
    }

    public void setBalance(int Balance) {
        this.Balance = Balance;
    }

    public int getConsumedMoney() {
        return ConsumedMoney;
    }

    public void setConsumedMoney(int ConsumedMoney) {
        this.ConsumedMoney = ConsumedMoney;
    }

    public List<RuleBean> getRule() {
        return Rule;
    }

    public void setRule(List<RuleBean> Rule) {
        this.Rule = Rule;
    }

    public static class RuleBean {

        /**
         * Id is a String here, unlike the int Id of the outer bean.
         */
        private String Id;
        private String Rule;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getRule() {
            return Rule;
        }

        public void setRule(String Rule) {
            this.Rule = Rule;
        }
    }
}
