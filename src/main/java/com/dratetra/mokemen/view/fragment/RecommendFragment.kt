/*
 * Builds a two-page pager of UserCardFragment and HighUserListFragment under two title tabs,
 * tv_rec and tv_high, with an ivRecommend indicator inside cl_title_select. initView creates the
 * children, wires the adapter and click listeners, and posts the indicator's first placement.
 * After that, scroll callbacks move the indicator and resize the tab texts in step with the page
 * offset, while selection and clicks bold one tab and push a swipe count to MainActivity. popShow
 * and dismiss pass through to the card child, so they only act after initView has filled
 * fragmentList.
 */
package com.dratetra.mokemen.view.fragment

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.djylib.util.DensityUtil
import com.dratetra.mokemen.MainActivity
import com.dratetra.mokemen.R
import com.dratetra.mokemen.widget.CustomViewPager

class RecommendFragment : BaseFragment<BasePresenter<BaseView>>(), View.OnClickListener {

    /**
     * Holds the pager's children in page order; popShow and dismiss search it, and it is empty
     * until initView runs.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Indicator offset from tv_rec's start in px; stays 0 until the posted block in initView sets
     * it to 27.5dp.
     */
    private var marginStart = 0
    private var bigWidth = 0
    /**
     * Extra indicator offset per page in px (80dp), added in proportion to the scroll offset.
     */
    private var smallWidth = 0
    /**
     * Reading it before initView throws UninitializedPropertyAccessException.
     */
    lateinit var userCardFragment: UserCardFragment
    lateinit var highUserListFragment: HighUserListFragment

