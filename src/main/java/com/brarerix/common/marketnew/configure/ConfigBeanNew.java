/*
 * Holds the payload of the member configuration query as a tree of plain beans. The top-level
 * ConfigBeanNew carries the combo name, price, defaults and five lists, and its static nested
 * classes describe the list entries. ConfigPresenter names ConfigBeanNew as the data type of the
 * query response and hands the filled object to the view's onSuccess. No member computes anything:
 * every accessor reads or writes a single field, so values are exactly what was stored. Unset
 * object and list fields stay null, and unset numbers stay 0.
 */
package com.brarerix.common.marketnew.configure;

import com.brarerix.common.marketnew.configure.mockbean.ModuleTreeListBean;

import java.util.List;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor and are
 * filled through the setters or by whatever writes the fields directly.
 */
public class ConfigBeanNew {

    /**
     * Head count kept as a primitive int, so a value that was never set reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int pepleDefult;
    /**
     * A single duration entry held apart from buyDurationList, so it is a separate object even
     * when its values equal one of the list entries; null until set.
     */
    private DbuyDurationDefultBean dbuyDurationDefult;
    private String comboName;
    /**
     * comboIntroduce, comboService and buyPeople are typed Object, so this class fixes no shape
     * for them and callers must check the runtime type before casting.
     */
    private Object comboIntroduce;
    private Object comboService;
    private String LastTime;
    private Object buyPeople;
    /**
     * Stored as a double with no rounding; countPrice in ConfigPresenter delivers its result
     * through calculateSuccess and does not write back into this field.
     */
    private double price;
    private String preSalesTelephone;
    private String lastTime;


    public int getPepleDefult() {
        return pepleDefult;
    }

    public void setPepleDefult(int pepleDefult) {
        this.pepleDefult = pepleDefult;
    }

    public DbuyDurationDefultBean getDbuyDurationDefult() {
        return dbuyDurationDefult;
    }

