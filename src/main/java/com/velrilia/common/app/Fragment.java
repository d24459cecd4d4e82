/*
 * Base fragment that inflates its layout once and runs a fixed setup order on it. The root is kept
 * in mRoot when the view is re-created, so the setup hooks and initData run only for the first
 * view. Later onCreateView calls hand back the same root. Lazy loading goes through lazyLoad,
 * called from both onResume and setUserVisibleHint, because either of them may come last.
 */
package com.velrilia.common.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Base for the app's fragments. onCreate hands the arguments to initArgs and parseArguments; the
 * view is inflated once from getLayoutId and kept, so onViewCreated(View), initWidget and bindViews
 * run once, followed by initData and onFirstInit. onLazyLoad runs the first time the page is shown
 * to the user after its view exists.
 */
public abstract class Fragment extends androidx.fragment.app.Fragment {
    public View mRoot;
    public boolean isFirstInit = true;
    public boolean isLazyLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs(getArguments());
        parseArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRoot == null) {
            mRoot = inflater.inflate(getLayoutId(), container, false);
            // This is the one-argument hook, not the framework's onViewCreated(View, Bundle),
            // which runs only after onCreateView returns.
            onViewCreated(mRoot);
            initWidget(mRoot);
            bindViews(mRoot);
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        // A kept root is first detached from its previous container, because adding a view that
        // still has a parent throws.
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isFirstInit limits initData and onFirstInit to one run per fragment instance, even when
        // the view is re-created.
        if (isFirstInit) {
            isFirstInit = false;
            initData();
            onFirstInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    public final void lazyLoad() {
        // onLazyLoad needs a view, a visible hint and a resumed fragment all at once; isLazyLoaded
        // then blocks every later call for this instance.
        if (!isLazyLoaded && mRoot != null && getUserVisibleHint() && isResumed()) {
            isLazyLoaded = true;
            onLazyLoad();
        }
    }

    public abstract int getLayoutId();

    public void initArgs(Bundle bundle) {
    }

    public void parseArguments(Bundle bundle) {
    }

    public void onViewCreated(View root) {
    }

    public void initWidget(View root) {
    }

    public void bindViews(View root) {
        // Subclasses that override bindViews must call super to keep the ButterKnife binding.
        ButterKnife.bind(this, root);
    }

    public void initData() {
    }

    public void onFirstInit() {
    }

    public void onLazyLoad() {
    }
}
