/*
 * Shows the marriage-listing wall: a presenter loads the first page of entries into a list that a
 * recycler view shows, while a looping background track plays and a button spins to match it. The
 * submit button checks the cached VIP status and either opens the post-creation route or a VIP
 * payment popup. Payment results and refresh requests come in over EventBus, which is registered
 * in initView and unregistered in onDestroy. The play flag, media player, animator and stop
 * overlay are kept in step by the button click and the pause, resume and restart lifecycle
 * callbacks.
 */
package com.dratetra.mokemen.view.activity

import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.AnimatorUtil
import com.dratetra.djylib.util.ListUtil
import com.dratetra.djylib.util.StorageUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.adapter.MarrigeAdapter
import com.dratetra.mokemen.contract.MarriageContract
import com.dratetra.mokemen.presenter.MarriagePresenter
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.mokemen.widget.VipPopView
import com.dratetra.resourcelib.bean.MarriageBean
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.event.RefreshSocialCircleEvent
import com.dratetra.resourcelib.event.WXPayResultEvent

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_marriage.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/marriage")
class MarriageActivity : BaseActivity<MarriageContract.Presenter>(), MarriageContract.View {

    /**
     * Built in initView over mList, so clearing and refilling mList followed by
     * notifyDataSetChanged is how new data reaches the screen.
     */
    lateinit var adapter: MarrigeAdapter

    lateinit var personalDetail: PersonalDetail

    /**
     * Shared with the adapter by reference; setMarriage replaces its contents but never the list
     * itself.
     */
    var mList: MutableList<MarriageBean.MarriageListBean> = ArrayList()

    /**
     * Must be created in initView before onResume, onPause or onDestroy run, because those call it
     * without a check.
     */
    lateinit var mediaPlayer: MediaPlayer

    var vipPopView: VipPopView? = null
    /**
     * Set by the popup's setTradeNumber callback and later passed to checkResult when the pay
     * result event arrives.
     */
    var mTradeNumber: Int = 0

    lateinit var rotationAnimator: ObjectAnimator


    /**
     * True while the track plays and the button spins; the click handler flips it, and onPause and
     * onRestart force it to false or true.
     */
    var play = true

    override fun getPresenter(): MarriageContract.Presenter? {
        return MarriagePresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_marriage
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        UserInfoManager.getInstance().getPersonalInfo()?.let { personalDetail = it }
        title = "征婚墙"
        rv_marriage.layoutManager = LinearLayoutManager(context)
        adapter = MarrigeAdapter(context, mList)
        rv_marriage.adapter = adapter
        rv_marriage.start()
        // Reads the user info fresh on each tap so the VIP check sees a status refreshed after
        // payment, not the value cached at startup.
        submit.setOnClickListener {
            val info: PersonalDetail? = UserInfoManager.getInstance().getPersonalInfo()
            if (info != null) personalDetail = info
            // A missing user, missing base info or any vipStatus other than 1 opens the VIP popup
            // instead of the create screen.
            if (info == null || info.baseInfo == null
                || info.baseInfo.vipStatus != 1) {
                showVip(4)
            } else {
                ARouter.getInstance().build("/app/createDynamic")
                    .navigation()
            }

        }
        // Pauses rather than stops, so playback and rotation resume where they left off.
        fl_mp3.setOnClickListener {
            if (play) {
                rotationAnimator?.pause()
                mediaPlayer?.pause()
                v_stop?.visibility = View.VISIBLE
            } else {
                rotationAnimator?.resume()
                mediaPlayer?.start()
                v_stop?.visibility = View.GONE
            }
            play = !play
        }

        getData()


        // The click handlers above only touch the player and animator when tapped, which happens
        // after these assignments finish.
        mediaPlayer = MediaPlayer.create(context, R.raw.marriage)
        mediaPlayer.isLooping = true
        mediaPlayer.start()
        rotationAnimator = AnimatorUtil.rotationAnimator(fl_mp3, 0f, 360f)
        // 0 to 360 degrees over 10000 ms with infinite restarts gives one full turn every 10
        // seconds.
        rotationAnimator.duration = 10000
        rotationAnimator.repeatMode = ObjectAnimator.RESTART
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator.start()

    }

    /**
     * Creates the popup once and reuses it; the pay-success callback asks for fresh user info so a
     * later tap passes the VIP check.
     */
    private fun showVip(index: Int) {
        if (vipPopView == null) {
            vipPopView = VipPopView(this)
            vipPopView?.setOnPaySuccess(object : VipPopView.OnPaySuccess {
                override fun paySuccess() {
                    UserInfoManager.getInstance().requestUserInfo(null)
                }

                override fun setTradeNumber(tradeNumber: Int) {
                    this@MarriageActivity.mTradeNumber = tradeNumber
                }
            })
        }
        vipPopView!!.show(rv_marriage, index, "")
    }


    private fun getData() {
        val body = UserIdBody()
        // Gender comes from local storage, defaulting to 1 if it was never stored.
        body.gender = StorageUtil.getInt("Gender", 1)
        // Requests only the first page, records 0 through 19.
        body.recordIndex = 0
        body.recordSize = 20
        presenter.getMarriageList(body)

    }

    override fun setMarriage(bean: MarriageBean?) {
        // A null bean or empty list shows the empty view but leaves the earlier entries in mList.
        if (bean == null || ListUtil.isEmpty(bean.marriageList)) {
            empty.visibility = View.VISIBLE
        } else {
            mList.clear()
            mList.addAll(bean.marriageList)
            adapter.notifyDataSetChanged()
            empty.visibility = View.GONE

        }
    }

    /**
     * 支付返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: WXPayResultEvent) {
        // Maps the event to 1 for success and 2 otherwise; nothing happens if the popup was never
        // created.
        vipPopView?.run { checkResult(if (event.success) 1 else 2, mTradeNumber) }
    }

    /**
     * While the VIP popup is showing, touches are swallowed here and never reach the activity's
     * views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (vipPopView != null && vipPopView?.getPopupWindow()!!.isShowing) {
            return false
        } else {
            return super.dispatchTouchEvent(ev)
        }
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer.start()
    }

    override fun onRestart() {
        super.onRestart()
        mediaPlayer.start()
        rotationAnimator.resume()
        v_stop?.visibility = View.GONE
        play = true
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
        rotationAnimator?.pause()
        v_stop?.visibility = View.VISIBLE
        play = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshSocialCircleEvent) {
        // Reloads the first page, replacing the current entries.
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mediaPlayer.stop()
        mediaPlayer.release()
    }
}
