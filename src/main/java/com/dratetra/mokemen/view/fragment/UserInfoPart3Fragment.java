/*
 * Loads the mate conditions kept by UserInfoManager, or an empty MateInfoBean, into mateInfo and
 * shows each one as text on its row. A row tap opens the address picker or an options picker
 * preset from mateInfo. A choice becomes a MateInfoBean carrying only that field, sent with its
 * TYPE code through the presenter. updateSuccess copies just that field back into mateInfo,
 * redraws and asks UserInfoManager to fetch the user info again.
 */
package com.dratetra.mokemen.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerviews.OptionsPickerView;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.EditPersonalInfoContract;
import com.dratetra.mokemen.presenter.EditPersonalInfoPresenter;
import com.dratetra.mokemen.userInfo.UserInfoManager;
import com.dratetra.mokemen.viewUtil.AddressPickerUtil;
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 择偶条件: the kind of partner the user looks for (location, age, height, income, education), each
 * row edited with a picker and saved at once, like the rows of UserInfoPart1Fragment.
 */
public class UserInfoPart3Fragment extends BaseFragment<EditPersonalInfoContract.Presenter> implements EditPersonalInfoContract.View {
    /**
     * Type codes 19 to 23 go with each update and come back to updateSuccess, which uses them to
     * pick the one field to copy.
     */
    private static final int TYPE_LOCATION = 19;
    private static final int TYPE_AGE = 20;
    private static final int TYPE_HEIGHT = 21;
    private static final int TYPE_INCOME = 22;
    private static final int TYPE_EDUCATION = 23;

    private TextView locationContent;
    private TextView ageContent;
    private TextView heightContent;
    private TextView incomeContent;
    private TextView educationContent;

    private AddressPickerUtil addressPickerUtil;
    /**
     * Wheel values as strings, filled once in initView: ages 16 to 100 and heights 100 to 250.
     */
    private final ArrayList<String> ageList = new ArrayList<>();
    private final ArrayList<String> heightList = new ArrayList<>();
    /**
     * Income and education options come from resource arrays; a stored code n means the option at
     * index n - 1.
     */
    private List<String> incomeList;
    private List<String> educationList;

