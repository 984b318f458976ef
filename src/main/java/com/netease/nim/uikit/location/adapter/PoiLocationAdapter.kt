/*
 * Binds map points of interest to rows, each showing the place title and a joined address line,
 * and passes each row to setOnItemClick.
 */
package com.netease.nim.uikit.location.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter
import com.netease.nim.uikit.R

class PoiLocationAdapter(context: Context, list: List<PoiItem>) : BaseRecyclerViewAdapter<PoiItem>(context, list) {
    override fun getLayoutId(): Int = R.layout.item_poi_location

    override fun getViewHolder(view: View): RecyclerView.ViewHolder = ViewHolder(view)

    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the list end leaves the row's earlier text in place.
        if(list.size>position){
            holder.itemView.findViewById<TextView>(R.id.tvPositionName).text = list[position].title
            // The province, city, area name and snippet are joined with no separator between them.
            holder.itemView.findViewById<TextView>(R.id.tvPositionDetailName).text = "${list[position].provinceName}${list[position].cityName}${list[position].adName}${list[position].snippet}"
            setOnItemClick(position,holder.itemView)
        }
    }

    inner class ViewHolder(view:View):RecyclerView.ViewHolder(view)

}
