/*
 * An empty fragment: it returns 0 as its layout id and initData does nothing.
 */
package com.velrilia.app.frags.main;

import com.velrilia.common.app.Fragment;

public class MemberFragment extends Fragment{
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }
}
