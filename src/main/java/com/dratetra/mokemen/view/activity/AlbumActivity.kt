/*
 * Shows the current user's photo album in a three-column grid and lets the user add, view and
 * delete photos. Loading runs getPicture, then presenter.getPic, then setPic, which replaces list
 * and toggles the empty view; pull-to-refresh and each finished upload repeat this. Adding picks
 * images with PictureSelector, hands them to presenter.uploadImage and then sends the resulting
 * paths through uploadPic. Deleting asks for confirmation first, and deletePicSuccess removes the
 * row. Destroying the screen posts RefreshAvatarEvent on EventBus.
 */
package com.dratetra.mokemen.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.F
import com.dratetra.djylib.base.recyclerview.OnItemClickListener
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.http.AliyunUploadHelper
import com.dratetra.djylib.util.GlideEngine
import com.dratetra.djylib.util.ListUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.adapter.AlbumAdapter
import com.dratetra.mokemen.contract.AlbumContract
import com.dratetra.mokemen.presenter.AlbumPresenter
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil
import com.dratetra.mokemen.viewUtil.PopupCallBack
import com.dratetra.resourcelib.bean.AlbumBean
import com.dratetra.resourcelib.body.AlbumBody
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.event.RefreshAvatarEvent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_album.*

import me.nereo.multi_image_selector.photoview.ImagePagerActivity

import org.greenrobot.eventbus.EventBus

@Route(path = "/app/album")
class AlbumActivity: BaseActivity<AlbumContract.Presenter>(),AlbumContract.View,View.OnClickListener,OnItemClickListener{

    /**
     * Shared with the adapter. It is changed in place and followed by notifyDataSetChanged, so the
     * adapter always sees the same instance.
     */
    var list = mutableListOf<AlbumBean.PicListBean>()
    var albumAdapter : AlbumAdapter? = null
    override fun getPresenter(): AlbumContract.Presenter {
        return AlbumPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_album
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Called with this context before any picking or upload happens; the returned helper is
        // not kept.
        AliyunUploadHelper.getInstance(context)
        setTitle("我的相册")
        albumAdapter = AlbumAdapter(context,list)
        rv_album.layoutManager=GridLayoutManager(context,3)
        rv_album.itemAnimator = DefaultItemAnimator()
        rv_album.adapter = albumAdapter
        srfl.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getPicture()
            }

        })
        albumAdapter!!.setOnItemClickListener(this)
        add_pic.setOnClickListener(this)
        getPicture()
    }

    private fun getPicture(){
        var body = UserIdBody()
        body.userID= F.getInstance().userId
        presenter.getPic(body)
    }

    /**
     * position is the index at which the delete started. It must still point at the same item when
     * this runs, or removeAt hits a different row.
     */
    override fun deletePicSuccess(position: Int) {
        list.removeAt(position)
        albumAdapter?.notifyDataSetChanged()
        if (list.size<=0){
            empty.visibility=View.VISIBLE
        }else{
            empty.visibility=View.GONE
        }
    }

    override fun setPic(listBean: MutableList<AlbumBean.PicListBean>?) {
        // Stops the refresh spinner whether the result is empty or not.
        srfl.finishRefresh()
        // An empty or null result still clears list, so photos from an earlier load disappear.
        if (ListUtil.isEmpty(listBean)){
            empty.visibility = View.VISIBLE
            list.clear()
            albumAdapter?.notifyDataSetChanged()
        }else{
            empty.visibility = View.GONE
            list.clear()
            if (listBean != null) {
                list.addAll(listBean)
            }
            albumAdapter?.notifyDataSetChanged()
        }


    }

    /**
     * Called after presenter.uploadImage finishes. The returned paths go with the user id to
     * uploadPic, and uploadSuccess then reloads the grid.
     */
    override fun uploadImageSuccess(paths: MutableList<String>?) {
        var body = UserIdBody()
        body.pics = paths
        body.userID = F.getInstance().userId
        presenter.uploadPic(body)
    }

    override fun uploadSuccess() {
        getPicture()
    }

    override fun onClick(v: View?) {
        // Selection is capped at 6 minus the photos already shown; for example, 4 photos allow 2
        // more.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(6-list.size)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .compress(true)
            .compressQuality(80)
            .withAspectRatio(1, 1)
            .isGif(true)
            .freeStyleCropEnabled(true)
            .minimumCompressSize(100)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the picker's request code is handled. This local list
        // shadows the field and holds the picked media.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            var list = PictureSelector.obtainMultipleResult(data)
            presenter.uploadImage(list)

        }

    }

    override fun onItemClick(position: Int, view: View) {
        when(view.id){
            R.id.tv_delete ->{
                // Nothing is deleted until the user confirms; cancelling does nothing.
                DoPopupWindowUtil.showTitleContentTip(this,cl_content_album,"确定要删除该照片","",getString(R.string.cancel),getString(R.string.common_sure),object : PopupCallBack{
                    override fun onSelect() {
                        var body = AlbumBody()
                        // picID is looked up when the user confirms, using the position captured
                        // at click time.
                        body.picID = list[position].picID
                        body.userID = F.getInstance().userId
                        presenter.deletePic(body,position)
                    }

                    override fun unSelect() {
                    }

                })
            }

            R.id.iv -> {
                // Opens the pager at the tapped index with every photo URL, so the user can swipe
                // through the whole album.
                if (position >-1){
                    var images = ArrayList<String>()
                    for (i in 0 until list.size){
                        images.add(list[i].picUrl)
                    }
                    val intent = Intent(context, ImagePagerActivity::class.java)
                    intent.putExtra("image_index", position)
                    intent.putExtra("type", "Show")
                    intent.putStringArrayListExtra("image_urls", images)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not the album changed.
        EventBus.getDefault().post(RefreshAvatarEvent())
    }
}
