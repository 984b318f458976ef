/*
 * Adapter for a picture grid built on item_album. When each holder is created, its image view is
 * sized to a square one third of the screen width minus a margin. On bind it loads the picture,
 * shows a label according to picStatus and hands the image and delete views to the base class's
 * click wiring.
 */
package com.dratetra.mokemen.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter
import com.dratetra.djylib.util.DensityUtil
import com.dratetra.djylib.util.ScreenUtils
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.dratetra.resourcelib.bean.AlbumBean

import kotlinx.android.synthetic.main.item_album.view.*

class AlbumAdapter(context: Context?, list: List<AlbumBean.PicListBean>) : BaseRecyclerViewAdapter<AlbumBean.PicListBean>(context, list) {

    override fun getLayoutId(): Int {
        return R.layout.item_album
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val viewHolder = ViewHolder(view)
        // Sizing is done once per holder rather than per bind, because every item gets the same
        // size.
        val lp = viewHolder.itemView.iv.layoutParams
        // three square images per row
        lp.width = ScreenUtils.getScreenWidth(context) / 3 - DensityUtil.dip2px(context, 10f)
        // For example, a 1080 px wide screen at density 3 gives 1080 / 3 - 30 = 330 px, and the
        // height copies that to keep the image square.
        lp.height = lp.width
        viewHolder.itemView.iv.layoutParams = lp
        return viewHolder
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Positions past the end of the list leave the view unbound instead of throwing.
        if (list.size > position) {
            val item = list[position]
            Tools.loadImg(context, item.picUrl, view.iv)
            view.tv_show.visibility = if (item.picStatus == 0) View.VISIBLE else View.GONE
            setOnItemClick(position, view, view.iv, view.tv_delete)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
