/*
 * Stand-in for TalkingData's game account, part of an analytics service that no registry serves.
 * Each call only writes one log line, naming the account.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private static final String TAG = "TDGAAccount";
    private final String mAccountId;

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
    }

    public void setLevel(int level) {
        Log.d(TAG, "setLevel " + mAccountId + " " + level);
    }

    public void setGameServer(String gameServer) {
        Log.d(TAG, "setGameServer " + mAccountId + " " + gameServer);
    }
}
