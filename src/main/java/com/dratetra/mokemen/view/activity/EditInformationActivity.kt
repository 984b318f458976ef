/*
 * Runs a paged sign-up form where each page is a UserInfoItemFragment held in fragmentList and
 * shown by the cvp_info pager. Each page's next callback moves to the following page; past the
 * last page it hands control to SexStepListener. submitAll checks the required text pages, builds
 * a PersonalDetail from every page's content and sends it through the presenter. When the
 * presenter reports success in updateSuccess, the routed token is saved, user info is requested
 * and the avatar page opens. The back key asks for confirmation before closing.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.DateUtil
import com.dratetra.djylib.util.DensityUtil
import com.dratetra.djylib.util.KeyBoardUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.EditInformationContract
import com.dratetra.mokemen.presenter.EditInformationPresenter
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil
import com.dratetra.mokemen.viewUtil.PopupCallBack
import com.dratetra.mokemen.widget.CustomViewPager
import com.dratetra.resourcelib.bean.PersonalDetail
import kotlinx.android.synthetic.main.activity_edit_information.*
import java.util.Date
import kotlin.jvm.JvmField

/**
 * 信息填写
 */
@Route(path = "/app/editDetailInfo")
class EditInformationActivity : BaseActivity<EditInformationContract.Presenter>(), EditInformationContract.View {

    @Autowired(name = "userId")
    @JvmField
    var userId = 0

    //云信id
    @Autowired(name = "netEaseAccid")
    @JvmField
    var netEaseAccid = ""

    /**
     * Saved only in updateSuccess, after the profile update succeeds.
     */
    @Autowired(name = "token")
    @JvmField
    var token = ""

    /**
     * Shared by the pager adapter, the next-page bound check and submitAll's validation loop, so
     * its order is the page order.
     */
    var fragmentList = mutableListOf<Fragment>()

    var adapter_2: FragmentPagerAdapter? = null
    /**
     * These fields stay null until assigned; submitAll dereferences each with !! and casts its
     * content to a fixed type.
     */
    var name: UserInfoItemFragment? = null
    var sex: UserInfoItemFragment? = null
    var birth: UserInfoItemFragment? = null
    var height: UserInfoItemFragment? = null
    var weight: UserInfoItemFragment? = null
    var habitation: UserInfoItemFragment? = null
    var origin: UserInfoItemFragment? = null
    var educational: UserInfoItemFragment? = null
    var job: UserInfoItemFragment? = null
    var marriage: UserInfoItemFragment? = null
    var income: UserInfoItemFragment? = null
    var character: UserInfoItemFragment? = null
    var interest: UserInfoItemFragment? = null
    var carHouse: UserInfoItemFragment? = null
    var money: UserInfoItemFragment? = null
    var smokeDrink: UserInfoItemFragment? = null
    var loves: UserInfoItemFragment? = null
    var loveType: UserInfoItemFragment? = null
    var hHabitation: UserInfoItemFragment? = null
    var hAge: UserInfoItemFragment? = null
    var hHeight: UserInfoItemFragment? = null
    var hIncome: UserInfoItemFragment? = null
    var hEducational: UserInfoItemFragment? = null
    var say: UserInfoItemFragment? = null


    override fun getPresenter(): EditInformationContract.Presenter = EditInformationPresenter()

    override fun getLayout(): Int = R.layout.activity_edit_information

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before anything reads userId, netEaseAccid or token.
        ARouter.getInstance().inject(this)
        setTitle("基本信息", false)
        //昵称
        name = UserInfoItemFragment()
        // The type argument passed to next is forwarded unchanged to SexStepListener.
        name!!.setOnNextClickListener(object : UserInfoItemFragment.OnNextClickListener {
            override fun next(type: Int) {
                // Pages forward while the next page exists; otherwise the chain of steps starts
                // with the sex page (SexStepListener), whose last link submits.
                val next = cvp_info.currentItem + 1
                // With one page, next is 1, which is not below the size of 1, so the chain starts.
                if (next < fragmentList.size) {
                    cvp_info.currentItem = next
                } else {
                    SexStepListener(this@EditInformationActivity).next(type)
                }
            }
        })
        // The page reads its role from the "type" argument; 1 marks the nickname page.
        val name1 = Bundle()
        name1.putInt("type", 1)
        name!!.arguments = name1
        fragmentList.add(name!!)

        // The adapter holds fragmentList, so pages must be added before it is set on the pager.
        adapter_2 = TabFragmentPagerAdapter(supportFragmentManager, fragmentList)
        cvp_info.adapter = adapter_2

        cvp_info.setPagingEnabled(true)
        // dip2px turns 40dp into pixels so the gap between pages scales with screen density.
        cvp_info.pageMargin = DensityUtil.dip2px(context, 40f)
        cvp_info.setPageTransformer(false) { page, position ->
            val scale = if (position < -1 || position > 1) 0.9f else 1 - Math.abs(position) * 0.1f
            page.scaleY = scale
        }