    override fun getLayout(): Int {
        return R.layout.fragment_recommend
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initView() {
        // Page 0 is shown first, so its tab starts bold.
        selectTextView(view!!.findViewById(R.id.tv_rec), true)
        selectTextView(view!!.findViewById(R.id.tv_high), false)
        userCardFragment = UserCardFragment()
        fragmentList.add(userCardFragment)
        highUserListFragment = HighUserListFragment()
        fragmentList.add(highUserListFragment)
        // The children go to childFragmentManager, so this fragment owns them rather than the
        // activity.
        val adapter = TabFragmentPagerAdapter(childFragmentManager, fragmentList)
        view!!.findViewById<CustomViewPager>(R.id.cvp).adapter = adapter
        view!!.findViewById<CustomViewPager>(R.id.cvp).pagingEnabled = false
        view!!.findViewById<TextView>(R.id.tv_rec).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_high).setOnClickListener(this)
        bigWidth = DensityUtil.dip2px(context, 70f)
        smallWidth = DensityUtil.dip2px(context, 80f)
        // Posted to run on a later pass of the UI thread; it pins the indicator 27.5dp after
        // tv_rec's start and 10dp above the parent bottom, the same constraints the scroll handler
        // builds at offset 0.
        view!!.findViewById<ImageView>(R.id.ivRecommend).post {
            marginStart = DensityUtil.dip2px(context, 27.5f)
            val constraintSet = ConstraintSet()
            constraintSet.clone(view!!.findViewById<ConstraintLayout>(R.id.cl_title_select))
            constraintSet.connect(
                view!!.findViewById<ImageView>(R.id.ivRecommend).id,
                ConstraintSet.START,
                view!!.findViewById<TextView>(R.id.tv_rec).id,
                ConstraintSet.START,
                marginStart
            )
            constraintSet.connect(
                view!!.findViewById<ImageView>(R.id.ivRecommend).id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                DensityUtil.dip2px(context, 10f)
            )
            constraintSet.applyTo(view!!.findViewById<ConstraintLayout>(R.id.cl_title_select))
        }
        view!!.findViewById<CustomViewPager>(R.id.cvp).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == 0) {
                    // Example at position 0, offset 0.5: both tabs get 15 + 5 * 0.5 = 17.5sp, and
                    // the indicator sits at marginStart + 0.5 * smallWidth, that is 27.5dp + 40dp
                    // in px. At offset 0 tv_rec is 20sp and tv_high 15sp.
                    view!!.findViewById<TextView>(R.id.tv_rec).textSize = 15f + 5f * (1 - positionOffset)
                    view!!.findViewById<TextView>(R.id.tv_high).textSize = 15f + 5f * positionOffset
                    // Each frame clones the current constraints, changes only the indicator's
                    // start margin and bottom link, and applies them back to the layout.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(view!!.findViewById<ConstraintLayout>(R.id.cl_title_select))
                    constraintSet.connect(
                        view!!.findViewById<ImageView>(R.id.ivRecommend).id,
                        ConstraintSet.START,
                        view!!.findViewById<TextView>(R.id.tv_rec).id,
                        ConstraintSet.START,
                        (marginStart + smallWidth * positionOffset).toInt()
                    )
                    constraintSet.connect(
                        view!!.findViewById<ImageView>(R.id.ivRecommend).id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        DensityUtil.dip2px(context, 10f)
                    )
                    constraintSet.applyTo(view!!.findViewById<ConstraintLayout>(R.id.cl_title_select))
                } else if (position == 1) {
                    // Only tv_high is resized here; tv_rec keeps the size the position-0 branch
                    // last gave it. At offset 0 tv_high is 20sp and the indicator sits a full
                    // smallWidth past marginStart.
                    view!!.findViewById<TextView>(R.id.tv_high).textSize = 15 + 5 * (1 - positionOffset)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(view!!.findViewById<ConstraintLayout>(R.id.cl_title_select))
                    constraintSet.connect(
                        view!!.findViewById<ImageView>(R.id.ivRecommend).id,
                        ConstraintSet.START,
                        view!!.findViewById<TextView>(R.id.tv_rec).id,
                        ConstraintSet.START,
                        (marginStart + smallWidth * (1 + positionOffset)).toInt()
                    )
                    constraintSet.connect(
                        view!!.findViewById<ImageView>(R.id.ivRecommend).id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        DensityUtil.dip2px(context, 10f)
                    )
                    constraintSet.applyTo(view!!.findViewById<ConstraintLayout>(R.id.cl_title_select))
                }
            }

            // Bolds the chosen tab and reports the card page's swipeCount for page 0, or 0 for
            // page 1; the as? cast skips the update when the host is not a MainActivity.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        selectTextView(view!!.findViewById(R.id.tv_rec), true)
                        selectTextView(view!!.findViewById(R.id.tv_high), false)
                        (activity as? MainActivity)?.updateSwipeCount(userCardFragment.swipeCount)
                    }
                    1 -> {
                        selectTextView(view!!.findViewById(R.id.tv_rec), false)
                        selectTextView(view!!.findViewById(R.id.tv_high), true)
                        (activity as? MainActivity)?.updateSwipeCount(0)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun selectTextView(v: TextView, select: Boolean) {
        v.typeface = Typeface.defaultFromStyle(if (select) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Returns the first UserCardFragment's popShow result, or false when the list holds none, as
     * before initView.
     */
    fun popShow(): Boolean {
        fragmentList.forEach {
            if (it is UserCardFragment) {
                return it.popShow()
            }
        }
        return false
    }

    /**
     * Calls dismiss on the first UserCardFragment only, and does nothing when none is present.
     */
    fun dismiss() {
        for (fragment in fragmentList) {
            if (fragment is UserCardFragment) {
                fragment.dismiss()
                break
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_rec ->
            {
                // setCurrentItem fires onPageSelected only when the page changes, so the swipe
                // count is also pushed here for a click on the tab already shown.
                view!!.findViewById<CustomViewPager>(R.id.cvp).setCurrentItem(0)
                (activity as? MainActivity)?.updateSwipeCount(userCardFragment.swipeCount)
            }
            R.id.tv_high -> {
                view!!.findViewById<CustomViewPager>(R.id.cvp).setCurrentItem(1)
                (activity as? MainActivity)?.updateSwipeCount(0)
            }
        }
    }

}
