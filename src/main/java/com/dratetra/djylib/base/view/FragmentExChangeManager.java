/*
 * Static helpers that start a fragment transaction, optionally set the common in/out animations,
 * then add, replace or remove a fragment and commit it with commitAllowingStateLoss. When a
 * current fragment is passed, the new one goes into the container that holds the current one (its
 * getId()). Otherwise it goes into android.R.id.content or a given container id. Tags and back
 * stack names both come from the new fragment's generateTag(), which lets removeFragment pop an
 * entry by the fragment's tag. Any IllegalStateException is caught and logged, and callers get no
 * result either way.
 */
package com.dratetra.djylib.base.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratetra.djylib.R;
import com.dratetra.djylib.util.L;

public class FragmentExChangeManager {


    /**
     * Passes no current fragment, so the new fragment is added to android.R.id.content without
     * hiding anything and without a back stack entry.
     */
    public static void addFragment(FragmentManager supportFragmentManager, BaseFragment fragment, boolean animation) {
        addFragment(supportFragmentManager,fragment,null,animation);
    }

    /**
     * With a current fragment, hides it and adds the new one to the container the current one sits
     * in, recording a back stack entry so Back pops the new fragment and shows the hidden one
     * again; with none, adds to android.R.id.content with no back stack entry.
     */
    public static void addFragment(FragmentManager supportFragmentManager, BaseFragment baseFragment, BaseFragment currentFragment,boolean animation) {

        try {
            FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
            // All four animation slots use the same pair, so popping with Back plays the same
            // animations as adding.
            if (animation)
                fragmentTransaction.setCustomAnimations(R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out,
                        R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out);
            if(currentFragment != null){
                fragmentTransaction.hide(currentFragment);
                // The back stack name and the fragment tag both come from generateTag();
                // removeFragment depends on this to pop the entry by the fragment's tag.
                fragmentTransaction.addToBackStack(baseFragment.generateTag());
                fragmentTransaction.add(currentFragment.getId(), baseFragment,baseFragment.generateTag());
            }else {
                fragmentTransaction.add(android.R.id.content, baseFragment,baseFragment.generateTag());
            }
            // commitAllowingStateLoss lets the transaction run even after the host has saved its
            // state, accepting that the change may be lost on restore instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            L.E("error when add fragment", e.getMessage());
        }
    }

    /**
     * Same flow as the BaseFragment overload, applied to dialog fragments.
     */
    public static void addFragment(FragmentManager supportFragmentManager, BaseDialogFragment baseFragment, BaseDialogFragment currentFragment,boolean animation) {

        try {
            FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
            if (animation)
                fragmentTransaction.setCustomAnimations(R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out,
                        R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out);
            if(currentFragment != null){
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.addToBackStack(baseFragment.generateTag());
                fragmentTransaction.add(currentFragment.getId(), baseFragment,baseFragment.generateTag());
            }else {
                fragmentTransaction.add(android.R.id.content, baseFragment,baseFragment.generateTag());
            }
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            L.E("error when add fragment", e.getMessage());
        }
    }

    /**
     * Always animates and adds to android.R.id.content with no tag and no back stack entry, so
     * Back does not undo it.
     */
    public static void addFragment(FragmentManager supportFragmentManager, Fragment fragment) {

        try {
            FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out,
                    R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out);
            fragmentTransaction.add(android.R.id.content, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            L.E("error when add fragment", e.getMessage());
        }
    }

    /**
     * Same as the previous overload, but adds into conteinerId.
     */
    public static void addFragment(int conteinerId,FragmentManager supportFragmentManager, Fragment fragment) {

        try {
            FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out,
                    R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out);
            fragmentTransaction.add(conteinerId, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            L.E("error when add fragment", e.getMessage());
        }
    }

