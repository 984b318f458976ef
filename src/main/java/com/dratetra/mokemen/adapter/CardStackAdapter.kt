/*
 * Feeds a RecyclerView of user profile cards from a list of PersonalDetail records. Each holder is
 * sized once in onCreateViewHolder from the screen's width-to-height ratio. onBindViewHolder then
 * fills the holder's views from the record's baseInfo. The list is held by reference, so setList
 * only swaps it and the caller must trigger a refresh. Taps on a card go to the listener set
 * through setOnItemClickListener, with the card's position and its header image.
 */
package com.dratetra.mokemen.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dratetra.djylib.base.recyclerview.OnItemClickListener
import com.dratetra.djylib.util.ListUtil
import com.dratetra.djylib.util.ScreenUtils
import com.dratetra.djylib.util.StringUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.dratetra.resourcelib.bean.PersonalDetail

class CardStackAdapter(mContext: Activity, mSpots: List<PersonalDetail>) : RecyclerView.Adapter<CardStackAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    private var context: Activity
    /**
     * Replaced as a whole by setList; getItemCount and onBindViewHolder read it by index.
     */
    private var spots: List<PersonalDetail>

    init {
        context = mContext
        spots = mSpots
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //屏幕宽高比
        val rate = ScreenUtils.getScreenWidth(context).toFloat() / ScreenUtils.getScreenHeight(context)
        //根据屏幕宽度来设置图片宽高
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_card_layout, parent, false)
        val holder = ViewHolder(view)
        val lp = holder.image.layoutParams
        var rateWidth = 0.9
        // A ratio under 0.55 means a tall screen, so the image takes 95% of the width instead of
        // 90%. For example, 1080x2340 gives 0.46 and a 1026px image, while 1080x1920 gives 0.5625
        // and a 972px image.
        if (rate < 0.55) {
            rateWidth = 0.95
        }
        val imageSize = ScreenUtils.getScreenWidth(context) * rateWidth
        lp.width = imageSize.toInt()
        // Height copies width, so the header image is square.
        lp.height = lp.width
        holder.image.layoutParams = lp

        // The cast requires the card's parent in the layout to be a FrameLayout. The top margin is
        // 2.5% of the image side, so 1026px gives 25px after truncation.
        val layoutParams = holder.cv.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = (imageSize * 0.025).toInt()
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val detail = spots[position]
        // Without baseInfo, nothing is bound and the holder keeps whatever it showed before.
        if (detail.baseInfo == null) {
            return
        }
        holder.name.text = StringUtil.getEmptyString(detail.baseInfo.nickName)
        holder.age.text = detail.baseInfo.age.toString() + "岁"
        holder.height.text = detail.baseInfo.height.toString() + "cm"
        holder.city.text = detail.baseInfo.currentResidence.city
        holder.star.text = detail.baseInfo.constellation
        // Gender 1 picks the male icon and the blue age badge; any other value picks the female
        // ones.
        holder.ivSex.setImageDrawable(context.resources.getDrawable(
                if (detail.baseInfo.gender == 1)
                    R.drawable.common_male_icon
                else R.drawable.common_female_icon))
        holder.age.background = context.resources.getDrawable(
                if (detail.baseInfo.gender == 1)
                    R.drawable.common_shape_radius_4dp_lanse
                else R.drawable.common_shape_radius_4dp_f885a0)
        Tools.loadImgCornersBottom(context, detail.baseInfo.icon, holder.image, 16)
        if (!ListUtil.isEmpty(detail.baseInfo.pictures)) {
            // The count is the picture list size plus one, so three pictures show 4.
            holder.tvPicNum.text = (detail.baseInfo.pictures.size + 1).toString()
            holder.tvPicNum.visibility = View.VISIBLE
            // mutate gives this view its own drawable state, so the alpha of 50 out of 255 does
            // not spread to other views sharing the drawable.
            holder.tvPicNum.background.mutate()
            holder.tvPicNum.background.alpha = 50
        } else {
            holder.tvPicNum.visibility = View.GONE
        }

        if (detail.baseInfo.getVIPStatus() == 1) {
            holder.ivVip.visibility = View.VISIBLE
        } else {
            holder.ivVip.visibility = View.GONE
        }

        if (detail.baseInfo.realIconType == 1) {
            holder.tvRealAavatar.visibility = View.VISIBLE
        } else {
            holder.tvRealAavatar.visibility = View.GONE
        }

        if (detail.baseInfo.getIDCardCert() == 1) {
            holder.tvRealName.visibility = View.VISIBLE
        } else {
            holder.tvRealName.visibility = View.GONE
        }

        // The position is captured at bind time, and the listener also receives the header image
        // view.
        holder.clContent.setOnClickListener {
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(position, holder.image)
            }
        }

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return spots.size
    }

    /**
     * Swaps the reference only; the caller must notify the adapter afterwards.
     */
    fun setList(list: List<PersonalDetail>) {
        spots = list
    }

    fun getList(): List<PersonalDetail> {
        return spots
    }

    /**
     * Looks up every child view once per inflated card, so binding does not repeat findViewById
     * calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_user_name)
        val age: TextView = view.findViewById(R.id.tv_age)
        val height: TextView = view.findViewById(R.id.tv_height)
        val city: TextView = view.findViewById(R.id.tv_city)
        val star: TextView = view.findViewById(R.id.tv_star)
        var image: ImageView = view.findViewById(R.id.iv_user_header)
        var clContent: ConstraintLayout = view.findViewById(R.id.cl_content)
        var cv: CardView = view.findViewById(R.id.cv)
        var tvPicNum: TextView = view.findViewById(R.id.tv_pic_num)
        var tvRealAavatar: TextView = view.findViewById(R.id.tv_real_avatar)
        var tvRealName: TextView = view.findViewById(R.id.tv_real_name)
        var ivSex: ImageView = view.findViewById(R.id.iv_sex)
        var ivVip: ImageView = view.findViewById(R.id.iv_vip)
    }
}
