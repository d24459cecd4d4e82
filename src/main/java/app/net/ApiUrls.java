/*
 * Fixed endpoint URLs, each made by prefixing app.config.AppConfig.customHost to an api/index
 * query whose code parameter selects the operation. Placeholders written as ${...} or #{...} stay
 * in the strings as literal text, so callers must substitute them before use. All values are
 * computed once, when the class initialises, so they reflect customHost at that moment.
 */
package app.net;

public class ApiUrls {
    public final static String COMPONENT_LIST_URL = app.config.AppConfig.customHost + "api/index?code=ui.componentlist.by.pageid&id=1";
    public final static String SEARCH_SUGGEST_URL = app.config.AppConfig.customHost + "api/index?code=data.search.autocomplete.keywords&q=${q}&uid=#{uid}";
    public final static String SEARCH_RESULT_URL = app.config.AppConfig.customHost + "api/index?code=data.list.component_search_res&keyword=%E6%89%8B%E6%9C%BA&catid=0";
    public final static String COMPONENT_30_URL = app.config.AppConfig.customHost + "api/index?code=data.list.component_30&cateid=4778";
    public final static String SEARCH_WORD_VIEW_URL = app.config.AppConfig.customHost + "api/index?code=search.word.view&user_id=1&distid=0";
    public final static String SEARCH_HISTORY_URL = app.config.AppConfig.customHost + "api/index?code=my.search.word.hist&user_id=1&distid=0";
    public final static String CLEAR_SEARCH_HISTORY_URL = app.config.AppConfig.customHost + "api/index?code=delete.all.my.search.word.hist&user_id=1&distid=0";
    public static String ICON_BUBBLE_NUM_URL;
    public final static String COMPONENT_LIST_201_URL = app.config.AppConfig.customHost + "api/index?code=ui.componentlist.by.pageid&id=201";

    static {
        // Assigned in the static block and left non-final, so other code can reassign it later.
        ICON_BUBBLE_NUM_URL = app.config.AppConfig.customHost + "api/index?code=icon.199.bubble.num&user_id=11";
        String component30TemplateUrl = app.config.AppConfig.customHost + "api/index?code=data.list.component_30&cateid=#{cateid}&page_id=#{page_id}&component_id=#{component_id}";
        "api/index?code=data.list.component_30&cateid=#{cateid}&page_id=#{page_id}&component_id=#{component_id}".replaceAll("\\\\", "");
    }

}
