// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: a WeChat
// mini-program card to share (fallback web page URL, page path, program id, title, text, thumb).
package com.umeng.socialize.media;

public class UMMin {

    private final String url;
    private UMImage thumb;
    private String title;
    private String description;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UMMin{" + title + ", " + userName + path + ", " + url + "}";
    }
}
