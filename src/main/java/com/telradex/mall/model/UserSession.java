package com.telradex.mall.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.cookie.Cookie;

/**
 * One shared instance per class loader, holding the current user's session and profile. Only
 * getInstance is synchronized; getters and setters are not, so threads that write concurrently
 * need their own locking.
 */
public final class UserSession {
    /**
     * Created lazily by getInstance and never cleared. Ending a session means calling reset, not
     * discarding the instance.
     */
    private static UserSession instance;
    private ArrayList addresses;
    private ArrayList favorites;
    private HashMap extras;
    private HashMap settings;
    private String userType;
    private String gender;
    private String birthday;
    private boolean loggedIn;
    private String avatarUrl;
    private String email;
    private String realName;
    private String idCard;
    private String city;
    private String province;
    private String address;
    private String zipCode;
    private String country;
    private String loginTime;
    private String token;
    private String lastLogin;
    private String sessionKey;
    private String cookie;
    private String status;
    private String sessionId;
    private String deviceId;
    private String nickname;
    private String mobile;
    /**
     * Balance is a double, so an amount like 0.1 is not exact; reset sets it to 0.
     */
    private double balance;
    /**
     * expireTime is -1 on construction and reset leaves it unchanged; only setExpireTime changes
     * it.
     */
    private long expireTime = -1;
    /** Cookies of the signed-in session, sent with every request; reset empties them. */
    private ArrayList<Cookie> cookies;
    private String username;
    private String password;
    /** Account and password the login screen signs in with by itself (set after registering). */
    private String autoLoginAccount;
    private String autoLoginPassword;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String companyName;
    /** Profile JSON of the last sign-in, sent back whole when the profile is saved. */
    private String userJson;
    /** Order counts: waiting for payment, for delivery and for a review. */
    private String waitPayCount;
    private String waitReceiveCount;
    private String waitEvaluateCount;
    private String cartCount;
    private String favoriteBrandCount;
    private String favoriteShopCount;
    /** Server clock in milliseconds, advanced by the seckill timer; -1 until the home page reads it. */
    private long serverTime = -1;
    /** Member discount; nothing in the replies carries it. */
    private String discount;
    /** Chosen platform coupons, ids joined by commas. */
    private String platformCoupon;
    /** Chosen shop coupons as "coupon<vendorId>=<ids>". */
    private ArrayList vendorCoupons;
    /** Per shop, the amount left for coupon checks. */
    private HashMap moneyMap;
    /** Per shop, the chosen coupon rule id. */
    private HashMap selectRuleIdMap;
    /** Order amount left after the chosen platform coupons. */
    private double money;
    /** "1" platform coupons were chosen last, "2" shop coupons. */
    private String couponType;

    /**
     * The constructor calls reset, so a new instance starts with empty collections rather than
     * null.
     */
    private UserSession() {
        reset();
    }

    /**
     * Synchronized so concurrent first calls all get the same instance.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Returns the login time.
     */
    public final String getLoginTime() {
        return loginTime;
    }

    //Reset Data
    public final void reset() {
        // Sets identity, contact and session strings to null, balance to 0 and loggedIn to false,
        // then replaces the four collections. The token is cleared first.
        token = null;
        userType = null;
        email = null;
        realName = null;
        idCard = null;
        mobile = null;
        country = null;
        province = null;
        city = null;
        address = null;
        zipCode = null;
        gender = null;
        addresses = null;
        birthday = null;
        avatarUrl = null;
        loginTime = null;
        lastLogin = null;
        sessionKey = null;
        cookie = null;
        status = null;
        sessionId = null;
        deviceId = null;
        nickname = null;
        balance = 0;
        loggedIn = false;
        // New collections are assigned rather than cleared. References handed out earlier by
        // getAddresses, getFavorites, getExtras or getSettings still hold the previous contents.
        addresses = new ArrayList();
        favorites = new ArrayList();
        extras = new HashMap();
        settings = new HashMap();
        cookies = new ArrayList<Cookie>();
        username = null;
        password = null;
        birthYear = null;
        birthMonth = null;
        birthDay = null;
        companyName = null;
        userJson = null;
        waitPayCount = null;
        waitReceiveCount = null;
        waitEvaluateCount = null;
        cartCount = null;
        favoriteBrandCount = null;
        favoriteShopCount = null;
    }

    /**
     * Returns the user mobile phone number.
     */
    public final String getMobile() {
        return mobile;
    }

