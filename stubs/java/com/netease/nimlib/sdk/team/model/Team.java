/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.team.model.Team): a team (group) on the
 * in-process IM server (made there with NimServer.createTeam).
 */
package com.netease.nimlib.sdk.team.model;

/**
 * Holds only a name, without the id, icon and other fields the SDK's Team gives.
 */
public class Team {

    private final String name;

    public Team(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
