/*
 * Walks the profile-editing pager forward one page per next click, from sex through birth, height,
 * weight, habitation, origin, educational and job, then hands off to MarriageListener. Each step
 * is a next listener nested inside the previous page's listener, so the nesting order is the page
 * order. On a click, a listener checks the activity field of the following page. If it is null,
 * the listener creates a UserInfoItemFragment, stores it there, wires its listener, sets a type
 * argument, appends it to fragmentList and scrolls to it; otherwise it just scrolls back to that
 * page's fixed index. The activity's fields and fragmentList are the shared state that keeps each
 * page built once.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

/**
 * 选择性别界面监听
 */
class SexStepListener(private val activity: EditInformationActivity) : UserInfoItemFragment.OnNextClickListener {
  
    /**
     * The branch chosen depends only on the activity's sex field; the type value passed in does
     * not affect which page is shown.
     */
    override fun next(type: Int) {
        when {
            // A null sex field marks the first pass through this step; nothing in this file resets
            // it, so once it is set, later clicks take the else branch.
            activity.sex == null -> {
                // The new page is stored on the activity first, so the nested listeners and any
                // later call to this method see it as already built.
                activity.sex = UserInfoItemFragment()
                // The sex page's own next listener is attached before the page joins the list, so
                // it is in place by the time the pager can display the page.
                activity.sex?.setOnNextClickListener(object : UserInfoItemFragment.OnNextClickListener {
                    // Runs on a next click on the sex page and decides between building birth or
                    // returning to it; the inner levels below repeat this pattern one page
                    // further.
                    override fun next(type: Int) {
                        when {
                            // Checking birth rather than sex means that going back to sex and
                            // pressing next again reuses the birth page instead of appending a
                            // duplicate.
                            activity.birth == null -> {
                                // Birth is created lazily, only when the user first moves past
                                // sex, and its listener in turn decides what follows it.
                                activity.birth = UserInfoItemFragment()
                                // Birth's listener captures the same activity as every other
                                // level, so each nested step reads and writes the same fields and
                                // the same list.
                                activity.birth?.setOnNextClickListener(object : UserInfoItemFragment.OnNextClickListener {
                                    override fun next(type: Int) {
                                        when {
                                            // Height is built on the first next from birth; a
                                            // later pass through birth finds it set and only
                                            // scrolls.
                                            activity.height == null -> {
                                                activity.height = UserInfoItemFragment()
                                                activity.height?.setOnNextClickListener(object : UserInfoItemFragment.OnNextClickListener {
                                                    override fun next(type: Int) {
                                                        when {
                                                            // Weight follows height in the same create-once way.
                                                            activity.weight == null -> {
                                                                activity.weight = UserInfoItemFragment()
                                                                activity.weight?.setOnNextClickListener(object : UserInfoItemFragment.OnNextClickListener {
                                                                    override fun next(type: Int) {
                                                                        when {
                                                                            // Habitation follows weight; its page gets type 6
                                                                            // below.
                                                                            activity.habitation == null -> {
                                                                                activity.habitation = UserInfoItemFragment()
                                                                                activity.habitation?.setOnNextClickListener(object : UserInfoItemFragment.OnNextClickListener {
                                                                                    override fun next(type: Int) {
                                                                                        when {
                                                                                            // Origin follows habitation and gets type 7.
                                                                                            activity.origin == null -> {
                                                                                                activity.origin = UserInfoItemFragment()
                                                                                                activity.origin?.setOnNextClickListener(object : UserInfoItemFragment.OnNextClickListener {
                                                                                                    override fun next(type: Int) {
                                                                                                        when {
                                                                                                            // Educational follows origin and gets type 8.
                                                                                                            activity.educational == null -> {
                                                                                                                activity.educational = UserInfoItemFragment()
                                                                                                                activity.educational?.setOnNextClickListener(object : UserInfoItemFragment.OnNextClickListener {
                                                                                                                    override fun next(type: Int) {
                                                                                                                        when {
                                                                                                                            // Last level of nesting: building job ends the chain
                                                                                                                            // of anonymous listeners in this file.
                                                                                                                            activity.job == null -> {
                                                                                                                                activity.job = UserInfoItemFragment()
                                                                                                                                // The job page's next click starts the chain of
                                                                                                                                // MarriageListener, the first link after job;
                                                                                                                                // everything after job is handled there.
                                                                                                                                activity.job?.setOnNextClickListener(MarriageListener(activity))
                                                                                                                                // Type 9 for job; with eight pages ahead of it in
                                                                                                                                // creation order, appending makes it index 8, which
                                                                                                                                // matches the revisit index below.
                                                                                                                                val jobbundle = Bundle()
                                                                                                                                jobbundle.putInt("type", 9)
                                                                                                                                activity.job?.arguments = jobbundle
                                                                                                                                // activity.job is a mutable property of another
                                                                                                                                // object, so Kotlin cannot smart-cast it after the
                                                                                                                                // null check; ?. and !! are used even right after
                                                                                                                                // assignment.
                                                                                                                                activity.fragmentList.add(activity.job!!)
                                                                                                                                // The adapter is told about the new page before the
                                                                                                                                // pager scrolls, so the scroll target size - 1
                                                                                                                                // refers to a page the pager already counts.
                                                                                                                                activity.adapter_2?.notifyDataSetChanged()
                                                                                                                                // size - 1 is the page just appended, because add
                                                                                                                                // puts it at the end of fragmentList; true makes the
                                                                                                                                // move animated.
                                                                                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true) //滚动到没省略最后一页
                                                                                                                            }

                                                                                                                            else -> {
                                                                                                                                // Job is assumed to sit at index 8; this holds only
                                                                                                                                // if the list already held earlier pages in the
                                                                                                                                // exact creation order.
                                                                                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(8, true)
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                })
                                                                                                                // Type 8 for educational; on a first pass it lands
                                                                                                                // at index 7, the revisit index used in its else
                                                                                                                // branch.
                                                                                                                val educationalbundle = Bundle()
                                                                                                                educationalbundle.putInt("type", 8)
                                                                                                                activity.educational?.arguments = educationalbundle
                                                                                                                activity.fragmentList.add(activity.educational!!)
                                                                                                                activity.adapter_2?.notifyDataSetChanged()
                                                                                                                // Same notify-then-scroll order as the job level,
                                                                                                                // here for educational.
                                                                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true) //滚动到没省略最后一页
                                                                                                            }

                                                                                                            else -> {
                                                                                                                // Educational is assumed to sit at index 7.
                                                                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(7, true)
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                })
                                                                                                // Type 7 for origin, matching revisit index 6.
                                                                                                val originbundle = Bundle()
                                                                                                originbundle.putInt("type", 7)
                                                                                                activity.origin?.arguments = originbundle
                                                                                                activity.fragmentList.add(activity.origin!!)
                                                                                                activity.adapter_2?.notifyDataSetChanged()
                                                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true) //滚动到没省略最后一页
                                                                                            }

                                                                                            else -> {
                                                                                                // Origin is assumed to sit at index 6.
                                                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(6, true)
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                })
                                                                                // Type 6 for habitation, matching revisit index 5.
                                                                                val habitationbundle = Bundle()
                                                                                habitationbundle.putInt("type", 6)
                                                                                activity.habitation?.arguments = habitationbundle
                                                                                activity.fragmentList.add(activity.habitation!!)
                                                                                activity.adapter_2?.notifyDataSetChanged()
                                                                                // Each level scrolls to the last page right after
                                                                                // appending, so a first pass shows the newly built
                                                                                // page.
                                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true) //滚动到没省略最后一页
                                                                            }

                                                                            else -> {
                                                                                // Habitation is assumed to sit at index 5.
                                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(5, true)
                                                                            }
                                                                        }
                                                                    }
                                                                })
                                                                // Type 5 for weight, matching revisit index 4.
                                                                val weightbundle = Bundle()
                                                                weightbundle.putInt("type", 5)
                                                                activity.weight?.arguments = weightbundle
                                                                activity.fragmentList.add(activity.weight!!)
                                                                activity.adapter_2?.notifyDataSetChanged()
                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true) //滚动到没省略最后一页
                                                            }

                                                            else -> {
                                                                // Weight is assumed to sit at index 4.
                                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(4, true)
                                                            }
                                                        }
                                                    }
                                                })

                                                // Type 4 for height; the pages carry types 2 through
                                                // 9 in creation order, and each fixed index in an
                                                // else branch is its page's type minus one.
                                                val heightbundle = Bundle()
                                                heightbundle.putInt("type", 4)
                                                activity.height?.arguments = heightbundle
                                                activity.fragmentList.add(activity.height!!)
                                                activity.adapter_2?.notifyDataSetChanged()
                                                // Worked case: with birth at index 2 and the list
                                                // holding three pages, adding height makes size 4
                                                // and the pager moves to index 3.
                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true) //滚动到没省略最后一页
                                            }

                                            else -> {
                                                // The height page already exists, so this scrolls to
                                                // index 3; each page sits one below its type.
                                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(3, true)
                                            }
                                        }
                                    }
                                })
                                val birthbundle = Bundle()
                                // Type 3 for birth, whose revisit index is 2.
                                birthbundle.putInt("type", 3)
                                activity.birth?.arguments = birthbundle
                                activity.fragmentList.add(activity.birth!!)
                                activity.adapter_2?.notifyDataSetChanged()
                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true) //滚动到没省略最后一页
                            }

                            else -> {
                                // Birth already exists, so no page is added and the pager returns
                                // to index 2, where birth was appended on the first pass.
                                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(2, true)
                            }
                        }
                    }
                })
                val sexbundle = Bundle()
                sexbundle.putInt("type", 2)
                // Arguments go on the fragment before it is added to the list, so they are in
                // place before the pager can create its view.
                activity.sex?.arguments = sexbundle
                activity.fragmentList.add(activity.sex!!)
                activity.adapter_2?.notifyDataSetChanged()
                // Worked case: if fragmentList held one page before this call, adding sex makes
                // size 2, so the pager moves to index 1, the same index the else branch below
                // revisits.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true) //滚动到没省略最后一页
            }

            else -> {
                // Revisit path: sex was built earlier, so nothing is added and no adapter
                // notification is made; the pager simply goes back to index 1.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(1, true)
            }
        }
    }
}
