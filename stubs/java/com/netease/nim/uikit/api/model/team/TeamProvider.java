/*
 * Stand-in for the NIM UIKit's team provider (com.netease.nim.uikit.api.model.team): answers from
 * the IM stand-in's TeamService.
 */
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamProvider {

    public void fetchTeamMember(String teamId, String account, SimpleCallback<TeamMember> callback) {
        NIMClient.getService(TeamService.class).queryTeamMember(teamId, account).setCallback(
                new RequestCallbackWrapper<TeamMember>() {
                    @Override
                    public void onResult(int code, TeamMember result, Throwable exception) {
                        callback.onResult(code == ResponseCode.RES_SUCCESS, result, code);
                    }
                });
    }

    /** null when account was never in the team. */
    public TeamMember getTeamMember(String teamId, String account) {
        return NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
    }
}