    private PersonalDetail.MateInfoBean mateInfo;

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_info_part3;
    }

    @Override
    protected EditPersonalInfoContract.Presenter getPresenter() {
        return new EditPersonalInfoPresenter();
    }

    @Override
    protected void initView() {
        locationContent = row(R.id.location, "所在地");
        ageContent = row(R.id.age, "年龄");
        heightContent = row(R.id.height, "身高");
        incomeContent = row(R.id.income, "收入");
        educationContent = row(R.id.educational, "学历");
        // Hides the divider line inside the education row only.
        view.findViewById(R.id.educational).findViewById(R.id.v_bot_line).setVisibility(View.GONE);

        // This gives 85 ages and 151 heights; a picked index maps back to its number through
        // Integer.parseInt.
        for (int i = 16; i <= 100; i++) {
            ageList.add(String.valueOf(i));
        }
        for (int i = 100; i <= 250; i++) {
            heightList.add(String.valueOf(i));
        }
        incomeList = Arrays.asList(getResources().getStringArray(R.array.incomeIf));
        educationList = Arrays.asList(getResources().getStringArray(R.array.educationalIf));

        // A chosen place is saved at once as a bean carrying only the location; cancelling changes
        // nothing.
        addressPickerUtil = new AddressPickerUtil(getContext(), new AddressPickerUtil.AddressSelectListener() {
            @Override
            public void onSelect(PersonalDetail.LocationBean locationBean) {
                PersonalDetail.MateInfoBean bean = new PersonalDetail.MateInfoBean();
                bean.setLocation(locationBean);
                update(bean, TYPE_LOCATION);
            }

            @Override
            public void onCancel() {
            }
        });

        // Without stored personal info or mate info, an empty bean is used, so every row starts
        // blank.
        PersonalDetail personalInfo = UserInfoManager.getInstance().getPersonalInfo();
        mateInfo = personalInfo != null && personalInfo.getMateInfo() != null
                ? personalInfo.getMateInfo() : new PersonalDetail.MateInfoBean();
        show();
    }

    /**
     * Sets the row's left title, routes its taps to click and returns the row's content TextView
     * for show to fill.
     */
    private TextView row(int id, String title) {
        View row = view.findViewById(id);
        ((TextView) row.findViewById(R.id.tv_left)).setText(title);
        row.setOnClickListener(this::click);
        return row.findViewById(R.id.tv_content);
    }

    private void show() {
        PersonalDetail.LocationBean location = mateInfo.getLocation();
        // An empty or missing location leaves the row's text as it was. A province equal to its
        // city, ignoring case, is shown once; otherwise the two are joined with no space.
        if (location != null && !TextUtils.isEmpty(location.getProvince())) {
            locationContent.setText(location.getProvince().equalsIgnoreCase(location.getCity())
                    ? location.getProvince() : location.getProvince() + location.getCity());
        }
        ageContent.setText(range(mateInfo.getAgeRange(), "岁"));
        heightContent.setText(range(mateInfo.getHeightRange(), "cm"));
        incomeContent.setText(item(incomeList, mateInfo.getIncomeRange()));
        educationContent.setText(item(educationList, mateInfo.getEducationRange()));
    }

    private static String range(PersonalDetail.MateInfoBean.RangeBean range, String unit) {
        // A highest of 0 counts as unset and shows blank; lowest 20 and highest 30 with 岁 show
        // 20-30岁.
        if (range == null || range.getHighest() == 0) {
            return "";
        }
        return range.getLowest() + "-" + range.getHighest() + unit;
    }

    /**
     * Codes are 1-based positions in the option list.
     */
    private static String item(List<String> list, int code) {
        // Code 2 shows the second option, list.get(1); codes that are 0, negative or past the end
        // show blank.
        return code > 0 && code <= list.size() ? list.get(code - 1) : "";
    }

    private void click(View row) {
        int id = row.getId();
        if (id == R.id.location) {
            addressPickerUtil.show();
            PersonalDetail.LocationBean location = mateInfo.getLocation();
            // Presets the picker only when both province and city are known; it is shown first
            // either way.
            if (location != null && !TextUtils.isEmpty(location.getProvince()) && !TextUtils.isEmpty(location.getCity())) {
                addressPickerUtil.setOptions(location.getProvince(), location.getCity());
            }
        } else if (id == R.id.age) {
            showRange("选择年龄", ageList, mateInfo.getAgeRange(), TYPE_AGE);
        } else if (id == R.id.height) {
            showRange("选择身高", heightList, mateInfo.getHeightRange(), TYPE_HEIGHT);
        } else if (id == R.id.income) {
            showItem("选择收入", incomeList, mateInfo.getIncomeRange(), TYPE_INCOME);
        } else if (id == R.id.educational) {
            showItem("选择学历", educationList, mateInfo.getEducationRange(), TYPE_EDUCATION);
        }
    }

    /**
     * Two wheels, the lowest and the highest; picked in either order, they make one range.
     */
    private void showRange(String title, ArrayList<String> values, PersonalDetail.MateInfoBean.RangeBean current, int type) {
        // Both wheels index the same values, and min and max order them: picking 30 then 25 saves
        // lowest 25 and highest 30. For the preset, a stored bound not found in values, such as 0
        // in an unset range, gives indexOf -1, which Math.max turns into the first value.
        OptionsPickerView picker = new OptionsPickerView.Builder(getContext(), (option1, option2, option3) -> {
            int first = Integer.parseInt(values.get(option1));
            int second = Integer.parseInt(values.get(option2));
            PersonalDetail.MateInfoBean.RangeBean range = new PersonalDetail.MateInfoBean.RangeBean();
            range.setLowest(Math.min(first, second));
            range.setHighest(Math.max(first, second));
            PersonalDetail.MateInfoBean bean = new PersonalDetail.MateInfoBean();
            if (type == TYPE_AGE) {
                bean.setAgeRange(range);
            } else {
                bean.setHeightRange(range);
            }
            update(bean, type);
        }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                .setSubmitColor(getResources().getColor(R.color.common_00BAAD))
                .setSelectOptions(current != null ? Math.max(0, values.indexOf(String.valueOf(current.getLowest()))) : 0,
                        current != null ? Math.max(0, values.indexOf(String.valueOf(current.getHighest()))) : 0, 0)
                .build();
        picker.setTitle(title);
        picker.setCancelable(true);
        // The second wheel gets its own copy of the list; the third wheel has none.
        picker.setPicker(values, new ArrayList<>(values), null, false);
        picker.show();
    }

    private void showItem(String title, List<String> values, int code, int type) {
        // The picked index is saved as a 1-based code: index 0 stores 1.
        OptionsPickerView picker = new OptionsPickerView.Builder(getContext(), (option1, option2, option3) -> {
            PersonalDetail.MateInfoBean bean = new PersonalDetail.MateInfoBean();
            if (type == TYPE_INCOME) {
                bean.setIncomeRange(option1 + 1);
            } else {
                bean.setEducationRange(option1 + 1);
            }
            update(bean, type);
        }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
        picker.setTitle(title);
        picker.setCancelable(true);
        picker.setPicker(new ArrayList<>(values));
        // Code 0, unset, preselects the first option through Math.max.
        picker.setSelectOptions(Math.max(0, code - 1));
        picker.show();
    }

    private void update(PersonalDetail.MateInfoBean bean, int type) {
        // Only the changed field is set on the sent bean; the type tells updateSuccess which field
        // to read back.
        PersonalDetail personalDetail = new PersonalDetail();
        personalDetail.setMateInfo(bean);
        presenter.updateInfo(personalDetail, type);
    }

    @Override
    public void updateSuccess(PersonalDetail personalDetail, int type) {
        PersonalDetail.MateInfoBean bean = personalDetail.getMateInfo();
        // Reads only the field named by type from the returned bean, so the other fields in
        // mateInfo keep their values. Any type other than the first four lands on education.
        switch (type) {
            case TYPE_LOCATION:
                mateInfo.setLocation(bean.getLocation());
                break;
            case TYPE_AGE:
                mateInfo.setAgeRange(bean.getAgeRange());
                break;
            case TYPE_HEIGHT:
                mateInfo.setHeightRange(bean.getHeightRange());
                break;
            case TYPE_INCOME:
                mateInfo.setIncomeRange(bean.getIncomeRange());
                break;
            default:
                mateInfo.setEducationRange(bean.getEducationRange());
                break;
        }
        show();
        UserInfoManager.getInstance().requestUserInfo(null);
    }
}
