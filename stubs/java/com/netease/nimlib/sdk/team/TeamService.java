/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.team.TeamService): teams and their
 * members on the in-process IM server, as the logged-in account sees and changes them.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {

    /** null when there is no such team. */
    Team queryTeamBlock(String teamId);

    InvocationFuture<TeamMember> queryTeamMember(String teamId, String account);

    /** null when account was never in the team. */
    TeamMember queryTeamMemberBlock(String teamId, String account);

    /** The owner may remove anyone else, a manager only normal members (else RES_FORBIDDEN). */
    InvocationFuture<Void> removeMember(String teamId, String account);

    /** Owner only; answers the changed members. */
    InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts);

    /** Owner only; answers the changed members. */
    InvocationFuture<List<TeamMember>> removeManagers(String teamId, List<String> accounts);
}
