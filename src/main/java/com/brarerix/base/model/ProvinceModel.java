/*
 * Three nested types form the area tree. ProvinceModel holds ChildsBeanX cities, each city holds
 * ChildsBean districts, and a district's areas holds ChildsBean again for towns, so the last two
 * levels share one class. Each type implements IPickerViewData by returning its name, which is the
 * text the picker's wheel shows. The check flags are transient, so Java serialization and Gson
 * skip them and they start false after parsing.
 */
package com.brarerix.base.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the area tree read from the area json assets: its cities, their districts, and
 * the districts' towns. Each level shows its name in the pickers.
 */
public class ProvinceModel implements IPickerViewData {
    private int id;
    private String name;
    /**
     * This is null, not an empty list, when the json has no childs key for this province, so code
     * walking the tree has to check it.
     */
    private List<ChildsBeanX> childs;
    /**
     * Selection state on the area screens; not part of the area data.
     */
    private transient boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildsBeanX> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBeanX> childs) {
        this.childs = childs;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * A null name gives the picker a null label for this row.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A city.
     */
    public static class ChildsBeanX implements IPickerViewData {
        /**
         * The city id is an int, as is the province id, while SelectAreaModel and
         * SelectAreaResultModel keep ids as Strings.
         */
        private int id;
        private String name;
        private List<ChildsBean> childs;
        /**
         * The flag is called isCheck here but isChecked on ProvinceModel, so the accessors differ:
         * isCheck()/setCheck() here, isChecked()/setChecked() there.
         */
        private transient boolean isCheck;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * A district; its towns are in areas.
         */
        public static class ChildsBean implements IPickerViewData {
            private int id;
            private String name;
            /**
             * areas reuses ChildsBean, so a town has the same type as a district and could itself
             * carry areas. Nothing in the type stops deeper nesting.
             */
            private List<ChildsBean> areas;
            private transient boolean isCheck;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildsBean> getAreas() {
                return areas;
            }

            public void setAreas(List<ChildsBean> areas) {
                this.areas = areas;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
