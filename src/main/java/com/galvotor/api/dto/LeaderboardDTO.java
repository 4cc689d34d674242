/*
 * Holds one leaderboard entry: a user id with that user's points and rank.
 */
package com.galvotor.api.dto;

public class LeaderboardDTO {
    public long userId;
    public long points;
    public long rank;
}
