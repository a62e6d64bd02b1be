// Stand-in for the game SDK, which no registry serves: one record of reported game data.
package com.game.usdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameUGameData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setDataType(int dataType) { values.put("dataType", dataType); }

    public void setZoneId(String zoneId) { values.put("zoneId", zoneId); }

    public void setZoneName(String zoneName) { values.put("zoneName", zoneName); }

    public void setRoleId(String roleId) { values.put("roleId", roleId); }

    public void setRoleName(String roleName) { values.put("roleName", roleName); }

    public void setPartyName(String partyName) { values.put("partyName", partyName); }

    public void setVipLevel(String vipLevel) { values.put("vipLevel", vipLevel); }

    public void setBalance(int balance) { values.put("balance", balance); }

    public void setRoleType(String roleType) { values.put("roleType", roleType); }

    public void setRoleLevel(int roleLevel) { values.put("roleLevel", roleLevel); }

    public void setRoleBronLevel(String roleBronLevel) { values.put("roleBronLevel", roleBronLevel); }

    public void setPower(int power) { values.put("power", power); }

    public void setRoleCTime(String roleCTime) { values.put("roleCTime", roleCTime); }

    public void setRoleLevelMTime(String roleLevelMTime) { values.put("roleLevelMTime", roleLevelMTime); }

    public void setTotleCoin(String totleCoin) { values.put("totleCoin", totleCoin); }

    public void setConsumeCoin(String consumeCoin) { values.put("consumeCoin", consumeCoin); }

    @Override
    public String toString() { return values.toString(); }
}
