/*
 * Shows and edits the user's basic profile as a list of labelled rows. Each row is an included
 * layout: code sets its left label, and its right text shows the current value. initView reads the
 * cached PersonalDetail from UserInfoManager and builds the option lists, some of which depend on
 * gender. It then turns the stored 1-based codes into row text through those lists. Tapping a row
 * opens a picker, tag popup, address picker or routed edit screen, and the choice goes to the
 * presenter as a one-field PersonalDetail with a type code. updateSuccess gets those codes back
 * and refreshes the matching row, while nickname and monologue edits return as a
 * RefreshPersonalEvent on EventBus.
 */
package com.dratetra.mokemen.view.fragment;

import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerviews.OptionsPickerView;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.EditPersonalInfoContract;
import com.dratetra.mokemen.presenter.EditPersonalInfoPresenter;
import com.dratetra.mokemen.userInfo.UserInfoManager;
import com.dratetra.mokemen.viewUtil.AddressPickerUtil;
import com.dratetra.mokemen.widget.LabelSelectView;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.event.RefreshPersonalEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户资料 基本资料
 */
public class UserInfoPart1Fragment extends BaseFragment<EditPersonalInfoContract.Presenter> implements EditPersonalInfoContract.View, AddressPickerUtil.AddressSelectListener {


    /**
     * Each bound view is an included row layout with a tv_left label, a tv_content value text and,
     * for some rows, an iv_arrow. initView labels every row and pulls out its content text. Every
     * row except sex and birth is also a target of the click handler.
     */
    @BindView(R.id.name)
    View name;
    @BindView(R.id.sex)
    View sex;
    @BindView(R.id.birth)
    View birth;
    @BindView(R.id.height)
    View height;
    @BindView(R.id.weight)
    View weight;
    @BindView(R.id.habitation)
    View habitation;
    @BindView(R.id.origin)
    View origin;
    @BindView(R.id.educational)
    View educational;
    @BindView(R.id.sign)
    View sign;
    @BindView(R.id.job)
    View job;
    @BindView(R.id.marriage)
    View marriage;
    @BindView(R.id.income)
    View income;
    @BindView(R.id.carHouse)
    View carHouse;
    @BindView(R.id.money)
    View money;
    @BindView(R.id.smokeDrink)
    View smokeDrink;
    @BindView(R.id.loves)
    View loves;
    @BindView(R.id.loveType)
    View loveType;
    @BindView(R.id.character)
    View character;
    @BindView(R.id.interest)//兴趣爱好
    View interest;

    /**
     * Value texts of the rows, looked up once in initView. The pickers read them back to preselect
     * the current value, and updateSuccess and refresh write new values into them.
     */
    private TextView nameContent;//昵称
    private TextView sexContent;//性别
    private TextView birthContent;
    private TextView heightContent;
    private TextView weightContent;
    private TextView habitationContent;
    private TextView originContent;
    private TextView educationalContent;
    private TextView jobContent;
    private TextView marriageContent;
    private TextView incomeContent;
    private TextView carHouseContent;
    private TextView moneyContent;
    private TextView smokeDrinkContent;
    private TextView lovesContent;
    private TextView loveTypeContent;
    private TextView characterContent;
    private TextView interestContent;
    private TextView signContent;//内容

    /**
     * Created at the end of initView with this fragment as its AddressSelectListener, so onSelect
     * and onCancel are its callbacks. One instance serves both the residence row and the home-town
     * row.
     */
    private AddressPickerUtil addressPickerUtil;


    /**
     * Wheel pickers built on the first tap of their row and then kept. Later taps reuse the same
     * instance, and only the preselected index is worked out again from the row text.
     */
    private OptionsPickerView heightOption;
    private OptionsPickerView weightOption;
    private OptionsPickerView educationOption;
    private OptionsPickerView jobOption;
    private OptionsPickerView marriageOption;
    private OptionsPickerView incomeOption;
    private OptionsPickerView carHouseOption;
    private OptionsPickerView moneyOption;
    private OptionsPickerView smokeDrinkOption;
    private OptionsPickerView lovesOption;
    private OptionsPickerView loveTypeOption;

    /**
     * initView fills these with the strings 100 to 250 and 30 to 150, which gives 151 and 121
     * entries. The pickers index into them and save the entry's integer value. They are created as
     * ArrayList because the height and weight pickers cast them to ArrayList.
     */
    private List<String> heightList = new ArrayList<>();
    private List<String> weightList = new ArrayList<>();
    /**
     * Option labels read from string-array resources. A stored code n is shown as element n-1, and
     * a picker choice at index i is saved as code i+1. Arrays.asList gives fixed-size lists, so
     * the pickers copy them into a new ArrayList.
     */
    private List<String> educationalList;
    private List<String> jobList;
    private List<String> marriageList;
    private List<String> incomeList;
    private List<String> carHouseList;
    private List<String> moneyList;
    private List<String> smokeDrinkList;
    private List<String> lovesList;
    /**
     * Set in initView only when the cached profile has base info, and then chosen by gender.
     * Otherwise it stays null, and initLoveTypePicker returns without opening anything.
     */
    private List<String> loveTypeList;

    /**
     * The tag popups are rebuilt on every tap of their row. These fields only let the button
     * listeners dismiss the instance that is currently shown.
     */
    private SmartPopupWindow characterPop;
    private SmartPopupWindow interestPop;
    /**
     * Chosen by gender in initView like loveTypeList, and null when no base info was cached.
     */
    private List<String> characterList;
    private List<String> interestList;

    /**
     * Cached profile taken from UserInfoManager in initView; it may be null, which the display
     * code checks. Residence results in updateSuccess are copied into it, so the next
     * address-picker opening starts on the new place.
     */
    private PersonalDetail personalInfo;//当前用户个人资料

