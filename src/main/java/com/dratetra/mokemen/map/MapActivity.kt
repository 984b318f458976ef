/*
 * Shows a map centred on the device's position: initView configures the map view, then requests
 * one high-accuracy location fix and moves the camera there at zoom 15. The map view's lifecycle
 * is driven by hand, so onResume, onPause, onSaveInstanceState and onDestroy each forward to it.
 * No presenter is used.
 */
package com.dratetra.mokemen.map

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapsInitializer
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MyLocationStyle
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.mokemen.R
import kotlinx.android.synthetic.main.activity_map.*

@Route(path = "/app/mapActivity")
class MapActivity : BaseActivity<BasePresenter<BaseView>>() {
    override fun initView(savedInstanceState: Bundle?) {
        // The key is set on MapsInitializer before mapView.onCreate runs.
        MapsInitializer.setApiKey("YOUR_AMAP_API_KEY")
        mapView.onCreate(savedInstanceState)// 此方法必须重写
        mapView.map?.apply {
            isTrafficEnabled = true
        }
        mapView.map?.apply {
            uiSettings?.setZoomControlsEnabled(false)//禁用internal zoom controls
        }
        mapView.map?.apply {
            setMyLocationStyle(MyLocationStyle())//自定义定位蓝点样式
        }
        // Enables the location layer using the style just set above.
        mapView.map.isMyLocationEnabled = true
        //获取定位信息
        val locationOption = AMapLocationClientOption()
            .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setNeedAddress(true)
            .setOnceLocation(true).setWifiScan(true).setMockEnable(false).setInterval(30 * 60 * 1000L)
        // The options ask for a single fix with an address, with Wi-Fi scanning and mock locations
        // refused; the interval is 30 * 60 * 1000 = 1,800,000 ms, thirty minutes.
        val locationClient = AMapLocationClient(context).apply {
            setLocationListener {
                // A null result or a nonzero errorCode is ignored, leaving the camera where it
                // was.
                if (it != null && it.errorCode == 0) {
                    moveMapCamera(it.latitude, it.longitude)
                }
            }
            setLocationOption(locationOption)
        }
        locationClient.startLocation()
    }

    // Does nothing when the map is null.
    private fun moveMapCamera(latitude: Double, longitude: Double) {
        mapView.map?.apply {
            moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15f))
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Releases the map view before the activity's own teardown runs.
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun getLayout(): Int = R.layout.activity_map
    override fun getPresenter(): BasePresenter<BaseView>? = null

}
