/*
 * Compares two PersonalDetail lists for DiffUtil: entries are matched by userId, then compared
 * whole with equals to decide whether a matched row changed.
 */
package com.dratetra.mokemen.diffcult

import androidx.recyclerview.widget.DiffUtil
import com.dratetra.resourcelib.bean.PersonalDetail

class SpotDiffCallback(private val old: List<PersonalDetail>, private val new: List<PersonalDetail>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two entries with the same userId count as one item even if their other fields differ.
        return old[oldItemPosition].userId == new[newItemPosition].userId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition] == new[newItemPosition]
    }
}
