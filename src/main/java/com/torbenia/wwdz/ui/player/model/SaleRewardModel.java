/*
 * Summarizes a direct team's commission, member count and sales amount, plus a list of per-team
 * leader records. All values, including counts and amounts, are strings returned exactly as
 * stored. Null passes through, and any numeric use needs parsing by the caller.
 */
package com.torbenia.wwdz.ui.player.model;

import java.util.List;

public class SaleRewardModel {
    private String directTeamAllCommission;
    private String directTeamCount;
    private String directTeamSalesAmount;
    /**
     * May be null; the outer toString prints it through the list's own toString, which calls
     * TeamInfoModel.toString for each entry.
     */
    private List<TeamInfoModel> teamInfo;

    public String getDirectTeamAllCommission() {
        return directTeamAllCommission;
    }

    public String getDirectTeamCount() {
        return directTeamCount;
    }

    public String getDirectTeamSalesAmount() {
        return directTeamSalesAmount;
    }

    public List<TeamInfoModel> getTeamInfo() {
        return teamInfo;
    }

    /**
     * One team row: leader avatar, phone and nickname, the monthly team sales amount, the member
     * count and the user player level, all held as strings.
     */
    public static class TeamInfoModel {
        private String leaderAvatar;
        private String leaderPhone;
        private String leaderUnick;
        private String monthTeamSalesAmount;
        private String teamMembersCount;
        private String userPlayerLevel;

        public String getLeaderAvatar() {
            return leaderAvatar;
        }

        public String getLeaderPhone() {
            return leaderPhone;
        }

        public String getLeaderUnick() {
            return leaderUnick;
        }

        public String getMonthTeamSalesAmount() {
            return monthTeamSalesAmount;
        }

        public String getTeamMembersCount() {
            return teamMembersCount;
        }

        public String getUserPlayerLevel() {
            return userPlayerLevel;
        }

        /**
         * Wraps every field in single quotes, so a null field prints as 'null'.
         */
        @Override
        public String toString() {
            return "TeamInfoModel{" +
                    "leaderAvatar='" + leaderAvatar + '\'' +
                    ", leaderPhone='" + leaderPhone + '\'' +
                    ", leaderUnick='" + leaderUnick + '\'' +
                    ", monthTeamSalesAmount='" + monthTeamSalesAmount + '\'' +
                    ", teamMembersCount='" + teamMembersCount + '\'' +
                    ", userPlayerLevel='" + userPlayerLevel + '\'' +
                    '}';
        }
    }

    /**
     * Prints directTeamCount, directTeamSalesAmount and the nested teamInfo list;
     * directTeamAllCommission is not part of the output.
     */
    @Override
    public String toString() {
        return "SaleRewardModel{" +
                "directTeamCount='" + directTeamCount + '\'' +
                ", directTeamSalesAmount='" + directTeamSalesAmount + '\'' +
                ", teamInfo=" + teamInfo +
                '}';
    }
}
