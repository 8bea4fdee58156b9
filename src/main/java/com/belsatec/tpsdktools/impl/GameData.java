/*
 * Holds one game progress report as plain fields that the game fills in through setters before
 * calling submitGameData. dataType says what kind of report it is. It is free text, so besides the
 * four TYPE_ constants the tests also send values such as version_check, update_complete and
 * PassDungeon.
 */
package com.belsatec.tpsdktools.impl;

/**
 * A game progress message for submitGameData. expansion carries the detail of some types.
 */
public class GameData {
    /**
     * The values the tests send for role creation, entering the game or a server, and levelling
     * up. Any other string can still be set.
     */
    public static final String TYPE_CREATE_ROLE = "createRole";
    public static final String TYPE_ENTER_GAME = "enterGame";
    public static final String TYPE_ENTER_SERVER = "enterServer";
    public static final String TYPE_LEVEL_UP = "levelUp";

    private String dataType;
    /**
     * May be null, as the tests pass for level ups. For dungeon reports the tests put a dungeon id
     * here, and for version checks a version string.
     */
    private String expansion;
    private String roleID;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Stays 0 when never set. The tests show it reported as the role's level when a role is
     * created and when a server is entered.
     */
    private int level;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getExpansion() {
        return expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
