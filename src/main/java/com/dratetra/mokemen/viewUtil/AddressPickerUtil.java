/*
 * Builds a two-column province and city picker from the province data of CityListLoader and
 * reports the confirmed choice as a PersonalDetail.LocationBean. The constructor loads the
 * province beans and their names, then builds the OptionsPickerView with the names as the first
 * column and this object as its wheel listener. whenSelect1 and setOptions both replace
 * cityListResult and cityList with one province's cities. The confirm handler reads the province
 * from proListData, and the city and area code from whatever cityListResult holds at that moment.
 * Name lists keep bean order, so a picker index maps straight back to its bean.
 */
package com.dratetra.mokemen.viewUtil;

import android.content.Context;

import com.bigkoo.pickerviews.OptionsPickerView;
import com.bigkoo.pickerviews.view.WheelOptions;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerUtil implements WheelOptions.WheelListener1 {

    /**
     * Cities of the province last loaded by whenSelect1 or setOptions; null until one of them
     * runs, and then the confirm handler leaves the city empty.
     */
    private ArrayList<CityInfoBean> cityListResult;
    private List<CityInfoBean> proListData;
    private Context context;
    private OptionsPickerView pvOptions;
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<String> cityList = new ArrayList<>();

    private AddressSelectListener listener;

    public AddressPickerUtil(Context context, AddressSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // initData must run first because init hands provinceList to the picker.
        initData();
        init();
    }

    private void initData() {
        proListData = CityListLoader.getInstance().getProListData();
        provinceList = resultToArrayList((ArrayList<CityInfoBean>) proListData);
    }

    /**
     * Returns null for null input; otherwise the names in bean order, so index i of the result
     * names bean i.
     */
    private ArrayList<String> resultToArrayList(ArrayList<CityInfoBean> result){
        if (result == null) {
            return null;
        }
        ArrayList<String> resultList = new ArrayList<>();
        for (CityInfoBean infoBean : result) {
            resultList.add(infoBean.getName());
        }
        return resultList;
    }

    private void init() {
        pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                PersonalDetail.LocationBean locationBean = new PersonalDetail.LocationBean();
                // True when there are no provinces or options1 is past the end; for example, with
                // 3 provinces, options1 = 3 gives 3 < 4, so the province is set to an empty
                // string.
                boolean isEmpty = (proListData == null || proListData.size() < options1 + 1);

                if (isEmpty) {
                    locationBean.setProvince("");
                } else {
                    locationBean.setProvince(proListData.get(options1).getName());
                }

                // The city index is checked against cityListResult, the last loaded city list, and
                // the area code is only set when a city is found.
                if (!isEmpty && (cityListResult != null && (cityListResult.size() >= options2 + 1))) {
                    locationBean.setCity(cityListResult.get(options2).getName());
                    locationBean.setAreaCode(cityListResult.get(options2).getId());
                } else {
                    locationBean.setCity("");
                }
                listener.onSelect(locationBean);
            }
        })
                .setTitleText("选择城市")
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .build();

        pvOptions.setWheelListener(this, null);
        pvOptions.setCancelable(true);
        pvOptions.setPicker(provinceList, null, null, true);
    }

    @Override
    public ArrayList whenSelect1(int options) {
        // Out-of-range guard: with 3 provinces, options = 3 gives 2 < 3 and returns null without
        // touching the current city state.
        if (proListData == null || proListData.size() - 1 < options) {
            return null;
        }
        if (cityList != null) {
            cityList.clear();
        }
        cityListResult = proListData.get(options).getCityList();
        cityList = resultToArrayList(cityListResult);
        return cityList;
    }

    public void show() {
        pvOptions.show();
    }

    public boolean isShowing() {
        return pvOptions.isShowing();
    }

    public void hide() {
        pvOptions.dismiss();
    }

    /**
     * Matches the province and then the city by case-insensitive name, taking the first match; an
     * unmatched name falls back to index 0, the first province or the first of its cities. It also
     * reloads cityListResult, so a later confirm maps the second index against these cities.
     */
    public void setOptions(String province, String city) {
        int option1 = 0;
        int option2 = 0;
        for (int i = 0; i < proListData.size(); i++) {
            if (province.equalsIgnoreCase(proListData.get(i).getName())) {
                option1 = i;
                break;
            }
        }

        cityListResult = proListData.get(option1).getCityList();
        cityList = resultToArrayList(cityListResult);

        for (int i = 0; i < cityListResult.size(); i++) {
            if (city.equalsIgnoreCase(cityListResult.get(i).getName())) {
                option2 = i;
                break;
            }
        }
        pvOptions.setOption1(provinceList, option1);
        pvOptions.setOption2(cityList, option2);
    }

    public interface AddressSelectListener {
        void onSelect(PersonalDetail.LocationBean locationBean);

        void onCancel();
    }
}
