/*
 * Builds one step of a 24-step profile form: the "type" argument picks the step, and initView sets
 * its title, creates the matching input widget with its choices and defaults, and adds it to
 * fl_content. Steps 1, 2, 17, 18 and 24 keep the next button dimmed and disabled until the user
 * types text, picks a sex or selects at least one tag. Tapping next reports the step number to the
 * registered OnNextClickListener, and the host then reads content. content turns that step's
 * widget into a string, number, tag result or RangeBean. initView assigns only the widget field
 * for its own step, so content has to be read after initView has run for the same type.
 */
package com.dratetra.mokemen.view.fragment

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.djylib.permission.PermissionGrantedListener
import com.dratetra.djylib.permission.PermissionListener
import com.dratetra.djylib.permission.PermissionUtil
import com.dratetra.djylib.util.DensityUtil
import com.dratetra.djylib.util.SpannableStringUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.widget.AddressSelectView
import com.dratetra.mokemen.widget.BirthView
import com.dratetra.mokemen.widget.DoubleSelectView
import com.dratetra.mokemen.widget.LabelSelectView
import com.dratetra.mokemen.widget.SelectSexView
import com.dratetra.mokemen.widget.SingleSelectView
import com.dratetra.resourcelib.bean.PersonalDetail

/**
 * Each instance shows exactly one step; the step number and sex come from the fragment arguments,
 * and all results leave through the listener and the content getter.
 */
class UserInfoItemFragment : BaseFragment<BasePresenter<BaseView>>() {
    /**
     * Step number that selects both the branch in initView and the branch in content; it holds 1
     * until initView replaces it with the "type" argument, and it becomes null when there are no
     * arguments, in which case no branch matches.
     */
    var type:Int? = 1

    /**
     * Widget references, one per step: initView creates only the one for the current type, so the
     * others stay null, and content's !! on them relies on type staying the same after initView.
     */
    var edit:EditText? = null
    var selectSexView:SelectSexView? = null
    var birthView:BirthView? = null
    var height:SingleSelectView? = null
    var weight:SingleSelectView? = null
    var habitation:AddressSelectView? = null
    var origin:AddressSelectView? = null
    var educational:SingleSelectView? = null
    var job:SingleSelectView? = null
    var marriage:SingleSelectView? = null
    var income:SingleSelectView? = null
    var carHouse:SingleSelectView? = null
    var money:SingleSelectView? = null
    var smokeDrink:SingleSelectView? = null
    var loves:SingleSelectView? = null
    var loveType:SingleSelectView? = null
    var character:LabelSelectView? = null
    var interest:LabelSelectView? = null
    var hHabitation:AddressSelectView? = null
    var hAge :DoubleSelectView? = null
    var hHeight:DoubleSelectView? = null
    var hIncome:SingleSelectView? = null
    var hEducational:SingleSelectView? = null
    var canTouch:SingleSelectView? = null
    var say :EditText? = null


    /**
     * Set through setOnNextClickListener; while it is null, tapping next only runs the step-2
     * disable call.
     */
    private var mOnNextClickListener:OnNextClickListener? = null

    /**
     * Sex from the arguments: 1 picks one set of choices for steps 16 to 18 and any other value
     * picks the other set; it also decides whether step 16's content gets the 100 offset.
     */
    var sex :Int? = 1

    override fun initFirst() {
        super.initFirst()
        // type is still the default 1 here the first time; initView reads it from arguments
        // afterwards. So the location request fires when the pager makes the habitation page's
        // view again, inside its fragment transaction: the request (which adds a fragment of its
        // own) waits until that is over.
        if (type == 6){
            // The activity is cast to a non-null Activity, so this needs the fragment to be
            // attached when initFirst runs.
            val host = activity as Activity
            host.window.decorView.post { PermissionUtil.requestLocationPermission(host,object : PermissionGrantedListener(){
                override fun onGranted(vararg permissions: String){}
                // Both callbacks are empty, so the habitation step goes on the same way whether
                // location permission is granted or denied.
                override fun onDenied(activity: Activity?, listener: PermissionListener?, vararg permissions: String){}
            }) }
        }
    }

