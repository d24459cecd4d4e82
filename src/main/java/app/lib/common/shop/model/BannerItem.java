/*
 * Immutable data for one banner page in a multi-item-type adapter, which picks the layout from
 * getItemType; both URLs are stored exactly as given.
 */
package app.lib.common.shop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One page of a shop banner: a video (item type 1) with its cover, or an image (item type 2).
 */
public class BannerItem implements MultiItemEntity {
    /**
     * 1 for a video page and 2 for an image page; no other value is rejected here.
     */
    private int itemType;
    private String coverUrl;
    private String videoUrl;

    public BannerItem(int itemType, String coverUrl, String videoUrl) {
        this.itemType = itemType;
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
