/*
 * Builds a search screen of two tag sections stacked in a LinearLayout, each filled asynchronously
 * from its own URL with the current user's id put in. The first section can clear its entries on
 * the server after a confirmation dialog. The second shows words from another endpoint and can be
 * collapsed. Responses go through the load callbacks and parse tasks, which write back into
 * sectionView and the tag lists built here.
 */
package com.velrilia.app.frags.search;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velrilia.app.R;
import com.velrilia.app.ui.androidtagview.TagContainerLayout;
import com.velrilia.common.app.Fragment;

import app.net.ApiUrls;
import app.net.CacheLoader;
import app.net.DataCallback;

import app.util.UserManager;

import java.util.ArrayList;

public class SearchHistoryFragment extends Fragment{
    public static final int DEFAULT_TAG_INDEX = 0;
    /**
     * Collapse state of the second section, flipped by its arrow. It starts true because the tag
     * layout is visible and the up arrow is shown when the section is built.
     */
    public boolean expanded=true;
    public LinearLayout container;
    /**
     * Holds only the first section's view: the history parse task hides it on an empty result, and
     * the clear callback hides it after clearing. The second branch declares a local of the same
     * name, so it never lands here.
     */
    public View sectionView;

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_history;
    }


    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        container=(LinearLayout)root.findViewById(R.id.linear);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String uid=String.valueOf(UserManager.getInstance().getUserModel().getUid());
        // Each URL constant's query text user_id=1&distid=0 is replaced whole by user_id and the
        // uid, so with uid 42 it becomes user_id=42 and the distid parameter is gone. A constant
        // without that exact text stays unchanged.
        String clearUrl = ApiUrls.CLEAR_SEARCH_HISTORY_URL.replace("user_id=1&distid=0", "user_id=" +
                UserManager.getInstance().getUserModel().getUid());
        String discoverUrl = ApiUrls.SEARCH_HISTORY_URL.replace("user_id=1&distid=0", "user_id=" +
                UserManager.getInstance().getUserModel().getUid());
        String discover2Url = ApiUrls.SEARCH_WORD_VIEW_URL.replace("user_id=1&distid=0", "user_id=" +
                UserManager.getInstance().getUserModel().getUid());
        // The history section is added first, so it sits above the other one in the container, and
        // it is the only one given a clear URL.
        addTagSection(container, inflater, discoverUrl,"\u641c\u7d22\u5386\u53f2",clearUrl);
        addTagSection(container, inflater, discover2Url,"\u641c\u7d22\u53d1\u73b0","");
    }
    @Override
    public void initData() {
    }

    /**
     * Chooses a branch by comparing sectionName with ==. This matches the literals passed from
     * bindViews because equal string literals are interned, and a name built at runtime would
     * match neither branch, so nothing would be added.
     */
    public final void addTagSection(final LinearLayout parent, LayoutInflater inflater, String url, String sectionName, final String clearUrl) {
        if (sectionName == "\u641c\u7d22\u5386\u53f2") {
            // Inflating with a null parent drops the layout root's params, which is why params are
            // set explicitly before the view is added.
            sectionView = inflater.inflate(R.layout.view_tag_section,null);
            final TagContainerLayout tagLayout = (TagContainerLayout)sectionView.findViewById(R.id.tagcontainerLayout);
            TextView title = (TextView)sectionView.findViewById(R.id.tv_title);
            final ImageView clear = (ImageView) sectionView.findViewById(R.id.iv_delete);
            title.setText(sectionName);
            clear.setImageResource(R.mipmap.icon_delete_2);
            // A new list on each call, filled by HistoryParseTask, so the two sections never share
            // tags.
            final ArrayList<String> tags = new ArrayList<String>();
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clear request is sent from the positive button; the negative one does
                    // nothing.
                    new AlertDialog.Builder(getActivity()).setMessage(R.string.sure_clear_linshi_history)
                            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The response body is not examined: any reply hides the
                                    // delete icon and the whole section.
                                    CacheLoader.loadWithCache(clearUrl, new DataCallback() {
                                        @Override
                                        public void onData(String string) {
                                            // the response arrives off the main thread, maybe after the fragment left
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    clear.setVisibility(View.GONE);
                                                    sectionView.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    });
                                }
                            }).show();
                }
            });



            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the spacing looks different on screens of different
            // density.
            layoutParams.setMargins(10, 30, 10, 30);
            sectionView.setLayoutParams(layoutParams);


            // With a null url nothing is fetched, but the section is still added and shows only
            // its title.
            if (url != null)
                CacheLoader.loadWithCache(url, new HistoryLoadCallback(this, tags, tagLayout));
            parent.addView(sectionView);
        } else if (sectionName == "\u641c\u7d22\u53d1\u73b0") {

            View sectionView = inflater.inflate(R.layout.view_tag_section,null);
            final TagContainerLayout tagLayout = (TagContainerLayout)sectionView.findViewById(R.id.tagcontainerLayout);
            ImageView  search=(ImageView)sectionView.findViewById(R.id.ic_search);
            TextView   searchtext=(TextView)sectionView.findViewById(R.id.textView);
            TextView title = (TextView)sectionView.findViewById(R.id.tv_title);
            title.setText(sectionName);
            tagLayout.setMaxLines(2);
            final ArrayList<String> tags = new ArrayList<String>();
            // tags receives the words from the response and allTags gets them appended; both start
            // empty, so after one response they hold the same words.
            final ArrayList<String> allTags = new ArrayList<String>();
            final ImageView clear = (ImageView)sectionView.findViewById(R.id.iv_delete);
            // The delete view is reused as a collapse arrow, and up means expanded, which matches
            // the initial value of expanded.
            clear.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding uses GONE, so the section shrinks to its title row rather than
                    // keeping the tags' space.
                    if(expanded){
                        tagLayout.setVisibility(View.GONE);
                        clear.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                        expanded=false;
                    }else{
                        tagLayout.setVisibility(View.VISIBLE);
                        clear.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                        expanded=true;
                    }
                }
            });
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 30, 10, 30);
            sectionView.setLayoutParams(layoutParams);
            // Same null check as in the first branch; the callback for this section gets both
            // lists and the tag layout.
            if (url != null)
                CacheLoader.loadWithCache(url, new DiscoverLoadCallback(this, tags, allTags, tagLayout));
            parent.addView(sectionView);
        }
    }

}
