/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.team.model.TeamMember): an account's
 * place in a team. A snapshot: the server makes a new one on each change; a removed member stays
 * with isInTeam() false.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

/**
 * Holds a member in a class, where the SDK's TeamMember is an interface, and carries no team id,
 * which the SDK gives through getTid.
 */
public class TeamMember {

    private final String account;
    private final TeamMemberType type;
    private final String teamNick;
    private final boolean inTeam;

    public TeamMember(String account, TeamMemberType type, String teamNick, boolean inTeam) {
        this.account = account;
        this.type = type;
        this.teamNick = teamNick;
        this.inTeam = inTeam;
    }

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return type;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public boolean isInTeam() {
        return inTeam;
    }
}
