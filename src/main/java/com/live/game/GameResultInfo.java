package com.live.game;

import java.util.List;

/**
 * The outcome of one round for the player: the winning bet ids and the dice.
 */
public class GameResultInfo {
    public List<Long> winBetIds;
    public List<Integer> dice;
}