    public void setDbuyDurationDefult(DbuyDurationDefultBean dbuyDurationDefult) {
        this.dbuyDurationDefult = dbuyDurationDefult;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public Object getComboIntroduce() {
        return comboIntroduce;
    }

    public void setComboIntroduce(Object comboIntroduce) {
        this.comboIntroduce = comboIntroduce;
    }

    public Object getComboService() {
        return comboService;
    }

    public void setComboService(Object comboService) {
        this.comboService = comboService;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String LastTime) {
        this.LastTime = LastTime;
    }

    public Object getBuyPeople() {
        return buyPeople;
    }

    public void setBuyPeople(Object buyPeople) {
        this.buyPeople = buyPeople;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPreSalesTelephone() {
        return preSalesTelephone;
    }

    public void setPreSalesTelephone(String preSalesTelephone) {
        this.preSalesTelephone = preSalesTelephone;
    }

    /**
     * List fields start null, not empty, and each setter stores the given reference without
     * copying, so changes made through a getter's list show up in this bean. Code that iterates
     * these lists must guard against null.
     */
    private List<BuyPeopleListBean> buyPeopleList;
    private List<BuyDurationListBean> buyDurationList;
    /**
     * Unlike the other four element types, ModuleTreeListBean is imported from the mockbean
     * package instead of being nested here.
     */
    private List<ModuleTreeListBean> moduleTreeList;
    private List<ParameterModulesBean> parameterModules;
    private List<ModuleParameterComboRelationsBean> moduleParameterComboRelations;

    public List<BuyPeopleListBean> getBuyPeopleList() {
        return buyPeopleList;
    }

    public void setBuyPeopleList(List<BuyPeopleListBean> buyPeopleList) {
        this.buyPeopleList = buyPeopleList;
    }

    public List<BuyDurationListBean> getBuyDurationList() {
        return buyDurationList;
    }

    public void setBuyDurationList(List<BuyDurationListBean> buyDurationList) {
        this.buyDurationList = buyDurationList;
    }

    public List<ModuleTreeListBean> getModuleTreeList() {
        return moduleTreeList;
    }

    public void setModuleTreeList(List<ModuleTreeListBean> moduleTreeList) {
        this.moduleTreeList = moduleTreeList;
    }

    public List<ParameterModulesBean> getParameterModules() {
        return parameterModules;
    }

    public void setParameterModules(List<ParameterModulesBean> parameterModules) {
        this.parameterModules = parameterModules;
    }

    public List<ModuleParameterComboRelationsBean> getModuleParameterComboRelations() {
        return moduleParameterComboRelations;
    }

    public void setModuleParameterComboRelations(List<ModuleParameterComboRelationsBean> moduleParameterComboRelations) {
        this.moduleParameterComboRelations = moduleParameterComboRelations;
    }

    /**
     * Has the same seven fields, with the same types, as BuyDurationListBean, but it is a distinct
     * class, so an object of one cannot stand in for the other without copying field by field.
     */
    public static class DbuyDurationDefultBean {

        /**
         * delDays and durationInfo are Object, unlike the int duration fields, so their content
         * shape is left open by this class.
         */
        private Object delDays;
        private int durationDays;
        private int duration;
        private int unit;
        private int durationType;
        private int isDefault;
        private Object durationInfo;

        public int getDurationType() {
            return durationType;
        }

        public void setDurationType(int durationType) {
            this.durationType = durationType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getDurationDays() {
            return durationDays;
        }

        public void setDurationDays(int durationDays) {
            this.durationDays = durationDays;
        }

        public Object getDurationInfo() {
            return durationInfo;
        }

        public void setDurationInfo(Object durationInfo) {
            this.durationInfo = durationInfo;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public Object getDelDays() {
            return delDays;
        }

        public void setDelDays(Object delDays) {
            this.delDays = delDays;
        }

    }

    /**
     * isDefault is an int rather than a boolean, so any number the payload sends is kept as given,
     * and nothing here checks how many entries in buyPeopleList set it.
     */
    public static class BuyPeopleListBean {
        private int isDefault;
        private int num;

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Element type of buyDurationList; its fields are declared in a different order from
     * DbuyDurationDefultBean, but the fields and accessors match one to one.
     */
    public static class BuyDurationListBean {

        private Object delDays;
        private int duration;
        private int durationDays;
        private Object durationInfo;
        private int durationType;
        private int isDefault;
        private int unit;

        public int getDurationType() {
            return durationType;
        }

        public void setDurationType(int durationType) {
            this.durationType = durationType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getDurationDays() {
            return durationDays;
        }

        public void setDurationDays(int durationDays) {
            this.durationDays = durationDays;
        }

        public Object getDurationInfo() {
            return durationInfo;
        }

        public void setDurationInfo(Object durationInfo) {
            this.durationInfo = durationInfo;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public Object getDelDays() {
            return delDays;
        }

        public void setDelDays(Object delDays) {
            this.delDays = delDays;
        }
    }


    /**
     * One entry of parameterModules. Ids are long and names and codes are Strings, while
     * parameterComboList nests the next level, giving three levels: module, then combo, then
     * parameter rows.
     */
    public static class ParameterModulesBean {
        private String moduleCode;
        private String systemModuleCode;
        private String menuName;
        private String moduleImage;
        /**
         * moduleId and systemId are primitive long, so a missing value reads as 0 rather than
         * null.
         */
        private long moduleId;
        private String systemModuleName;
        private long systemId;
        /**
         * Null until set, like the other lists. The nested classes are static, so combo and
         * parameter entries can be created without a ParameterModulesBean instance.
         */
        private List<ParameterComboListBean> parameterComboList;

        public long getSystemId() {
            return systemId;
        }

        public void setSystemId(long systemId) {
            this.systemId = systemId;
        }

        public String getSystemModuleName() {
            return systemModuleName;
        }

        public void setSystemModuleName(String systemModuleName) {
            this.systemModuleName = systemModuleName;
        }


        public String getSystemModuleCode() {
            return systemModuleCode;
        }

        public void setSystemModuleCode(String systemModuleCode) {
            this.systemModuleCode = systemModuleCode;
        }

        public long getModuleId() {
            return moduleId;
        }

        public void setModuleId(long moduleId) {
            this.moduleId = moduleId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getModuleImage() {
            return moduleImage;
        }

        public void setModuleImage(String moduleImage) {
            this.moduleImage = moduleImage;
        }

        public List<ParameterComboListBean> getParameterComboList() {
            return parameterComboList;
        }

        public void setParameterComboList(List<ParameterComboListBean> parameterComboList) {
            this.parameterComboList = parameterComboList;
        }

        public static class ParameterComboListBean {
            private String comboName;
            /**
             * relId is a primitive long and defaults to 0, the same as moduleId above.
             */
            private long relId;
            /**
             * The field is named isChecked while its accessors are isChecked() and setChecked(),
             * the JavaBean pattern for a boolean property called checked.
             */
            private boolean isChecked;
            private List<ParameterListBean> parameterList;

            public long getRelId() {
                return relId;
            }

            public void setRelId(long relId) {
                this.relId = relId;
            }

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * The parameter is named checked, so the bare field name already refers to the field
             * and no this qualifier is needed.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getComboName() {
                return comboName;
            }

            public void setComboName(String comboName) {
                this.comboName = comboName;
            }

            public List<ParameterListBean> getParameterList() {
                return parameterList;
            }

            public void setParameterList(List<ParameterListBean> parameterList) {
                this.parameterList = parameterList;
            }

            /**
             * Innermost level: one parameter with a long id and a String name, unit and value.
             * parameterValue is text, so a caller that needs it as a number must parse it.
             */
            public static class ParameterListBean {

                private long paramId;
                private String parameterName;
                /**
                 * The only Object-typed field at this level; callers must check its runtime type.
                 */
                private Object parameterDesc;
                private String parameterUnit;
                private String parameterValue;

                public long getParamId() {
                    return paramId;
                }

                public void setParamId(long paramId) {
                    this.paramId = paramId;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getParameterUnit() {
                    return parameterUnit;
                }

                public void setParameterUnit(String parameterUnit) {
                    this.parameterUnit = parameterUnit;
                }

                public String getParameterValue() {
                    return parameterValue;
                }

                public void setParameterValue(String parameterValue) {
                    this.parameterValue = parameterValue;
                }


                public Object getParameterDesc() {
                    return parameterDesc;
                }

                public void setParameterDesc(Object parameterDesc) {
                    this.parameterDesc = parameterDesc;
                }
            }
        }
    }

    /**
     * Pairs a moduleId with a parameterComboRelationId, both primitive long that default to 0.
     * Nothing in this bean links the pair to entries of parameterModules.
     */
    public static class ModuleParameterComboRelationsBean {

        private long parameterComboRelationId;
        private long moduleId;

        public long getModuleId() {
            return moduleId;
        }

        public void setModuleId(long moduleId) {
            this.moduleId = moduleId;
        }

        public long getParameterComboRelationId() {
            return parameterComboRelationId;
        }

        public void setParameterComboRelationId(long parameterComboRelationId) {
            this.parameterComboRelationId = parameterComboRelationId;
        }
    }
}