    /**
     * Reads type and sex, writes the progress label (step 6 shows "6/24"), builds and attaches the
     * step's widget, then wires the next button. The next button's state is changed here only for
     * steps that need input first; the other steps leave it as the layout sets it.
     */
    override fun initView() {
        type = arguments?.getInt("type")
        sex = arguments?.getInt("sex")

        requireView().findViewById<TextView>(R.id.tv_current).text = "$type/24"
        when (type){
            1 ->{//昵称
                // Nickname step: next starts at 0.4 alpha and disabled, and the watcher below
                // turns it on once the field has text.
                requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "昵称"

                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                edit = EditText(context)
                edit!!.setPadding(DensityUtil.dip2px(context,15f),DensityUtil.dip2px(context,5f),DensityUtil.dip2px(context,15f),DensityUtil.dip2px(context,5f))
                edit!!.background = null
                edit!!.hint = "可输入8个字"
                // LengthFilter caps the nickname at 8 characters, matching the hint; longer pasted
                // text is cut to 8.
                edit!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
                edit!!.maxLines = 1
                edit!!.inputType = InputType.TYPE_CLASS_TEXT
                edit!!.gravity = Gravity.START
                edit!!.addTextChangedListener(object : TextWatcher{
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Checked on every change, so deleting back to an empty field dims and
                        // disables next again.
                        if (TextUtils.isEmpty(s)){
                            requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                            requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_next).alpha = 1f
                            requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
                        }
                    }

                })
                // The field fills fl_content in both directions.
                edit!!.layoutParams = params
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(edit)
            }
            2 ->{//性别

                // Sex step: next stays disabled until the first click callback from SelectSexView;
                // nothing here disables it again after that.
                requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "性别"
                selectSexView = SelectSexView(context)
                selectSexView!!.setOnClick(object :SelectSexView.OnClick{
                    // The clicked value is not used here; content reads the choice back through
                    // getSex().
                    override fun click(sex: Int){
                        requireView().findViewById<TextView>(R.id.tv_next).alpha = 1f
                        requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
                    }
                })
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(selectSexView)
            }
            3 ->{//出生年月
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "出生年月"
                birthView = BirthView(context)
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(birthView)
            }
            4 ->{//身高
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "身高"
                height = SingleSelectView(context)
                val temp = arrayListOf<String>()
                // 100..250 inclusive gives 151 entries; "170" is preselected and "cm" is passed as
                // the unit.
                for (i in 100..250){
                    temp.add(i.toString())
                }
                height!!.setData(temp,"cm",170.toString())
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(height)
            }
            5 ->{//体重
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "体重"
                weight = SingleSelectView(context)
                val temp = arrayListOf<String>()
                // 30..150 inclusive gives 121 entries, with "50" preselected and "kg" as the unit.
                for (i in 30..150){
                    temp.add(i.toString())
                }
                weight!!.setData(temp,"kg",50.toString())
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(weight)
            }
            6 ->{//居住地
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "居住地"
                habitation = AddressSelectView(context)
                // Habitation, hometown and the wanted location (step 19) all start from the same
                // province and city passed to setOptions.
                habitation!!.setOptions("江苏省","苏州市")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(habitation)
            }
            7 ->{//家乡
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "家乡"
                origin = AddressSelectView(context)
                origin!!.setOptions("江苏省","苏州市")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(origin)
            }
            8 ->{//学历
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "学历"
                educational = SingleSelectView(context)
                val temp = arrayListOf<String>()
                temp.add("初中及以下")
                temp.add("高中")
                temp.add("专科")
                temp.add("本科")
                temp.add("硕士及以上")
                // Five fixed levels with "专科" preselected; content reads this and the other
                // single-list steps through getContentNum rather than the label text.
                educational!!.setData(temp,"","专科")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(educational)
            }
            9 ->{//职业
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "职业"
                job = SingleSelectView(context)
                // Choices come from the job string array; the default is passed as label text, not
                // as an index.
                val temp = resources.getStringArray(R.array.job).toList()
                job!!.setData(temp,"","制造业")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(job)
            }
            10 ->{//婚姻状况
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "情感状况"
                marriage = SingleSelectView(context)
                val temp = arrayListOf<String>()
                temp.add("未婚")
                temp.add("离异")
                temp.add("丧偶")
                // Uses the overload without a default. Steps 12 and 14 do the same.
                marriage!!.setData(temp,"")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(marriage)
            }
            11 ->{//收入
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "收入"
                income = SingleSelectView(context)
                val temp = arrayListOf<String>()
                temp.add("3千以下")
                temp.add("3千-5千")
                temp.add("5千-1万")
                temp.add("1万-2万")
                temp.add("2万以上")
                income!!.setData(temp,"","3千-5千")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(income)
            }
            12 ->{//车房情况
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "车房情况"
                carHouse = SingleSelectView(context)
                val temp = arrayListOf<String>()
                temp.add("无房无车")
                temp.add("有车")
                temp.add("有房")
                temp.add("有房有车")
                carHouse!!.setData(temp,"")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(carHouse)
            }
            13 ->{//存款
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "存款"
                money = SingleSelectView(context)
                val temp = arrayListOf<String>()
                temp.add("1万以下")
                temp.add("1万-5万")
                temp.add("5万-10万")
                temp.add("10万以上")
                money!!.setData(temp,"","1万-5万")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(money)
            }
            14 ->{//抽烟喝酒
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "抽烟喝酒"
                smokeDrink = SingleSelectView(context)
                val temp = arrayListOf<String>()
                temp.add("不抽烟不喝酒")
                temp.add("抽烟")
                temp.add("喝酒")
                temp.add("抽烟喝酒")
                smokeDrink!!.setData(temp,"")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(smokeDrink)
            }
            15 ->{//恋爱次数
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "恋爱次数"
                loves = SingleSelectView(context)
                val temp = arrayListOf<String>()
                temp.add("没恋爱过")
                temp.add("3次以内")
                temp.add("3次以上")
                loves!!.setData(temp,"","3次以内")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(loves)
            }
            16 ->{//喜欢的类型
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "喜欢的类型"
                loveType = SingleSelectView(context)
                val temp = arrayListOf<String>()
                // Any sex other than 1 gets the first list of nine and sex 1 gets the second.
                // temp[5] preselects the sixth entry of whichever list was built, and content adds
                // 100 to the value for the first list.
                if (sex != 1){
                    temp.add("温柔体贴")
                    temp.add("落落大方")
                    temp.add("稳重内敛")
                    temp.add("外表帅气")
                    temp.add("活泼开朗")
                    temp.add("幽默风趣")
                    temp.add("性格可爱")
                    temp.add("成熟魅力")
                    temp.add("运动阳光")
                }else{
                    temp.add("成熟魅力")
                    temp.add("落落大方")
                    temp.add("眉清目秀")
                    temp.add("性感妩媚")
                    temp.add("善解人意")
                    temp.add("雍容华贵")
                    temp.add("活泼开朗")
                    temp.add("娇小可爱")
                    temp.add("温柔体贴")
                }
                loveType!!.setData(temp,"",temp[5])
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(loveType)
            }
            17 ->{//个人性格
                requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "个人性格"
                character = LabelSelectView(context)
                // The tag set follows sex: characterBoy when sex is 1, characterGirl otherwise.
                val temp = resources.getStringArray(if (sex == 1) R.array.characterBoy else R.array.characterGirl).toList()
                character!!.setData(temp)
                character!!.setOnTagClickListener(object : LabelSelectView.OnTagClickListener{
                    // count is the number of tags now selected; any non-zero count enables next,
                    // and dropping back to zero disables it again.
                    override fun tagCount(count: Int) {
                        if (count != 0){
                            requireView().findViewById<TextView>(R.id.tv_next).alpha = 1f
                            requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                            requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                        }
                    }

                })
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(character)
            }
            18 ->{//兴趣爱好
                requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "兴趣爱好"
                interest = LabelSelectView(context)
                // Same rule as step 17: interestBoy when sex is 1, interestGirl otherwise, and
                // next is on only while some tag is selected.
                val temp = resources.getStringArray(if (sex == 1) R.array.interestBoy else R.array.interestGirl).toList()
                interest!!.setData(temp)
                interest!!.setOnTagClickListener(object : LabelSelectView.OnTagClickListener{
                    override fun tagCount(count: Int) {
                        if (count != 0){
                            requireView().findViewById<TextView>(R.id.tv_next).alpha = 1f
                            requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                            requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                        }
                    }

                })
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(interest)
            }
            19 ->{//地址
                // Steps 19 to 23 ask about the wanted partner; their titles color the word "对象"
                // with common_00BAAD.
                requireView().findViewById<TextView>(R.id.tv_info_title).text = SpannableStringUtil.getSpannable(context,"你希望对象的所在地","对象",R.color.common_00BAAD)
                hHabitation = AddressSelectView(context)
                hHabitation!!.setOptions("江苏省","苏州市")
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(hHabitation)
            }
            20 ->{//年龄
                requireView().findViewById<TextView>(R.id.tv_info_title).text = SpannableStringUtil.getSpannable(context,"你希望对象的年龄","对象",R.color.common_00BAAD)
                hAge = DoubleSelectView(context)
                val temp1 = arrayListOf<String>()
                // 16..100 inclusive gives 85 ages; both wheels get the same values, with 18 and 25
                // preselected and "岁" as the unit.
                for (i in 16..100){
                    temp1.add(i.toString())
                }
                // temp2 is a separate list object holding the same values, so each wheel gets its
                // own list.
                val temp2 = arrayListOf<String>().apply { addAll(temp1) }
                hAge!!.setData(temp1,temp2,"岁",18.toString(),25.toString())
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(hAge)
            }
            21 ->{//身高
                requireView().findViewById<TextView>(R.id.tv_info_title).text = SpannableStringUtil.getSpannable(context,"你希望对象的身高","对象",R.color.common_00BAAD)
                hHeight = DoubleSelectView(context)
                val temp1 = arrayListOf<String>()
                // Same 100..250 range as step 4, 151 entries, with 170 and 180 preselected on the
                // two wheels.
                for (i in 100..250){
                    temp1.add(i.toString())
                }
                val temp2 = arrayListOf<String>().apply { addAll(temp1) }
                hHeight!!.setData(temp1,temp2,"cm",170.toString(),180.toString())
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(hHeight)
            }
            22 ->{//收入
                requireView().findViewById<TextView>(R.id.tv_info_title).text = SpannableStringUtil.getSpannable(context,"你希望对象的收入","对象",R.color.common_00BAAD)
                hIncome = SingleSelectView(context)
                val temp = resources.getStringArray(R.array.incomeIf).toList()
                // The default is the second entry of incomeIf, so that array needs at least two
                // items or this throws.
                hIncome!!.setData(temp,"",temp[1])
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(hIncome)
            }
            23 ->{//学历
                requireView().findViewById<TextView>(R.id.tv_info_title).text = SpannableStringUtil.getSpannable(context,"你希望对象的学历","对象",R.color.common_00BAAD)
                hEducational = SingleSelectView(context)
                val temp = resources.getStringArray(R.array.educationalIf).toList()
                // Same as step 22: the second entry of educationalIf is the default, so the array
                // needs at least two items.
                hEducational!!.setData(temp,"",temp[1])
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(hEducational)
            }
            24 ->{//个人独白
                // Last step: next is relabeled "完成" and, as in step 1, stays disabled until the
                // text is non-empty.
                requireView().findViewById<TextView>(R.id.tv_next).text = "完成"
                requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_info_title).text = "个人独白"
                say = EditText(context)
                say!!.background = null
                // Self-introduction capped at 200 characters, matching the hint.
                say!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                say!!.hint = "简单的介绍一下自己吧(最多200个字)"
                say!!.gravity = Gravity.START
                say!!.addTextChangedListener(object : TextWatcher{
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Re-evaluated on each change, so clearing the text disables next again.
                        if (TextUtils.isEmpty(s)){
                            requireView().findViewById<TextView>(R.id.tv_next).alpha = 0.4f
                            requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_next).alpha = 1f
                            requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
                        }
                    }

                })
                requireView().findViewById<FrameLayout>(R.id.fl_content).addView(say)
            }

        }

        // For step 2, disable() is called on the sex view before the listener is told. The
        // listener receives the current type, so the host knows which step the tap came from.
        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
            if (type == 2){
                selectSexView!!.disable()
            }
            if (mOnNextClickListener != null){
                mOnNextClickListener!!.next(type!!)

            }
        }
    }

    /**
     * A later call replaces the earlier listener. Without any listener, taps reach no host code.
     */
    fun setOnNextClickListener(onNextClickListener: OnNextClickListener){
        this.mOnNextClickListener = onNextClickListener
    }
    /**
     * Converts the current step's widget into the value the host stores. Text steps return trimmed
     * strings, list steps return getContentNum, address, birth, height, weight and tag steps
     * return getContent, and the two range steps return a RangeBean. All but step 1 use !!, so
     * they need initView to have built the widget for this same type.
     */
    val content: Any? get() {
        when(type){
            1 ->{
                // The only branch using safe calls, so it gives null instead of throwing when edit
                // is missing; trimming turns "  ab " into "ab".
                return edit?.text?.toString()?.trim()
            }
            2 ->{
                // Read from the view, not from the sex field, which only holds the argument passed
                // in.
                return selectSexView!!.getSex()
            }
            3 ->{
                return birthView!!.getContent()
            }
            4 ->{
                return height!!.getContent()
            }
            5 ->{
                return weight!!.getContent()
            }
            6 ->{
                return habitation!!.getContent()
            }
            7 ->{
                return origin!!.getContent()
            }
            8 ->{
                // Steps 8 to 15 all return getContentNum of their list.
                return educational!!.getContentNum()
            }
            9 ->{
                return job!!.getContentNum()
            }
            10 ->{
                return marriage!!.getContentNum()
            }
            11 ->{
                return income!!.getContentNum()
            }
            12 ->{
                return carHouse!!.getContentNum()
            }
            13 ->{
                return money!!.getContentNum()
            }
            14 ->{
                return smokeDrink!!.getContentNum()
            }
            15 ->{
                return loves!!.getContentNum()
            }
            16 ->{
                // types offered when sex is not 1 are numbered from 100
                return if (sex == 1){
                    loveType!!.getContentNum()
                }else{
                    // Example: a getContentNum of 3 returns 3 when sex is 1 and 103 otherwise.
                    100 + loveType!!.getContentNum()
                }

            }
            17 ->{
                // Steps 17 and 18 return the tag view's getContent.
                return character!!.getContent()
            }
            18 ->{
                return interest!!.getContent()
            }
            19 ->{
                return hHabitation!!.getContent()
            }
            20 ->{
                // The two wheels can be set in either order, so lowest and highest are taken as
                // the minimum and maximum. Picking 30 on the first wheel and 22 on the second
                // gives lowest 22 and highest 30; equal picks give the same value for both. toInt
                // works because every wheel entry is built from an Int.
                val values = PersonalDetail.MateInfoBean.RangeBean()
                val lowest = if (hAge!!.getSelect1().toInt() < hAge!!.getSelect2().toInt()) hAge!!.getSelect1().toInt() else hAge!!.getSelect2().toInt()
                val highest = if (hAge!!.getSelect1().toInt() > hAge!!.getSelect2().toInt()) hAge!!.getSelect1().toInt() else hAge!!.getSelect2().toInt()
                values.lowest = lowest
                values.highest = highest
                return values
            }
            21 ->{
                // Same ordering as step 20. Picking 180 and 170 gives lowest 170 and highest 180.
                val values = PersonalDetail.MateInfoBean.RangeBean()
                val lowest = if (hHeight!!.getSelect1().toInt() < hHeight!!.getSelect2().toInt()) hHeight!!.getSelect1().toInt() else hHeight!!.getSelect2().toInt()
                val highest = if (hHeight!!.getSelect1().toInt() > hHeight!!.getSelect2().toInt()) hHeight!!.getSelect1().toInt() else hHeight!!.getSelect2().toInt()
                values.lowest = lowest
                values.highest = highest
                return values
            }
            22 ->{
                return hIncome!!.getContentNum()
            }
            23 ->{
                return hEducational!!.getContentNum()
            }
            24 ->{
                // Trimmed, so surrounding spaces and line breaks are dropped from the
                // self-introduction.
                return say!!.text.toString().trim()
            }
        }
        // Reached when type is null or outside 1 to 24.
        return null
    }

    /**
     * initView looks up tv_current, tv_next, tv_info_title and fl_content with requireView, so
     * this layout has to contain all four ids.
     */
    override fun getLayout(): Int {
        return R.layout.fragment_user_info_item
    }

    /**
     * Returns null, so this page has no presenter; it reports back only through the listener and
     * content.
     */
    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    /**
     * Implemented by the host; next receives the step number whose button was tapped.
     */
    interface OnNextClickListener{
        fun next(type:Int)
    }
}
