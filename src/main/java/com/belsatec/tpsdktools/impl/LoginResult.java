/*
 * Gathers the five login fields through setters and turns them into one JSON object string for the
 * data of a type 4 result.
 */
package com.belsatec.tpsdktools.impl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game receives as the data of a login result, as one JSON object.
 */
public class LoginResult {
    private String sid;
    private String token;
    private String channel;
    private String platform;
    private String expansion;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public String toJsonString() {
        JSONObject js = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so unset fields are left out. The
            // tests read sid, channel, platform and expansion back by these names.
            js.put("sid", sid);
            js.put("token", token);
            js.put("channel", channel);
            js.put("platform", platform);
            js.put("expansion", expansion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }
}
