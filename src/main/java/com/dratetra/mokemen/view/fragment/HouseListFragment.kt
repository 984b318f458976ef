/*
 * Shows a paged list of groups through the base list fragment. getObservable builds each request
 * from the page offset and limit, the current user id, the fragment's type and the last known
 * location, and setData pushes each page into the adapter and toggles the empty view. init sets up
 * a one-shot location client and reads type from the arguments. Only type 2 asks for location
 * permission and starts locating; a fix stores the coordinates and city and reloads the list. A
 * RefreshSocialCircleEvent also reloads, and tapping a row opens that group's chat room.
 */
package com.dratetra.mokemen.view.fragment

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.dratetra.djylib.permission.PermissionGrantedListener
import com.dratetra.djylib.permission.PermissionListener
import com.dratetra.djylib.permission.PermissionUtil
import com.dratetra.djylib.F
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter
import com.dratetra.djylib.base.view.BaseSimpleListFragment
import com.dratetra.djylib.http.BaseResponse
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.adapter.HouseAdapter
import com.dratetra.mokemen.view.activity.ChatRoomAndDetailActivity
import com.dratetra.resourcelib.bean.UserFollowGroupBean
import com.dratetra.resourcelib.bean.UserFollowGroupBean.GroupListBean as Bean
import com.dratetra.resourcelib.body.CreateGroupBody
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.event.RefreshSocialCircleEvent

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseListFragment : BaseSimpleListFragment<Bean, UserFollowGroupBean>(), AMapLocationListener {
    /**
     * Stays 0.0 until a fix arrives. Requests sent before then, or for types other than 2, carry
     * "0.0" for both coordinates and an empty city.
     */
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()
    //定位
    private var aMapLocationClient: AMapLocationClient? = null
    //定位参数设置
    private lateinit var aMapLocationClientOption: AMapLocationClientOption
    private var city: String = ""

    /**
     * Set from the arguments in init. It is sent as reqType and also handed to each adapter built
     * by getCurrentAdapter.
     */
    var type: Int = 0
    override fun getEmptyDrawable(): Drawable? =
            context?.resources?.getDrawable(R.drawable.common_icon_kong)

    override fun getEmptyText(): String = getString(R.string.common_empty_circle)

    override fun getObservable(offset: Int, limit: Int): Observable<BaseResponse<UserFollowGroupBean>> {
        val userIdBody = UserIdBody()
        userIdBody.userID = F.getInstance().getUserId()
        userIdBody.recordIndex = offset
        userIdBody.recordSize = limit
        userIdBody.reqType = type
        // Location is attached to every request, whatever the type, using the latest stored
        // values.
        val bean = CreateGroupBody.LocationInfoBean()
        bean.long = longitude.toString()
        bean.lat = latitude.toString()
        bean.city = city
        userIdBody.setLocationInfo(bean)
        return presenter.djyApi.getGroupList(RequestUtil.getBody(userIdBody))
    }

    override fun getCurrentAdapter(): BaseRecyclerViewAdapter<Bean> {
        val adapter = HouseAdapter(context, mList)
        adapter.type = type
        return adapter
    }

    override fun setData(result: UserFollowGroupBean, offset: Int, limit: Int) {
        //更新数据
        if (!mAdapter.updateList(offset, limit, result.groupList)) {
            mEmpty.visibility = View.VISIBLE
        } else {
            mEmpty.visibility = View.GONE
        }
    }

    override fun init() {
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY")
        aMapLocationClient = AMapLocationClient(context)
        aMapLocationClientOption = AMapLocationClientOption()
        // One-shot mode means each startLocation yields a single onLocationChanged, and so a
        // single reload.
        aMapLocationClientOption.isOnceLocation = true
        aMapLocationClient!!.setLocationOption(aMapLocationClientOption)
        aMapLocationClient!!.setLocationListener((this))
        EventBus.getDefault().register(this)
        // Falls back to 0 when there are no arguments or no "type" key.
        type = arguments?.getInt("type") ?: 0
        if (type == 2) {
            // The permission callbacks only start locating when permission is granted. Denial or
            // cancel leaves the list loaded with the zero coordinates.
            PermissionUtil.requestLocationPermission(activity, object : PermissionGrantedListener() {
                override fun onGranted(vararg permissions: String?) {
                    aMapLocationClient!!.startLocation()
                }

                override fun onCancel() {
                    super.onCancel()
                }

                override fun onDenied(activity: Activity?, listener: PermissionListener?, vararg permissions: String?) {

                }

                override fun onToSetting(activity: Activity?) {

                }
            })
        }
    }

    override fun onItemClick(position: Int, v: View?) {
        // Ignores clicks whose position is beyond the current list, for example after the list has
        // shrunk.
        if (mList.size <= position)
            return
        val bean = mList[position]
        ChatRoomAndDetailActivity.start(context!!, bean.chatRoomID, bean.groupID, bean.groupName)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips this when init never created the client.
        aMapLocationClient?.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    override fun onLocationChanged(location: AMapLocation) {
        latitude = location.latitude
        longitude = location.longitude
        // All three values are overwritten together, so a fix always replaces any earlier location
        // in full.
        city = location.city

        // Reloads so that the next getObservable call sends the new coordinates and city.
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshSocialCircleEvent) {
       // The event only selects this subscriber; its contents are unused, and the reload is the
       // same as after a location fix.
       refresh()
    }
}
