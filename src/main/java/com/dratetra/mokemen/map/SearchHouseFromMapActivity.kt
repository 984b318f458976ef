/*
 * Lets the user pick a point on an AMap map and search for houses near it, listing the results
 * below the map. The point is whatever coordinate the camera settles on, stored in latitude and
 * longitude; each stop is reverse-geocoded through NimGeocoder to fill the address label, except
 * while waiting for the first location fix. That fix from NimLocationManager recenters the map
 * once, and a place chosen on the search-location screen recenters it the same way. Searching
 * sends that point with paging fields to the presenter, and a non-empty reply switches the layout
 * to a results state with map gestures off until the fold view restores it.
 */
package com.dratetra.mokemen.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.MapsInitializer
import com.amap.api.maps2d.UiSettings
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.PoiItem
import com.dratetra.djylib.F
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.adapter.HouseAdapter
import com.dratetra.mokemen.contract.RangeContract
import com.dratetra.mokemen.presenter.RangePresenter
import com.dratetra.mokemen.view.activity.ChatRoomAndDetailActivity
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.bean.UserFollowGroupBean
import com.dratetra.resourcelib.body.CreateGroupBody
import com.dratetra.resourcelib.body.UserIdBody
import com.netease.nim.uikit.location.helper.NimGeocoder
import com.netease.nim.uikit.location.helper.NimLocationManager
import com.netease.nim.uikit.location.model.NimLocation

/**
 * Registers this screen under this ARouter path so it can be opened by route instead of by class.
 */