    /**
     * True when the residence row opened the address picker, false for the home-town row. onSelect
     * and the code-4 branch of updateSuccess read it to decide which location field a result
     * belongs to.
     */
    private boolean isHabitation = true;//是选择居住地还是家乡

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_info_part1;
    }


    @Override
    protected EditPersonalInfoContract.Presenter getPresenter() {
        return new EditPersonalInfoPresenter();
    }

    /**
     * Sets up all rows once: registers on EventBus, labels each row, builds the option lists,
     * caches the value texts, fills them from the cached profile, then creates the address picker.
     * The lists must exist before the values are filled, because stored codes are turned into text
     * by indexing those lists.
     */
    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; refresh only receives events between the two
        // calls.
        EventBus.getDefault().register(this);
        personalInfo = UserInfoManager.getInstance().getPersonalInfo();

        ((TextView) name.findViewById(R.id.tv_left)).setText("昵称");
        ((TextView) sex.findViewById(R.id.tv_left)).setText("性别");
        ((ImageView) sex.findViewById(R.id.iv_arrow)).setVisibility(View.INVISIBLE);
        ((TextView) birth.findViewById(R.id.tv_left)).setText("年龄");
        ((ImageView) birth.findViewById(R.id.iv_arrow)).setVisibility(View.INVISIBLE);
        ((TextView) height.findViewById(R.id.tv_left)).setText("身高");
        ((TextView) weight.findViewById(R.id.tv_left)).setText("体重");
        ((TextView) habitation.findViewById(R.id.tv_left)).setText("居住地");
        ((TextView) origin.findViewById(R.id.tv_left)).setText("家乡");
        ((TextView) educational.findViewById(R.id.tv_left)).setText("学历");
        ((TextView) job.findViewById(R.id.tv_left)).setText("职业");
        ((TextView) marriage.findViewById(R.id.tv_left)).setText("情感状况");
        ((TextView) income.findViewById(R.id.tv_left)).setText("收入");
        ((TextView) carHouse.findViewById(R.id.tv_left)).setText("车房情况");
        ((TextView) money.findViewById(R.id.tv_left)).setText("存款");
        ((TextView) smokeDrink.findViewById(R.id.tv_left)).setText("抽烟喝酒");
        ((TextView) loves.findViewById(R.id.tv_left)).setText("恋爱次数");
        ((TextView) loveType.findViewById(R.id.tv_left)).setText("喜欢的类型");
        ((TextView) character.findViewById(R.id.tv_left)).setText("个人性格");
        ((TextView) interest.findViewById(R.id.tv_left)).setText("兴趣爱好");
        ((TextView) sign.findViewById(R.id.tv_left)).setText("个人独白");

        sign.findViewById(R.id.v_bot_line).setVisibility(View.GONE);

        // Height options run from 100 to 250 inclusive, so index = height - 100; for example 170
        // sits at index 70. initHeightPicker relies on this offset when it preselects.
        for (int i = 100; i < 251; i++) {
            heightList.add(i + "");
        }
        // Weight options run from 30 to 150 inclusive, so index = weight - 30; for example 65 sits
        // at index 35. initWeightPicker relies on this offset.
        for (int i = 30; i < 151; i++) {
            weightList.add(i + "");
        }

        // These eight lists are the same for every user and are read before any code below looks
        // up a stored value in them.
        educationalList = Arrays.asList(getResources().getStringArray(R.array.educational));
        jobList = Arrays.asList(getResources().getStringArray(R.array.job));
        marriageList = Arrays.asList(getResources().getStringArray(R.array.marriage));
        incomeList = Arrays.asList(getResources().getStringArray(R.array.income));
        carHouseList = Arrays.asList(getResources().getStringArray(R.array.carHouse));
        moneyList = Arrays.asList(getResources().getStringArray(R.array.money));
        smokeDrinkList = Arrays.asList(getResources().getStringArray(R.array.smokeDrink));
        lovesList = Arrays.asList(getResources().getStringArray(R.array.loves));


        // The love-type, character and interest lists depend on gender: code 1 selects one set of
        // arrays and any other value selects the other set. With no cached base info, all three
        // stay null.
        if (personalInfo != null && personalInfo.getBaseInfo() != null) {
            if (personalInfo.getBaseInfo().getGender() == 1) {//男
                loveTypeList = Arrays.asList(getResources().getStringArray(R.array.loveTypeBoy));
                characterList = Arrays.asList(getResources().getStringArray(R.array.characterBoy));
                interestList = Arrays.asList(getResources().getStringArray(R.array.interestBoy));
            } else {
                interestList = Arrays.asList(getResources().getStringArray(R.array.interestGirl));
                characterList = Arrays.asList(getResources().getStringArray(R.array.characterGirl));
                loveTypeList = Arrays.asList(getResources().getStringArray(R.array.loveTypeGirl));
            }
        }


        // The value texts come from the shared library's tv_content id rather than from this
        // module's resources.
        nameContent = name.findViewById(com.dratetra.djylib.R.id.tv_content);
        sexContent = sex.findViewById(com.dratetra.djylib.R.id.tv_content);
        birthContent = birth.findViewById(com.dratetra.djylib.R.id.tv_content);
        heightContent = height.findViewById(com.dratetra.djylib.R.id.tv_content);
        weightContent = weight.findViewById(com.dratetra.djylib.R.id.tv_content);
        habitationContent = habitation.findViewById(com.dratetra.djylib.R.id.tv_content);
        originContent = origin.findViewById(com.dratetra.djylib.R.id.tv_content);
        educationalContent = educational.findViewById(com.dratetra.djylib.R.id.tv_content);
        jobContent = job.findViewById(com.dratetra.djylib.R.id.tv_content);
        marriageContent = marriage.findViewById(com.dratetra.djylib.R.id.tv_content);
        incomeContent = income.findViewById(com.dratetra.djylib.R.id.tv_content);
        carHouseContent = carHouse.findViewById(com.dratetra.djylib.R.id.tv_content);
        moneyContent = money.findViewById(com.dratetra.djylib.R.id.tv_content);
        smokeDrinkContent = smokeDrink.findViewById(com.dratetra.djylib.R.id.tv_content);
        lovesContent = loves.findViewById(com.dratetra.djylib.R.id.tv_content);
        loveTypeContent = loveType.findViewById(com.dratetra.djylib.R.id.tv_content);
        characterContent = character.findViewById(com.dratetra.djylib.R.id.tv_content);
        interestContent = interest.findViewById(com.dratetra.djylib.R.id.tv_content);
        signContent = sign.findViewById(com.dratetra.djylib.R.id.tv_content);


        // Fills the rows from the cached profile. Every lookup by code first checks 1 <= code <=
        // list size, so 0 or an out-of-range code leaves the row blank instead of throwing.
        if (personalInfo != null) {

            PersonalDetail.BaseInfoBean baseInfo = personalInfo.getBaseInfo();
            PersonalDetail.DetailInfoBean detailInfo = personalInfo.getDetailInfo();
            if (baseInfo != null) {
                if (!TextUtils.isEmpty(baseInfo.getNickName())) {
                    // The nickname is stored Base64-encoded and is decoded here with the platform
                    // default charset before display. refresh uses the same decode.
                    nameContent.setText(new String(Base64.decode(baseInfo.getNickName().getBytes(), Base64.DEFAULT)));
                }
                sexContent.setText(StringUtil.getGender(baseInfo.getGender()));
                // Age, height and weight are written whenever base info exists, even when they are
                // zero, so a missing height shows as 0cm. The pickers later strip these
                // two-character unit suffixes.
                birthContent.setText(baseInfo.getAge() + "");
                heightContent.setText(baseInfo.getHeight() + "cm");
                weightContent.setText(baseInfo.getWeight() + "kg");
                if (baseInfo.getCurrentResidence() != null) {
                    String province = baseInfo.getCurrentResidence().getProvince();
                    String city = baseInfo.getCurrentResidence().getCity();

                    if (!TextUtils.isEmpty(province)) {
                        // If province and city match ignoring case, only the province is shown;
                        // otherwise the two are joined with no separator. An empty province leaves
                        // the row blank even when a city is present.
                        habitationContent.setText(province.equalsIgnoreCase(city) ? province : province + city);
                    }
                }
                if (baseInfo.getHomeResidence() != null) {
                    String province = baseInfo.getHomeResidence().getProvince();
                    String city = baseInfo.getHomeResidence().getCity();

                    if (!TextUtils.isEmpty(province)) {
                        originContent.setText(province.equalsIgnoreCase(city) ? province : province + city);
                    }
                }
                // Education code 3, for example, shows educationalList element 2; codes outside
                // 1..size are skipped.
                if (baseInfo.getEducation() > 0 && baseInfo.getEducation() <= educationalList.size()) {
                    educationalContent.setText(educationalList.get(baseInfo.getEducation() - 1));
                }

                if (baseInfo.getJob() > 0 && baseInfo.getJob() <= jobList.size()) {
                    jobContent.setText(jobList.get(baseInfo.getJob() - 1));
                }

                if (baseInfo.getEmotionStatus() > 0 && baseInfo.getEmotionStatus() <= marriageList.size()) {
                    marriageContent.setText(marriageList.get(baseInfo.getEmotionStatus() - 1));
                }
                if (!TextUtils.isEmpty(baseInfo.getUserSign())) {
                    signContent.setText(new String(Base64.decode(baseInfo.getUserSign().getBytes(), Base64.DEFAULT)));
                }
            }
            if (detailInfo != null) {

                // Detail codes follow the same 1-based, range-checked rule as the base-info codes
                // above.
                if (detailInfo.getIncome() > 0 && detailInfo.getIncome() <= incomeList.size()) {
                    incomeContent.setText(incomeList.get(detailInfo.getIncome() - 1));
                }

                if (detailInfo.getHouseCar() > 0 && detailInfo.getHouseCar() <= carHouseList.size()) {
                    carHouseContent.setText(carHouseList.get(detailInfo.getHouseCar() - 1));
                }

                if (detailInfo.getDeposit() > 0 && detailInfo.getDeposit() <= moneyList.size()) {
                    moneyContent.setText(moneyList.get(detailInfo.getDeposit() - 1));
                }
                if (detailInfo.getSmokeDrink() > 0 && detailInfo.getSmokeDrink() <= smokeDrinkList.size()) {
                    smokeDrinkContent.setText(smokeDrinkList.get(detailInfo.getSmokeDrink() - 1));
                }
                if (detailInfo.getNumberOfLove() > 0 && detailInfo.getNumberOfLove() <= lovesList.size()) {
                    lovesContent.setText(lovesList.get(detailInfo.getNumberOfLove() - 1));
                }

                // Base info is checked first, as in the block above.
                if (personalInfo.getBaseInfo() == null) {
                    // Without base info the favourite-type list is not filled, so the row stays blank.
                } else if (personalInfo.getBaseInfo().getGender() == 1) {
                    // For gender 1 the stored favourite type is a plain 1-based index into
                    // loveTypeList.
                    if (detailInfo.getFavoriteType() > 0 && detailInfo.getFavoriteType() <= loveTypeList.size()) {
                        loveTypeContent.setText(loveTypeList.get(detailInfo.getFavoriteType() - 1));
                    }
                } else {
                    // For other genders the stored code carries an extra 100, added in
                    // initLoveTypePicker, so the remainder after dividing by 100 is the 1-based
                    // index. For example, 103 % 100 = 3, which shows element 2.
                    if (detailInfo.getFavoriteType() % 100 > 0 && (detailInfo.getFavoriteType() % 100) <= loveTypeList.size()) {
                        loveTypeContent.setText(loveTypeList.get(detailInfo.getFavoriteType() % 100 - 1));
                    }
                }
                // Disposition and hobby are free strings set directly, with no list lookup.
                characterContent.setText(detailInfo.getDisposition());
                interestContent.setText(detailInfo.getHobby());
            }
        }
        // Created last. The address-row branches of click call it without a null check, so they
        // depend on initView having finished.
        addressPickerUtil = new AddressPickerUtil(getContext(), this);
    }

    /**
     * Dispatches a row tap by view id. Text rows route to the edit screen with the current value
     * and a type code, list rows open their picker, and tag rows open a popup. The two address
     * rows set isHabitation and then open the shared address picker.
     */
    @OnClick({R.id.name, R.id.height, R.id.weight, R.id.habitation, R.id.origin, R.id.educational, R.id.sign,
            R.id.job, R.id.marriage, R.id.income, R.id.carHouse, R.id.money, R.id.smokeDrink, R.id.loves, R.id.loveType,
            R.id.character, R.id.interest})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.name:
                // Opens the routed edit screen with type 2 and the trimmed current nickname. The
                // edited value comes back as a RefreshPersonalEvent of type 2, handled in refresh
                // rather than in updateSuccess.
                ARouter.getInstance().build("/app/updatePersonalInfo").withString("value", nameContent.getText().toString().trim()).withInt("type", 2).navigation();
                break;
            case R.id.height:
                initHeightPicker();
                break;
            case R.id.weight:
                initWeightPicker();
                break;
            case R.id.habitation:
                // Set before the picker opens, so onSelect, which fires later, saves the choice as
                // the current residence.
                isHabitation = true;
                addressPickerUtil.show();
                if (personalInfo != null && personalInfo.getBaseInfo() != null) {
                    // setOptions is called after show and only when both the saved province and
                    // city are non-empty; otherwise the picker is shown without a preset place.
                    if (personalInfo.getBaseInfo().getCurrentResidence() != null && !TextUtils.isEmpty(personalInfo.getBaseInfo().getCurrentResidence().getProvince()) && !TextUtils.isEmpty(personalInfo.getBaseInfo().getCurrentResidence().getCity())) {
                        addressPickerUtil.setOptions(personalInfo.getBaseInfo().getCurrentResidence().getProvince(), personalInfo.getBaseInfo().getCurrentResidence().getCity());
                    }
                }
                break;
            case R.id.origin:
                // False makes onSelect save the choice as the home town and makes updateSuccess
                // refresh the home-town row.
                isHabitation = false;
                addressPickerUtil.show();
                if (personalInfo != null && personalInfo.getBaseInfo() != null) {
                    if (personalInfo.getBaseInfo().getHomeResidence() != null && !TextUtils.isEmpty(personalInfo.getBaseInfo().getHomeResidence().getProvince()) && !TextUtils.isEmpty(personalInfo.getBaseInfo().getHomeResidence().getCity())) {
                        addressPickerUtil.setOptions(personalInfo.getBaseInfo().getHomeResidence().getProvince(), personalInfo.getBaseInfo().getHomeResidence().getCity());
                    }
                }
                break;
            case R.id.educational:
                initEduPicker();
                break;
            case R.id.sign:
                // Type 3 pairs with the monologue case of refresh, which is where the edited text
                // returns.
                ARouter.getInstance().build("/app/updatePersonalInfo").withInt("type", 3).withString("value", signContent.getText().toString().trim()).navigation();
                break;
            case R.id.job:
                initJobPicker();
                break;
            case R.id.marriage:
                initMarriagePicker();
                break;
            case R.id.income:
                initIncomePicker();
                break;
            case R.id.carHouse:
                initCarHousePicker();
                break;
            case R.id.money:
                initMoneyPicker();
                break;
            case R.id.smokeDrink:
                initSmokeDrinkPicker();
                break;
            case R.id.loves:
                initLovesPicker();
                break;
            case R.id.loveType:
                initLoveTypePicker();
                break;
            case R.id.character:
                initCharacter();
                break;
            case R.id.interest:
                initInterest();
                break;
            default:
                break;
        }
    }


    /**
     * 个人性格
     *
     */
    private void initCharacter() {
        // A new popup view and LabelSelectView are inflated on each tap. Their selection therefore
        // comes only from setData and setSelectTag below, not from an earlier opening.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.item_pop_select_tag_view, null);
        Button btnCancel = popView.findViewById(R.id.btnCancel);
        Button btnSubmit = popView.findViewById(R.id.btnSubmit);
        LabelSelectView lsv = popView.findViewById(R.id.lsv);
        // The listeners read characterPop when they fire. The field is assigned below before the
        // popup is shown, so it holds this popup by the time a button can be pressed.
        btnCancel.setOnClickListener(v -> characterPop.dismiss());
        btnSubmit.setOnClickListener(v -> {
            // An empty selection shows a toast and keeps the popup open. Otherwise only the
            // disposition string is sent, with type code 15, and the popup closes; the row text
            // changes later in updateSuccess.
            if (TextUtils.isEmpty(lsv.getContent())) {
                ToastUtil.showToast("还未选择标签哦");
                return;
            }
            PersonalDetail personalDetail = new PersonalDetail();
            PersonalDetail.DetailInfoBean detailInfoBean = new PersonalDetail.DetailInfoBean();
            detailInfoBean.setDisposition(lsv.getContent());
            personalDetail.setDetailInfo(detailInfoBean);
            presenter.updateInfo(personalDetail, 15);
            characterPop.dismiss();
        });
        // Tags are loaded before setSelectTag, so the current row text can be matched against
        // them. characterList is null when initView found no cached base info.
        lsv.setData(characterList);
        characterPop = SmartPopupWindow.Builder
            .build(getActivity(), popView)
            .setSize(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAlpha(0.5f)
            .setOutsideTouchDismiss(true)
            .createPopupWindow();
        lsv.setSelectTag(characterContent.getText().toString().trim());
        // Shown at the bottom, screen-wide and wrap-content high, anchored on the character row; a
        // touch outside dismisses it.
        characterPop.showAtLocation(character, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 兴趣爱好
     *
     */
    private void initInterest() {
        // Same flow as initCharacter, except that the chosen tags are saved as the hobby with type
        // code 16 and the interest row text is used for preselection.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.item_pop_select_tag_view, null);
        Button btnCancel = popView.findViewById(R.id.btnCancel);
        Button btnSubmit = popView.findViewById(R.id.btnSubmit);
        LabelSelectView lsv = popView.findViewById(R.id.lsv);
        btnCancel.setOnClickListener(v -> interestPop.dismiss());
        btnSubmit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(lsv.getContent())) {
                ToastUtil.showToast("还未选择标签哦");
                return;
            }
            PersonalDetail personalDetail = new PersonalDetail();
            PersonalDetail.DetailInfoBean detailInfoBean = new PersonalDetail.DetailInfoBean();
            detailInfoBean.setHobby(lsv.getContent());
            personalDetail.setDetailInfo(detailInfoBean);
            presenter.updateInfo(personalDetail, 16);
            interestPop.dismiss();
        });
        lsv.setData(interestList);
        interestPop = SmartPopupWindow.Builder
            .build(getActivity(), popView)
            .setSize(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAlpha(0.5f)
            .setOutsideTouchDismiss(true)
            .createPopupWindow();
        lsv.setSelectTag(interestContent.getText().toString().trim());
        interestPop.showAtLocation(interest, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 身高picker
     */
    private void initHeightPicker() {
        // Built once. The listener turns the wheel index back into centimetres by parsing the list
        // entry (index 70 gives 170) and sends the value with type code 2.
        if (heightOption == null) {
            heightOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.BaseInfoBean baseInfoBean = new PersonalDetail.BaseInfoBean();
                    baseInfoBean.setHeight(Integer.parseInt(heightList.get(options1)));
                    personalDetail.setBaseInfo(baseInfoBean);
                    presenter.updateInfo(personalDetail, 2);
                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).setTitleSize(18).build();
            // The cm label is shown beside the wheel, while the entries stay plain numbers so that
            // Integer.parseInt in the listener can read them.
            heightOption.setLabels("cm");
            heightOption.setCancelable(true);
            heightOption.setTitle("选择身高");
            heightOption.setPicker((ArrayList<String>) heightList);
            heightOption.setCyclic(false);
        }

        // The row text ends in cm, so dropping the last two characters leaves the number: 170cm
        // gives 170 and index 70. A text of 0cm leaves the picker's previous selection in place,
        // and an empty row selects index 0, which is 100.
        String heightStr = heightContent.getText().toString().trim();
        if (!TextUtils.isEmpty(heightStr)) {
            int i = Integer.parseInt(heightStr.substring(0, heightStr.length() - 2));
            if (i > 0) {
                heightOption.setSelectOptions(i - 100);
            }
        } else {
            heightOption.setSelectOptions(0);
        }
        heightOption.show();

    }

    /**
     * 体重picker
     */
    private void initWeightPicker() {
        // Same lazy build as the height picker; the listener parses the weight entry at the chosen
        // index and sends it with type code 3.
        if (weightOption == null) {
            weightOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.BaseInfoBean baseInfoBean = new PersonalDetail.BaseInfoBean();
                    baseInfoBean.setWeight(Integer.parseInt(weightList.get(options1)));
                    personalDetail.setBaseInfo(baseInfoBean);
                    presenter.updateInfo(personalDetail, 3);

                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            weightOption.setLabels("kg");
            weightOption.setCancelable(true);
            weightOption.setTitle("选择体重");
            weightOption.setPicker((ArrayList<String>) weightList);
            weightOption.setCyclic(false);
        }

        // Same as height, but with a kg suffix and offset 30: 65kg gives index 35, and an empty
        // row selects 30, the first entry.
        String weightStr = weightContent.getText().toString().trim();
        if (!TextUtils.isEmpty(weightStr)) {
            int i = Integer.parseInt(weightStr.substring(0, weightStr.length() - 2));
            if (i > 0) {
                weightOption.setSelectOptions(i - 30);
            }
        } else {
            weightOption.setSelectOptions(0);
        }

        weightOption.show();
    }


    /**
     * 学历
     */
    private void initEduPicker() {
        // The listener stores index + 1 as the education code, the inverse of the lookups in
        // initView and updateSuccess, and sends it with type code 5.
        if (educationOption == null) {
            educationOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.BaseInfoBean baseInfoBean = new PersonalDetail.BaseInfoBean();
                    baseInfoBean.setEducation(options1 + 1);
                    personalDetail.setBaseInfo(baseInfoBean);
                    presenter.updateInfo(personalDetail, 5);
                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            educationOption.setCancelable(true);
            educationOption.setTitle("选择学历");
            // Copied into a new ArrayList because the picker takes an ArrayList, while the
            // resource list is a fixed-size Arrays.asList view.
            educationOption.setPicker(new ArrayList<>(educationalList));
            educationOption.setCyclic(false);
        }

        // Preselection searches the list for the row text. With no match, including an empty row,
        // it falls back to index 0; if a label appeared twice, the last match would be used.
        String educationStr = educationalContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < educationalList.size(); i++) {
            if (educationalList.get(i).equals(educationStr)) {
                option = i;
            }
        }
        educationOption.setSelectOptions(option);
        educationOption.show();
    }


    /**
     * 职业
     */
    private void initJobPicker() {
        // Same pattern as initEduPicker, but the result is saved as the job code (index + 1) with
        // type code 6.
        if (jobOption == null) {
            jobOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.BaseInfoBean baseInfoBean = new PersonalDetail.BaseInfoBean();
                    baseInfoBean.setJob(options1 + 1);
                    personalDetail.setBaseInfo(baseInfoBean);
                    presenter.updateInfo(personalDetail, 6);
                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            jobOption.setCancelable(true);
            jobOption.setTitle("选择职业");
            jobOption.setPicker(new ArrayList<>(jobList));
            jobOption.setCyclic(false);
        }
        String jobStr = jobContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < jobList.size(); i++) {
            if (jobList.get(i).equals(jobStr)) {
                option = i;
            }
        }
        jobOption.setSelectOptions(option);
        jobOption.show();
    }


    /**
     * 情感状况
     */
    private void initMarriagePicker() {
        // Emotion status follows the same index + 1 code rule and is sent with type code 7.
        if (marriageOption == null) {
            marriageOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.BaseInfoBean baseInfoBean = new PersonalDetail.BaseInfoBean();
                    baseInfoBean.setEmotionStatus(options1 + 1);
                    personalDetail.setBaseInfo(baseInfoBean);
                    presenter.updateInfo(personalDetail, 7);
                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            marriageOption.setCancelable(true);
            marriageOption.setTitle("情感状况");
            marriageOption.setPicker(new ArrayList<>(marriageList));
            marriageOption.setCyclic(false);
        }
        String marrageStr = marriageContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < marriageList.size(); i++) {
            if (marriageList.get(i).equals(marrageStr)) {
                option = i;
            }
        }
        marriageOption.setSelectOptions(option);
        marriageOption.show();
    }

    /**
     * 收入
     */
    private void initIncomePicker() {
        // Income goes into detail info rather than base info, as code index + 1 with type code 8.
        // updateSuccess reads it back from getDetailInfo.
        if (incomeOption == null) {
            incomeOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.DetailInfoBean detailInfoBean = new PersonalDetail.DetailInfoBean();
                    detailInfoBean.setIncome(options1 + 1);
                    personalDetail.setDetailInfo(detailInfoBean);
                    presenter.updateInfo(personalDetail, 8);
                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            incomeOption.setCancelable(true);
            incomeOption.setTitle("选择收入");
            incomeOption.setPicker(new ArrayList<>(incomeList));
            incomeOption.setCyclic(false);
        }
        String incomeStr = incomeContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < incomeList.size(); i++) {
            if (incomeList.get(i).equals(incomeStr)) {
                option = i;
            }
        }
        incomeOption.setSelectOptions(option);
        incomeOption.show();
    }

    /**
     * 车房情况
     */
    private void initCarHousePicker() {
        // The house/car choice is saved in detail info as houseCar (index + 1) with type code 9.
        if (carHouseOption == null) {
            carHouseOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.DetailInfoBean detailInfoBean = new PersonalDetail.DetailInfoBean();
                    detailInfoBean.setHouseCar(options1 + 1);
                    personalDetail.setDetailInfo(detailInfoBean);
                    presenter.updateInfo(personalDetail, 9);
                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            carHouseOption.setCancelable(true);
            carHouseOption.setTitle("车房情况");
            carHouseOption.setPicker(new ArrayList<>(carHouseList));
            carHouseOption.setCyclic(false);
        }
        String cheFanStr = carHouseContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < carHouseList.size(); i++) {
            if (carHouseList.get(i).equals(cheFanStr)) {
                option = i;
            }
        }
        carHouseOption.setSelectOptions(option);
        carHouseOption.show();
    }

    /**
     * 存款
     */
    private void initMoneyPicker() {
        // The deposit code (index + 1) is saved in detail info with type code 10.
        if (moneyOption == null) {
            moneyOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.DetailInfoBean detailInfoBean = new PersonalDetail.DetailInfoBean();
                    detailInfoBean.setDeposit(options1 + 1);
                    personalDetail.setDetailInfo(detailInfoBean);
                    presenter.updateInfo(personalDetail, 10);

                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            moneyOption.setCancelable(true);
            moneyOption.setTitle("选择存款");
            moneyOption.setPicker(new ArrayList<>(moneyList));
            moneyOption.setCyclic(false);
        }
        String moneyStr = moneyContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < moneyList.size(); i++) {
            if (moneyList.get(i).equals(moneyStr)) {
                option = i;
            }
        }
        moneyOption.setSelectOptions(option);
        moneyOption.show();
    }

    /**
     * 抽烟喝酒
     */
    private void initSmokeDrinkPicker() {
        // The smoke/drink code (index + 1) goes into detail info with type code 11.
        if (smokeDrinkOption == null) {
            smokeDrinkOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.DetailInfoBean detailInfoBean = new PersonalDetail.DetailInfoBean();
                    detailInfoBean.setSmokeDrink(options1 + 1);
                    personalDetail.setDetailInfo(detailInfoBean);
                    presenter.updateInfo(personalDetail, 11);
                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            smokeDrinkOption.setCancelable(true);
            smokeDrinkOption.setTitle("抽烟喝酒");
            smokeDrinkOption.setPicker(new ArrayList<>(smokeDrinkList));
            smokeDrinkOption.setCyclic(false);
        }

        String smokeDrinkStr = smokeDrinkContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < smokeDrinkList.size(); i++) {
            if (smokeDrinkList.get(i).equals(smokeDrinkStr)) {
                option = i;
            }
        }
        smokeDrinkOption.setSelectOptions(option);
        smokeDrinkOption.show();
    }

    /**
     * 恋爱次数
     */
    private void initLovesPicker() {
        // The love-count choice is saved as numberOfLove (index + 1) with type code 12.
        if (lovesOption == null) {
            lovesOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.DetailInfoBean detailInfoBean = new PersonalDetail.DetailInfoBean();
                    detailInfoBean.setNumberOfLove(options1 + 1);
                    personalDetail.setDetailInfo(detailInfoBean);
                    presenter.updateInfo(personalDetail, 12);

                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            lovesOption.setCancelable(true);
            lovesOption.setTitle("恋爱次数");
            lovesOption.setPicker(new ArrayList<>(lovesList));
            lovesOption.setCyclic(false);
        }

        String lovesStr = lovesContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < lovesList.size(); i++) {
            if (lovesList.get(i).equals(lovesStr)) {
                option = i;
            }
        }
        lovesOption.setSelectOptions(option);
        lovesOption.show();
    }

    /**
     * 喜欢的类型
     */
    private void initLoveTypePicker() {
        // loveTypeList is null when initView had no cached base info, so tapping this row then
        // does nothing.
        if (loveTypeList == null) {
            return;
        }
        if (loveTypeOption == null) {
            loveTypeOption = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    PersonalDetail personalDetail = new PersonalDetail();
                    PersonalDetail.DetailInfoBean detailInfoBean = new PersonalDetail.DetailInfoBean();
                    // Gender is read from the cached profile when the choice is made. For gender 1
                    // the code is index + 1; for others 100 is added, so index 2 is sent as 103.
                    // initView and updateSuccess undo this with % 100, and the update uses type
                    // code 14.
                    if (personalInfo.getBaseInfo().getGender() == 1) {//男
                        detailInfoBean.setFavoriteType(options1 + 1);
                    } else {
                        detailInfoBean.setFavoriteType(options1 + 1 + 100);
                    }
                    personalDetail.setDetailInfo(detailInfoBean);
                    presenter.updateInfo(personalDetail, 14);
                }
            }).setCancelColor(getResources().getColor(R.color.common_00BAAD))
                    .setSubmitColor(getResources().getColor(R.color.common_00BAAD)).build();
            loveTypeOption.setCancelable(true);
            loveTypeOption.setTitle("喜欢的类型");
            loveTypeOption.setPicker(new ArrayList<>(loveTypeList));
            loveTypeOption.setCyclic(false);
        }
        // Preselects by matching the row text against the gender-specific list, falling back to
        // index 0 when nothing matches.
        String loveTypeStr = loveTypeContent.getText().toString().trim();
        int option = 0;
        for (int i = 0; i < loveTypeList.size(); i++) {
            if (loveTypeList.get(i).equals(loveTypeStr)) {
                option = i;
            }
        }
        loveTypeOption.setSelectOptions(option);
        loveTypeOption.show();
    }

    /**
     * Receives a type code from the set used with presenter.updateInfo in this class and refreshes
     * only the matching row from the returned PersonalDetail, using the same code-to-label rules
     * as initView. Each branch checks the returned object and its base or detail part for null
     * before reading it.
     */
    @Override
    public void updateSuccess(PersonalDetail personalDetail, int type) {
        switch (type) {
            // Code 1 is handled the same way as code 2.
            case 1:
            case 2://身高
                if (personalDetail != null && personalDetail.getBaseInfo() != null) {
                    heightContent.setText(personalDetail.getBaseInfo().getHeight() + "cm");
                }
                break;
            case 3://体重
                if (personalDetail != null && personalDetail.getBaseInfo() != null) {
                    weightContent.setText(personalDetail.getBaseInfo().getWeight() + "kg");
                }
            // The branch depends on isHabitation as set by the last address-row tap. The returned
            // location is also written into the cached profile, so the next address-picker opening
            // starts on it.
            case 4://居住地和家乡
                if (isHabitation) {
                    if (personalDetail != null && personalDetail.getBaseInfo() != null && personalDetail.getBaseInfo().getCurrentResidence() != null) {
                        PersonalDetail.LocationBean bean = personalDetail.getBaseInfo().getCurrentResidence();
                        if (personalInfo != null && personalInfo.getBaseInfo() != null) {
                            personalInfo.getBaseInfo().setCurrentResidence(bean);
                        }
                        String province = bean.getProvince();
                        String city = bean.getCity();
                        if (!TextUtils.isEmpty(province)) {
                            habitationContent.setText(province.equalsIgnoreCase(city) ? province : province + city);
                        }
                    }
                } else {
                    if (personalDetail != null && personalDetail.getBaseInfo() != null && personalDetail.getBaseInfo().getHomeResidence() != null) {
                        PersonalDetail.LocationBean bean = personalDetail.getBaseInfo().getHomeResidence();
                        if (personalInfo != null && personalInfo.getBaseInfo() != null) {
                            personalInfo.getBaseInfo().setHomeResidence(bean);
                        }
                        String province = bean.getProvince();
                        String city = bean.getCity();
                        if (!TextUtils.isEmpty(province)) {
                            originContent.setText(province.equalsIgnoreCase(city) ? province : province + city);
                        }
                    }
                }
                break;
            case 5://学历
                if (personalDetail != null && personalDetail.getBaseInfo() != null) {
                    // The row shows the code sent back in personalDetail, not the index that was
                    // picked, and codes outside 1..size leave the row unchanged.
                    if (personalDetail.getBaseInfo().getEducation() > 0 && personalDetail.getBaseInfo().getEducation() <= educationalList.size()) {
                        educationalContent.setText(educationalList.get(personalDetail.getBaseInfo().getEducation() - 1));
                    }
                }
                break;
            case 6://职业
                if (personalDetail != null && personalDetail.getBaseInfo() != null) {
                    if (personalDetail.getBaseInfo().getJob() > 0 && personalDetail.getBaseInfo().getJob() <= jobList.size()) {
                        jobContent.setText(jobList.get(personalDetail.getBaseInfo().getJob() - 1));
                    }
                }
                break;
            case 7://情感状况
                if (personalDetail != null && personalDetail.getBaseInfo() != null) {
                    if (personalDetail.getBaseInfo().getEmotionStatus() > 0 && personalDetail.getBaseInfo().getEmotionStatus() <= marriageList.size()) {
                        marriageContent.setText(marriageList.get(personalDetail.getBaseInfo().getEmotionStatus() - 1));
                    }
                }
                break;
            case 8://收入
                // Detail-info results are read from getDetailInfo and go through the same 1-based
                // range check as in initView.
                if (personalDetail != null && personalDetail.getDetailInfo() != null) {
                    if (personalDetail.getDetailInfo().getIncome() > 0 && personalDetail.getDetailInfo().getIncome() <= incomeList.size()) {
                        incomeContent.setText(incomeList.get(personalDetail.getDetailInfo().getIncome() - 1));
                    }
                }
                break;
            case 9://车房情况
                if (personalDetail != null && personalDetail.getDetailInfo() != null) {
                    if (personalDetail.getDetailInfo().getHouseCar() > 0 && personalDetail.getDetailInfo().getHouseCar() <= carHouseList.size()) {
                        carHouseContent.setText(carHouseList.get(personalDetail.getDetailInfo().getHouseCar() - 1));
                    }
                }
                break;
            case 10://存款
                if (personalDetail != null && personalDetail.getDetailInfo() != null) {
                    if (personalDetail.getDetailInfo().getDeposit() > 0 && personalDetail.getDetailInfo().getDeposit() <= moneyList.size()) {
                        moneyContent.setText(moneyList.get(personalDetail.getDetailInfo().getDeposit() - 1));
                    }
                }
                break;
            case 11://抽烟喝酒
                if (personalDetail != null && personalDetail.getDetailInfo() != null) {
                    if (personalDetail.getDetailInfo().getSmokeDrink() > 0 && personalDetail.getDetailInfo().getSmokeDrink() <= smokeDrinkList.size()) {
                        smokeDrinkContent.setText(smokeDrinkList.get(personalDetail.getDetailInfo().getSmokeDrink() - 1));
                    }
                }
                break;
            case 12://恋爱次数
                if (personalDetail != null && personalDetail.getDetailInfo() != null) {
                    if (personalDetail.getDetailInfo().getNumberOfLove() > 0 && personalDetail.getDetailInfo().getNumberOfLove() <= lovesList.size()) {
                        lovesContent.setText(lovesList.get(personalDetail.getDetailInfo().getNumberOfLove() - 1));
                    }
                }
                break;
            case 14://喜欢的类型
                if (personalDetail != null && personalDetail.getDetailInfo() != null) {
                    // Gender comes from the cached profile, matching how initLoveTypePicker
                    // encoded the value before sending it.
                    if (personalInfo.getBaseInfo().getGender() == 1) {//男
                        if (personalDetail.getDetailInfo().getFavoriteType() > 0 && personalDetail.getDetailInfo().getFavoriteType() <= loveTypeList.size()) {
                            loveTypeContent.setText(loveTypeList.get(personalDetail.getDetailInfo().getFavoriteType() - 1));
                        }
                    } else {
                        if (personalDetail.getDetailInfo().getFavoriteType() % 100 > 0 && (personalDetail.getDetailInfo().getFavoriteType() % 100) <= loveTypeList.size()) {
                            loveTypeContent.setText(loveTypeList.get(personalDetail.getDetailInfo().getFavoriteType() % 100 - 1));
                        }
                    }
                }
                break;
            case 15://个性性格
                if (personalDetail != null && personalDetail.getDetailInfo() != null) {
                    // A null disposition or hobby leaves the row as it was; an empty string would
                    // still replace the text.
                    if (personalDetail.getDetailInfo().getDisposition() != null) {
                        characterContent.setText(personalDetail.getDetailInfo().getDisposition());
                    }
                }
                break;
            case 16://兴趣爱好
                if (personalDetail != null && personalDetail.getDetailInfo() != null) {
                    if (personalDetail.getDetailInfo().getHobby() != null) {
                        interestContent.setText(personalDetail.getDetailInfo().getHobby());
                    }
                }
                break;
        }
        // Runs after every type, including codes the switch does not list.
        UserInfoManager.getInstance().requestUserInfo(null);
    }

    /**
     * Receives edit results from the routed edit screen on the main thread. Type 2 updates the
     * nickname and type 3 the monologue, each Base64-decoded as in initView; other types and empty
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshPersonalEvent event) {
        switch (event.getType()) {
            case 2://昵称
                if (event.getBean() != null && event.getBean().getBaseInfo() != null && !TextUtils.isEmpty(event.getBean().getBaseInfo().getNickName())) {
                    nameContent.setText(new String(Base64.decode(event.getBean().getBaseInfo().getNickName().getBytes(), Base64.DEFAULT)));
                }
                break;
            case 3://个人独白
                if (event.getBean() != null && event.getBean().getBaseInfo() != null && !TextUtils.isEmpty(event.getBean().getBaseInfo().getUserSign())) {
                    signContent.setText(new String(Base64.decode(event.getBean().getBaseInfo().getUserSign().getBytes(), Base64.DEFAULT)));
                }
                break;
        }
    }

    /**
     * Unregisters from EventBus, which balances the register call in initView so that refresh is
     * no longer delivered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * AddressPickerUtil callback. It wraps the chosen location in a new PersonalDetail as either
     * the current residence or the home town, depending on isHabitation, and sends it with type
     * code 4, which updateSuccess reads back under the same flag.
     */
    @Override
    public void onSelect(PersonalDetail.LocationBean info) {
        PersonalDetail personalDetail = new PersonalDetail();
        PersonalDetail.BaseInfoBean baseInfoBean = new PersonalDetail.BaseInfoBean();
        if (isHabitation) {
            baseInfoBean.setCurrentResidence(info);
        } else {
            baseInfoBean.setHomeResidence(info);
        }
        personalDetail.setBaseInfo(baseInfoBean);
        presenter.updateInfo(personalDetail, 4);
    }

    /**
     * Cancelling the address picker sends nothing, and isHabitation keeps the value set by the
     * last tap.
     */
    @Override
    public void onCancel() {

    }

}
