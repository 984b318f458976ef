/*
 * Part of the NetEase IM SDK stand-in: TeamService over the in-process server (NimServer), as the
 * logged-in account sees and changes teams.
 */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Teams are read and changed in NimServer's maps under NimServer.LOCK, and each call answers at
 * once rather than over a network.
 */
final class TeamServiceImpl implements TeamService {

    @Override
    public Team queryTeamBlock(String teamId) {
        synchronized (NimServer.LOCK) {
            NimServer.TeamState team = NimServer.get().teams.get(teamId);
            return team == null ? null : new Team(team.name);
        }
    }

    @Override
    public InvocationFuture<TeamMember> queryTeamMember(String teamId, String account) {
        TeamMember member = queryTeamMemberBlock(teamId, account);
        return member == null ? NimFuture.code(ResponseCode.RES_ENONEXIST) : NimFuture.of(ResponseCode.RES_SUCCESS, member);
    }

    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        synchronized (NimServer.LOCK) {
            NimServer.TeamState team = NimServer.get().teams.get(teamId);
            return team == null ? null : team.members.get(account);
        }
    }

    @Override
    public InvocationFuture<Void> removeMember(String teamId, String account) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            NimServer.TeamState team = server.teams.get(teamId);
            if (server.current == null) {
                return NimFuture.code(ResponseCode.RES_ETIMEOUT);
            }
            TeamMember target = team == null ? null : team.members.get(account);
            if (target == null || !target.isInTeam()) {
                return NimFuture.code(ResponseCode.RES_ENONEXIST);
            }
            TeamMember self = team.members.get(server.current);
            boolean allowed = self != null && self.isInTeam() && !account.equals(server.current)
                    && (self.getType() == TeamMemberType.Owner
                    || self.getType() == TeamMemberType.Manager && target.getType() == TeamMemberType.Normal);
            if (!allowed) {
                return NimFuture.code(ResponseCode.RES_FORBIDDEN);
            }
            team.members.put(account, new TeamMember(account, TeamMemberType.Normal, target.getTeamNick(), false));
            return NimFuture.code(ResponseCode.RES_SUCCESS);
        }
    }

    @Override
    public InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts) {
        return setType(teamId, accounts, TeamMemberType.Manager);
    }

    @Override
    public InvocationFuture<List<TeamMember>> removeManagers(String teamId, List<String> accounts) {
        return setType(teamId, accounts, TeamMemberType.Normal);
    }

    /** The owner makes members managers or normal members again; answers the changed ones. */
    private static InvocationFuture<List<TeamMember>> setType(String teamId, List<String> accounts, TeamMemberType type) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            NimServer.TeamState team = server.teams.get(teamId);
            if (server.current == null) {
                return NimFuture.code(ResponseCode.RES_ETIMEOUT);
            }
            if (team == null) {
                return NimFuture.code(ResponseCode.RES_ENONEXIST);
            }
            TeamMember self = team.members.get(server.current);
            if (self == null || self.getType() != TeamMemberType.Owner) {
                return NimFuture.code(ResponseCode.RES_FORBIDDEN);
            }
            List<TeamMember> changed = new ArrayList<>();
            for (String account : accounts) {
                TeamMember member = team.members.get(account);
                if (member != null && member.isInTeam() && member.getType() != TeamMemberType.Owner) {
                    member = new TeamMember(account, type, member.getTeamNick(), true);
                    team.members.put(account, member);
                    changed.add(member);
                }
            }
            return changed.isEmpty() ? NimFuture.code(ResponseCode.RES_ENONEXIST)
                    : NimFuture.of(ResponseCode.RES_SUCCESS, changed);
        }
    }
}
