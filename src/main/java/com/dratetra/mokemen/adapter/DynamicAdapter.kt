/*
 * Binds each post of a feed list into an item_dynamic row, with the header style chosen by the
 * type given at construction. Each bind fills the header, the Base64-decoded text, the media area
 * and the counters, then passes the row's tappable views to setOnItemClick. Media is either one
 * video frame fetched by Glide or a grid of image URLs. The pending Glide target is kept in the
 * row's tag under R.id.iv_video, so the row's next bind can cancel it first.
 */
package com.dratetra.mokemen.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gavin.ninegridlayout.MoreGridView
import com.dratetra.djylib.GlideApp
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter
import com.dratetra.djylib.util.ImageUtil
import com.dratetra.djylib.util.ListUtil
import com.dratetra.djylib.util.SetTextUtil
import com.dratetra.djylib.util.StringUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.dratetra.resourcelib.bean.DynamicBean
import com.dratetra.resourcelib.body.CreateDynamicBody

class DynamicAdapterKt(context: Context, list: List<DynamicBean.PostListBean>, type:Int) :
    BaseRecyclerViewAdapter<DynamicBean.PostListBean>(context, list) {

    private var TAG: String = "Adapter"


    /**
     * Fixed for the adapter's life. A value of 3 or 4 selects the group header, which shows the
     * group icon and name with the author next to the time; any other value shows the user header
     * with age and height chips.
     */
    private var mType:Int = type

    override fun getLayoutId(): Int {
        return R.layout.item_dynamic
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list leaves the row unbound and without click wiring.
        if (list.size > position) {
            val bean: DynamicBean.PostListBean = list[position]
            // Only the first row shows the v_empty spacer, and every other row hides it explicitly
            // because rows are recycled.
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.v_empty).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.v_empty).visibility = View.GONE
            }
            if(mType == 3 || mType==4){
                Tools.loadImgCorners(
                    context,
                    bean.groupIcon,
                    holder.itemView.findViewById(R.id.iv_dynamic_header)
                )
                SetTextUtil.setTextWithGone(
                    holder.itemView.findViewById(R.id.tv_publish_time),
                    bean.nickName+"  "+bean.createTime
                )
                SetTextUtil.setText(
                    holder.itemView.findViewById(R.id.tv_dynamic_title),
                    bean.groupName
                )
            }else {
                Tools.loadCircleImgScale(
                    context,
                    bean.userIcon,
                    holder.itemView.findViewById(R.id.iv_dynamic_header)
                )
                SetTextUtil.setTextWithGone(
                    holder.itemView.findViewById(R.id.tv_publish_time),
                    bean.createTime
                )
                SetTextUtil.setText(
                    holder.itemView.findViewById(R.id.tv_dynamic_title),
                    StringUtil.getEmptyString(bean.nickName)
                )
                SetTextUtil.setTextWithGone(
                    holder.itemView.findViewById(R.id.tv_age),
                    "${bean.age}岁"
                )
                val textView = holder.itemView.findViewById<TextView>(R.id.tv_age)
                // A gender of 1 gets the lanse background, and every other value, including 0,
                // gets the f885a0 one.
                textView.background = context.resources.getDrawable(if (bean.gender == 1) R.drawable.common_shape_radius_4dp_lanse else R.drawable.common_shape_radius_4dp_f885a0)
                SetTextUtil.setTextWithGone(
                    holder.itemView.findViewById(R.id.tv_height),
                    "${bean.height}cm"
                )
            }

            SetTextUtil.setTextWithGone(
                holder.itemView.findViewById(R.id.tv_content),
                String(Base64.decode(bean.postContent,Base64.DEFAULT))
            )
            // The Glide target from this row's previous bind is read back from its tag and cleared
            // before any new load; the tag is only set again on the video path.
            val postUrlList = bean.postUrlList
            (holder.itemView.getTag(R.id.iv_video) as? CustomTarget<*>)?.let { GlideApp.with(context).clear(it) }
            if (!ListUtil.isEmpty(postUrlList)) {
                // The video group starts hidden and appears only in onResourceReady, once a frame
                // has arrived.
                holder.itemView.findViewById<Group>(R.id.group_video_l).visibility = View.GONE
                //视频时展示1张图
                if (2 == postUrlList[0].urlType) {
                    // Only the first entry's urlType decides the mode. A value of 2 means video,
                    // so the grid is hidden and later entries are ignored; any other value treats
                    // the whole list as images.
                    holder.itemView.findViewById<MoreGridView>(R.id.mgv_image).visibility =
                        View.GONE
                    // Glide's frame() takes microseconds, so 1000000 asks for the frame one second
                    // into the video.
                    holder.itemView.setTag(R.id.iv_video, GlideApp.with(context).load(ImageUtil.getFullPath(postUrlList[0].urlValue))
                        .frame(1000000).into(object : CustomTarget<Drawable>() {
                            // This callback runs later; the request is cleared when the holder is
                            // rebound, so the frame only lands on the row that asked for it.
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                holder.itemView.findViewById<Group>(R.id.group_video_l).visibility = View.VISIBLE
                                holder.itemView.findViewById<ImageView>(R.id.iv_video).setImageDrawable(resource)
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        }))
                } else {
                    //图片时不展示播放按钮
                    val list = arrayListOf<String>()
                    // The loop variable shadows the outer bean, and the local list shadows the
                    // adapter's list. Inside the loop, bean is one URL entry, and only its
                    // urlValue is collected, in order.
                    for (bean in bean.postUrlList) {
                        list.add(bean.urlValue)
                    }
                    holder.itemView.findViewById<MoreGridView>(R.id.mgv_image).adapter =
                        MoreGridAdapter(context, list)
                    holder.itemView.findViewById<MoreGridView>(R.id.mgv_image).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<Group>(R.id.group_video_l).visibility = View.GONE
                }
            } else {
                holder.itemView.findViewById<MoreGridView>(R.id.mgv_image).visibility = View.GONE
                holder.itemView.findViewById<Group>(R.id.group_video_l).visibility = View.GONE
            }

            // A count of zero or less shows an empty label instead of a number. For example,
            // follows 5 shows 5 and follows 0 shows blank.
            SetTextUtil.setText(
                holder.itemView.findViewById(R.id.tv_praise_item),
                if (bean.follows > 0) bean.follows else ""
            )
            SetTextUtil.setText(
                holder.itemView.findViewById(R.id.tv_comment_item),
                if (bean.comments > 0) bean.comments else ""
            )
            // The position, the row and seven child views go to the base class, including the
            // video and play views even when the row shows images.
            setOnItemClick(
                position, holder.itemView, holder.itemView.findViewById(R.id.iv_dynamic_header),
                holder.itemView.findViewById(R.id.iv_video),
                holder.itemView.findViewById(R.id.iv_play_item),
                holder.itemView.findViewById(R.id.tv_dynamic_title),
                holder.itemView.findViewById(R.id.iv_more_do),
                holder.itemView.findViewById(R.id.tv_age),
                holder.itemView.findViewById(R.id.tv_height)
            )
        }

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
