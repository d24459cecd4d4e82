/*
 * Holds the profile of one user as a flat set of private fields. Each field is read through a
 * getter, and most are written through a setter, with no logic in between. It implements
 * Serializable so that a whole instance can be written out and read back, and it keeps a list of
 * TagModel entries in icon_data. Counts, levels and flags are ints that start at 0, and text
 * fields start at null. Nothing here checks ranges or keeps related fields consistent.
 */
package com.velrilia.app.login.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户详情信息
 */
public class UserDetailModel implements Serializable {

    /**
     * The name is capitalised as shown. setNo assigns it through the bare name No, which Java
     * keeps apart from the parameter no because identifiers are case-sensitive.
     */
    private String No;
    /**
     * This is separate from balance below, and no method here links the two, so each must be set
     * on its own.
     */
    private int account_balance;//账号余额
    private String address;
    private int after_sales;//售后
    private String ali_avatar;//阿里用户头像
    private String ali_nickname;//阿里用户昵称
    private String ali_user_id;
    /**
     * Both setBalance and setBanlance write this field, so whichever ran last decides what
     * getBalance returns.
     */
    private int balance;//用户余额
    private String become_l2_day;//成为L2时间
    /**
     * This flag is an int, not a boolean. It reads 0 until setBind_wechat runs, and any int is
     * accepted.
     */
    private int bind_wechat;//是否绑定微信
    /**
     * The text birthday and the three int parts below are stored independently, and setting one
     * does not update the others. A caller that changes a date must set all four to keep them in
     * step.
     */
    private String birthday;
    private int birthday_day;
    private int birthday_month;
    private int birthday_year;
    private int browsing_goods_history;//浏览商品历史
    private int cash_withdrawal_rebate;
    /**
     * Although it sits among counts, it is held as a String, so getCon_num returns the text
     * exactly as it was set.
     */
    private String con_num;
    private int coupons_num;//优惠券数量
    /**
     * customerId is a String and user_id below is an int. The class does not relate them, so each
     * must be set separately.
     */
    private String customerId;//用户id

    private int favorites_goods_num;//商品收藏数
    private int favorites_stores_num;//店铺收藏数
    private int foreman_level;//工头等级

    private String icon;
    /**
     * This is null until setIcon_data runs. getIcon_data returns this same list object, so changes
     * a caller makes to it show up in this model.
     */
    private ArrayList<TagModel> icon_data;

    private String inviteCode;//用户邀请码

    /**
     * is_new_user and new_user are two separate fields, each with its own getter and setter, and
     * neither setter touches the other.
     */
    private int is_new_user;//是否新用户
    /**
     * is_display and is_show are distinct int fields, and setting one never changes the other.
     */
    private int is_display;

    private String mobile;//用户手机号
    private int new_user;
    private String nickname;//昵称
    private int not_pay;//未付款
    private int pending;//待发货
    /**
     * This is kept apart from inviteCode above. Each has its own setter, and the two are not
     * compared or linked here.
     */
    private String pinviteCode;//上级邀请码

    private int popularize_level;//推广等级
    private String realName;//用户实名
    private String sex;//用户性别
    private String sign_name;
    /**
     * It is held as a String, unlike the int balances, so no arithmetic or rounding is applied to
     * it here.
     */
    private String ttj_amount;
    private String unionid;//微信unionid
    private int user_id;//用户ID

    /**
     * The class has a getter for this field but no setter, so outside code can read the message
     * but cannot assign it through the class.
     */
    private String vip_expired_message;//会员到期提示消息
    private String vip_message;//会员提示消息
    /**
     * vip_day and vip_level are independent ints, and nothing here derives one from the other.
     */
    private int vip_day;
    private int vip_level;//会员等级

    private int wait_buyer_confirm;//待收货
    private int wait_rate;//待评价

    public String getCon_num() {
        return con_num;
    }

    public String getNo() {
        return No;
    }
    public int getLeft_exchange_amount() {
        return left_exchange_amount;
    }

    /**
     * It is declared among the methods rather than with the other fields. That placement has no
     * effect, and like the other ints it defaults to 0 until setLeft_exchange_amount runs.
     */
    private int left_exchange_amount;

    public int getAccount_balance() {
        return account_balance;
    }

    public String getAddress() {
        return address;
    }

