/*
 * Records one roll of three dice plus a list of integer area ids tied to that roll.
 */
package com.live.game.protocol.model.dice;

import java.io.Serializable;
import java.util.List;

public final class DiceResult implements Serializable {
    public int diceOne;          //第一个点数
    public int diceTwo;          //第二个点数
    public int diceThree;        //第三个点数
    /**
     * bonusArea can hold several ids; a null list prints as null in toString.
     */
    public List<Integer> bonusArea; //奖池区域

    @Override
    public String toString() {
        return "DiceResult{" +
                "diceOne=" + diceOne +
                ", diceTwo=" + diceTwo +
                ", diceThree=" + diceThree +
                ", bonusArea=" + bonusArea +
                '}';
    }
}