    /**
     * Like the BaseFragment overload, except that the fallback container is conteinerId and the
     * current fragment may be any Fragment; isBack decides whether the add is recorded, and with
     * isBack false Back will not reveal the hidden fragment.
     */
    public static void addFragment(int conteinerId,FragmentManager supportFragmentManager, BaseFragment baseFragment, Fragment currentFragment, boolean isAnim, boolean isBack) {

        try {
            FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
            if (isAnim)
                fragmentTransaction.setCustomAnimations(R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out,
                        R.anim.common_anim_fragment_in, R.anim.common_anim_fragment_out);
            if(currentFragment != null){
                fragmentTransaction.hide(currentFragment);
                if (isBack) {
                    fragmentTransaction.addToBackStack(baseFragment.generateTag());
                }
                fragmentTransaction.add(currentFragment.getId(), baseFragment,baseFragment.generateTag());
            }else {
                fragmentTransaction.add(conteinerId, baseFragment,baseFragment.generateTag());
            }
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            L.E("error when add fragment", e.getMessage());
        }
    }

    /**
     * Replaces whatever occupies the current fragment's container, with no animation or back stack
     * entry, so the old fragments are removed rather than hidden; with no current fragment it only
     * adds to android.R.id.content.
     */
    public static void replaceFragment(FragmentManager supportFragmentManager, BaseFragment baseFragment, BaseFragment currentFragment) {

        try {
            FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
            if(currentFragment != null)
                fragmentTransaction.replace(currentFragment.getId(), baseFragment, baseFragment.generateTag());
            else
                fragmentTransaction.add(android.R.id.content, baseFragment, baseFragment.generateTag());
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            L.E("error when replace fragment", e.getMessage());
        }
    }
    public static void replaceDialogFragment(FragmentManager supportFragmentManager, BaseDialogFragment baseFragment, BaseDialogFragment currentFragment) {

        try {
            FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
            if(currentFragment != null)
                fragmentTransaction.replace(currentFragment.getId(), baseFragment, baseFragment.generateTag());
            else
                fragmentTransaction.add(android.R.id.content, baseFragment, baseFragment.generateTag());
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            L.E("error when replace fragment", e.getMessage());
        }
    }

    /**
     * Like replaceFragment, but falls back to conteinerId when there is no current fragment.
     */
    public static void replaceFragment(int conteinerId, FragmentManager supportFragmentManager, BaseFragment baseFragment, BaseFragment currentFragment) {

        try {
            FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
            if(currentFragment != null)
                fragmentTransaction.replace(currentFragment.getId(), baseFragment, baseFragment.generateTag());
            else
                fragmentTransaction.add(conteinerId, baseFragment, baseFragment.generateTag());
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            L.E("error when replace fragment", e.getMessage());
        }
    }

    /**
     * Removes a fragment in up to three steps: pop its back stack entry, remove it directly, then
     * remove any fragment still registered under the same tag; a null manager makes the call do
     * nothing.
     */
    public static void removeFragment(FragmentManager supportFragmentManager, Fragment fragment) {

        if(supportFragmentManager != null){
            String tag = fragment.getTag();
            try {

                // The pop is only queued here and runs with the removal at
                // executePendingTransactions below; failures are swallowed so that the direct
                // removal still runs.
                if(supportFragmentManager.findFragmentByTag(tag)!=null)
                    supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e1 ) {
                e1.printStackTrace();
            }
            try {
                FragmentTransaction fragmentTransaction  = supportFragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                // Runs the queued pop and removal now, so the lookup on the next line sees their
                // result.
                supportFragmentManager.executePendingTransactions();
                // A fragment still found under the tag, such as another instance added with the
                // same tag, is removed in a fresh transaction.
                Fragment fragment1 =supportFragmentManager.findFragmentByTag(tag);
                if( fragment1 != null){
                    // a committed transaction cannot be committed again
                    FragmentTransaction removeTransaction = supportFragmentManager.beginTransaction();
                    removeTransaction.remove(fragment1);
                    removeTransaction.commitAllowingStateLoss();
                    supportFragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.E("error when remove fragment", e.getMessage());
            }
        }

    }
}