    public int getAfter_sales() {
        return after_sales;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getAli_nickname() {
        return ali_nickname;
    }

    public String getAli_user_id() {
        return ali_user_id;
    }

    public int getBalance() {
        return balance;
    }

    public String getBecome_l2_day() {
        return become_l2_day;
    }

    public int getBind_wechat() {
        return bind_wechat;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBirthday_day() {
        return birthday_day;
    }

    public int getBirthday_month() {
        return birthday_month;
    }

    public int getBirthday_year() {
        return birthday_year;
    }

    public int getBrowsing_goods_history() {
        return browsing_goods_history;
    }

    public int getCash_withdrawal_rebate() {
        return cash_withdrawal_rebate;
    }

    public int getCoupons_num() {
        return coupons_num;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getFavorites_goods_num() {
        return favorites_goods_num;
    }

    public int getFavorites_stores_num() {
        return favorites_stores_num;
    }

    public int getForeman_level() {
        return foreman_level;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<TagModel> getIcon_data() {
        return icon_data;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNew_user() {
        return new_user;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNot_pay() {
        return not_pay;
    }

    public int getPending() {
        return pending;
    }

    public String getPinviteCode() {
        return pinviteCode;
    }

    public int getPopularize_level() {
        return popularize_level;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getSign_name() {
        return sign_name;
    }

    public int getIs_barter() {
        return is_barter;
    }

    /**
     * Only getIs_barter exposes this field, and the class offers no setter for it, so outside code
     * can read it but cannot assign it directly.
     */
    private int is_barter;

    public String getTtj_amount() {
        return ttj_amount;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVip_expired_message() {
        return vip_expired_message;
    }

    public String getVip_message() {
        return vip_message;
    }

    public int getVip_day() {
        return vip_day;
    }

    public int getVip_level() {
        return vip_level;
    }

    public int getWait_buyer_confirm() {
        return wait_buyer_confirm;
    }

    public int getWait_rate() {
        return wait_rate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAfter_sales(int after_sales) {
        this.after_sales = after_sales;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public void setAli_nickname(String ali_nickname) {
        this.ali_nickname = ali_nickname;
    }

    public void setAli_user_id(String ali_user_id) {
        this.ali_user_id = ali_user_id;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBind_wechat(int bind_wechat) {
        this.bind_wechat = bind_wechat;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthday_day(int birthday_day) {
        this.birthday_day = birthday_day;
    }

    public void setBirthday_month(int birthday_month) {
        this.birthday_month = birthday_month;
    }

    public void setBirthday_year(int birthday_year) {
        this.birthday_year = birthday_year;
    }

    public void setBecome_l2_day(String become_l2_day) {
        this.become_l2_day = become_l2_day;
    }

    public void setCon_num(String con_num) {
        this.con_num = con_num;
    }

    public void setFavorites_stores_num(int favorites_stores_num) {
        this.favorites_stores_num = favorites_stores_num;
    }

    public void setIcon_data(ArrayList<TagModel> icon_data) {
        this.icon_data = icon_data;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public void setWait_buyer_confirm(int wait_buyer_confirm) {
        this.wait_buyer_confirm = wait_buyer_confirm;
    }

    public void setWait_rate(int wait_rate) {
        this.wait_rate = wait_rate;
    }

    public void setBrowsing_goods_history(int browsing_goods_history) {
        this.browsing_goods_history = browsing_goods_history;
    }

    public void setCash_withdrawal_rebate(int cash_withdrawal_rebate) {
        this.cash_withdrawal_rebate = cash_withdrawal_rebate;
    }

    public void setCoupons_num(int coupons_num) {
        this.coupons_num = coupons_num;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFavorites_goods_num(int favorites_goods_num) {
        this.favorites_goods_num = favorites_goods_num;
    }

    public void setForeman_level(int foreman_level) {
        this.foreman_level = foreman_level;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNew_user(int new_user) {
        this.new_user = new_user;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNot_pay(int not_pay) {
        this.not_pay = not_pay;
    }

    public void setPinviteCode(String pinviteCode) {
        this.pinviteCode = pinviteCode;
    }

    public void setPopularize_level(int popularize_level) {
        this.popularize_level = popularize_level;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTtj_amount(String ttj_amount) {
        this.ttj_amount = ttj_amount;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVip_day(int vip_day) {
        this.vip_day = vip_day;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * This assigns the same balance field as setBalance. For example, setBalance(5) followed by
     * setBanlance(8) makes getBalance return 8.
     */
    public void setBanlance(int banlance) {
        this.balance = banlance;
    }

    public void setIs_shop(int is_shop) {
        this.is_shop = is_shop;
    }

    /**
     * It is declared after its setter, which Java allows. It reads 0 until setIs_shop runs.
     */
    private int is_shop;


    public void setLeft_exchange_amount(int left_exchange_amount) {
        this.left_exchange_amount = left_exchange_amount;
    }

    public void setAccount_balance(int account_balance) {
        this.account_balance = account_balance;
    }

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setVip_message(String vip_message) {
        this.vip_message = vip_message;
    }

    public void setNo(String no) {
        No = no;
    }

    public int getIs_realname() {
        return is_realname;
    }

    public void setIs_realname(int is_realname) {
        this.is_realname = is_realname;
    }

    /**
     * This flag is separate from the realName text, and setting either one leaves the other
     * unchanged.
     */
    private int is_realname;

    public int getIs_shop() {
        return is_shop;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    private int is_show;
}
