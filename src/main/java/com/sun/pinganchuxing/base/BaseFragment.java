/*
 * onCreateView inflates the subclass layout, binds ButterKnife to it and calls initViewsAndEvents.
 * onActivityCreated then marks the view ready, and from then on visibility hints are routed to the
 * hooks. The first visible moment goes to onFirstUserVisible once per fragment instance, and later
 * ones go to onUserVisible. onDestroyView clears the ready flag, calls DestoryViewAndThing and
 * then unbinds the views.
 */
package com.sun.pinganchuxing.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Binds the layout and turns the ViewPager's user-visible hint into onFirstUserVisible / onUserVisible / onUserInvisible.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * Hints arriving before onActivityCreated or after onDestroyView are ignored, so the hooks
     * never run without bound views.
     */
    private boolean viewReady;
    /**
     * Not reset in onDestroyView, so a recreated view on the same instance gets onUserVisible, not
     * onFirstUserVisible.
     */
    private boolean firstVisible = true;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view);

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract void DestoryViewAndThing();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViewsAndEvents(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        // Covers a page that is already visible when its view is created, whose
        // setUserVisibleHint(true) arrived while viewReady was still false.
        if (getUserVisibleHint()) {
            userVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so getUserVisibleHint holds the new value even when the hooks are
        // skipped.
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewReady) {
            return;
        }
        if (isVisibleToUser) {
            userVisible();
        } else {
            // Hidden hints go straight to onUserInvisible, even if the fragment has never been
            // shown.
            onUserInvisible();
        }
    }

    private void userVisible() {
        if (firstVisible) {
            firstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        // The hook runs before unbind, so DestoryViewAndThing can still use the bound views.
        DestoryViewAndThing();
        unbinder.unbind();
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        if (progressDialog == null) {
            // Built on getActivity(), so showLoading must be called while the fragment is
            // attached.
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