    /**
     * Sets the balance.
     */
    public final void setBalance(double balance) {
        this.balance = balance;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Sets the user mobile phone number.
     */
    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The collection setters keep the caller's object by reference. They accept null, and the
     * matching getter then returns null until the next reset.
     */
    public final void setFavorites(ArrayList favorites) {
        this.favorites = favorites;
    }

    public final void setExtras(HashMap extras) {
        this.extras = extras;
    }

    /**
     * Sets whether the user is logged in.
     */
    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Returns the user nickname.
     */
    public final String getNickname() {
        return nickname;
    }

    /**
     * Sets the device ID.
     */
    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setAddresses(ArrayList addresses) {
        this.addresses = addresses;
    }

    public final void setSettings(HashMap settings) {
        this.settings = settings;
    }

    /**
     * Returns the session unique identifier.
     */
    public final String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the session unique identifier.
     */
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Sets the user account status.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the balance.
     */
    public final double getBalance() {
        return balance;
    }

    public final void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Returns the live map, not a copy, so changes made through it change the session.
     */
    public final HashMap getExtras() {
        return extras;
    }

    /**
     * Sets the cookie string for session management.
     */
    public final void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public final HashMap getSettings() {
        return settings;
    }

    /**
     * Sets the last login timestamp.
     */
    public final void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    /**
     * Returns the list of user favorite items.
     */
    public final ArrayList getFavorites() {
        return favorites;
    }

    /**
     * Sets the user country.
     */
    public final void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the user account status.
     */
    public final String getStatus() {
        return status;
    }

    /**
     * Sets the user province/state.
     */
    public final void setProvince(String province) {
        this.province = province;
    }

    /**
     * Returns the session key.
     */
    public final String getSessionKey() {
        return sessionKey;
    }

    /**
     * Sets the user detailed address.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the cookie string.
     */
    public final String getCookie() {
        return cookie;
    }

    /**
     * Sets the user ZIP/postal code.
     */
    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Returns the last login timestamp.
     */
    public final String getLastLogin() {
        return lastLogin;
    }

    /**
     * Sets the user real name.
     */
    public final void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns the user country.
     */
    public final String getCountry() {
        return country;
    }

    /**
     * Sets the user ID card number.
     */
    public final void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Returns the user province/state.
     */
    public final String getProvince() {
        return province;
    }

    /**
     * Sets the user city.
     */
    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the user detailed address.
     */
    public final String getAddress() {
        return address;
    }

    /**
     * Sets the user avatar URL.
     */
    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Returns the user ZIP/postal code.
     */
    public final String getZipCode() {
        return zipCode;
    }

    /**
     * Sets the user email address.
     */
    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the user real name.
     */
    public final String getRealName() {
        return realName;
    }

    /**
     * Sets the user type.
     */
    public final void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Returns the user ID card number.
     */
    public final String getIdCard() {
        return idCard;
    }

    /**
     * Sets the user gender.
     */
    public final void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the user city.
     */
    public final String getCity() {
        return city;
    }

    /**
     * Sets the user birthday.
     */
    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    /**
     * Sets the authentication token.
     */
    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * Sets the login time.
     */
    public final void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Returns whether the user is logged in.
     */
    public final boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Returns the user avatar URL.
     */
    public final String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the user type.
     */
    public final String getUserType() {
        return userType;
    }

    /**
     * Returns the user gender.
     */
    public final String getGender() {
        return gender;
    }

    /**
     * Returns the list of user addresses.
     */
    public final ArrayList getAddresses() {
        return addresses;
    }

    /**
     * Returns the authentication token.
     */
    public final String getToken() {
        return token;
    }

    public final void setCookies(ArrayList<Cookie> cookies) {
        this.cookies = cookies;
    }

    public final String getUserAccount() {
        return username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getAutoLoginAccount() {
        return autoLoginAccount;
    }

    public final void setAutoLoginAccount(String autoLoginAccount) {
        this.autoLoginAccount = autoLoginAccount;
    }

    public final String getAutoLoginPassword() {
        return autoLoginPassword;
    }

    public final void setAutoLoginPassword(String autoLoginPassword) {
        this.autoLoginPassword = autoLoginPassword;
    }

    public final String getBirthYear() {
        return birthYear;
    }

    public final void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public final String getBirthMonth() {
        return birthMonth;
    }

    public final void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public final String getBirthDay() {
        return birthDay;
    }

    public final void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final String getUserInfoJson() {
        return userJson;
    }

    public final void setUserJson(String userJson) {
        this.userJson = userJson;
    }

    public final String getWaitPayCount() {
        return waitPayCount;
    }

    public final void setLoginEntity(String waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public final String getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public final void setUpdateEntity(String waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    public final String getWaitEvaluateCount() {
        return waitEvaluateCount;
    }

    public final void setDeleteEntity(String waitEvaluateCount) {
        this.waitEvaluateCount = waitEvaluateCount;
    }

    public final String getCartCount() {
        return cartCount;
    }

    public final void setShoppingCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public final String getFavoriteBrandCount() {
        return favoriteBrandCount;
    }

    public final void setWishlistCount(String favoriteBrandCount) {
        this.favoriteBrandCount = favoriteBrandCount;
    }

    public final String getFavoriteShopCount() {
        return favoriteShopCount;
    }

    public final void setFavoriteShopCount(String favoriteShopCount) {
        this.favoriteShopCount = favoriteShopCount;
    }

    public final long getServerTime() {
        return serverTime;
    }

    public final void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public final String getDiscount() {
        return discount;
    }

    public final String getPlatformCouponIds() {
        return platformCoupon;
    }

    public final void setPlatformCoupon(String platformCoupon) {
        this.platformCoupon = platformCoupon;
    }

    public final ArrayList getVendorCoupons() {
        return vendorCoupons;
    }

    public final void setVendorCoupons(ArrayList vendorCoupons) {
        this.vendorCoupons = vendorCoupons;
    }

    public final HashMap getMoneyMap() {
        return moneyMap;
    }

    public final void setMoneyMap(HashMap moneyMap) {
        this.moneyMap = moneyMap;
    }

    public final HashMap getSelectRuleIdMap() {
        return selectRuleIdMap;
    }

    public final void setSelectRuleIdMap(HashMap selectRuleIdMap) {
        this.selectRuleIdMap = selectRuleIdMap;
    }

    public final double getMoney() {
        return money;
    }

    public final void setMoney(double money) {
        this.money = money;
    }

    public final String getDiscountType() {
        return couponType;
    }

    public final void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public final ArrayList<Cookie> getCookies() {
        return cookies;
    }

    public final void setNickName(String nickname) {
        this.nickname = nickname;
    }
}
