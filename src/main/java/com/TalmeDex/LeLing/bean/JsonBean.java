/*
 * Models a three-level place tree, from province to city to area, where each level returns its
 * name as the picker's display text. An area is reached as
 * provinces.get(i).getCityList().get(j).getAreaList().get(k) for picker positions i, j and k.
 */
package com.TalmeDex.LeLing.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * A province of assets/province1.json with its cities and their areas.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    /**
     * The field names are singular but hold lists, and getCityList and getAreaList read them.
     */
    private List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean implements IPickerViewData {
        private String name;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public List<AreaBean> getAreaList() {
            return area;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class AreaBean implements IPickerViewData {
            private String name;
            /**
             * code sits beside the name but is not shown by the picker, which gets only the name.
             */
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
