/*
 * Holds the data for three finance cards as lists of IncomeListBean: expenditure, finance and
 * income. Each IncomeListBean is one card, with its title, value, unit and a tendency int. It also
 * carries a flag that IncomeAdapter uses to show the right arrow, plus an itemType int.
 */
package com.brarerix.common.data_home.pes_data;

import java.util.List;

public class FinanceDate {
    /**
     * These lists have no initializer, so any list not set stays null and its getter returns null.
     */
    private List<IncomeListBean> expenditureList;
    private List<IncomeListBean> financeList;
    private List<IncomeListBean> incomeList;

    public List<IncomeListBean> getExpenditureList() {
        return expenditureList;
    }

    public void setExpenditureList(List<IncomeListBean> expenditureList) {
        this.expenditureList = expenditureList;
    }

    public List<IncomeListBean> getFinanceList() {
        return financeList;
    }

    public void setFinanceList(List<IncomeListBean> financeList) {
        this.financeList = financeList;
    }

    public List<IncomeListBean> getIncomeList() {
        return incomeList;
    }

    public void setIncomeList(List<IncomeListBean> incomeList) {
        this.incomeList = incomeList;
    }

    public static class IncomeListBean {
        private int itemType;
        /**
         * true makes IncomeAdapter show the right arrow on the card.
         */
        private boolean isRunInHole;


        private String dataTitle;
        private String dataUnit;
        private String dataValue;
        private int tendency;

        public boolean getIsRunInHole() {
            return isRunInHole;
        }

        public void setIsRunInHole(boolean runInHole) {
            isRunInHole = runInHole;
        }
        /**
         * These accessors read and write itemType under a different name; no accessor is named
         * after itemType.
         */
        public int getRunInHoleType() {
            return itemType;
        }
        public void setRunInHoleType(int itemType) {
            this.itemType = itemType;
        }
        public String getDataTitle() {
            return dataTitle;
        }

        public void setDataTitle(String dataTitle) {
            this.dataTitle = dataTitle;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public int getTendency() {
            return tendency;
        }

        public void setTendency(int tendency) {
            this.tendency = tendency;
        }
    }

}
