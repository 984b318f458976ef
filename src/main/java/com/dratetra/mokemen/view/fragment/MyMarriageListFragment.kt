/*
 * Shows the user's own marriage cards: initView registers on EventBus, hands mList to a
 * MarrigeNormalAdapter and asks the presenter for the list. setMarriage then refills that same
 * list in place. A RefreshMyMarriage event repeats the request, and onDestroy unregisters.
 */
package com.dratetra.mokemen.view.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.djylib.util.StorageUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.adapter.MarrigeNormalAdapter
import com.dratetra.mokemen.contract.MarriageContract
import com.dratetra.mokemen.presenter.MarriagePresenter
import com.dratetra.resourcelib.bean.MarriageBean
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.event.RefreshMyMarriage
import kotlinx.android.synthetic.main.fragment_my_marriage_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的征婚: the marriage cards the user published, asked for as MarriageFragment asks for the
 * wall, with the user's own id; the list reloads when the user published another card.
 */
class MyMarriageListFragment : BaseFragment<MarriageContract.Presenter>(), MarriageContract.View {

    override fun getPresenter(): MarriageContract.Presenter = MarriagePresenter()
    /**
     * The adapter holds this list object, so setMarriage clears and refills it rather than
     * replacing it.
     */
    var mList = mutableListOf<MarriageBean.MarriageListBean>()
    lateinit var adapter: MarrigeNormalAdapter

    override fun initView() {
        EventBus.getDefault().register(this)
        rv_marriage.layoutManager = LinearLayoutManager(context)
        adapter = MarrigeNormalAdapter(context, mList)
        rv_marriage.adapter = adapter
        getData()
    }

    /**
     * Always asks for the first page of 20 records from index 0, with Gender read from storage (1
     * passed as its default).
     */
    private fun getData() {
        val userIdBody = UserIdBody()
        userIdBody.setUserID(F.getInstance().userId)
        userIdBody.setGender(StorageUtil.getInt("Gender", 1))
        userIdBody.setRecordIndex(0)
        userIdBody.setRecordSize(20)
        presenter.getMarriageList(userIdBody)
    }

    override fun getLayout() = R.layout.fragment_my_marriage_list

    /**
     * A null bean or list leaves mList empty, which shows the empty view.
     */
    override fun setMarriage(bean: MarriageBean?) {
        mList.clear()
        if (bean?.marriageList != null) {
            mList.addAll(bean.marriageList)
        }
        adapter.notifyDataSetChanged()
        empty.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshMyMarriage) {
        getData()
    }

    /**
     * Unregisters what initView registered; without this the bus would keep delivering refresh
     * events to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
