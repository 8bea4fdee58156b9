/*
 * Declares the account operations an implementation must supply: login variants, logout, account
 * switching, verification, binding, sharing, the account center and exit.
 */
package com.belsatec.tpsdktools.interfaces;

import com.belsatec.tpsdktools.impl.ShareData;

public interface IUser {

    void loginCustom(String channelName);

    String channelType();

    void login();

    void logout();

    void switchAccount();

    void verified();

    void exit();

    void showAccountCenter();

    void binding(String type);

    void share(ShareData data);

}
