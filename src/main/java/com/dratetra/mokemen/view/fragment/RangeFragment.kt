/*
 * Hosts three HouseListFragment pages in a ViewPager behind three tab labels, and resizes the
 * labels and slides an indicator image as the user swipes. initView registers with EventBus, wires
 * the click listeners, asks the presenter for a version check and builds the pager. It then posts
 * runnables that measure the tab widths and place the indicator; onPageScrolled later reuses those
 * widths and marginStart. Clicks either switch pages or route to other screens through ARouter,
 * and the location search asks for permission first. The presenter answers through updateVersion,
 * and onDestroy unregisters from EventBus.
 */
package com.dratetra.mokemen.view.fragment

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.gavin.com.smartpopupwindow.SmartPopupWindow
import com.dratetra.djylib.F
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.djylib.permission.PermissionGrantedListener
import com.dratetra.djylib.permission.PermissionListener
import com.dratetra.djylib.permission.PermissionUtil
import com.dratetra.djylib.util.AppUtils
import com.dratetra.djylib.widget.PopVersionInfo
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.RangeContract
import com.dratetra.mokemen.presenter.RangePresenter
import com.dratetra.mokemen.widget.CustomViewPager
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.bean.UserFollowGroupBean
import com.dratetra.resourcelib.body.VersionBody
import com.dratetra.resourcelib.event.RefreshSocialCircleEvent

import kotlinx.android.synthetic.main.fragment_range.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Describe 圈子
 */
class RangeFragment : BaseFragment<RangeContract.Presenter>(), RangeContract.View,View.OnClickListener {

