/*
 * Stand-in for TalkingData's game account, part of an analytics service that no registry serves.
 * The account keeps what is set on it, and each call writes one log line.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private static final String TAG = "TDGAAccount";
    private final String mAccountId;
    private AccountType mAccountType;
    private int mLevel;
    private String mGameServer;

    public enum AccountType {
        ANONYMOUS
    }

    private TDGAAccount(String accountId) {
        mAccountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.d(TAG, "setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType accountType) {
        Log.d(TAG, "setAccountType " + mAccountId + " " + accountType);
        mAccountType = accountType;
    }

    public void setLevel(int level) {
        Log.d(TAG, "setLevel " + mAccountId + " " + level);
        mLevel = level;
    }

    public void setGameServer(String gameServer) {
        Log.d(TAG, "setGameServer " + mAccountId + " " + gameServer);
        mGameServer = gameServer;
    }
}
