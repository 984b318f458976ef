/*
 * Shows a list of marriage entries loaded through a presenter, alongside a looping background
 * track and a rotating music button that pause and resume together. initView binds the adapter to
 * the shared mList, sets the click handlers, requests the first page, and then builds the player
 * and animator. setMarriage later refills mList. The play flag is shared by the click handler and
 * onFragmentResume. EventBus registration made in initView is undone in onDestroy.
 */
package com.dratetra.mokemen.view.fragment

import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.base.view.BaseFragment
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
import kotlinx.android.synthetic.main.fragment_marriage.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarriageFragment : BaseFragment<MarriageContract.Presenter>(), MarriageContract.View {

    override fun getPresenter(): MarriageContract.Presenter = MarriagePresenter()
    /**
     * setMarriage swaps this list's contents in place, so the instance bound to the adapter never
     * changes.
     */
    var mList = mutableListOf<MarriageBean.MarriageListBean>()
    lateinit var adapter: MarrigeAdapter
    lateinit var mediaPlayer: MediaPlayer
    lateinit var rotationAnimator: ObjectAnimator
    /**
     * True means the user wants audio running; fl_mp3 clicks flip it, and onFragmentResume
     * restarts audio only when it is true.
     */
    var play = true
    var vipPopView: VipPopView? = null
    lateinit var personalDetail: PersonalDetail
    /**
     * Set by the VIP popup's callback and passed back to it when a pay result event arrives.
     */
    var mTradeNumber = 0

    override fun initView() {
        EventBus.getDefault().register(this)
        rv_marriage.layoutManager = LinearLayoutManager(context)
        adapter = MarrigeAdapter(context, mList)
        rv_marriage.adapter = adapter
        submit.setOnClickListener {
            val info: PersonalDetail? = UserInfoManager.getInstance().personalInfo
            if (info != null) personalDetail = info
            // Only vipStatus 1 opens the dynamic-creation route; a missing user, missing baseInfo
            // or any other status opens the VIP popup with type 4.
            if (info != null && info.baseInfo != null && info.baseInfo.vipStatus == 1) {
                ARouter.getInstance().build("/app/createDynamic").navigation();
            } else {
                showVip(4)
            }
        }
        fl_mp3.setOnClickListener {
            // Sound and rotation are switched together, and v_stop is shown while paused, so the
            // icon always matches the audio.
            if (play) {
                rotationAnimator.pause()
                mediaPlayer.pause()
                v_stop.visibility = View.VISIBLE
            } else {
                rotationAnimator.resume()
                mediaPlayer.start()
                v_stop.visibility = View.GONE
            }
            play = !play
        }
        getData()
        // fl_mp3 clicks and onFragmentResume use the player and animator directly, so both must be
        // built here.
        mediaPlayer = MediaPlayer.create(context, R.raw.marriage)
        mediaPlayer.isLooping = true
        rotationAnimator = AnimatorUtil.rotationAnimator(fl_mp3, 0f, 360f)
        // One full 0 to 360 degree turn every 10 seconds, restarted endlessly.
        rotationAnimator.duration = 10000
        rotationAnimator.repeatMode = ObjectAnimator.RESTART
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator.start()
    }

    private fun showVip(type: Int) {
        // The popup and its pay callbacks are built on the first call and reused after that.
        if (vipPopView == null) {
            vipPopView = VipPopView(activity)
            vipPopView?.setOnPaySuccess(object : VipPopView.OnPaySuccess {
                override fun setTradeNumber(tradeNumber: Int) {
                    mTradeNumber = tradeNumber
                }

                override fun paySuccess() {
                    // The user info is fetched again so that the next submit click sees the
                    // updated vipStatus.
                    UserInfoManager.getInstance().requestUserInfo(null)
                }

            })
        }
        vipPopView?.show(rv_marriage, type, "")
    }

    private fun getData() {
        var userIdBody = UserIdBody()
        // Asks for 20 records from index 0 for the stored gender, which is 1 when none is saved.
        userIdBody.setGender(StorageUtil.getInt("Gender", 1))
        userIdBody.setRecordIndex(0)
        userIdBody.setRecordSize(20)
        presenter.getMarriageList(userIdBody)
    }


    override fun getLayout() = R.layout.fragment_marriage

    override fun setMarriage(bean: MarriageBean?) {
        // A null bean or an empty list shows the empty view and leaves mList as it was.
        if (bean != null && !ListUtil.isEmpty(bean.marriageList)) {
            mList.clear()
            mList.addAll(bean.marriageList)
            adapter.notifyDataSetChanged()
            empty.visibility = View.GONE
        } else {
            empty.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: WXPayResultEvent) {
        // Success maps to 1 and failure to 2, checked against the stored trade number.
        vipPopView?.checkResult(if (event.success) 1 else 2, mTradeNumber)
    }

    override fun onFragmentResume() {
        // Audio restarts only if the user had not paused it, while the animator resumes in every
        // case.
        if (mediaPlayer != null && play) {
            mediaPlayer.start()
            play = true
        }
        if (rotationAnimator != null) {
            rotationAnimator.resume()
        }
        if (v_stop != null && play) {
            v_stop.visibility = View.GONE
        }
        if (rv_marriage != null) {
            rv_marriage.start()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * play is left unchanged, so the user's own pause choice survives a fragment pause.
     */
    override fun onFragmentPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            }
        }
        if (rotationAnimator != null) {
            rotationAnimator.pause()
        }
        if (v_stop != null) {
            v_stop.visibility = View.VISIBLE
        }
        if (rv_marriage != null) {
            rv_marriage.stop()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshSocialCircleEvent) {
        // Reloads the first page whenever a social circle refresh event arrives.
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mediaPlayer.stop()
        mediaPlayer.release()
    }
}