    /**
     * Pages in pager order, so list index, pager position and the tab clicked in onClick all line
     * up.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val REQUEST_CODE_ADVANCED: Int = 2
    /**
     * Cached version name, filled on the first call to getVersionCode.
     */
    private var versionCode: String? = null
    private var clParam: ConstraintLayout.LayoutParams= ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT)
    /**
     * Indicator start margin while page 0 is fully shown, set once tvRecommend is measured and
     * used as the base for every scroll offset.
     */
    private var marginStart:Int=0

    lateinit var smartPopupWindow: SmartPopupWindow

    /**
     * Measured width of tvDistance, used as the distance the indicator moves per page.
     */
    private var smallWidth: Int = 0
    /**
     * 大的宽度
     */
    private var bigWidth: Int = 0
    override fun getLayout(): Int {
        return R.layout.fragment_range
    }

    override fun showListView(rangeList: List<UserFollowGroupBean.GroupListBean>) {
    }

    override fun getPresenter(): RangePresenter {
        return RangePresenter()
    }

    override fun initView() {
    // Paired with the unregister in onDestroy.
    EventBus.getDefault().register(this)
        tvRecommend.isSelected = true

        // 24 is the selected size, and onPageScrolled interpolates between 15 and 24.
        tvRecommend.textSize = 24f
        tvRecommend.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvRecommend.setOnClickListener(this)
        tvDistance.setOnClickListener(this)
        tvFollow.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        iv_search_location.setOnClickListener(this)
        iv_create_more.setOnClickListener(this)
        checkVersion()
        initFragment()

        // Posting defers the reads until after layout, when measuredWidth is non-zero.
        tvRecommend.post(object : Runnable {
            override fun run() {
                bigWidth = tvRecommend.measuredWidth
            }
        })
        tvDistance.post(object : Runnable {
            override fun run() {
                smallWidth = tvDistance.measuredWidth
            }
        })
        // This runnable reads bigWidth, so it depends on the tvRecommend runnable having run
        // before it.
        ivRecommend.post(object : Runnable {
            override fun run() {
                // Example: bigWidth 120 gives marginStart 50.
                marginStart=(bigWidth/2 - 10)
                // Clones the live constraints so only the indicator's start margin and top anchor
                // change when applied.
                val constraintSet: ConstraintSet = ConstraintSet()
                constraintSet.clone(cl_house_content)
                constraintSet.connect(ivRecommend.id,ConstraintSet.START, ConstraintSet.PARENT_ID,ConstraintSet.START,marginStart)
                constraintSet.connect(ivRecommend.id,ConstraintSet.TOP, tvRecommend.id, ConstraintSet.BOTTOM)
                constraintSet.applyTo(cl_house_content)
            }
        })

    }

    private fun initFragment() {
        val houseListFragmentOne = HouseListFragment()
        val bundleOne = Bundle()
        // The "type" argument is the only difference between the three page instances, with values
        // 1, 2 and 3.
        bundleOne.putInt("type", 1)
        houseListFragmentOne.arguments = bundleOne
        fragmentList.add(houseListFragmentOne)

        val houseListFragmentTwo = HouseListFragment()
        val bundleTwo = Bundle()
        bundleTwo.putInt("type", 2)
        houseListFragmentTwo.arguments = bundleTwo
        fragmentList.add(houseListFragmentTwo)

        val houseListFragmentThree = HouseListFragment()
        val bundleThree = Bundle()
        bundleThree.putInt("type", 3)
        houseListFragmentThree.arguments = bundleThree
        fragmentList.add(houseListFragmentThree)

        // The child fragment manager is used because the pages are nested inside this fragment.
        val adapter = TabFragmentPagerAdapter(childFragmentManager, fragmentList)
        rcvp.adapter = adapter

        rcvp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }


            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // During a drag, position is the left page and positionOffset runs from 0 to 1
                // toward the next page.
                if (position == 0) {
                    // Example: offset 0.5 gives both labels 15 + 9 * 0.5 = 19.5.
                    tvRecommend.textSize = 15 + 9 * (1 - positionOffset)
                    tvDistance.textSize = 15 + 9 * (positionOffset)
                    val constraintSet: ConstraintSet = ConstraintSet()
                    constraintSet.clone(cl_house_content)
                    // Example: marginStart 50, smallWidth 100 and offset 0.5 give a start margin
                    // of 100.
                    constraintSet.connect(ivRecommend.id,ConstraintSet.START, ConstraintSet.PARENT_ID,ConstraintSet.START,(marginStart+smallWidth*positionOffset).toInt())
                    constraintSet.connect(ivRecommend.id,ConstraintSet.TOP, tvRecommend.id, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(cl_house_content)


                } else if (position == 1) {
                    tvDistance.textSize = 15 + 9 * (1 - positionOffset)
                    tvFollow.textSize = 15 + 9 * (positionOffset)
                    val constraintSet: ConstraintSet = ConstraintSet()
                    constraintSet.clone(cl_house_content)
                    // Starts one smallWidth further along; with the same numbers, offset 0 gives
                    // 150 and offset 1 gives 250.
                    constraintSet.connect(ivRecommend.id,ConstraintSet.START, ConstraintSet.PARENT_ID,ConstraintSet.START,(marginStart+ smallWidth*(1+positionOffset)).toInt())
                    constraintSet.connect(ivRecommend.id,ConstraintSet.TOP, tvRecommend.id, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(cl_house_content)
                }
            }


            // Only the typeface switches here, since text sizes are already driven by
            // onPageScrolled.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        selectTextView(tvRecommend, true, ivRecommend)
                        selectTextView(tvDistance, false, ivDistance)
                        selectTextView(tvFollow, false, ivFollow)
                    }
                    1 -> {
                        selectTextView(tvRecommend, false, ivRecommend)
                        selectTextView(tvDistance, true, ivDistance)
                        selectTextView(tvFollow, false, ivFollow)
                    }
                    2 -> {
                        selectTextView(tvRecommend, false, ivRecommend)
                        selectTextView(tvDistance, false, ivDistance)
                        selectTextView(tvFollow, true, ivFollow)
                    }
                }
            }
        })
    }


    /**
     * 检查当前应用版本，调用升级
     */
    private fun checkVersion() {
        // The body carries the OS type, the cached version name and the channel name from F.
        val versionBody: VersionBody = VersionBody()
        versionBody.oS_Type=(1)
        versionBody.versionName=(getVersionCode())
        versionBody.channel=(F.getInstance().channelName)
        presenter.checkVersion(versionBody)
    }


    /**
     * 获取当前应用版本号
     */
    private fun getVersionCode(): String? {
        // The version name is read from the package once and reused on later calls.
        if (versionCode == null) {
            versionCode = AppUtils.getAppVersionName(context)
        }
        return versionCode
    }

    override fun updateVersion(update: UpdateBean) {
        // The popup appears only when the server flags an update, and it is centred over cl_all.
        if (update.isUpdateFlag) {
            val popVersionInfo = PopVersionInfo(context, update)
            popVersionInfo.showAtLocation(cl_all, Gravity.CENTER, 0, 0)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvRecommend -> {
                // A smooth scroll fires onPageScrolled and onPageSelected, so the label styling
                // follows the same path as a swipe.
                rcvp.setCurrentItem(0, true)
            }
            R.id.tvDistance -> {
                rcvp.setCurrentItem(1, true)
            }
            R.id.tvFollow -> {
                rcvp.setCurrentItem(2, true)
            }
            R.id.tv_search-> {
                ARouter.getInstance().build("/app/socialSearch").navigation()
            }
            R.id.iv_search_location -> {
                // The map search opens only once location permission is granted, and a denial
                // leaves the screen unchanged.
                PermissionUtil.requestLocationPermission(activity, object : PermissionGrantedListener() {
                    override fun onGranted(vararg permissions: String) {
                        ARouter.getInstance().build("/app/searchHouseFromMap").navigation()

                    }

                    override fun onDenied(activity: Activity?, listener: PermissionListener?, vararg permissions: String) {
                    }
                })
            }
            R.id.iv_create_more -> {
                ARouter.getInstance().build("/app/createSocialCircle").navigation()
            }
            else -> {
            }
        }
    }

    /**
     * Marks the selected tab in bold and the others in normal weight.
     */
    private fun selectTextView(v: TextView, select: Boolean, image: ImageView) {
        if (select) {
            v.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            v.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshSocialCircleEvent?){
    }

}
