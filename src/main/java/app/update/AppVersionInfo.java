/*
 * Holds the update state derived from the server configuration: whether a newer build exists,
 * whether installing it is required, and the download link with its label. updateFrom fills these
 * fields from a ServerConfigModel. A null config or an empty version code leaves every field
 * unchanged.
 */
package app.update;

import com.velrilia.app.entity.ServerConfigModel;

import app.util.AppConfig;
import app.util.StringUtils;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {
    public boolean forceUpdate;
    public boolean hasUpdate;
    public String link;
    public String linkText;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public String getLink() {
        return link;
    }

    public String getLinkText() {
        return linkText;
    }

    public void updateFrom(ServerConfigModel serverConfig) {
        // Past this check the version code must parse as an int, otherwise Integer.valueOf throws
        // before any field is set.
        if (serverConfig == null || StringUtils.isEmpty(serverConfig.getAndroid_version_code())) {
            return;
        }

        setVersionCode(Integer.valueOf(serverConfig.getAndroid_version_code()));
        // Only the value 1 makes the update forced; any other value leaves it optional.
        setForceUpdate(serverConfig.getAndroid_update_force() == 1);
        setLinkText(serverConfig.getAndroid_link_text());
        // The link must be non-null for the file-name step after it. A link with no slash gives
        // lastIndexOf -1, so the whole link becomes the file name, while "dl/app.apk" gives
        // "app.apk".
        setLink(serverConfig.getAndroid_link());
        // file name is the last path segment of the download link
        setFileName(serverConfig.getAndroid_link().substring(serverConfig.getAndroid_link().lastIndexOf("/") + 1));

        // True only when the installed version code is lower than the server's, as with 41 against
        // 42; equal codes mean no update.
        setHasUpdate(AppConfig.getInstance().getVersionCode() < Integer.valueOf(serverConfig.getAndroid_version_code()));
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setFileName(String fileName) {

    }

    public void setVersionCode(int versionCode) {

    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setLinkText(String linkContent) {
        this.linkText = linkContent;
    }
}
