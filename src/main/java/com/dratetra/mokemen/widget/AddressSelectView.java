/*
 * Shows a two-level province and city wheel picker built from the province list that
 * CityListLoader holds, and reads the chosen pair back as a PersonalDetail.LocationBean. The
 * constructor fills only the province wheel. City names come from whenSelect1, which the
 * WheelOptions listener calls with a province index, or from setOptions when a saved address is
 * shown. cityListResult is shared by those two methods and getContent, so getContent reads the
 * cities of whichever province was loaded last.
 */
package com.dratetra.mokemen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bigkoo.pickerviews.view.WheelOptions;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectView extends LinearLayout implements WheelOptions.WheelListener1 {
    private final WheelOptions wheelOptions;
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<String> cityList = new ArrayList<>();
    /**
     * Province beans in wheel order; the constructor casts the loader's list to ArrayList.
     */
    private List<CityInfoBean> proListData;
    /**
     * City beans of the province last loaded by setOptions or whenSelect1; null until one of them
     * runs.
     */
    private ArrayList<CityInfoBean> cityListResult;

    public AddressSelectView(Context context) {
        this(context, null);
    }

    public AddressSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_adress_select, this);
        proListData = CityListLoader.getInstance().getProListData();
        provinceList = resultToArrayList((ArrayList<CityInfoBean>) proListData);
        wheelOptions = new WheelOptions(view);
        wheelOptions.setCyclic(false, false, false);
        wheelOptions.setWheelListener(this, null);
        wheelOptions.setPicker(provinceList, null, null, true);
    }

    /**
     * Maps beans to their names in order; a null list gives null rather than an empty list.
     */
    private ArrayList<String> resultToArrayList(ArrayList<CityInfoBean> s) {
        if (s == null) {
            return null;
        }
        ArrayList<String> ss = new ArrayList<>();
        for (CityInfoBean i : s) {
            ss.add(i.getName());
        }
        return ss;
    }

    /**
     * Matches names ignoring case. A province with no match falls back to index 0, and a city with
     * no match falls back to the first city of the chosen province. Both arguments must be
     * non-null because equalsIgnoreCase is called on them.
     */
    public void setOptions(String province, String city) {
        int proPosition = 0;
        for (int i = 0; i < proListData.size(); i++) {
            if (province.equalsIgnoreCase(proListData.get(i).getName())) {
                proPosition = i;
                break;
            }
        }
        cityListResult = proListData.get(proPosition).getCityList();
        cityList = resultToArrayList(cityListResult);

        int cityPosition = 0;
        for (int i = 0; i < cityListResult.size(); i++) {
            if (city.equalsIgnoreCase(cityListResult.get(i).getName())) {
                cityPosition = i;
                break;
            }
        }

        wheelOptions.setOption1(provinceList, proPosition);

        wheelOptions.setOption2(cityList, cityPosition);
    }

    /**
     * Returns null when no provinces are loaded or index is past the end: with 34 provinces, index
     * 33 passes (33 <= 33) and 34 returns null. Otherwise the previous city list is cleared in
     * place and replaced.
     */
    @Override
    public ArrayList whenSelect1(int index) {
        if (proListData == null || (proListData.size() - 1) < index) {
            return null;
        }
        if (cityList != null) {
            cityList.clear();
        }
        cityListResult = proListData.get(index).getCityList();
        cityList = resultToArrayList(cityListResult);
        return cityList;
    }

    /**
     * On ACTION_DOWN the parent is asked not to intercept the rest of the gesture, so a scrolling
     * container leaves wheel drags alone. Returning false passes events on to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    /**
     * An out-of-range province index gives an empty province and city. A missing or too short city
     * list gives an empty city. The area code is set only when a city is found.
     */
    public PersonalDetail.LocationBean getContent() {
        PersonalDetail.LocationBean locationBean = new PersonalDetail.LocationBean();
        int[] position = wheelOptions.getCurrentItems();
        boolean isEmpty = true;
        if (proListData != null && proListData.size() >= (position[0] + 1)) {
            isEmpty = false;
        }
        if (isEmpty) {
            locationBean.setProvince("");
        } else {
            locationBean.setProvince(proListData.get(position[0]).getName());
        }

        if (isEmpty || cityListResult == null || cityListResult.size() < (position[1] + 1)) {
            locationBean.setCity("");
            return locationBean;
        }
        locationBean.setCity(cityListResult.get(position[1]).getName());
        locationBean.setAreaCode(cityListResult.get(position[1]).getId());
        return locationBean;
    }
}