        //第 18 到 23 页为择偶条件
        cvp_info.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Reaching the second page hides the keyboard left open by the first page's text
                // input.
                if (position == 1) {
                    KeyBoardUtil.closeKeyboard(this@EditInformationActivity)
                }
                // Indices 18 to 23 get the mate-criteria title; every other index resets it to the
                // base title.
                when (position) {
                    18, 19, 20, 21, 22, 23 -> headLayout.setTitle("择偶条件")
                    else -> headLayout.setTitle("基本信息")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 完成全部信息填写
     */
    internal fun submitAll() {
        //校验
        for (fragment in fragmentList) {
            // Only pages present in fragmentList are checked, by identity; the first empty
            // required field shows its toast and stops the submit.
            if (fragment == name && TextUtils.isEmpty(name!!.content as String)) {
                ToastUtil.showToast("请输入昵称")
                return
            }
            if (fragment == character && TextUtils.isEmpty(character!!.content as String)) {
                ToastUtil.showToast("请选择个人性格")
                return
            }
            if (fragment == interest && TextUtils.isEmpty(interest!!.content as String)) {
                ToastUtil.showToast("请选择兴趣爱好")
                return
            }
            if (fragment == say && TextUtils.isEmpty(say!!.content as String)) {
                ToastUtil.showToast("请填写个人独白")
                return
            }
        }

        //提交
        val personalDetail = PersonalDetail()
        // The request nests three beans under one PersonalDetail, each filled from the matching
        // pages.
        personalDetail.userId = userId

        val baseInfo = PersonalDetail.BaseInfoBean()
        val detailInfo = PersonalDetail.DetailInfoBean()
        val mateInfo = PersonalDetail.MateInfoBean()
        personalDetail.baseInfo = baseInfo
        personalDetail.detailInfo = detailInfo
        personalDetail.mateInfo = mateInfo

        baseInfo.netEaseAccid = netEaseAccid
        // Base64.DEFAULT wraps long output and appends a newline, so the stored text is the
        // encoded form, not the raw nickname.
        baseInfo.nickName = Base64.encodeToString((name!!.content as String).toByteArray(), Base64.DEFAULT)
        // Each cast must match what that page stores in content, or a ClassCastException ends the
        // submit.
        baseInfo.gender = sex!!.content as Int
        baseInfo.birth = DateUtil.date2YMDTime(birth!!.content as Date)
        // Height and weight arrive as strings; "170" becomes 170, while text that is not a number
        // throws NumberFormatException.
        baseInfo.height = (height!!.content as String).toInt()
        baseInfo.weight = (weight!!.content as String).toInt()
        baseInfo.currentResidence = habitation!!.content as PersonalDetail.LocationBean
        baseInfo.homeResidence = origin!!.content as PersonalDetail.LocationBean
        baseInfo.education = educational!!.content as Int

        baseInfo.job = job!!.content as Int
        baseInfo.emotionStatus = marriage!!.content as Int
        baseInfo.perfectInfo = 1

        detailInfo.income = income!!.content as Int
        detailInfo.houseCar = carHouse!!.content as Int
        detailInfo.deposit = money!!.content as Int
        detailInfo.smokeDrink = smokeDrink!!.content as Int
        detailInfo.numberOfLove = loves!!.content as Int
        detailInfo.favoriteType = loveType!!.content as Int
        detailInfo.disposition = character!!.content as String
        detailInfo.hobby = interest!!.content as String

        // The range pages yield RangeBean objects, while the income and education pages yield Int
        // codes.
        mateInfo.location = hHabitation!!.content as PersonalDetail.LocationBean
        mateInfo.ageRange = hAge!!.content as PersonalDetail.MateInfoBean.RangeBean
        mateInfo.heightRange = hHeight!!.content as PersonalDetail.MateInfoBean.RangeBean
        mateInfo.incomeRange = hIncome!!.content as Int
        mateInfo.educationRange = hEducational!!.content as Int
        // The personal statement is Base64 encoded the same way as the nickname.
        baseInfo.userSign = Base64.encodeToString((say!!.content as String).toByteArray(), Base64.DEFAULT)
        // The result comes back through updateSuccess on this view.
        presenter.updateInfo(personalDetail)
    }

    /**
     * The token is saved first, then user info is refreshed and the avatar page opens with isBack
     * false before this screen closes.
     */
    override fun updateSuccess() {
        F.getInstance().saveToken(token)
        UserInfoManager.getInstance().requestUserInfo(null)
        ARouter.getInstance().build("/app/editPersonalAvatar").withBoolean("isBack", false).navigation()
        finish()
    }

    /**
     * For the back key super is skipped, so the default close does not run and leaving goes
     * through the dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        // The popup is anchored to nsv with an empty content line and cancel and quit buttons.
        DoPopupWindowUtil.showTitleContentTip(this, nsv, getString(R.string.common_sure_exit), "", getString(R.string.cancel), getString(R.string.common_quit), object : PopupCallBack {
            // Choosing quit only finishes this activity; nothing entered is submitted.
            override fun onSelect() {
                this@EditInformationActivity.finish()
            }

            // Cancel just dismisses the popup and keeps the current page.
            override fun unSelect() {
            }
        })
    }
}
