/*
 * Binds followed groups into item_concern_circle rows, with the mutable type choosing how the
 * location line and the role badge look. Each bind sets the icon, the name, the member count and
 * the group sign, then registers the row with setOnItemClick. The type is read at bind time, so a
 * new value from setType shows only on rows bound after it changes.
 */
package com.dratetra.mokemen.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter
import com.dratetra.djylib.util.SetTextUtil
import com.dratetra.djylib.util.StringUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.dratetra.resourcelib.bean.UserFollowGroupBean

class HouseAdapter(context: Context?, list: List<UserFollowGroupBean.GroupListBean>)
    : BaseRecyclerViewAdapter<UserFollowGroupBean.GroupListBean>(context, list) {

    /**
     * Defaults to 1 and may be null.
     */
    var type: Int? = 1

    override fun getLayoutId(): Int {
        return R.layout.item_concern_circle
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // A position past the end of the list is skipped entirely, including click wiring.
        if (list.size > position) {
            val bean = list[position]

            Tools.loadImgCorners(context, bean.groupIcon, itemView.findViewById(R.id.iv_header))
            SetTextUtil.setText(itemView.findViewById(R.id.tv_group_name), bean.groupName)

            // With zero or fewer follows, tv_other is left as it was. For example, follows 12
            // fills the common_number_people format with 12.
            if (bean.follows > 0) {
                SetTextUtil.setTextWithGone(
                    itemView.findViewById(R.id.tv_other),
                    String.format(context.getString(R.string.common_number_people), bean.follows)
                )
            }

            // Type 1 shows the city, 2 shows the distance with a map icon, and 3 shows the city
            // plus a role badge. Any other value, null included, only hides the member count.
            when (type) {
                1 -> {
                    SetTextUtil.setTextWithGone(
                        itemView.findViewById(R.id.tv_distance_or_location),
                        bean.locationInfo.city
                    )
                    itemView.findViewById<TextView>(R.id.tv_manager).visibility = View.GONE
                    // Clears any map icon a recycled row may still carry from a bind in mode 2.
                    itemView.findViewById<TextView>(R.id.tv_distance_or_location)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                2 -> {
                    SetTextUtil.setTextWithGone(
                        itemView.findViewById(R.id.tv_distance_or_location),
                        bean.distance
                    )
                    itemView.findViewById<TextView>(R.id.tv_manager).visibility = View.GONE
                    // The map icon sits on the left of the distance text, and the distance is
                    // shown as given, with no unit added here.
                    itemView.findViewById<TextView>(R.id.tv_distance_or_location)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_map, 0, 0, 0)
                }
                3 -> {
                    SetTextUtil.setTextWithGone(
                        itemView.findViewById(R.id.tv_distance_or_location),
                        bean.locationInfo.city
                    )
                    // Same icon reset as in mode 1, because mode 3 also shows the city.
                    itemView.findViewById<TextView>(R.id.tv_distance_or_location)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                    // Role badge: 9 = house master, 8 = circle manager
                    if (bean.roleType == 9) {
                        SetTextUtil.setTextWithGone(
                            itemView.findViewById(R.id.tv_manager),
                            context.getString(R.string.common_house_master)
                        )
                        itemView.findViewById<TextView>(R.id.tv_manager).background =
                                context.resources.getDrawable(R.drawable.common_shape_radius_2dp_f4bf20)
                    } else if (bean.roleType == 8) {
                        SetTextUtil.setTextWithGone(
                            itemView.findViewById(R.id.tv_manager),
                            context.getString(R.string.common_circle_manager)
                        )
                        itemView.findViewById<TextView>(R.id.tv_manager).background =
                                context.resources.getDrawable(R.drawable.common_shape_radius_2dp_0fb8f7)
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_manager).visibility = View.GONE
                    }
                }
                else -> {
                    // In this branch the location and manager views are not touched at all.
                    itemView.findViewById<TextView>(R.id.tv_other).visibility = View.GONE
                }
            }

            // groupSign is stored Base64-encoded; malformed input makes getEmptyString throw during
            // bind.
            SetTextUtil.setTextWithGone(
                    itemView.findViewById(R.id.tv_content),
                    StringUtil.getEmptyString(bean.groupSign)
                    )
            // Only the position and the row are passed, with no child views.
            setOnItemClick(position, itemView)
        }
    }

    /**
     * Only stores the value; no notify call is made, so the caller must trigger a rebind.
     */
    fun setType(i: Int) {
        type = i
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
