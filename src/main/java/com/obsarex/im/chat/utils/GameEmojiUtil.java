package com.obsarex.im.chat.utils;

import java.util.Random;

/**
 * Results of the game stickers: rock-paper-scissors (1 to 3) and dice (1 to 6).
 */
public class GameEmojiUtil {
    private static final Random RANDOM = new Random();

    public static int randomFingerGuess() {
        return RANDOM.nextInt(3) + 1;
    }

    public static int randomDice() {
        return RANDOM.nextInt(6) + 1;
    }

    /** Result for game tile one (sticker type 1). */
    public static int getGameResultOne() {
        return randomFingerGuess();
    }

    /** Result for game tile two (sticker type 2). */
    public static int getGameResultTwo() {
        return randomDice();
    }
}
