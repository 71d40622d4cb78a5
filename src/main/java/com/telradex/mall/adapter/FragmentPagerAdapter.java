/*
 * Pager adapter that adds each fragment to the FragmentManager without a container, then places
 * the fragment's view into the pager itself. Pages are keyed by the fragment's root view, so
 * isViewFromObject is an identity check. destroyItem only detaches the view and leaves the
 * fragment added, so a later instantiateItem reattaches the same view without a new transaction.
 */
package com.telradex.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentPagerAdapter extends PagerAdapter {
    private ArrayList fragments = new ArrayList();
    private FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final void setFragments(ArrayList newFragments) {
        // Removes every currently held fragment in one transaction and runs it at once, so the old
        // fragments are gone from the manager before the new list takes over.
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : (ArrayList<Fragment>) fragments) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = newFragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView(((Fragment) this.fragments.get(position)).getView());
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) this.fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            // Tagged with the class's simple name. executePendingTransactions makes the add finish
            // now, so the fragment's view exists when getView is called below.
            fragmentTransaction.add(fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
            this.fragmentManager.executePendingTransactions();
        }
        // Skipped when the view already has a parent, because adding a view that already has one
        // throws.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
