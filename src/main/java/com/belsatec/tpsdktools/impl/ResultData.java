package com.belsatec.tpsdktools.impl;

/**
 * One outcome handed to the game. Types in use: 4 login, 8 logout, 10 paid, 11 pay cancelled or
 * failed, 17 exit, 27 account bound, 29 email bound.
 */
public class ResultData {
    private int type;
    private String platform;
    private String data;

    public ResultData(int type, String platform, String data) {
        this.type = type;
        this.platform = platform;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getData() {
        return data;
    }
}