@Route(path = "/app/searchHouseFromMap")
class SearchHouseFromMapActivity : BaseActivity<RangeContract.Presenter>(), RangeContract.View,
        AMap.OnCameraChangeListener, NimLocationManager.NimLocationListener, View.OnClickListener {

    override fun getPresenter(): RangePresenter {
        return RangePresenter()
    }

    /**
     * Address text for the current center point; null while a geocoder reply is pending.
     */
    private var addressInfo: String? = null
    /**
     * latitude and longitude are the point sent in every search request, not the device position.
     */
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()
    lateinit var amap: AMap
    /**
     * Holds the last device fix; -1.0 means no fix has arrived yet.
     */
    private var cacheLatitude = -1.0
    private var cacheLongitude = -1.0
    /**
     * Stays true until the first location fix arrives; while true, camera stops are recorded
     * without geocoding.
     */
    private var locating = true
    private var cacheAddressInfo: String? = null
    lateinit var uiSettings: UiSettings
    private val DEFAULT_ZOOM = 15f
    private val SEARCH_LOCATION_CODE = 100
    /**
     * The same list instance is handed to HouseAdapter, so the fold click clears it in place and
     * then notifies the adapter.
     */
    private val list: MutableList<UserFollowGroupBean.GroupListBean> = mutableListOf()
    lateinit var adapter: HouseAdapter
    /**
     * Record index for paging: 0 for a new search, the current list size for load-more.
     */
    private var offset = 0
    private val limit = 10
    private var cityCode: String? = null

    override fun isWhiteTheme(): Boolean {
        return true
    }

    override fun getLayout(): Int {
        return R.layout.activity_search_house_from_map
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.common_map_find_house))
        headLayout.setRightTextColor(context.resources.getColor(R.color.common_0fd6df))
        // A header search restarts paging from the first record.
        headLayout.setRightClick(getString(R.string.search)) {
            offset = 0
            getData()
        }
        findViewById<TextView>(R.id.tv_search_location).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        MapsInitializer.setApiKey("YOUR_AMAP_API_KEY")
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY")
        // The MapView must get onCreate before initAmap reads its map.
        findViewById<MapView>(R.id.mv_show).onCreate(savedInstanceState)
        findViewById<View>(R.id.v_fold).setOnClickListener(this)
        // initAmap must run first because initLocation moves the camera through amap.
        initAmap()
        initLocation()
        adapter = HouseAdapter(context, list).apply {
            type = 2
        }
        RecyclerViewBuilder.getInstance().createDefault(context, findViewById(R.id.rv_search_house), adapter)
                .setOnLoadMoreListener {
                    // With 10 items loaded, the next request asks for recordIndex 10 and
                    // recordSize 10.
                    offset = list.size
                    getData()
                }.setOnItemClickListener { i, _ ->
                    if (list.size > i) {
                        val groupListBean = list[i]
                        ChatRoomAndDetailActivity.start(context, groupListBean.chatRoomID, groupListBean.groupID, groupListBean.groupName)
                    }
                }
    }

    /**
     * Builds the range request from the current paging state and center point; the reply arrives
     * in showListView.
     */
    private fun getData() {
        val userIdBody = UserIdBody().apply {
            userID = F.getInstance().getUserId()
            recordIndex = offset
            recordSize = limit
            reqType = 2
            val bean = CreateGroupBody.LocationInfoBean()
            // Coordinates are sent as strings, for example 39.9 becomes "39.9".
            bean.lat = latitude.toString() + ""
            bean.long = longitude.toString() + ""
            locationInfo = bean
        }
        presenter.getRangeList(userIdBody)
    }

    private fun initAmap() {
        amap = findViewById<MapView>(R.id.mv_show).map
        amap.setOnCameraChangeListener(this)
        uiSettings = amap.uiSettings
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isMyLocationButtonEnabled = true
        amap.isMyLocationEnabled = true

    }

    lateinit var geocoder: NimGeocoder
    lateinit var locationManager: NimLocationManager
    private fun initLocation() {
        locationManager = NimLocationManager(this, this)
        // Falls back to a fixed coordinate when the manager has no last known location.
        val lastKnownLocation = locationManager.lastKnownLocation
        // The caller may pass zoom_level; otherwise the zoom is 15.
        val zoom = intent.getIntExtra("zoom_level", DEFAULT_ZOOM.toInt())
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(if (lastKnownLocation == null) LatLng(39.90923, 116.397428) else LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude), zoom.toFloat(), 0f, 0f))
        amap.moveCamera(cameraUpdate)//屏幕自动定位到中心位置
        // The geocoder must exist before queryLatLngAddress can run, which only happens once
        // locating is false.
        geocoder = NimGeocoder(this, geocoderListener)
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        // After the first fix, each camera stop triggers geocoding; before it, only the
        // coordinates are kept.
        if (!locating) {
            queryLatLngAddress(cameraPosition.target)
        } else {
            latitude = cameraPosition.target.latitude
            longitude = cameraPosition.target.longitude
        }
        updateMyLocationStatus(cameraPosition)
    }

    /**
     * ********************高德地图****************
     */

    private fun queryLatLngAddress(latlng: LatLng) {
        // Skips a repeat query when an address is already known for exactly this point.
        if (!TextUtils.isEmpty(addressInfo) && latlng.latitude == latitude && latlng.longitude == longitude) {
            return
        }
        geocoder.queryAddressNow(latlng.latitude, latlng.longitude)
        latitude = latlng.latitude
        longitude = latlng.longitude
        // Clears the address so a stale one is not shown while the new reply is pending; passing
        // false leaves the label text unchanged.
        addressInfo = null
        setPinInfoPanel(false)
    }

    private fun updateMyLocationStatus(cameraPosition: CameraPosition) {
        // Returns while no fix is cached, since cacheLatitude is still -1.0.
        if (Math.abs(-1 - cacheLatitude) < 0.1f) {
            return
        }
        val distance = AMapUtils.calculateLineDistance(LatLng(cacheLatitude, cacheLongitude), cameraPosition.target)
        val status = distance.compareTo(50)
    }

    private val geocoderListener = object : NimGeocoder.NimGeocoderListener {
        override fun onGeoCoderResult(location: NimLocation) {
            // Drops stale replies: if the user drags to A and then B, the reply for A no longer
            // matches the center and is ignored.
            if (latitude != location.latitude || longitude != location.longitude) {
                return
            }
            if (location.hasAddress()) {
                addressInfo = location.fullAddr
            } else {
                addressInfo = getString(R.string.location_address_unkown)
            }
            setPinInfoPanel(true)
        }
    }

    /**
     * ****************************** UI *******************************
     */
    private fun setPinInfoPanel(show: Boolean) {
        // The label changes only when show is true and there is an address, so other calls keep
        // the previous text.
        if (show && !TextUtils.isEmpty(addressInfo)) {
            findViewById<TextView>(R.id.tv_location_info).text = addressInfo
        }
    }

    override fun onLocationChanged(location: NimLocation?) {
        if (location == null || !location!!.hasCoordinates()) {
            return
        }
        cacheLatitude = location!!.latitude
        cacheLongitude = location!!.longitude
        cacheAddressInfo = location!!.addrStr
        cityCode = location!!.cityCode
        // Only the first fix moves the camera; later fixes just refresh the cached position,
        // address and cityCode.
        if (locating) {
            locating = false
            locationAddressInfo(cacheLatitude, cacheLongitude, location!!.addrStr)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the location search scoped to the cached city; the chosen place comes back
            // through onActivityResult.
            R.id.tv_search_location -> ARouter.getInstance().build("/uikit/searchLocation").withString("cityCode", cityCode).navigation(this, SEARCH_LOCATION_CODE)
            R.id.tv_sure -> {
                offset = 0
                getData()
            }
            R.id.v_fold -> {
                // Folding clears the results and restores the initial layout, which turns map
                // gestures back on.
                list.clear()
                adapter.notifyDataSetChanged()
                openOrFold(true)
            }
        }
    }

    override fun showListView(rangeList: List<UserFollowGroupBean.GroupListBean>) {
        // A true result from updateList switches to the results layout; otherwise a toast asks the
        // user to try elsewhere.
        if (adapter.updateList(offset, limit, rangeList)) {
            openOrFold(false)
        } else {
            ToastUtil.showToast(getString(R.string.common_near_no_chatroom_try))
        }
    }

    override fun updateVersion(update: UpdateBean) {

    }

    private fun locationAddressInfo(latitude: Double, longitude: Double, provinceName: String) {
        val latLng = LatLng(latitude, longitude)
        var cameraPosition: CameraPosition? = null
        // If reading the camera position throws, the zoom falls back to DEFAULT_ZOOM.
        try {
            cameraPosition = amap.cameraPosition
        } catch (t: Throwable) {

        }
        val zoom = cameraPosition?.zoom ?: DEFAULT_ZOOM
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, zoom, 0f, 0f))
        amap.moveCamera(cameraUpdate)//屏幕自动定位到中心位置
        // The address is set directly without geocoding, so a later camera stop at exactly this
        // point is skipped by queryLatLngAddress.
        addressInfo = provinceName
        this.latitude = latitude
        this.longitude = longitude
        setPinInfoPanel(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.mv_show).onSaveInstanceState(outState)
    }


    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mv_show).onPause()
        // Location updates are requested in onResume and stopped here and in onDestroy.
        locationManager.stop()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mv_show).onResume()
        locationManager.request()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mv_show).onDestroy()
        locationManager.stop()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_LOCATION_CODE && null != data) {
            // The chosen place's address is built by joining its province, city, area name and
            // snippet.
            val poiItem = data.getParcelableExtra<PoiItem>("location")
            locationAddressInfo(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude, poiItem.provinceName + poiItem.cityName + poiItem.adName + poiItem.snippet)
        }
    }

    private fun openOrFold(isOpen: Boolean) {
        // Animates the constraint change over 100 ms.
        val autoTransition = AutoTransition().apply { setDuration(100) }
        TransitionManager.beginDelayedTransition(findViewById(R.id.mlSearch), autoTransition)

        val set = ConstraintSet().apply {
            if (isOpen) {
                clone(this@SearchHouseFromMapActivity, R.layout.activity_search_house_from_map)
            } else {
                clone(this@SearchHouseFromMapActivity, R.layout.activity_search_house_from_map_end)
            }
        }
        set.applyTo(findViewById(R.id.mlSearch))
        // Map dragging and zooming are disabled while the results layout is shown.
        uiSettings.isScrollGesturesEnabled = isOpen
        uiSettings.isZoomGesturesEnabled = isOpen
    }
}
